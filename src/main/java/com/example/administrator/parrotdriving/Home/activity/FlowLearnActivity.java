package com.example.administrator.parrotdriving.Home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;

/**
 * The home feed's flow_learn entry: shows the page of API.flow_learn ("许可流程学习", the steps to
 * the driving licence), named like the entry and the class. Shown like an advert's page.
 */
public class FlowLearnActivity extends TrylearnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", API.flow_learn);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tx_title)).setText("学车流程");
    }
}
