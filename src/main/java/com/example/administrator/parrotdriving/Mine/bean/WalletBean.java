package com.example.administrator.parrotdriving.Mine.bean;

import com.google.gson.Gson;

/**
 * Reply of s_wallet: balance, bound Alipay account (empty when none) and banner image.
 */
public class WalletBean {

    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static WalletBean fromJson(String json) {
        WalletBean bean = new WalletBean();
        try {
            bean = new Gson().fromJson(json, WalletBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String account;
        private String url;

        public String getMoney() {
            return money;
        }

        public String getAccount() {
            return account;
        }

        public String getUrl() {
            return url;
        }
    }
}
