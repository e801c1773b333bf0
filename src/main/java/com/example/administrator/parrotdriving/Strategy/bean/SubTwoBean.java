package com.example.administrator.parrotdriving.Strategy.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of jkgl: the teaching videos of one subject, each with its id, title and cover image.
 */
public class SubTwoBean {

    private List<DataBean> data;

    public static SubTwoBean fromJson(String json) {
        return new Gson().fromJson(json, SubTwoBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
