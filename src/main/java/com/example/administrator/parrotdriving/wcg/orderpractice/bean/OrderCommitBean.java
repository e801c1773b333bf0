package com.example.administrator.parrotdriving.wcg.orderpractice.bean;

import com.example.administrator.parrotdriving.wcg.login.bean.Verfycodebean;

/** course_bespeak.php answer: data.state 1 = the course was already taken, else booked. */
public class OrderCommitBean extends Verfycodebean {

    private DataBean data;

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
