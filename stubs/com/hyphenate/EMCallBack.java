/*
 * The SDK's callback also has onProgress, which is left out here.
 */
package com.hyphenate;

/** Stand-in for the Hyphenate chat SDK's result callback. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
