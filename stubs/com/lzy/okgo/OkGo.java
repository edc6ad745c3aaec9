/*
 * Sends a form POST through one shared OkHttp client, then passes the reply body, or the failure's
 * text, to the callback on the main thread.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for OkGo: a form POST handed on to OkHttp, whose answer comes back on the main thread. */
public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request.Builder request = new Request.Builder();

    public static OkGo post(String url) {
        OkGo okGo = new OkGo();
        okGo.request.url(url);
        return okGo;
    }

    public OkGo params(HttpParams params) {
        request.post(params.form.build());
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                main.post(() -> callback.onSuccess(body));
            }
        });
    }
}
