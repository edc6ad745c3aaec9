package com.lzy.okgo.model;

import okhttp3.FormBody;

/** Stand-in for OkGo's request parameters: the form fields of a POST. */
public class HttpParams {
    public final FormBody.Builder form = new FormBody.Builder();

    /**
     * A repeated key is sent twice here; OkGo's put replaces the earlier value by default.
     */
    public void put(String key, String value) {
        form.add(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }
}
