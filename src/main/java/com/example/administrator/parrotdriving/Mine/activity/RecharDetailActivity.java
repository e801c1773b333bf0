package com.example.administrator.parrotdriving.Mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;

/**
 * Shows one of the school's documents, titled by the "name" extra: "type" "1" the recharge and
 * withdraw instructions, "2" the privacy policy, "3" the personal-information agreement.
 */
public class RecharDetailActivity extends TitleBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechardetail);
        titleBar(getIntent().getStringExtra("name"));
        WebView web = findViewById(R.id.web);
        String url;
        if ("2".equals(getIntent().getStringExtra("type"))) {
            url = API.poly_ysxy;
        } else if ("3".equals(getIntent().getStringExtra("type"))) {
            url = API.poly_grxxsm;
        } else {
            url = API.Presentation;
        }
        // Links open inside the page instead of a browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
    }
}
