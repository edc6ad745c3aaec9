package com.hyphenate.chat;

/** Stand-in for the Hyphenate chat SDK's options. */
public class EMOptions {
    /**
     * Ignored here; in the SDK it makes the client log in again at start.
     */
    public void setAutoLogin(boolean autoLogin) {
    }
}
