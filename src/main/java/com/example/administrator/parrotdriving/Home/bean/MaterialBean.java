package com.example.administrator.parrotdriving.Home.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of join_bm: the options of the sign-up form, the exam types (kc) and the venues (cd).
 */
public class MaterialBean {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static MaterialBean fromJson(String json) {
        MaterialBean bean = new MaterialBean();
        try {
            bean = new Gson().fromJson(json, MaterialBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<KcBean> kc;
        private List<CdBean> cd;

        public List<KcBean> getKc() {
            return kc;
        }

        public List<CdBean> getCd() {
            return cd;
        }

        /** An exam type: name is the licence class (e.g. "C1"), kc_name what it means. */
        public static class KcBean {
            private String kc_id;
            private String name;
            private String kc_name;

            public String getKc_id() {
                return kc_id;
            }

            public String getName() {
                return name;
            }

            public String getKc_name() {
                return kc_name;
            }
        }

        public static class CdBean {
            private String cd_id;
            private String name;

            public String getCd_id() {
                return cd_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
