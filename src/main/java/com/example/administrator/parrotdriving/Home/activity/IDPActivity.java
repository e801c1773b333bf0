package com.example.administrator.parrotdriving.Home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;

/**
 * The home feed's IDP (International Driving Permit) entry: shows the page of API.guijijai, the
 * partner's driving-licence translation page (tidl = translated international driving licence), the
 * one unused URL of API about driving abroad with a licence. Shown like an advert's page.
 */
public class IDPActivity extends TrylearnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", API.guijijai);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tx_title)).setText("国际驾照");
    }
}
