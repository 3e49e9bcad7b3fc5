/*
 * Holds one page of the gift list as Gson fills it, with JSON keys matched to the field names.
 * DataBean is one gift row. Every member is read-only apart from setCode, which lets a code from a
 * later claim be written into a row that has already loaded.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * One page of gifts; when current_page reaches last_page there are no more pages.
 */
public class GiftResult {

    private int current_page;
    private int last_page;
    /**
     * Gson leaves this null when the reply has no data key, so callers must not assume an empty
     * list.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String content;
        private String type;
        /**
         * Empty until the gift is claimed, then the issued code.
         */
        private String code;
        private int surplus_num;
        /**
         * Unlike its neighbours, this key is camelCase, so the backend must send exactly useNum
         * for the count to fill.
         */
        private int useNum;
        /**
         * What is left, 0..100.
         */
        private int percent;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public int getSurplus_num() {
            return surplus_num;
        }

        public int getUseNum() {
            return useNum;
        }

        public int getPercent() {
            return percent;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
