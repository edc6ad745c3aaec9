/*
 * An interface with String arguments here; OkGo's StringCallback is an abstract class.
 */
package com.lzy.okgo.callback;

/** Stand-in for OkGo's text callback, called on the main thread. */
public interface StringCallback {
    void onSuccess(String body);

    void onError(String message);
}
