/*
 * Shows past addresses in the shared place row by putting each entry's name and address into the
 * row's two labels; the context argument is not used.
 */
package com.example.administrator.parrotdriving.tailored.adapter;

import android.content.Context;

import com.example.administrator.parrotdriving.tailored.bean.ADress;

import java.util.List;

/**
 * Address history rows: the place's name and its address.
 */
public class SerchAdressAdapter extends PlaceRowAdapter<ADress.DataBean> {

    /**
     * The list is passed on unchanged to the base adapter.
     */
    public SerchAdressAdapter(Context mContext, List<ADress.DataBean> mList) {
        super(mList);
    }

    @Override
    protected String name(ADress.DataBean item) {
        return item.getName();
    }

    @Override
    protected String address(ADress.DataBean item) {
        return item.getAddress();
    }
}
