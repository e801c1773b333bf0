package com.example.administrator.parrotdriving.Home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;

/**
 * The home feed's "A rent a car" entry: shows the page of API.guiji, the car-rental partner's mobile
 * site (its sibling API.guijijai, the licence page, belongs to IDPActivity). Shown like an advert's
 * page.
 */
public class ARentAActivity extends TrylearnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", API.guiji);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tx_title)).setText("境外租车");
    }
}
