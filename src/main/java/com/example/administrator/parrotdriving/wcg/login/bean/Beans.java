package com.example.administrator.parrotdriving.wcg.login.bean;

import com.google.gson.Gson;

/**
 * Reply of adverts.php: the ad image (path) and the page it opens (url).
 */
public class Beans {

    private DataBean data;

    // An empty bean when the JSON can't be parsed
    public static Beans fromJson(String json) {
        Beans bean = new Beans();
        try {
            bean = new Gson().fromJson(json, Beans.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String path;
        private String url;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
