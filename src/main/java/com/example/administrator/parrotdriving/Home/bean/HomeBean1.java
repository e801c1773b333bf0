package com.example.administrator.parrotdriving.Home.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of index.php (the home feed) when the app sends a real position; HomeBean serves the
 * no-position request. The fields are the same: phone, packages (tc), banner images, adverts and the
 * venues (cd) with their distance.
 */
public class HomeBean1 {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static HomeBean1 fromJson(String json) {
        HomeBean1 bean = new HomeBean1();
        try {
            bean = new Gson().fromJson(json, HomeBean1.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private List<TcBean> tc;
        private List<String> banner;
        private List<AdvertsBean> adverts;
        private List<CdBean> cd;

        public String getPhone() {
            return phone;
        }

        public List<TcBean> getTc() {
            return tc;
        }

        public List<String> getBanner() {
            return banner;
        }

        public List<AdvertsBean> getAdverts() {
            return adverts;
        }

        public List<CdBean> getCd() {
            return cd;
        }

        /** A course package: intro is HTML. */
        public static class TcBean {
            private String tc_id;
            private String name;
            private String intro;

            public String getTc_id() {
                return tc_id;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }
        }

        /** An advert: path is the picture, url the page it opens. */
        public static class AdvertsBean {
            private String path;
            private String url;

            public String getPath() {
                return path;
            }

            public String getUrl() {
                return url;
            }
        }

        /** A venue and its distance in km from the position sent. */
        public static class CdBean {
            private String cd_id;
            private String name;
            private String distance;

            public String getCd_id() {
                return cd_id;
            }

            public String getName() {
                return name;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
