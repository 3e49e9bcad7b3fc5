/*
 * Fetches gift pages and claims gifts with plain HTTP GETs and maps each JSON reply onto a domain
 * class with Gson. One shared instance reads the base URL from resources once. Each request is
 * that URL with a relative path appended, so the resource has to end in a slash.
 */
package com.valnonor.sdk.util;

import android.content.Context;

import com.google.gson.Gson;
import com.valnonor.sdk.domain.GiftReceiveResult;
import com.valnonor.sdk.domain.GiftResult;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the SDK's backend, whose base URL is the string resource valnonor_base_url. Runs
 * blocking, so callers stay off the main thread.
 */
public class NetworkApi {

    private static NetworkApi instance;

    private final String baseUrl;
    private final Gson gson = new Gson();

    private NetworkApi(Context context) {
        baseUrl = context.getString(MResource.getIdByName(context, "string", "valnonor_base_url"));
    }

    /**
     * Only the first caller's context counts; later calls ignore their argument.
     */
    public static synchronized NetworkApi getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the singleton never keeps the calling activity
            // alive.
            instance = new NetworkApi(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The page value goes into the query unencoded.
     */
    public GiftResult getGiftList(String page) throws Exception {
        return get("gift/list?page=" + page, GiftResult.class);
    }

    public GiftReceiveResult receiveGift(String giftId) throws Exception {
        return get("gift/receive?id=" + giftId, GiftReceiveResult.class);
    }

    private <T> T get(String path, Class<T> type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        // HttpURLConnection throws an IOException here when the status is an error, so failures
        // reach the caller as exceptions rather than as a parsed body.
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return gson.fromJson(reader, type);
        } finally {
            // This sits in finally so the connection is released even when reading or parsing
            // throws.
            connection.disconnect();
        }
    }
}
