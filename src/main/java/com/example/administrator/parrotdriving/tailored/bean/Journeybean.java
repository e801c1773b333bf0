/*
 * Parses the trip reply with Gson into a list of orders. Each order holds its number, a state code
 * and state text, its creation time, a type code, and start and end locations reduced to their
 * names.
 */
package com.example.administrator.parrotdriving.tailored.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of user/trip: one page of the user's orders, newest first.
 */
public class Journeybean {

    private List<DataBean> data;

    /**
     * On malformed JSON the exception is swallowed and an empty bean with null data comes back, so
     * both a failed parse and an empty page show up as a null or empty getData.
     */
    public static Journeybean fromJson(String json) {
        Journeybean bean = new Journeybean();
        try {
            bean = new Gson().fromJson(json, Journeybean.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        /**
         * An int field stays 0 when its key is absent from the JSON, the same value as a real code
         * of 0.
         */
        private int state_code;
        private String state;
        private String created_at;
        private int order_type_code;
        private LocationBean start_location;
        /**
         * Null when the reply has no end_location key.
         */
        private LocationBean end_location;

        public String getOrder_no() {
            return order_no;
        }

        public int getState_code() {
            return state_code;
        }

        public String getState() {
            return state;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getOrder_type_code() {
            return order_type_code;
        }

        public LocationBean getStart_location() {
            return start_location;
        }

        public LocationBean getEnd_location() {
            return end_location;
        }
    }

    public static class LocationBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
