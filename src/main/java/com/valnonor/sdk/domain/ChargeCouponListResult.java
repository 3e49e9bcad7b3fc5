/*
 * Plain data holder for a coupon list reply: a numeric code and a message at the top, three
 * loosely typed Object fields, and a DataBean whose three lists all use the same CantUseListBean
 * element type. Nothing here validates or converts. Each setter stores its argument and each
 * getter returns the stored reference unchanged, so a caller that edits a list obtained from a
 * getter edits this object's list. Unset String, Object and List fields stay null and unset
 * numeric fields stay 0, so readers must check for null before use.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class ChargeCouponListResult {

    private int code;
    private DataBean data;
    /**
     * Typed as Object, like djq and ttb, so any value can be stored here and a reader must check
     * its runtime type before casting.
     */
    private Object discount;
    private Object djq;
    private String msg;
    private Object ttb;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public Object getDiscount() {
        return discount;
    }

    public Object getDjq() {
        return djq;
    }

    public String getMsg() {
        return msg;
    }

    public Object getTtb() {
        return ttb;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public void setDjq(Object djq) {
        this.djq = djq;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTtb(Object ttb) {
        this.ttb = ttb;
    }

    /**
     * Groups the three coupon lists. canList, cantUseList and dontGetList all hold
     * CantUseListBean, whatever the list is named, so one row type serves all three.
     */
    public static class DataBean {
        private List<CantUseListBean> canList;
        private List<CantUseListBean> cantUseList;
        private List<CantUseListBean> dontGetList;

        public List<CantUseListBean> getCanList() {
            return canList;
        }

        public List<CantUseListBean> getCantUseList() {
            return cantUseList;
        }

        public List<CantUseListBean> getDontGetList() {
            return dontGetList;
        }

        public void setCanList(List<CantUseListBean> canList) {
            this.canList = canList;
        }

        public void setCantUseList(List<CantUseListBean> cantUseList) {
            this.cantUseList = cantUseList;
        }

        public void setDontGetList(List<CantUseListBean> dontGetList) {
            this.dontGetList = dontGetList;
        }

        /**
         * Row type for every list in DataBean. It mixes int, String, boolean and Object fields, so
         * values such as status, isUse and canAdd are kept as text and any comparison on them must
         * be done on strings.
         */
        public static class CantUseListBean {

            private int adminHide;
            private int adminUid;
            /**
             * amount, num and useCondition are primitive ints that read 0 when never set, so a
             * stored 0 cannot be told apart from an absent value.
             */
            private int amount;
            private String canAdd;
            private String cps;
            /**
             * dateline is an int here, while OrderListResult keeps its dateline as a String.
             */
            private int dateline;
            private String desc;
            private String end;
            private int gameId;
            private int id;
            /**
             * A primitive boolean, so a missing value reads as false rather than null.
             */
            private boolean isGet;
            private String isUse;
            private String name;
            private int num;
            /**
             * Object-typed like the loose top-level fields; check the runtime type before casting.
             */
            private Object remark;
            private String start;
            private String status;
            private String title;
            private int useCondition;

            /**
             * Separate from status. Because the field itself is named getStatus, its accessors
             * become getGetStatus and setGetStatus at the end of this class.
             */
            private String getStatus;
            /**
             * The only snake_case field in this class, so its accessors are getCoupon_log_id and
             * setCoupon_log_id rather than camel case.
             */
            private int coupon_log_id;

            public int getCoupon_log_id() {
                return coupon_log_id;
            }

            public void setCoupon_log_id(int coupon_log_id) {
                this.coupon_log_id = coupon_log_id;
            }

            public int getAdminHide() {
                return adminHide;
            }

            public int getAdminUid() {
                return adminUid;
            }

            public int getAmount() {
                return amount;
            }

            public String getCanAdd() {
                return canAdd;
            }

            public String getCps() {
                return cps;
            }

            public int getDateline() {
                return dateline;
            }

            public String getDesc() {
                return desc;
            }

            public String getEnd() {
                return end;
            }

            public int getGameId() {
                return gameId;
            }

            public int getId() {
                return id;
            }

            /**
             * The getter keeps the full field name after the is prefix, giving isIsGet, while its
             * setter is setIsGet.
             */
            public boolean isIsGet() {
                return isGet;
            }

            public String getIsUse() {
                return isUse;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public Object getRemark() {
                return remark;
            }

            public String getStart() {
                return start;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public int getUseCondition() {
                return useCondition;
            }

            public void setAdminHide(int adminHide) {
                this.adminHide = adminHide;
            }

            public void setAdminUid(int adminUid) {
                this.adminUid = adminUid;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setCanAdd(String canAdd) {
                this.canAdd = canAdd;
            }

            public void setCps(String cps) {
                this.cps = cps;
            }

            public void setDateline(int dateline) {
                this.dateline = dateline;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsGet(boolean isGet) {
                this.isGet = isGet;
            }

            public void setIsUse(String isUse) {
                this.isUse = isUse;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUseCondition(int useCondition) {
                this.useCondition = useCondition;
            }

            public String getGetStatus() {
                return getStatus;
            }

            public void setGetStatus(String getStatus) {
                this.getStatus = getStatus;
            }
        }
    }
}
