package com.example.administrator.parrotdriving.wcg.login.bean;

import java.io.Serializable;

/**
 * Reply carrying only a code and a message (verfiy_code, register, password_back). The school's
 * answers with data extend it; Serializable for LoginBean, which ACache keeps.
 */
public class Verfycodebean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
