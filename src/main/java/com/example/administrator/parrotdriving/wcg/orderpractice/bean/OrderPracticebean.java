package com.example.administrator.parrotdriving.wcg.orderpractice.bean;

import com.example.administrator.parrotdriving.wcg.login.bean.Verfycodebean;

import java.util.List;

/**
 * cd_list.php answer: the account's usual venue (cy_cd, at most one) and the venues near the
 * position sent (cds), both with the same fields.
 */
public class OrderPracticebean extends Verfycodebean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CdBean> cy_cd;
        private List<CdBean> cds;

        public List<CdBean> getCy_cd() {
            return cy_cd;
        }

        public List<CdBean> getCds() {
            return cds;
        }
    }

    public static class CdBean {
        private String cd_id;
        private String name;
        private String address;
        private String img;
        /** Kilometres from the position sent, shown with "Km" after it. */
        private String distance;

        public String getCd_id() {
            return cd_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getImg() {
            return img;
        }

        public String getDistance() {
            return distance;
        }
    }
}
