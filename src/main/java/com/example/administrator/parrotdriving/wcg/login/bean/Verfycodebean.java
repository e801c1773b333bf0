package com.example.administrator.parrotdriving.wcg.login.bean;

/**
 * Reply carrying only a code and a message (verfiy_code, register, password_back).
 */
public class Verfycodebean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
