package com.example.administrator.parrotdriving.Strategy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.base.BasaActvitiy;

/**
 * The study pages of the Strategy tab: a title bar (back arrow, the "name" extra as title) over a
 * WebView. Each screen loads its page from its "type" extra in load().
 */
public abstract class PageActivity extends BasaActvitiy {
    protected TextView tvTitle;
    protected WebView wvPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_page);
        tvTitle = findViewById(R.id.tv_title);
        wvPage = findViewById(R.id.wv_page);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText(getIntent().getStringExtra("name"));
        wvPage.getSettings().setJavaScriptEnabled(true);
        wvPage.setWebViewClient(new WebViewClient());
        load(getIntent().getStringExtra("type"));
    }

    /**
     * Fills the WebView for the given "type" extra (null when the screen is started without one).
     */
    protected abstract void load(String type);

    /**
     * Loads pages[type - first]; a type that is not a number in that range loads nothing.
     */
    protected void open(String type, int first, String... pages) {
        try {
            int i = Integer.parseInt(type) - first;
            if (i >= 0 && i < pages.length) {
                wvPage.loadUrl(pages[i]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
