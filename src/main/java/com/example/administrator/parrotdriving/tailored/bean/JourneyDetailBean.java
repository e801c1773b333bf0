/*
 * Models a JSON reply describing one order in detail: a code, a message and a DataBean holding a
 * diver block, a fee breakdown, start and end places, and status fields. fromJson passes the text
 * to Gson, which builds the nested static classes and fills them by field name. Readers walk from
 * getData() down into the nested beans, each of which is null when its key was absent or null in
 * the JSON.
 */
package com.example.administrator.parrotdriving.tailored.bean;

import com.google.gson.Gson;

public class JourneyDetailBean {

    private int code;
    private DataBean data;
    private String mes;

    // Falls back to an empty bean when the JSON can't be parsed
    public static JourneyDetailBean fromJson(String json){
        // Returned as-is if parsing throws, so a failed parse still yields an object, with code 0
        // and data and mes null.
        JourneyDetailBean bean = new JourneyDetailBean();
        try {

            Gson  gson  = new Gson();

            // A type mismatch anywhere in the tree discards everything parsed so far and returns
            // the blank bean. Examples are order_type_code arriving as 3.5, or start_location
            // arriving as a string instead of an object. A null input makes Gson return null
            // instead.
            bean = gson.fromJson(json,JourneyDetailBean.class);

        }catch (Exception e){}

        return bean;

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    /**
     * Gson sets these fields directly by name, so each must match its JSON key exactly. Nested
     * objects become the typed classes below, unlike the looser Object fields used for locations
     * in Inquire.
     */
    public static class DataBean {

        private String order_no;
        /**
         * Stays null when the reply has no diver key, so check for null before reading its fields.
         */
        private DiverBean diver;
        /**
         * Null when the key is absent. Otherwise every fee inside defaults to 0.0 unless present.
         */
        private OrderPriceBean order_price;
        /**
         * Bound independently of OrderPriceBean.real_price. Nothing here compares or reconciles
         * the two values.
         */
        private double real_price;
        private String created_at;
        private String oid;
        /**
         * Filled separately from order_type. This class does nothing to keep the numeric code and
         * the text label consistent.
         */
        private int order_type_code;
        private String caller_phone;
        private String order_type;
        private String car_type;
        private int state_code;
        /**
         * Typed as Object, so a JSON string arrives as String, a number as Double and an object as
         * a map. Check the type before use.
         */
        private Object departure_time;
        private String state;
        private StartLocationBean start_location;
        private EndLocationBean end_location;
        /**
         * Kept as text. Gson's String adapter also accepts a JSON number or boolean here and
         * stores its literal text, so 1 becomes "1" and true becomes "true".
         */
        private String need_pay;
        /**
         * Whatever JSON shape arrives is kept as a generic map, list or primitive wrapper.
         */
        private Object extra_info;

        public int getOrder_type_code() {
            return order_type_code;
        }

        public void setOrder_type_code(int order_type_code) {
            this.order_type_code = order_type_code;
        }

        public Object getExtra_info() {
            return extra_info;
        }

        public void setExtra_info(Object extra_info) {
            this.extra_info = extra_info;
        }

        public DiverBean getDiver() {
            return diver;
        }

        public void setDiver(DiverBean diver) {
            this.diver = diver;
        }

        /**
         * Read alongside getStart_location(). Either may be null independently of the other.
         */
        public EndLocationBean getEnd_location() {
            return end_location;
        }

        public void setEnd_location(EndLocationBean end_location) {
            this.end_location = end_location;
        }

        public double getReal_price() {
            return real_price;
        }

        public void setReal_price(double real_price) {
            this.real_price = real_price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public OrderPriceBean getOrder_price() {
            return order_price;
        }

        public void setOrder_price(OrderPriceBean order_price) {
            this.order_price = order_price;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getCaller_phone() {
            return caller_phone;
        }

        public void setCaller_phone(String caller_phone) {
            this.caller_phone = caller_phone;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public int getState_code() {
            return state_code;
        }

        public void setState_code(int state_code) {
            this.state_code = state_code;
        }

        public Object getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(Object departure_time) {
            this.departure_time = departure_time;
        }

        public StartLocationBean getStart_location() {
            return start_location;
        }

        public void setStart_location(StartLocationBean start_location) {
            this.start_location = start_location;
        }

        /**
         * Every field is a String, so numeric-looking values such as order_cnt or level come back
         * as text. A JSON 12 is stored as "12" and must be parsed before arithmetic.
         */
        public static class DiverBean {

            private String name;
            private String level;
            private String phone;
            private String avatar;
            private String color;
            private String card;
            /**
             * A non-numeric value here parses without error, because no type check happens on
             * String fields.
             */
            private String order_cnt;
            private String car_type;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getOrder_cnt() {
                return order_cnt;
            }

            public void setOrder_cnt(String order_cnt) {
                this.order_cnt = order_cnt;
            }

            public String getCard() {
                return card;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getCar_type() {
                return car_type;
            }

            public void setCar_type(String car_type) {
                this.car_type = car_type;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Each fee is a double that defaults to 0.0 when its key is absent, so a missing fee
         * cannot be told apart from a zero fee. Nothing in this class sums the parts or checks
         * them against real_price. Totals must be computed by the reader.
         */
        public static class OrderPriceBean {

            private double bridge_fee;
            private double discount_coupon_fee;
            /**
             * Held as a double, so a whole count like 3 reads as 3.0.
             */
            private double fee_count;
            private double hight_speed_fee;
            private double travel_km_fee;
            private double lowest_cost_fee;
            private double start_fee;
            private double park_fee;
            private double night_fee;
            private double travel_minute_fee;
            /**
             * Separate from DataBean.real_price. Both are filled from their own keys.
             */
            private double real_price;
            /**
             * The only non-numeric field in the breakdown, left null when absent.
             */
            private String type;
            private double other_fee;
            private double long_km_fee;
            private double discount_fee;
            private double low_minute_fee;
            /**
             * A JSON string containing a number is also accepted by Gson's double handling, while
             * non-numeric text makes the whole parse fail.
             */
            private double night_fix;

            public double getDiscount_coupon_fee() {
                return discount_coupon_fee;
            }

            public void setDiscount_coupon_fee(double discount_coupon_fee) {
                this.discount_coupon_fee = discount_coupon_fee;
            }

            public double getLowest_cost_fee() {
                return lowest_cost_fee;
            }

            public void setLowest_cost_fee(double lowest_cost_fee) {
                this.lowest_cost_fee = lowest_cost_fee;
            }

            public double getNight_fee() {
                return night_fee;
            }

            public void setNight_fee(double night_fee) {
                this.night_fee = night_fee;
            }

            public double getPark_fee() {
                return park_fee;
            }

            public void setPark_fee(double park_fee) {
                this.park_fee = park_fee;
            }

            public double getTravel_minute_fee() {
                return travel_minute_fee;
            }

            public void setTravel_minute_fee(double travel_minute_fee) {
                this.travel_minute_fee = travel_minute_fee;
            }

            public double getBridge_fee() {
                return bridge_fee;
            }

            public void setBridge_fee(double bridge_fee) {
                this.bridge_fee = bridge_fee;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public double getLong_km_fee() {
                return long_km_fee;
            }

            public void setLong_km_fee(double long_km_fee) {
                this.long_km_fee = long_km_fee;
            }

            public double getLow_minute_fee() {
                return low_minute_fee;
            }

            public void setLow_minute_fee(double low_minute_fee) {
                this.low_minute_fee = low_minute_fee;
            }

            public double getReal_price() {
                return real_price;
            }

            public void setReal_price(double real_price) {
                this.real_price = real_price;
            }

            public double getHight_speed_fee() {
                return hight_speed_fee;
            }

            public void setHight_speed_fee(double hight_speed_fee) {
                this.hight_speed_fee = hight_speed_fee;
            }

            public double getOther_fee() {
                return other_fee;
            }

            public void setOther_fee(double other_fee) {
                this.other_fee = other_fee;
            }

            public double getDiscount_fee() {
                return discount_fee;
            }

            public void setDiscount_fee(double discount_fee) {
                this.discount_fee = discount_fee;
            }

            public double getFee_count() {
                return fee_count;
            }

            public void setFee_count(double fee_count) {
                this.fee_count = fee_count;
            }

            public double getTravel_km_fee() {
                return travel_km_fee;
            }

            public void setTravel_km_fee(double travel_km_fee) {
                this.travel_km_fee = travel_km_fee;
            }

            public double getNight_fix() {
                return night_fix;
            }

            public void setNight_fix(double night_fix) {
                this.night_fix = night_fix;
            }

            public double getStart_fee() {
                return start_fee;
            }

            public void setStart_fee(double start_fee) {
                this.start_fee = start_fee;
            }
        }

        /**
         * Coordinates are kept as Strings, so convert them with a parse such as Double.parseDouble
         * before any map or distance use. Gson stores a JSON number here as its text, for example
         * 30.5 becomes "30.5".
         */
        public static class StartLocationBean {

            private String name;
            private String longitude;
            private String city_code;
            /**
             * Object-typed, so a nested address object becomes a map and a plain string stays a
             * String.
             */
            private Object address;
            private String latitude;

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }
        }

        /**
         * Same fields as StartLocationBean but a separate class, so a key added to one JSON
         * location does not appear in the other unless both classes change.
         */
        public static class EndLocationBean {

            private String name;
            private String longitude;
            private String city_code;
            /**
             * Like the start address, this may hold a map, a String or null depending on the JSON.
             */
            private Object address;
            private String latitude;

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public Object getAddress() {
                return address;
            }

            public void setAddress(Object address) {
                this.address = address;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }
        }
    }
}
