package com.hyphenate;

/** Stand-in for the Hyphenate chat SDK's error codes. */
public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
