/*
 * Keeps items in mList and renders each one into an item_winds row, using the subclass's text().
 * Taps are reported to one optional listener by adapter position.
 */
package com.example.administrator.parrotdriving.Home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-up form's pick lists: one item_winds row of text per item; a tap tells the listener its
 * position. Each list says how an item reads in text().
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * This list is public and only appended to here: addAllData1 adds to what is already there, so
     * loading the same list twice shows every row twice.
     */
    public List<T> mList = new ArrayList<>();
    private ItemClickListener listeners;

    public TextRowAdapter(Context context) {
        mContext = context;
    }

    /** The text shown for one item. */
    protected abstract String text(T item);

    public void addAllData1(List<T> dataList1) {
        mList.addAll(dataList1);
        // A full refresh rebinds every visible row.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_winds, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // text() runs again on every bind, including when rows scroll back into view.
        holder.tv_content.setText(text(mList.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (listeners != null) {
                    // getAdapterPosition gives the row's position at tap time, not the bound one,
                    // so it stays correct after insertions above; while the row is being removed
                    // it is RecyclerView.NO_POSITION (-1).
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

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            // item_winds must contain a TextView with id tv_content.
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
