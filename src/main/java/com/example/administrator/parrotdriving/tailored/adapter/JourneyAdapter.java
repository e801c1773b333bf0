/*
 * Adapter for a RecyclerView of trip orders built from Journeybean.DataBean. Each row shows the
 * creation time, an order-type label, the start and end names and a state text coloured by state
 * code. Taps report the row position to a listener. Data is appended with addAllData, while
 * clearData empties the list without notifying the view.
 */
package com.example.administrator.parrotdriving.tailored.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.bean.Journeybean;

import java.util.ArrayList;
import java.util.List;

public class JourneyAdapter extends RecyclerView.Adapter<JourneyAdapter.MyViewHolder> {
    /**
     * Public and mutable; getItemCount and every bind read straight from it.
     */
    public List<Journeybean.DataBean> mList = new ArrayList<>();
    private Context mContext;
    private ItemClickListener listeners;

    //定义接口
    public interface ItemClickListener {
        void onItemClicks(int position);
    }

    public JourneyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends to the existing rows rather than replacing them, then redraws the whole list.
     */
    public void addAllData(List<Journeybean.DataBean> dataList) {
        this.mList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify the view, so callers must follow it with addAllData or their own notify
     * before the list redraws.
     */
    public void clearData() {
        this.mList.clear();
    }

    @Override
    public JourneyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.journey_item, parent, false);
        JourneyAdapter.MyViewHolder holder = new JourneyAdapter.MyViewHolder(view);
        view.setTag(holder);
        return new JourneyAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.time.setText(mList.get(position).getCreated_at());
        // Order type code 1 shows "立即用车" and code 2 shows "预约用车"; other codes set no text here.
        if (mList.get(position).getOrder_type_code() == 1) {
            holder.order_type.setText("立即用车");
        } else if (mList.get(position).getOrder_type_code() == 2) {
            holder.order_type.setText("预约用车");
        }
        holder.start.setText(mList.get(position).getStart_location().getName());
        holder.end.setText(mList.get(position).getEnd_location().getName());
        holder.type.setText(mList.get(position).getState());
        // State codes 5 and 7 get orange text and every other code gets ptn_1, so each bind resets
        // the colour a recycled row carried.
        if (mList.get(position).getState_code() == 5) {
            holder.type.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else if (mList.get(position).getState_code() == 7) {
            holder.type.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            holder.type.setTextColor(mContext.getResources().getColor(R.color.ptn_1));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time, and a listener must be set before any tap.
                listeners.onItemClicks(position);
            }
        });
    }

    //提供set方法
    public void setItemClickListeners(ItemClickListener listeners) {
        this.listeners = listeners;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView time, type, start, end, order_type;
        private ImageView right_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.type);
            start = (TextView) itemView.findViewById(R.id.start);
            end = (TextView) itemView.findViewById(R.id.end);
            right_icon = (ImageView) itemView.findViewById(R.id.right_icon);
            order_type = (TextView) itemView.findViewById(R.id.order_type);
        }
    }

}
