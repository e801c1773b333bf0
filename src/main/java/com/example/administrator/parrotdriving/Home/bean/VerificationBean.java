package com.example.administrator.parrotdriving.Home.bean;

import com.google.gson.Gson;

/**
 * Reply of bm_status: the account's sign-up status (1 fill in the form, 2 pay the fee, 3 signed up,
 * 4 finished).
 */
public class VerificationBean {

    private int code;
    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static VerificationBean fromJson(String json) {
        VerificationBean bean = new VerificationBean();
        try {
            bean = new Gson().fromJson(json, VerificationBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
