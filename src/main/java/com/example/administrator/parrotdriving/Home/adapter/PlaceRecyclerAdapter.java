package com.example.administrator.parrotdriving.Home.adapter;

import android.content.Context;

import com.example.administrator.parrotdriving.Home.bean.MaterialBean;

/**
 * Lists the venues of the sign-up form (join_bm's cd) by name.
 */
public class PlaceRecyclerAdapter extends TextRowAdapter<MaterialBean.DataBean.CdBean> {

    public PlaceRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String text(MaterialBean.DataBean.CdBean item) {
        return item.getName();
    }
}
