/*
 * Feeds a RecyclerView whose first row is a coach header and whose other rows are that coach's
 * courses, all read from one OrderPracticeinitBean. Row 0 shows the photo, name, years of driving,
 * type, star level, the current year and month, and a nested OrderPracticeGridAdapter date grid.
 * Row n shows course n-1 of the bean's course list. The OrderPracticeView passed in is cast to
 * Context to inflate views and load images and resources, and to Activity to start
 * SureOrderActivity, so it has to be an Activity.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.SureOrderActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.OrderPracticeinitBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.persenter.OrderPracticepersenter;
import com.example.administrator.parrotdriving.wcg.orderpractice.view.ExpandGridView;
import com.example.administrator.parrotdriving.wcg.orderpractice.view.OrderPracticeView;

import java.util.Calendar;

public class OrderPracticeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. Only their difference matters, since
     * onCreateViewHolder and onBindViewHolder both compare against TYPE_HEAD alone.
     */
    private static int TYPE_HEAD = 1;
    private static int TYPE_ITEMS = 3;
    private String tag = "OrderPracticeDetailAdapter";
    private OrderPracticeView orderview;
    private OrderPracticepersenter orderPracticepersenter;
    private OrderPracticeinitBean bean;
    /**
     * Shortcut to bean.getData(), read once in the constructor; the bindings below read the header
     * fields and courses through it.
     */
    private OrderPracticeinitBean.DataBean dataBean;
    private int daychoose = 0;
    private int year;
    private int month;
    private int day;
    private int weekend;
    /**
     * Selected date handed on to the header's date grid. The two-argument constructor leaves it
     * null, and then the grid highlights its first date cell.
     */
    private String time;

    public OrderPracticeDetailAdapter(OrderPracticeView orderview, OrderPracticeinitBean bean) {
        this.orderview = orderview;
        this.bean = bean;
        orderPracticepersenter = orderview.getpersenter();
        dataBean = bean.getData();
        //默认定位时间
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        weekend = c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Same setup as the constructor above, plus the date to mark as chosen in the grid.
     */
    public OrderPracticeDetailAdapter(OrderPracticeView orderview, OrderPracticeinitBean bean,String time) {
        this.orderview = orderview;
        this.bean = bean;
        orderPracticepersenter = orderview.getpersenter();
        dataBean = bean.getData();
        //默认定位时间
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        weekend = c.get(Calendar.DAY_OF_WEEK);
        this.time=time;
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a course row.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEMS;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from((Context) orderview);
        if (viewType == TYPE_HEAD) {
            // Inflating with the parent and attachToRoot false lets the row take its layout params
            // from the RecyclerView without being added to it yet.
            View v = inflater.inflate(R.layout.aty_orderpractice_headitem, parent, false);
            holder = new HeadViewHolder(v);
        } else {
            // Any view type other than TYPE_HEAD gets the course row layout.
            View v = inflater.inflate(R.layout.aty_orderpractice_listitem, parent, false);
            holder = new ListViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position, and both this and onCreateViewHolder use
        // getItemViewType, so the casts below match the holder created for that position.
        int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            // Header fields come from dataBean. The time label adds 1 to month because
            // Calendar.MONTH counts from 0, so a MONTH of 0 shows as 1.
            Glide.with((Context) orderview).load(dataBean.getPath()).into(((HeadViewHolder) holder).imgHead);
            ((HeadViewHolder) holder).txName.setText(dataBean.getName());
            ((HeadViewHolder) holder).txDriverage.setText(dataBean.getJl()+"年驾龄");
            ((HeadViewHolder) holder).txProject.setText(dataBean.getType());
            ((HeadViewHolder) holder).txTime.setText(year + "年" + (month + 1) + "月");
            // The level is compared as a string. For example, "3" sets star1 on the first three
            // images and star0 on the last two. A level outside "1" to "5" matches no case and
            // leaves the star images as the layout or an earlier bind set them.
            switch (bean.getData().getLevel()) {
                case "1":
                    ((HeadViewHolder) holder).imgStar1.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar2.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder) holder).imgStar3.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder) holder).imgStar4.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder) holder).imgStar5.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    break;
                case "2":
                    ((HeadViewHolder) holder).imgStar1.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar2.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar3.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder) holder).imgStar4.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder) holder).imgStar5.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    break;
                case "3":
                    ((HeadViewHolder) holder).imgStar1.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar2.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar3.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar4.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder) holder).imgStar5.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    break;
                case "4":
                    ((HeadViewHolder) holder).imgStar1.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar2.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar3.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar4.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar5.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star0));
                    break;
                case "5":
                    ((HeadViewHolder) holder).imgStar1.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar2.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar3.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar4.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder) holder).imgStar5.setImageDrawable(((Context) orderview).getResources().getDrawable(R.drawable.star1));
                    break;
            }
            // A fresh grid adapter is built on every header bind. It receives the selected time so
            // that the matching date cell is highlighted.
            OrderPracticeGridAdapter adapter = new OrderPracticeGridAdapter(orderview, bean,time);
            ((HeadViewHolder) holder).gridview.setAdapter(adapter);
        } else {
            // Course rows are offset by one for the header, so position 1 reads course 0. State 1
            // shows the row as bookable, with an orange button on white; any other state shows it
            // greyed as already booked.
            if (dataBean.getCourse().get(position - 1).getState() == 1) {
                ((ListViewHolder) holder).txBtnsub.setText("预约练车");
                ((ListViewHolder) holder).txBtnsub.setBackgroundColor(((Context) orderview).getResources().getColor(R.color.orange));
                ((ListViewHolder) holder).txBtnsub.setTextColor(((Context) orderview).getResources().getColor(R.color.white));
                ((ListViewHolder) holder).txTime.setText(dataBean.getCourse().get(position - 1).getDate_detail());
                ((ListViewHolder) holder).txProject.setText(dataBean.getCourse().get(position - 1).getCourse_type());
                ((ListViewHolder) holder).llTeacher.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                ((ListViewHolder) holder).txBtnsub.setText("已被预约");
                ((ListViewHolder) holder).txBtnsub.setBackground(((Context) orderview).getResources().getDrawable(R.drawable.biankuanggray2graye5));
                ((ListViewHolder) holder).txBtnsub.setTextColor(Color.parseColor("#434343"));
                ((ListViewHolder) holder).txTime.setText(dataBean.getCourse().get(position - 1).getDate_detail());
                ((ListViewHolder) holder).txProject.setText(dataBean.getCourse().get(position - 1).getCourse_type());
                ((ListViewHolder) holder).llTeacher.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }
            ((ListViewHolder) holder).txBtnsub.setOnClickListener(new View.OnClickListener() {
                // position is fixed when the row is bound, but the state is read again at tap
                // time, so the course is judged by its current value.
                @Override
                public void onClick(View view) {
                    // A course shown as already booked opens nothing.
                    if (dataBean.getCourse().get(position - 1).getState() != 1) return;
                    Intent i = new Intent((Context) orderview, SureOrderActivity.class);
                    // The whole DataBean and the course index travel as extras, so
                    // SureOrderActivity can look up the chosen course itself. This putExtra call
                    // only compiles if DataBean is Serializable or Parcelable.
                    i.putExtra("datebean", dataBean);
                    i.putExtra("position",position-1);
                    ((Activity)orderview).startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per course; an empty course list gives a count of 1, the header
        // alone.
        return bean.getData().getCourse().size() + 1;
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tx_name)
        TextView txName;
        @BindView(R.id.tx_project)
        TextView txProject;
        @BindView(R.id.img_star1)
        ImageView imgStar1;
        @BindView(R.id.img_star2)
        ImageView imgStar2;
        @BindView(R.id.img_star3)
        ImageView imgStar3;
        @BindView(R.id.img_star4)
        ImageView imgStar4;
        @BindView(R.id.img_star5)
        ImageView imgStar5;
        @BindView(R.id.tx_driverage)
        TextView txDriverage;
        @BindView(R.id.tx_time)
        TextView txTime;
        @BindView(R.id.gridview)
        ExpandGridView gridview;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Holds one course row's views, filled the same way by ButterKnife.bind.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_time)
        TextView txTime;
        @BindView(R.id.tx_project)
        TextView txProject;
        @BindView(R.id.tx_btnsub)
        TextView txBtnsub;
        @BindView(R.id.ll_teacher)
        LinearLayout llTeacher;

        ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
