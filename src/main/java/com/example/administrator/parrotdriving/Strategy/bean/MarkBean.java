package com.example.administrator.parrotdriving.Strategy.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of tb_detail: the signs, lamps, buttons or gestures of one collection, each an image with
 * its name.
 */
public class MarkBean {

    private List<DataBean> data;

    public static MarkBean fromJson(String json) {
        return new Gson().fromJson(json, MarkBean.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
