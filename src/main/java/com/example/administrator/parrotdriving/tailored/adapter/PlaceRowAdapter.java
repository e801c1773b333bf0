/*
 * Base for lists of places. It inflates one row layout, fills its two labels through the abstract
 * name and address hooks, and reports taps by position to an optional listener. Subclasses supply
 * only those two hooks, so each data type shares the same row, binding and click handling.
 */
package com.example.administrator.parrotdriving.tailored.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;

import java.util.List;

/**
 * Rows of places (item_serchadress): a name and an address each; a tap tells the listener its
 * position. Each list says which fields of its items are the name and the address.
 */
public abstract class PlaceRowAdapter<T> extends RecyclerView.Adapter<PlaceRowAdapter.MyViewHolder> {
    private List<T> mList;
    /**
     * Null until setItemClickListeners is called; a tap made before then does nothing.
     */
    private ItemClickListener listeners;

    public interface ItemClickListener {
        void onItemClicks(int position);
    }

    protected PlaceRowAdapter(List<T> mList) {
        this.mList = mList;
    }

    /**
     * Called on every bind; its result goes straight into the row's name label.
     */
    protected abstract String name(T item);

    protected abstract String address(T item);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serchadress, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.name.setText(name(mList.get(position)));
        holder.address.setText(address(mList.get(position)));
        // A new listener is set on each bind and captures the position this row was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // taps.
                if (listeners != null) listeners.onItemClicks(position);
            }
        });
    }

    public void setItemClickListeners(ItemClickListener listeners) {
        this.listeners = listeners;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Static, so a holder does not keep a reference to its adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name, address;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            address = (TextView) itemView.findViewById(R.id.address);
        }
    }
}
