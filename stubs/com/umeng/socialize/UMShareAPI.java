package com.umeng.socialize;

import android.content.Context;

/** Stand-in for the Umeng share SDK, which shares nothing here. */
public class UMShareAPI {
    /**
     * Returns a new object on each call; the Umeng SDK returns one shared instance.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }
}
