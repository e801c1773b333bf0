package com.example.administrator.parrotdriving.Mine.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of my_coupon (a list) and of coupon_detail (its data is one coupon of the same shape).
 */
public class CouponsBean {

    private List<DataBean> data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static CouponsBean fromJson(String json) {
        CouponsBean bean = new CouponsBean();
        try {
            bean = new Gson().fromJson(json, CouponsBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String p_id;
        private String name;
        private String price;
        private String end_time;
        private String content;

        public String getP_id() {
            return p_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContent() {
            return content;
        }
    }
}
