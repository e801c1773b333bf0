/*
 * Maps a JSON reply carrying a code, a message and one order record onto this bean. fromJson hands
 * the text to Gson, which fills the fields and the nested DataBean by field name. Any parse error
 * leaves a blank instance whose code is 0 and whose data is null.
 */
package com.example.administrator.parrotdriving.tailored.bean;

import com.google.gson.Gson;

public class Inquire {

    private int code;
    private String mes;
    private DataBean data;

    // Falls back to an empty bean when the JSON can't be parsed
    public static Inquire fromJson(String json){

        // Created first so the method returns a non-null object when Gson throws. Its code stays
        // 0, and mes and data stay null.
        Inquire  bean = new Inquire();

        try {

            Gson gson = new Gson();
            // One bad field fails the whole parse. For example, if state_code arrives as 2.5 or as
            // a number beyond the int range, Gson throws and the caller gets the blank bean, not a
            // partly filled one.
            bean = gson.fromJson(json,Inquire.class);

        }catch (Exception e){

        }


        return bean;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names are the JSON keys, spelling included, because Gson binds by field rather than
     * through these accessors. Renaming a field silently leaves it at its default.
     */
    public static class DataBean {

        private String order_no;
        /**
         * If the real_price key is absent, this reads 0.0, the same as an explicit zero.
         */
        private double real_price;
        private String created_at;
        private String oder_type;
        private String oid;
        private String car_type;
        /**
         * Typed as Object, so Gson builds whatever the JSON holds: a map for an object, a list for
         * an array, a Double for a number or a String for text. Check the type before casting.
         */
        private Object start_location;
        private Object end_location;
        private String state;
        private Object extra_info;
        private Object departure_time;
        private String caller_phone;
        private int state_code;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public double getReal_price() {
            return real_price;
        }

        public void setReal_price(double real_price) {
            this.real_price = real_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getOder_type() {
            return oder_type;
        }

        public void setOder_type(String oder_type) {
            this.oder_type = oder_type;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public Object getStart_location() {
            return start_location;
        }

        public void setStart_location(Object start_location) {
            this.start_location = start_location;
        }

        public Object getEnd_location() {
            return end_location;
        }

        public void setEnd_location(Object end_location) {
            this.end_location = end_location;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Object getExtra_info() {
            return extra_info;
        }

        public void setExtra_info(Object extra_info) {
            this.extra_info = extra_info;
        }

        public Object getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(Object departure_time) {
            this.departure_time = departure_time;
        }

        public String getCaller_phone() {
            return caller_phone;
        }

        public void setCaller_phone(String caller_phone) {
            this.caller_phone = caller_phone;
        }

        public int getState_code() {
            return state_code;
        }

        public void setState_code(int state_code) {
            this.state_code = state_code;
        }
    }
}
