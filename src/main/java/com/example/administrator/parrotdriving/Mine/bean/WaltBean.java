/*
 * Gson maps the my_course JSON by field name into a list of lessons, all kept as strings. fromJson
 * never throws. On any parse exception it returns a bean whose list is null, and a reply without
 * "data" also leaves it null, so callers must null-check getData().
 */
package com.example.administrator.parrotdriving.Mine.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of my_course: the user's lessons (upcoming, to rate or finished, by opt).
 */
public class WaltBean {

    private List<DataBean> data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static WaltBean fromJson(String json) {
        WaltBean bean = new WaltBean();
        try {
            // Any exception here is swallowed, leaving the empty bean created above.
            bean = new Gson().fromJson(json, WaltBean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String date;
        private String date_detail;
        private String jl_name;
        private String type;
        private String course_type;
        private String name;
        private String state;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getDate_detail() {
            return date_detail;
        }

        public String getJl_name() {
            return jl_name;
        }

        public String getType() {
            return type;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }
    }
}
