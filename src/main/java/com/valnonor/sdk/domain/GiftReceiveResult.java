package com.valnonor.sdk.domain;

/**
 * Reply to a gift claim in the a/b/c layout: a is "1" on success, b the message, and c the
 * issued code.
 */
public class GiftReceiveResult {

    /**
     * Gson fills these by the JSON keys a, b and c, so the names must stay.
     */
    private String a;
    private String b;
    private String c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
