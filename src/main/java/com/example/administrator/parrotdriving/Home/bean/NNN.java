package com.example.administrator.parrotdriving.Home.bean;

/**
 * A row marker the coupon lists keep beside their coupons, one per coupon (CouponActivity,
 * SelectCouponActivity); only its name is set.
 */
public class NNN {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
