/*
 * Shows a remote page in a WebView with JavaScript and DOM storage turned on, and gives its
 * scripts two bridge objects. The back key first walks the page history and closes the screen only
 * when no page is left; the title-bar arrow closes the screen at once. The WebView is destroyed in
 * onDestroy before the base class's teardown runs.
 */
package com.example.administrator.parrotdriving.tailored.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;

/**
 * 专车端 web page. The page reaches the app through two JavaScript objects: PayInfo (WeChat pay,
 * exit) and Phone (dial).
 */
public class SpecialActivity extends BasaActvitiy {
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("专车");
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The second argument is the global name that page scripts use to reach this object.
        webView.addJavascriptInterface(new PayInfo(this), "PayInfo");
        webView.addJavascriptInterface(new Phone(this), "Phone");
        // A plain WebViewClient keeps the page's navigation inside this WebView instead of handing
        // links to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(API.zhuanche);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; it must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
