/*
 * Ignores the "type" extra. It posts the "id" extra to jkgl_detail and, on success, builds an HTML
 * page with a video player above the returned content, then loads it into the WebView. The title
 * comes from the reply; the cover image comes from the "url" extra.
 */
package com.example.administrator.parrotdriving.Strategy.activity;

import android.text.TextUtils;
import android.util.Log;

import com.example.administrator.parrotdriving.API.API;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One teaching video from a subject's list: "id" is the video, "url" its cover image. The detail
 * from jkgl_detail gives the title, the video file and the text shown under the player.
 */
public class VideoActivity extends PageActivity {
    private String TAG = "VideoActivity";

    @Override
    protected void load(String type) {
        OkGo.<String>post(API.jkgl_detail)
                .retryCount(3)
                .cacheTime(5000)
                .params("id", "" + getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only code "0" counts as success; any other code shows the reply's
                            // msg.
                            if (jsonObject.optString("code").equals("0")) {
                                // Throws when "data" is absent; the catch below only logs, leaving
                                // a blank page.
                                JSONObject data = jsonObject.getJSONObject("data");
                                tvTitle.setText(data.optString("title"));
                                String poster = "" + getIntent().getStringExtra("url");
                                // The video and poster values are HTML-escaped so a quote cannot
                                // end the attribute early. The content is appended raw, as markup.
                                String html = "<video width=\"100%\" controls src=\""
                                        + TextUtils.htmlEncode(data.optString("video")) + "\" poster=\""
                                        + TextUtils.htmlEncode(poster) + "\"></video>" + data.optString("content");
                                // With a null base URL, relative links or images inside the
                                // content have nothing to resolve against.
                                wvPage.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
