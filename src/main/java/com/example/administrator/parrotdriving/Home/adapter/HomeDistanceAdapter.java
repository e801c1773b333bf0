/*
 * Shows up to five nearby places as rows of name and distance. The rows come from one of two bean
 * lists, chosen by the type fixed at construction: type 1 reads data, filled by addAllData, and
 * type 2 reads datas, filled by addAllData1. A row tap reports its position and that type to the
 * ViewClickListener.
 */
package com.example.administrator.parrotdriving.Home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.parrotdriving.Home.bean.HomeBean;
import com.example.administrator.parrotdriving.Home.bean.HomeBean1;
import com.example.administrator.parrotdriving.R;

import java.util.ArrayList;
import java.util.List;

public class HomeDistanceAdapter extends RecyclerView.Adapter<HomeDistanceAdapter.MyViewHolder> {
    private Context context;
    public List<HomeBean.DataBean.CdBean> data=new ArrayList<>();
    public List<HomeBean1.DataBean.CdBean> datas=new ArrayList<>();
    /**
     * Fixed for the adapter's life, it selects both which list is bound and which list sets the
     * row count.
     */
    private int type;






    public HomeDistanceAdapter(Context context, int type) {
        this.context = context;
        this.type=type;
    }

    public void addAllData(List<HomeBean.DataBean.CdBean> dataList) {
        data.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // This empties data without notifying the view; the rows update when the next addAllData
        // calls notifyDataSetChanged.
        data.clear();
    }

    public void addAllData1(List<HomeBean1.DataBean.CdBean> dataList1) {
        datas.addAll(dataList1);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData1() {
        datas.clear();
    }

    @Override
    public HomeDistanceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_distance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeDistanceAdapter.MyViewHolder holder, final int position) {
        // For a type other than 1 or 2 nothing is bound here, while getItemCount still sizes the
        // rows from datas, so those rows keep the layout's default text.
        if (type==1){
            holder.tv_content.setText(data.get(position).getName());
            // The unit is appended straight to the distance value, so a distance of 3.2 shows as
            // 3.2km.
            holder.tv_price.setText(data.get(position).getDistance() + "km");
        }else if (type==2){
            holder.tv_content.setText(datas.get(position).getName());
            holder.tv_price.setText(datas.get(position).getDistance() + "km");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener must be set through setItemClickListener before any tap, since it is
                // called without a null check.
                listener.onItemClick(position,type);
            }
        });
    }

    @Override
    public int getItemCount() {
        // show at most 5 entries
        int count = 0;
        if (type == 1) {
            // Example: 8 entries give 5 rows, 3 entries give 3, and an empty list gives 0.
            count = data.size() <= 5 ? data.size() : 5;
        }else {
            count = datas.size() <= 5 ? datas.size() : 5;

        }
        return  count;
    }

    public  interface ViewClickListener {
        void onItemClick(int position, int type);

    }

    private HomeDistanceAdapter.ViewClickListener listener;

    public void setItemClickListener(HomeDistanceAdapter.ViewClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_content;
        private final TextView tv_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
