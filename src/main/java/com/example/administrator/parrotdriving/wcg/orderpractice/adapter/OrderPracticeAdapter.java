/*
 * Feeds a RecyclerView of practice places from a single OrderPracticebean: an optional head row
 * from the first cy_cd entry, then one row per cds entry. getItemViewType picks one of three
 * layouts by position and by whether cy_cd is empty. onBindViewHolder fills the same four views
 * for every type and sets a click that calls API.setCd("1") and opens PlaceDetailActivity with the
 * place's cd_id as "placeid". When cy_cd has entries, every position after 0 reads cds at position
 * - 1; when it is empty, positions map straight to cds.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.PlaceDetailActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.OrderPracticebean;

/**
 * 订单练车适配器
 */
public class OrderPracticeAdapter extends RecyclerView.Adapter<OrderPracticeAdapter.ViewHolder> {
    private Context context;
    private OrderPracticebean bean;
    /**
     * The three view-type values only choose the layout inflated in onCreateViewHolder;
     * TYPE_SECOND and TYPE_ITEMS rows bind exactly the same data.
     */
    private static int TYPE_HEAD = 1;
    private static int TYPE_SECOND = 2;
    private static int TYPE_ITEMS = 3;
    private String tag = "OrderPracticeAdapter";

    /**
     * The bean is kept and read again on every call, so getData(), getCy_cd() and getCds() have to
     * be non-null for as long as the adapter is in use.
     */
    public OrderPracticeAdapter(Context context, OrderPracticebean bean) {
        super();
        this.context = context;
        this.bean = bean;
    }

    /**
     * With cy_cd non-empty, position 0 is HEAD, 1 is SECOND and 2 onward are ITEMS; with cy_cd
     * empty, position 0 is SECOND and 1 onward are ITEMS.
     */
    @Override
    public int getItemViewType(int position) {
        // the "cy_cd" entry, if any, heads the list; the first "cds" entry follows it
        if (position == 0 && bean.getData().getCy_cd().size() > 0) {
            return TYPE_HEAD;
        } else if (position == 1 && bean.getData().getCy_cd().size() > 0) {
            return TYPE_SECOND;
        } else if (position == 0 && bean.getData().getCy_cd().size() == 0) {
            return TYPE_SECOND;
        } else {
            return TYPE_ITEMS;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v;
        // All three layouts must contain img_areadetail, tx_title, tx_address and tx_far, because
        // the one ViewHolder binds those four ids for every type.
        if (viewType == TYPE_HEAD) {
            v = inflater.inflate(R.layout.fragment_orderpracticehead, parent, false);
        } else if (viewType == TYPE_SECOND) {
            v = inflater.inflate(R.layout.fragment_orderpracticesecond, parent, false);
        } else {
            v = inflater.inflate(R.layout.fragment_orderpracticelistitem, parent, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position is always 0 in this branch, so get(position) reads the first cy_cd entry;
        // getItemCount never counts more than one cy_cd row, so any further entries are not shown.
        if (getItemViewType(position) == TYPE_HEAD) {
            Glide.with(context).load(bean.getData().getCy_cd().get(position).getImg()).into(holder.imgAreadetail);
            holder.txTitle.setText(bean.getData().getCy_cd().get(position).getName());
            holder.txAddress.setText(bean.getData().getCy_cd().get(position).getAddress());
            // The distance is appended as returned, so a distance of 3.5 shows as "3.5Km".
            holder.tx_far.setText(bean.getData().getCy_cd().get(position).getDistance() + "Km");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, PlaceDetailActivity.class);
                    // Every row type sets API.setCd("1") before starting PlaceDetailActivity, so
                    // all rows leave the same value.
                    API.setCd("1");
                    // position is final so that the listener can capture it; the click uses the
                    // position the row had when it was bound.
                    i.putExtra("placeid", bean.getData().getCy_cd().get(position).getCd_id());
                    context.startActivity(i);
                }
            });
        } else if (getItemViewType(position) == TYPE_SECOND) {
            // With a head row, this row sits at position 1 and shows the first cds entry, hence
            // position - 1; with cy_cd empty it sits at position 0 and reads cds directly.
            if (bean.getData().getCy_cd().size() > 0) {
                Glide.with(context).load(bean.getData().getCds().get(position - 1).getImg()).into(holder.imgAreadetail);
                holder.txTitle.setText(bean.getData().getCds().get(position - 1).getName());
                holder.txAddress.setText(bean.getData().getCds().get(position - 1).getAddress());
                holder.tx_far.setText(bean.getData().getCds().get(position - 1).getDistance() + "Km");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, PlaceDetailActivity.class);
                        API.setCd("1");
                        i.putExtra("placeid", bean.getData().getCds().get(position - 1).getCd_id());
                        context.startActivity(i);
                    }
                });
            } else {
                Glide.with(context).load(bean.getData().getCds().get(position).getImg()).into(holder.imgAreadetail);
                holder.txTitle.setText(bean.getData().getCds().get(position).getName());
                holder.txAddress.setText(bean.getData().getCds().get(position).getAddress());
                holder.tx_far.setText(bean.getData().getCds().get(position).getDistance() + "Km");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, PlaceDetailActivity.class);
                        API.setCd("1");
                        i.putExtra("placeid", bean.getData().getCds().get(position).getCd_id());
                        context.startActivity(i);
                    }
                });
            }

        } else {
            // Same offset as above: with cy_cd of size 2 and cds of size 3 there are 4 rows, and
            // positions 2 and 3 read cds[1] and cds[2]. With cy_cd empty, positions 1 and 2 read
            // cds[1] and cds[2].
            if (bean.getData().getCy_cd().size() > 0) {
                Glide.with(context).load(bean.getData().getCds().get(position - 1).getImg()).into(holder.imgAreadetail);
                holder.txTitle.setText(bean.getData().getCds().get(position - 1).getName());
                holder.txAddress.setText(bean.getData().getCds().get(position - 1).getAddress());
                holder.tx_far.setText(bean.getData().getCds().get(position - 1).getDistance() + "Km");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, PlaceDetailActivity.class);
                        API.setCd("1");
                        i.putExtra("placeid", bean.getData().getCds().get(position - 1).getCd_id());
                        context.startActivity(i);
                    }
                });
            } else {
                Glide.with(context).load(bean.getData().getCds().get(position).getImg()).into(holder.imgAreadetail);
                holder.txTitle.setText(bean.getData().getCds().get(position).getName());
                holder.txAddress.setText(bean.getData().getCds().get(position).getAddress());
                holder.tx_far.setText(bean.getData().getCds().get(position).getDistance() + "Km");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, PlaceDetailActivity.class);
                        API.setCd("1");
                        i.putExtra("placeid", bean.getData().getCds().get(position).getCd_id());
                        context.startActivity(i);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the one head row, if any, plus the cds. For example, 1 + 3 gives 4 rows
        // and 0 + 3 gives 3 rows.
        return Math.min(bean.getData().getCy_cd().size(), 1) + bean.getData().getCds().size();
    }

    /**
     * One holder type serves all three layouts; ButterKnife.bind fills its four fields through
     * OrderPracticeAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_areadetail)
        ImageView imgAreadetail;
        @BindView(R.id.tx_title)
        TextView txTitle;
        @BindView(R.id.tx_address)
        TextView txAddress;
        @BindView(R.id.tx_far)
        TextView tx_far;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

    }
}
