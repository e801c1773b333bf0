package com.example.administrator.parrotdriving.Home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;

/**
 * The home feed's data_template entry: shows the page of API.data_compate ("资料对比", the papers
 * to prepare for signing up), named like the class. Shown like an advert's page.
 */
public class CompateActivity extends TrylearnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", API.data_compate);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tx_title)).setText("资料对比");
    }
}
