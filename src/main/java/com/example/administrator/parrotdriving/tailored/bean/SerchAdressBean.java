/*
 * Holds one search hit: its coordinates as strings, its title and street text, and its
 * administrative names and city code. getDetailAddress joins the name parts into one display line.
 */
package com.example.administrator.parrotdriving.tailored.bean;

/**
 * One POI found by the address search, built from the search result (longitude first).
 */
public class SerchAdressBean {

    private String longitude;
    private String latitude;
    private String title;
    private String text;
    private String provinceName;
    private String cityName;
    private String adName;
    private String cityCode;

    /**
     * Longitude comes before latitude; passing them in the other order swaps the coordinates
     * without any error.
     */
    public SerchAdressBean(String longitude, String latitude, String title, String text,
                           String provinceName, String cityName, String adName, String cityCode) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.text = text;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.cityCode = cityCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Province, city, district and the POI's own address, the parts that are known.
     */
    public String getDetailAddress() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{provinceName, cityName, adName, text}) {
            // Null parts are skipped, and so is a part the text already ends with, so a city named
            // like its province appears once: province A, city A, district B and text C give
            // "ABC".
            if (s != null && !sb.toString().endsWith(s)) sb.append(s);
        }
        return sb.toString();
    }
}
