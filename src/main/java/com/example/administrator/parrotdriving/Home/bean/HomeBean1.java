package com.example.administrator.parrotdriving.Home.bean;

import com.google.gson.Gson;

/**
 * Reply of index.php (the home feed) when the app sends a real position; HomeBean serves the
 * no-position request. The fields are the same (phone, packages (tc), banner images, adverts and the
 * venues (cd) with their distance), so they are inherited from HomeBean.
 */
public class HomeBean1 extends HomeBean {

    // Falls back to an empty bean when the JSON can't be parsed
    public static HomeBean1 fromJson(String json) {
        HomeBean1 bean = new HomeBean1();
        try {
            bean = new Gson().fromJson(json, HomeBean1.class);
        } catch (Exception e) {
        }
        return bean;
    }
}
