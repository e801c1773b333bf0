package com.example.administrator.parrotdriving.Mine.bean;

/**
 * Reply of check_version when a newer version exists: its number, the change notes (HTML) and the
 * download link.
 */
public class Visbean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String message;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }
    }
}
