/*
 * Feeds a RecyclerView one row per fee line of a price estimate. Each row inflates
 * item_estimatedetail and fills its name and price labels from the list given at construction. The
 * adapter keeps that same list object, so changes to it show once the adapter is notified.
 */
package com.example.administrator.parrotdriving.tailored.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.bean.OrderPriceBeans;

import java.util.List;

/**
 * The estimate's fee lines: a name and its amount (sent in fen, shown in yuan).
 */
public class EstimateDetailAdapter extends RecyclerView.Adapter<EstimateDetailAdapter.MyViewHolder> {
    private List<OrderPriceBeans.DataBean.DetailBean> mList;

    /**
     * mContext is accepted but not kept.
     */
    public EstimateDetailAdapter(Context mContext, List<OrderPriceBeans.DataBean.DetailBean> mList) {
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estimatedetail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(mList.get(position).getName());
        // getAmount returns a double, so the division keeps any fraction: 1250 gives ￥12.5 and
        // 1200 gives ￥12.0.
        holder.price.setText("￥" + mList.get(position).getAmount() / 100);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name, price;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
