package com.example.administrator.parrotdriving.Strategy.activity;

import com.example.administrator.parrotdriving.API.API;

/**
 * The mock exam with the questions drawn at random; started without extras.
 */
public class SimulateActivity extends PageActivity {

    @Override
    protected void load(String type) {
        tvTitle.setText("随机模拟考试");
        wvPage.loadUrl(API.randtest);
    }
}
