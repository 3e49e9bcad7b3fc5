package com.valnonor.sdk.domain;

/**
 * Tells the page that opened a panel to show it (true) or take it off (false).
 */
public interface HamePageMessage {

    /**
     * HomePage acts only on false, removing the panel; true does nothing there.
     */
    void sendMessage(boolean show);
}
