package com.example.administrator.parrotdriving.Home.adapter;

import android.content.Context;

import com.example.administrator.parrotdriving.Home.bean.MaterialBean;

/**
 * Lists the exam types of the sign-up form (join_bm's kc) as "name(kc_name)".
 * One row each; a tap tells the listener its position.
 */
public class NameRecyclerAdapter extends TextRowAdapter<MaterialBean.DataBean.KcBean> {

    public NameRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String text(MaterialBean.DataBean.KcBean item) {
        return item.getName() + "(" + item.getKc_name() + ")";
    }
}
