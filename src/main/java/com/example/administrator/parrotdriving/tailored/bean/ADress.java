/*
 * Parses the address-history reply with Gson into a list of places, each holding a name, its
 * coordinates as strings, a city code and an address.
 */
package com.example.administrator.parrotdriving.tailored.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of user/location/history: the addresses of the user's past orders.
 */
public class ADress {

    private List<DataBean> data;

    /**
     * If parsing throws, the exception is swallowed and an empty bean comes back with null data.
     * Gson returns null for null or empty input, so callers must check for both cases.
     */
    public static ADress fromJson(String json) {
        ADress bean = new ADress();
        try {
            bean = new Gson().fromJson(json, ADress.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String latitude;
        private String longitude;
        private String city_code;
        private String address;

        public String getName() {
            return name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCity_code() {
            return city_code;
        }

        public String getAddress() {
            return address;
        }
    }
}
