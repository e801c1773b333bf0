package com.example.administrator.parrotdriving.Mine.bean;

import com.google.gson.Gson;

/**
 * Reply of my_data: the profile shown on the Mine tab (name, avatar path, user id, phone).
 */
public class MineBean {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static MineBean fromJson(String json) {
        MineBean bean = new MineBean();
        try {
            bean = new Gson().fromJson(json, MineBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String path;
        private String user_id;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPhone() {
            return phone;
        }
    }
}
