package com.example.administrator.parrotdriving.Mine.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of s_wallet_detail: wallet records; is_just "1" is money out, state "3" a withdrawal under review.
 */
public class Account {

    private List<DataBean> data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static Account fromJson(String json) {
        Account bean = new Account();
        try {
            bean = new Gson().fromJson(json, Account.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String created_at;
        private String is_just;
        private String money;
        private String content;
        private String state;

        public String getCreated_at() {
            return created_at;
        }

        public String getIs_just() {
            return is_just;
        }

        public String getMoney() {
            return money;
        }

        public String getContent() {
            return content;
        }

        public String getState() {
            return state;
        }
    }
}
