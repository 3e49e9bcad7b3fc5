/*
 * Parses hand-written JSON into four response classes and reads it back through their getters. One
 * is a charge-coupon list with nested lists; the other three use the a/b/c layout, where c is
 * either an item list or a paged block. Each check relies on Gson's default mapping of JSON keys
 * to field names, so renaming a field, or changing its type or a getter, fails here.
 */
package com.valnonor.sdk.domain;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The other responses, filled from the backend's JSON by Gson as NetworkApi fills its own.
 */
public class ResponseBeansTest {

    private final Gson gson = new Gson();

    @Test
    public void responsesAreFilledFromTheirJsonKeys() {
        ChargeCouponListResult charge = gson.fromJson("{\"code\":200,\"msg\":\"ok\",\"djq\":3,\"data\":{"
                + "\"canList\":[{\"id\":7,\"coupon_log_id\":42,\"getStatus\":\"1\",\"isGet\":true,\"amount\":30}],"
                + "\"cantUseList\":[],\"dontGetList\":[{\"id\":8,\"isGet\":false}]}}", ChargeCouponListResult.class);
        assertEquals(200, charge.getCode());
        // The integer 3 in the JSON is read as 3.0, so the djq getter returns a floating type.
        assertEquals(3.0, charge.getDjq());
        // Items of canList are read as CantUseListBean.
        ChargeCouponListResult.DataBean.CantUseListBean coupon = charge.getData().getCanList().get(0);
        assertEquals(42, coupon.getCoupon_log_id());
        assertEquals("1", coupon.getGetStatus());
        // isIsGet is the getter for a boolean field literally named isGet.
        assertTrue(coupon.isIsGet());
        assertEquals(30, coupon.getAmount());
        // Item 8 is read from dontGetList, so that list is filled as well as canList.
        assertEquals(8, charge.getData().getDontGetList().get(0).getId());

        CouponTrumpetResult trumpet = gson.fromJson(
                "{\"a\":\"1\",\"b\":\"ok\",\"c\":[{\"id\":5,\"name\":\"喇叭\",\"isReceived\":1}]}", CouponTrumpetResult.class);
        assertEquals("1", trumpet.getA());
        // The name is non-ASCII, so this also checks that the text comes through the parse
        // unchanged.
        assertEquals("喇叭", trumpet.getC().get(0).getName());
        assertEquals(1, trumpet.getC().get(0).getIsReceived());

        DJqListResult djq = gson.fromJson("{\"a\":\"1\",\"b\":\"ok\",\"c\":{\"total\":11,\"per_page\":10,"
                + "\"current_page\":2,\"last_page\":2,\"data\":[{\"id\":3,\"coupon\":\"10元\",\"game_name\":\"三国\","
                + "\"end_time\":\"2026-12-31\"}]}}", DJqListResult.class);
        // Here c is a paged block, not a list, so its paging fields are read from one level down.
        assertEquals(10, djq.getC().getPer_page());
        assertEquals(2, djq.getC().getLast_page());
        assertEquals("三国", djq.getC().getData().get(0).getGame_name());
        assertEquals("2026-12-31", djq.getC().getData().get(0).getEnd_time());

        OrderListResult orders = gson.fromJson("{\"a\":\"1\",\"b\":\"ok\",\"c\":{\"total\":1,\"per_page\":10,"
                + "\"current_page\":1,\"last_page\":1,\"data\":[{\"orderId\":\"A1\",\"money\":\"6.00\","
                + "\"realMoney\":\"5.00\",\"couponMoney\":\"1.00\"}]}}", OrderListResult.class);
        assertEquals(1, orders.getC().getCurrent_page());
        OrderListResult.CBean.DataBean order = orders.getC().getData().get(0);
        assertEquals("A1", order.getOrderId());
        // Amounts stay strings such as "5.00", not numbers.
        assertEquals("5.00", order.getRealMoney());
        assertEquals("1.00", order.getCouponMoney());
        // payName is absent from the JSON, so Gson leaves it null.
        assertNull(order.getPayName());
    }
}
