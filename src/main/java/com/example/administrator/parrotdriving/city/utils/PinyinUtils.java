/*
 * Maps a city name to its index heading from its first character: an ASCII letter gives that
 * letter in upper case, "1" gives 热门, and any other first character gives 定位.
 */
package com.example.administrator.parrotdriving.city.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 首字母
 */
public class PinyinUtils {
    public static String getFirstLetter(String CityName) {
        String phaser = null;
        // An empty name returns here. This means substring below never sees an empty string.
        if (TextUtils.isEmpty(CityName)) {   //判断是否为空
            phaser = "定位";
            return phaser;
        } else {
            String city = CityName.substring(0, 1);
            // Matched against one character only, so for example "beijing" yields "B", while a
            // name starting with a Chinese character falls through to 定位.
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(city).matches() == true) {
                phaser = city.toUpperCase();
            } else if (city.equals("0")) {
                phaser = "定位";
            } else if (city.equals("1")) {
                phaser = "热门";
            } else {
                phaser = "定位";
            }
            return phaser;
        }
    }
}
