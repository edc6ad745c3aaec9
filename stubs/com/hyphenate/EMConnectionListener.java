package com.hyphenate;

/** Stand-in for the Hyphenate chat SDK's connection listener. */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
