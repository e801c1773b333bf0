/*
 * Binds a list of SubTwoBean video entries to rows inflated from item_subvideo. onCreateViewHolder
 * builds a MyViewHolder that looks up the cover and title views once, and onBindViewHolder fills
 * them and attaches a click handler to the whole row. The list is held by reference, so the caller
 * changes it and then notifies the adapter. The click listener is set separately through
 * setItemClickListeners, before rows can be tapped.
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
import com.example.administrator.parrotdriving.Strategy.bean.SubTwoBean;

import java.util.List;

/**
 * Rows of a subject's teaching videos: cover image and title. A tap reports the row's position.
 */
public class SubVideoAdapter extends RecyclerView.Adapter<SubVideoAdapter.MyViewHolder> {
    private Context context;
    private List<SubTwoBean.DataBean> mList;
    private ItemClickListener listeners;

    public SubVideoAdapter(Context context, List<SubTwoBean.DataBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subvideo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(mList.get(position).getTitle());
        // Glide loads the cover URL asynchronously into the holder's ImageView, so a recycled row
        // shows the image of its new entry once that load finishes.
        Glide.with(context).load(mList.get(position).getImg()).into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the listener receives the
                // index the row had at bind time; the caller uses it to index its own list.
                listeners.onItemClicks(position);
            }
        });
    }

    public void setItemClickListeners(ItemClickListener listener) {
        listeners = listener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so rows appear only after the caller fills
        // the list and notifies the adapter.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface ItemClickListener {
        void onItemClicks(int position);
    }
}
