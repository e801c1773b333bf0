package com.example.administrator.parrotdriving.wcg.orderpractice.bean;

/** eva.php answer: 1010 when the review was stored. */
public class TeacherAppriseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
