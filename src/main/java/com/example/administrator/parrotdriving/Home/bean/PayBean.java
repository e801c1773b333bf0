package com.example.administrator.parrotdriving.Home.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of bm_confrim: the sign-up order to pay (id, fee, applicant, exam type, venue) and the
 * packages that lower the fee. The package fields are text: they travel as String extras.
 */
public class PayBean {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static PayBean fromJson(String json) {
        PayBean bean = new PayBean();
        try {
            bean = new Gson().fromJson(json, PayBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String price;
        private String name;
        private String kc_name;
        private String cd_name;
        private List<PackagesBean> packages;

        public int getOrder_id() {
            return order_id;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getKc_name() {
            return kc_name;
        }

        public String getCd_name() {
            return cd_name;
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        /** A package: price is what it takes off the fee. */
        public static class PackagesBean {
            private String package_id;
            private String price;
            private String name;

            public String getPackage_id() {
                return package_id;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }
        }
    }
}
