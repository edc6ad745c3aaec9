package com.umeng.socialize;

/** Stand-in for the Umeng share SDK's platform keys. */
public class PlatformConfig {
    /**
     * The keys are dropped here; the Umeng SDK keeps them for sharing.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
