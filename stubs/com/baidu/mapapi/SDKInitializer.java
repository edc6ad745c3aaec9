package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's initializer. */
public class SDKInitializer {
    /**
     * Empty here; the Baidu SDK's initialize sets up its map engine.
     */
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
