/*
 * Plain data holder with two String fields, a and b, and a list c of CBean rows, each holding an
 * id, a name and an isReceived value. Getters return the stored references and setters store their
 * arguments unchanged.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class CouponTrumpetResult {

    private String a;
    private String b;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(List<CBean> c) {
        this.c = c;
    }

    public static class CBean {

        private int id;
        private String name;
        /**
         * An int rather than a boolean, so callers compare it with a number; it reads 0 when
         * unset.
         */
        private int isReceived;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsReceived() {
            return isReceived;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIsReceived(int isReceived) {
            this.isReceived = isReceived;
        }
    }
}
