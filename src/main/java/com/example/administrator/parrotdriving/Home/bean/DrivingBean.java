package com.example.administrator.parrotdriving.Home.bean;

import com.google.gson.Gson;

/**
 * Reply of tc_detail: one course package with its prices (manual C1, automatic C2), texts, banner
 * image and the page the banner opens.
 */
public class DrivingBean {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static DrivingBean fromJson(String json) {
        DrivingBean bean = new DrivingBean();
        try {
            bean = new Gson().fromJson(json, DrivingBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String c1_price;
        private String c2_price;
        private String intro;
        private String car_type;
        private String need;
        private String leran_time;
        private String promise;
        private String image;
        private String url;

        public String getC1_price() {
            return c1_price;
        }

        public String getC2_price() {
            return c2_price;
        }

        public String getIntro() {
            return intro;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getNeed() {
            return need;
        }

        public String getLeran_time() {
            return leran_time;
        }

        public String getPromise() {
            return promise;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
