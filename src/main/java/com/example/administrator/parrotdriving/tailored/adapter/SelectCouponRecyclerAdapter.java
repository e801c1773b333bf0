/*
 * Adapter for a RecyclerView of coupons for an order, showing each coupon's name beside an
 * unchecked icon. A tap passes the row position and that row's icon view to a listener, so the
 * caller can change the icon. Row count and binding come only from mList, which addAllData1 and
 * clearData1 manage; addAllData and clearData manage the separate NNN list mLists.
 */
package com.example.administrator.parrotdriving.tailored.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.Home.bean.NNN;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.tailored.bean.OrderPriceBeans;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponRecyclerAdapter extends RecyclerView.Adapter<SelectCouponRecyclerAdapter.MyViewHolder> {

    public List<OrderPriceBeans.DataBean.CouponsBean> mList = new ArrayList<>();
    public  List<NNN> mLists = new ArrayList<>();
    private Context mContext;
    private ItemClickListener listeners;

    //定义接口
    public interface ItemClickListener {
        void onItemClicks(int position,ImageView selectView);
    }

    public SelectCouponRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends coupons to the rows already shown and refreshes the whole list.
     */
    public void addAllData1(List<OrderPriceBeans.DataBean.CouponsBean> dataList1) {
        this.mList.addAll(dataList1);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the coupon list without notifying the view, so a later addAllData1 or notify is
     * needed before it redraws.
     */
    public void clearData1() {
        this.mList.clear();
    }

    /**
     * Fills mLists and refreshes the view, but the rows and count still come from mList.
     */
    public void addAllData(List<NNN> dataList1) {
        this.mLists.addAll(dataList1);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        this.mLists.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, null);
        MyViewHolder holder = new MyViewHolder(view);
        view.setTag(holder);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_content.setText(mList.get(position).getName());
        // Each bind resets the icon to unchecked, so the adapter keeps no selection and a re-bound
        // row shows as unchecked again.
        holder.iv_select.setImageResource(R.mipmap.notcheck3x);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the ImageView lets the listener switch this row's icon directly; a
                // listener must be set before any tap.
                listeners.onItemClicks(position,holder.iv_select);
            }
        });
    }

    //提供set方法
    public void setItemClickListeners(ItemClickListener listeners) {
        this.listeners = listeners;
    }

    @Override
    public int getItemCount() {
        // Counts coupons only, so entries in mLists add no rows.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private ImageView iv_select;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
