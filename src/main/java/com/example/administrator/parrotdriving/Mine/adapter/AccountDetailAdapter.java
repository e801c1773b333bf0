/*
 * Shows a RecyclerView of account entries, one row per Account.DataBean, with a time, a signed
 * amount and a description. Callers fill the public data list through addAllData, which appends
 * and redraws. clearData empties the list without redrawing, so a refill with addAllData normally
 * follows it. Rows whose state is "3" show an extra image and report taps by position to the
 * listener set through setItemClickListener.
 */
package com.example.administrator.parrotdriving.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.Mine.bean.Account;
import com.example.administrator.parrotdriving.R;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.MyViewHolder> {
    /**
     * This list is read by position in onBindViewHolder and getItemCount; because it is public,
     * any outside change needs a notify call before it shows.
     */
    public List<Account.DataBean> data = new ArrayList<>();
    private Context context;

    public AccountDetailAdapter(Context context) {
        this.context = context;
    }






    /**
     * Appends rather than replaces, so page after page can be added; duplicates are kept as given.
     */
    public void addAllData(List<Account.DataBean> dataList) {
        data.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row its parent's layout params without attaching it,
        // since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_time.setText(data.get(position).getCreated_at());
        // An is_just value of "1" gives a minus sign and the ptn_2 color, and any other value
        // gives a plus sign and orange; for money "20" with is_just "1" the text is "-20元".
        // getIs_just and getState must not return null.
        if (data.get(position).getIs_just().equals("1")) {
            holder.tv_price.setText("-" + data.get(position).getMoney()+"元");
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.ptn_2));
        }else {
            holder.tv_price.setText("+" + data.get(position).getMoney()+"元");
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.orange));
        }
        holder.tv_type.setText(data.get(position).getContent());
        if (data.get(position).getState().equals("3")){
            holder.iv_img.setVisibility(View.VISIBLE);
            // setItemClickListener must be called before such a row is tapped, since listener is
            // used without a null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });
        }else {
            holder.iv_img.setVisibility(View.GONE);
            // a recycled row must not keep the click handler of an earlier item
            holder.itemView.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private  TextView tv_type,tv_time,tv_price;
        private ImageView iv_img;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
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
