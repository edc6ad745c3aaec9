package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Hyphenate chat client; drop(error) plays the chat server dropping it. */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final List<EMConnectionListener> listeners = new ArrayList<>();
    private boolean connected;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Accepts any password and calls back at once on the caller's thread; the SDK checks with its
     * server and answers asynchronously.
     */
    public void login(String user, String password, EMCallBack callBack) {
        connected = true;
        for (EMConnectionListener listener : listeners) {
            listener.onConnected();
        }
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken) {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void drop(int error) {
        connected = false;
        for (EMConnectionListener listener : listeners) {
            listener.onDisconnected(error);
        }
    }
}
