/*
 * Shows icon-and-title cells built from two parallel arrays, where index i of Title and mImg
 * describe the same cell. The item count comes from Title alone, so mImg must be at least as long
 * as Title. A tap on a cell reports its position to the listener given through
 * setItemClickListeners.
 */
package com.example.administrator.parrotdriving.Strategy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;

public class SubJecIconAdapter extends RecyclerView.Adapter<SubJecIconAdapter.MyViewHolder> {

    private Context context;
    private String[] Title;
    private int[] mImg;
    private ItemClickListener listeners;

    public SubJecIconAdapter(Context context, String[] title, int[] mImg) {
        this.context = context;
        this.Title = title;
        this.mImg = mImg;

    }

    @Override
    public SubJecIconAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item's root are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sudjecttwo_item_icon, null);
        return new SubJecIconAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubJecIconAdapter.MyViewHolder holder, int position) {
        holder.img.setImageResource(mImg[position]);
        holder.name.setText(Title[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so setItemClickListeners must be called before
                // any cell can be tapped.
                listeners.onItemClicks(position);
            }
        });

    }

    public void setItemClickListeners(ItemClickListener listener) {
        listeners = listener;
    }

    @Override
    public int getItemCount() {
        // Title sets the count; a shorter mImg would fail in onBindViewHolder with an index error.
        return Title.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_title);
            img = itemView.findViewById(R.id.img);

        }
    }

    public interface ItemClickListener {
        void onItemClicks(int position);
    }
}
