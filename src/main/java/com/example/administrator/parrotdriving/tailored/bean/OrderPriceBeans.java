/*
 * Parses the price-estimate reply with Gson. data holds the order price and a list of coupons. The
 * order price carries its itemised fee lines, a discount, and the final and original prices; each
 * coupon has an id, a name and a price.
 */
package com.example.administrator.parrotdriving.tailored.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of order/price/estimate. The order_price amounts are in fen (divided by 100 for display),
 * a coupon's price is in yuan.
 */
public class OrderPriceBeans {

    private DataBean data;

    /**
     * Any parse exception is swallowed and an empty bean with null data is returned, so getData
     * must be null-checked before use.
     */
    public static OrderPriceBeans fromJson(String json) {
        OrderPriceBeans bean = new OrderPriceBeans();
        try {
            bean = new Gson().fromJson(json, OrderPriceBeans.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderPriceBean order_price;
        private List<CouponsBean> coupons;

        public OrderPriceBean getOrder_price() {
            return order_price;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public static class OrderPriceBean {
            private List<DetailBean> detail;
            /**
             * Null when the reply has no discount_fee key.
             */
            private DiscountFeeBean discount_fee;
            /**
             * Absent keys leave 0.0 here, which cannot be told apart from a real zero price.
             */
            private double price;
            private double originPrice;

            public List<DetailBean> getDetail() {
                return detail;
            }

            public DiscountFeeBean getDiscount_fee() {
                return discount_fee;
            }

            public double getPrice() {
                return price;
            }

            public double getOriginPrice() {
                return originPrice;
            }
        }

        public static class DetailBean {
            private String name;
            /**
             * Fee lines whose amount key is missing show as 0 after the division by 100.
             */
            private double amount;

            public String getName() {
                return name;
            }

            public double getAmount() {
                return amount;
            }
        }

        public static class DiscountFeeBean {
            private double amount;

            public double getAmount() {
                return amount;
            }
        }

        /**
         * Nested static classes let Gson create these coupon objects without an enclosing
         * instance.
         */
        public static class CouponsBean {
            private int id;
            private String name;
            private double price;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
