package com.umeng.socialize.common;

/** Stand-in for the Umeng share SDK's work queue setting. */
public class QueuedWork {
    public static boolean isUseThreadPool;
}
