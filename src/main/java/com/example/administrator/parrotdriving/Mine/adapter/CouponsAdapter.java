/*
 * Renders the caller's list as it stands: the constructor keeps that list itself, so later changes
 * to it show once the adapter is notified. Taps go to the single listener set through
 * setItemClickListener, and are ignored while none is set.
 */
package com.example.administrator.parrotdriving.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.parrotdriving.Mine.bean.CouponsBean;
import com.example.administrator.parrotdriving.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's coupons as amount, name and expiry. A tap on a row reports its position.
 */
public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor's list when it is non-null; a null argument keeps this empty
     * list, so getItemCount() returns 0.
     */
    public List<CouponsBean.DataBean> data = new ArrayList<>();
    private Context context;

    public CouponsAdapter(List<CouponsBean.DataBean> data, Context context) {
        if (data != null) {
            this.data = data;
        }
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Values are joined into text as they arrive, so a missing price shows as "￥null".
        holder.tv_price.setText("￥" + data.get(position).getPrice());
        holder.tv_name.setText(data.get(position).getName());
        holder.tv_time.setText("有效期至 " + data.get(position).getEnd_time());
        // A new listener is set on every bind and captures the bind-time position. If rows move
        // without rebinding, a tap reports the old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_price, tv_name, tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public interface ViewClickListener {
        void onItemClick(int postion);
    }

    private ViewClickListener listener;

    public void setItemClickListener(ViewClickListener listener) {
        this.listener = listener;
    }
}
