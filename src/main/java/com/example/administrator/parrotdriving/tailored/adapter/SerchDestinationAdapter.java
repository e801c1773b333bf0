package com.example.administrator.parrotdriving.tailored.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.bean.SerchAdressBean;

import java.util.ArrayList;

/**
 * POI search rows: the place's title and its address.
 */
public class SerchDestinationAdapter extends RecyclerView.Adapter<SerchDestinationAdapter.MyViewHolder> {
    private ArrayList<SerchAdressBean> mList;
    private ItemClickListener listeners;

    public interface ItemClickListener {
        void onItemClicks(int position);
    }

    public SerchDestinationAdapter(Context mContext, ArrayList<SerchAdressBean> mList) {
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serchadress, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.name.setText(mList.get(position).getTitle());
        holder.address.setText(mList.get(position).getDetailAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeners != null) listeners.onItemClicks(position);
            }
        });
    }

    public void setItemClickListeners(ItemClickListener listeners) {
        this.listeners = listeners;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name, address;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            address = (TextView) itemView.findViewById(R.id.address);
        }
    }
}
