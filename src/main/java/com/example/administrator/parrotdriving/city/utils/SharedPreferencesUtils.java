package com.example.administrator.parrotdriving.city.utils;

import android.content.Context;

/**
 * Keeps the city the user chose in CitySelectActivity, for the address searches.
 */
public class SharedPreferencesUtils {
    private static final String FILE = "city_info";
    private static final String CITY_NAME = "city_name";

    public static void setCityName(Context context, String cityName) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(CITY_NAME, cityName).apply();
    }

    /**
     * null until a city has been chosen.
     */
    public static String getCityName(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(CITY_NAME, null);
    }
}
