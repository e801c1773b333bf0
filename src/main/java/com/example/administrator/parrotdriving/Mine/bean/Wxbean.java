package com.example.administrator.parrotdriving.Mine.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters answered by pay_for_cz, pay_for_bmf, the ride backend's money/pay and the
 * JS bridge: {"code":..,"data":{appid, partnerid, prepayid, package, noncestr, timestamp, sign}}.
 */
public class Wxbean {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static Wxbean fromJson(String json) {
        Wxbean bean = new Wxbean();
        try {
            bean = new Gson().fromJson(json, Wxbean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        // "package" is a Java keyword, so the field is packageX
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
