/*
 * Plain data holder for a paged order list with the same outer shape as DJqListResult: strings a
 * and b, and c holding total, per_page, current_page, last_page and a list of DataBean order rows.
 * Its nested classes are separate types, so an instance of one cannot be passed where the other is
 * expected even though the fields match. Getters return stored references and setters store
 * arguments unchanged.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class OrderListResult {

    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(CBean c) {
        this.c = c;
    }

    /**
     * All four counters are ints that stay 0 when unset, and data stays null until set, so a
     * reader must null-check the list before iterating it.
     */
    public static class CBean {

        private int total;
        private int per_page;
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Every field of an order row is a String, the amounts included. Summing or comparing
         * money, realMoney, platMoney or couponMoney therefore needs parsing first, and a
         * malformed or null value fails at that point rather than here.
         */
        public static class DataBean {

            private String orderId;
            private String payName;
            private String money;
            private String realMoney;
            private String platMoney;
            /**
             * dateline is a String here, while ChargeCouponListResult keeps its dateline as an
             * int.
             */
            private String dateline;
            /**
             * payType and type are separate text fields; nothing in this class ties one to the
             * other.
             */
            private String payType;
            private String type;
            private String couponMoney;

            public String getOrderId() {
                return orderId;
            }

            public String getPayName() {
                return payName;
            }

            public String getMoney() {
                return money;
            }

            public String getRealMoney() {
                return realMoney;
            }

            public String getPlatMoney() {
                return platMoney;
            }

            public String getDateline() {
                return dateline;
            }

            public String getPayType() {
                return payType;
            }

            public String getType() {
                return type;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setRealMoney(String realMoney) {
                this.realMoney = realMoney;
            }

            public void setPlatMoney(String platMoney) {
                this.platMoney = platMoney;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setCouponMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }
        }
    }
}
