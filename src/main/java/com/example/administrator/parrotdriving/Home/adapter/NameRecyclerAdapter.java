package com.example.administrator.parrotdriving.Home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.parrotdriving.Home.bean.MaterialBean;
import com.example.administrator.parrotdriving.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the exam types of the sign-up form (join_bm's kc) as "name(kc_name)".
 * One row each; a tap tells the listener its position.
 */
public class NameRecyclerAdapter extends RecyclerView.Adapter<NameRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    public List<MaterialBean.DataBean.KcBean> mList = new ArrayList<>();
    private ItemClickListener listeners;

    public NameRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void addAllData1(List<MaterialBean.DataBean.KcBean> dataList1) {
        mList.addAll(dataList1);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_winds, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_content.setText(mList.get(position).getName() + "(" + mList.get(position).getKc_name() + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listeners != null) {
                    listeners.onItemClicks(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface ItemClickListener {
        void onItemClicks(int position);
    }

    public void setItemClickListeners(ItemClickListener listeners) {
        this.listeners = listeners;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
