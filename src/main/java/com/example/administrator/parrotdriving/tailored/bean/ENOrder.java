/*
 * Holds a JSON reply with a numeric code, a message and an info block carrying an order number and
 * a state code. fromJson fills it through Gson.
 */
package com.example.administrator.parrotdriving.tailored.bean;

import com.google.gson.Gson;

public class ENOrder {

    private InfoBean info;
    private String mes;
    private int code;

    // Falls back to an empty bean when the JSON can't be parsed
    public  static  ENOrder fromJson(String  json){
        ENOrder bean = new ENOrder();
        try {
            Gson  gson = new Gson();
            // Gson binds JSON keys to field names exactly, so order_no and state_code must keep
            // their spelling. A null input makes Gson return null, which replaces the fallback.
            bean = gson.fromJson(json,ENOrder.class);

        }catch (Exception e){}

        return  bean;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class InfoBean {

        private String order_no;
        private int state_code;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getState_code() {
            return state_code;
        }

        public void setState_code(int state_code) {
            this.state_code = state_code;
        }
    }
}
