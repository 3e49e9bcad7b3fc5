package com.valnonor.sdk.gift;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * The entry a game calls: new HomePage(activity).showGifts() puts the gift panel over the
 * activity, and the panel's close takes it off again.
 */
public class HomePage implements HamePageMessage {

    /**
     * Set by a game to play homepage_in2/homepage_out2 instead of homepage_in/homepage_out.
     */
    public static boolean useAltAnimations;

    private final Activity activity;
    /**
     * Holds only the last panel shown, so a second showGifts leaves the first beyond reach of
     * sendMessage.
     */
    private View panel;

    public HomePage(Activity activity) {
        this.activity = activity;
    }

    public void showGifts() {
        panel = GiftPanel.createView(activity, this);
        // MATCH_PARENT both ways so the panel covers the whole activity.
        activity.addContentView(panel, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void sendMessage(boolean show) {
        // Requires showGifts first: panel is null before it, and removing needs a parent.
        if (!show) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }
}
