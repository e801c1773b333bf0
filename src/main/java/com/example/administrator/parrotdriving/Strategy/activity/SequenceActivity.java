package com.example.administrator.parrotdriving.Strategy.activity;

import com.example.administrator.parrotdriving.API.API;

/**
 * The mock exam with the questions in order; started without extras.
 */
public class SequenceActivity extends PageActivity {

    @Override
    protected void load(String type) {
        tvTitle.setText("顺序模拟考试");
        wvPage.loadUrl(API.order_test);
    }
}
