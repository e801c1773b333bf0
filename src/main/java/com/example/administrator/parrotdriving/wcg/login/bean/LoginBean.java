package com.example.administrator.parrotdriving.wcg.login.bean;

import java.io.Serializable;

/**
 * Reply of s_password_login / s_code_login: code 0 carries the session in data. Serializable
 * because the login presenter keeps it in ACache under "loginbean".
 */
public class LoginBean extends Verfycodebean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String to_ken;
        private String name;
        private String state;
        private String money;
        private String phone;

        public String getTo_ken() {
            return to_ken;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getMoney() {
            return money;
        }

        public String getPhone() {
            return phone;
        }
    }
}
