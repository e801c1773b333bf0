/*
 * Holds the cover-flow's items and draws each card's name and Glide-loaded image. Items only
 * arrive through addAllData1, which appends and redraws everything; nothing removes them.
 */
package com.example.administrator.parrotdriving.Strategy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Strategy.bean.MarkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the cover-flow in MarkDetailActviity: each item's image above its name.
 */
public class MarkDetailAdapter extends RecyclerView.Adapter<MarkDetailAdapter.MyViewHolder> {
    /**
     * Starts empty and only grows, so the list shows nothing until data is added.
     */
    private List<MarkBean.DataBean> mList = new ArrayList<>();
    private Context context;

    public MarkDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without clearing, so adding the same list twice shows every card twice; a null list
     * throws from addAll.
     */
    public void addAllData1(List<MarkBean.DataBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_markdetail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(mList.get(position).getName());
        // The image is loaded against the constructor's context, from the item's image value as
        // given.
        Glide.with(context).load(mList.get(position).getImg()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
