package com.example.administrator.parrotdriving.Mine.bean;

import com.google.gson.Gson;

/**
 * Reply of read_code: the check-in code of one booked lesson.
 */
public class Code {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static Code fromJson(String json) {
        Code bean = new Code();
        try {
            bean = new Gson().fromJson(json, Code.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
