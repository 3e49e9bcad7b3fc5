/*
 * Plain data holder for a paged list: strings a and b at the top, and c holding page counters plus
 * a list of DataBean rows, each with an id, coupon text, a game name and an end time. Every getter
 * returns the stored reference and every setter stores its argument unchanged, so a list taken
 * from getData is shared with this object.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class DJqListResult {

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

    public static class CBean {

        /**
         * The paging counters are snake_case ints that default to 0. If none is set, current_page
         * and last_page both read 0, so a test such as current_page >= last_page (0 >= 0) reports
         * the last page.
         */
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
         * end_time is held as an unparsed String, so any date comparison needs parsing by the
         * caller; id is the only numeric field in a row.
         */
        public static class DataBean {

            private int id;
            private String coupon;
            private String game_name;
            private String end_time;

            public int getId() {
                return id;
            }

            public String getCoupon() {
                return coupon;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
