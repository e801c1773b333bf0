/*
 * Shows POI search hits in the shared place row, with the title as the name and getDetailAddress's
 * joined province-to-street text as the address; the context argument is not used.
 */
package com.example.administrator.parrotdriving.tailored.adapter;

import android.content.Context;

import com.example.administrator.parrotdriving.tailored.bean.SerchAdressBean;

import java.util.ArrayList;

/**
 * POI search rows: the place's title and its address.
 */
public class SerchDestinationAdapter extends PlaceRowAdapter<SerchAdressBean> {

    public SerchDestinationAdapter(Context mContext, ArrayList<SerchAdressBean> mList) {
        super(mList);
    }

    @Override
    protected String name(SerchAdressBean item) {
        return item.getTitle();
    }

    @Override
    protected String address(SerchAdressBean item) {
        return item.getDetailAddress();
    }
}
