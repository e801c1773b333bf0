package com.example.administrator.parrotdriving.Home.adapter;

import android.content.Context;

/**
 * Lists the hukou types of the sign-up form ("外地户口", "本地户口").
 */
public class PermanentRecyclerAdapter extends TextRowAdapter<String> {

    public PermanentRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String text(String item) {
        return item;
    }
}
