// Stand-in for OkGo's com.lzy.okgo.callback.StringCallback: called on the main thread,
// onSuccess for a 2xx answer, onError otherwise, then onFinish.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed: " + response.code(), response.getException());
    }

    public void onFinish() {
    }
}
