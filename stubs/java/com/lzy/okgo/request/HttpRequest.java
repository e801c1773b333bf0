// Stand-in for OkGo's request builders (shared part of GetRequest/PostRequest): keeps params, headers,
// retry count and tag, sends with the shared OkHttp client and answers on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class HttpRequest<T, R extends HttpRequest<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;
    protected int retryCount;
    protected long cacheTime;

    protected HttpRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    /** Kept only: without a cache mode nothing is cached. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(String key, String value, boolean... replace) {
        // The replace flag is ignored here, so a repeated key always overwrites its earlier value;
        // in OkGo, passing false keeps both values under the key, and only true or no flag
        // replaces.
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    protected abstract okhttp3.Request build();

    public void execute(StringCallback callback) {
        okhttp3.Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) {
            deliver(callback, null, -1, e);
            return;
        }
        send(OkGo.client().newCall(request), callback, retryCount);
    }

    private void send(Call call, final StringCallback callback, final int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (retriesLeft > 0 && !c.isCanceled()) send(c.clone(), callback, retriesLeft - 1);
                else deliver(callback, null, -1, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    deliver(callback, body, response.code(),
                            response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    onFailure(c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final String body, final int code,
                                final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Response<String> response = new Response<>(body, code, error);
                try {
                    if (error == null) callback.onSuccess(response);
                    else callback.onError(response);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
