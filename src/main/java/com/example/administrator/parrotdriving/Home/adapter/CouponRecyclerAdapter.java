/*
 * Lists coupon packages as selectable rows. Callers fill mList through addAllData1, and each row
 * shows the package name with an unchecked mark. A tap passes the row position and that row's
 * check image to the registered ItemClickListener, so the caller changes the mark itself.
 */
package com.example.administrator.parrotdriving.Home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.Home.bean.NNN;
import com.example.administrator.parrotdriving.Home.bean.PayBean;
import com.example.administrator.parrotdriving.R;

import java.util.ArrayList;
import java.util.List;

public class CouponRecyclerAdapter extends RecyclerView.Adapter<CouponRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Rows come only from this list; getItemCount and onBindViewHolder both read it.
     */
    public List<PayBean.DataBean.PackagesBean> mList=new ArrayList<>();;
    public List<NNN> mLists=new ArrayList<>();;
    private ItemClickListener listeners;



    public CouponRecyclerAdapter(Context context) {
        mContext = context;

    }

    public void addAllData1(List<PayBean.DataBean.PackagesBean> dataList1) {
        mList.addAll(dataList1);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData1() {
        // This clears the list without notifying the RecyclerView, so the shown rows change only
        // when a later add call runs notifyDataSetChanged.
        mList.clear();
    }

    public void addAllData(List<NNN> dataList1) {
        mLists.addAll(dataList1);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mLists.clear();
    }

    @Override
    public CouponRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, null);
        MyViewHolder holder=new MyViewHolder(view);
        view.setTag(holder);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CouponRecyclerAdapter.MyViewHolder holder, final int position) {
        holder.tv_content.setText(mList.get(position).getName());
        // Every bind resets the mark to unchecked, so a recycled row does not keep a check drawn
        // after an earlier click.
        holder.iv_select.setImageResource(R.mipmap.notcheck3x);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setItemClickListeners must run
                // before any row can be tapped.
                listeners.onItemClicks(position,holder.iv_select);
            }
        });
    }

    /**
     * Receives the tapped row's position and its check ImageView, so the handler can swap the
     * image directly.
     */
    public interface ItemClickListener {
        void onItemClicks(int position, ImageView iv_select);
    }

    public void setItemClickListeners(ItemClickListener listeners) {
        this.listeners = listeners;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_content;
        private final ImageView iv_select;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }
}
