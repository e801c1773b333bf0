package com.example.administrator.parrotdriving.wcg.orderpractice.bean;

/** course_bespeak.php answer: data.state 1 = the course was already taken, else booked. */
public class OrderCommitBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int state;

        public int getState() {
            return state;
        }
    }
}
