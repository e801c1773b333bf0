package com.example.administrator.parrotdriving.Home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;

/**
 * The home feed's start_learn entry (learn first, pay after): shows the page of API.shixue
 * ("申请试学", apply for a trial lesson), the unused URL of API about learning before signing up.
 * Shown like an advert's page.
 */
public class AfterLearnActivity extends TrylearnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", API.shixue);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tx_title)).setText("申请试学");
    }
}
