package com.example.administrator.parrotdriving.Mine.bean;

import com.google.gson.Gson;

/**
 * Reply of create_contact after a friend's QR code was scanned: the friend's name.
 */
public class ERWEIMA {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static ERWEIMA fromJson(String json) {
        ERWEIMA bean = new ERWEIMA();
        try {
            bean = new Gson().fromJson(json, ERWEIMA.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
