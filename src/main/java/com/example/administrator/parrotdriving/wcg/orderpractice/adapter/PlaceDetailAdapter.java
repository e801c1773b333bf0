/*
 * Feeds a RecyclerView for one place's detail screen from a single PlaceDetailBean. Position 0 is
 * a header with an image banner, name, address and description, and each later position shows one
 * teacher from the bean's teacher list. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it from the bean, so all
 * three rely on the same position-to-type rule. getItemCount reports the teachers plus the header,
 * and tapping a teacher row opens TeacherDeatilActivity with that teacher's id. The bean is read
 * on every bind and count, so its data must be non-null before the list is shown.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.example.administrator.parrotdriving.wcg.orderpractice.activity.TeacherDeatilActivity;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.PlaceDetailBean;
import com.sivin.Banner;
import com.sivin.BannerAdapter;

public class PlaceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of every row, read afresh on each bind and count; a change to its contents shows only
     * after the adapter is notified.
     */
    private PlaceDetailBean bean;
    /**
     * Used to inflate layouts, resolve star drawables, scope Glide loads and start the teacher
     * detail activity.
     */
    private Context context;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other.
     */
    private static int TYPE_HEAD = 1;
    private static int TYPE_ITEMs = 2;
    private String tag = "OrderPracticeAdapter";

    /**
     * Stores references only; nothing is read from the bean until the RecyclerView asks for the
     * count or a row.
     */
    public PlaceDetailAdapter(Context context, PlaceDetailBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the place header; teacher rows follow, offset by one.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEMs;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater;
        View view;
        inflater = LayoutInflater.from(context);
        // Any view type other than TYPE_HEAD gets the teacher layout.
        if (viewType == TYPE_HEAD) {
            // Inflating with attachToRoot false lets the RecyclerView add the row itself, while
            // the parent still supplies the layout params.
            view = inflater.inflate(R.layout.aty_placedetail_headitem, parent, false);
            holder = new HeadViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.aty_placedetail_listitem, parent, false);
            holder = new ListViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEAD) {

            // The banner gets an adapter only when there is at least one image. With an empty list
            // it is left untouched, while the three texts below are still set.
            if (bean.getData().getImgs().size() > 0) {
                // Each string in the image list is handed to bindImage as the source Glide loads.
                BannerAdapter<String> banneradapter = new BannerAdapter<String>(bean.getData().getImgs()) {
                    @Override
                    protected void bindTips(TextView tv, String homeBanner) {

                    }

                    @Override
                    public void bindImage(ImageView imageView, String homeBanner) {
                        // FIT_XY stretches each picture to fill the banner exactly, ignoring its
                        // aspect ratio.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Glide loads the image asynchronously, tied to the context's lifecycle,
                        // so binding does not wait for the network.
                        Glide.with(context).load(homeBanner).into(imageView);
                    }
                };
                ((HeadViewHolder) holder).imgBanner.setBannerAdapter(banneradapter);
                ((HeadViewHolder) holder).imgBanner.notifiDataHasChanged();
                ((HeadViewHolder) holder).imgBanner.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
            }

            ((HeadViewHolder) holder).txName.setText(bean.getData().getName());
            ((HeadViewHolder) holder).txAddress.setText(bean.getData().getAddress());
            ((HeadViewHolder) holder).txCommend.setText(bean.getData().getContent());

        } else {
            // Teacher rows use list index position minus one; for example, position 3 shows
            // teachers.get(2), and the last position, getItemCount() - 1, shows the last teacher.
            Glide.with(context).load(bean.getData().getTeachers().get(position - 1).getPath()).into(((ListViewHolder) holder).imgHead);
            ((ListViewHolder) holder).txName.setText(bean.getData().getTeachers().get(position - 1).getJl_name());
            // Level is compared as a string from "1" to "5". Level n puts star1 in the first n
            // images and star0 in the rest, so "3" gives three full and two empty stars. Any other
            // value matches no case and leaves the five images as they were.
            switch (bean.getData().getTeachers().get(position - 1).getLevel()) {
                case "1":
                    ((ListViewHolder) holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((ListViewHolder) holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((ListViewHolder) holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((ListViewHolder) holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    break;
                case "2":
                    ((ListViewHolder) holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((ListViewHolder) holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((ListViewHolder) holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    break;
                case "3":
                    ((ListViewHolder) holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((ListViewHolder) holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    break;
                case "4":
                    ((ListViewHolder) holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    break;
                // Top level: all five stars are filled.
                case "5":
                    ((ListViewHolder) holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((ListViewHolder) holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    break;
            }
            ((ListViewHolder) holder).txProject.setText(bean.getData().getTeachers().get(position - 1).getType());
            ((ListViewHolder) holder).llTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, TeacherDeatilActivity.class);
                    // position is the final parameter captured when the row was bound, so the id
                    // comes from the teacher at position - 1 at that time.
                    i.putExtra("teacherid", bean.getData().getTeachers().get(position - 1).getJl_id());
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.i(tag, "size:" + bean.getData().getTeachers().size() + "1");
        // One extra row for the header. With 3 teachers the count is 4, covering positions 0 to 3.
        return bean.getData().getTeachers().size() + 1;
    }


    /**
     * Holds the views of one teacher row; ButterKnife.bind in the constructor fills the annotated
     * fields from the inflated row.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.img_arrowgo)
        ImageView imgArrowgo;
        @BindView(R.id.ll_teacher)
        LinearLayout llTeacher;

        ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header row's banner and texts. tx_name is an id in both row layouts, and each
     * holder finds it within its own inflated view.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_banner)
        Banner imgBanner;
        @BindView(R.id.tx_name)
        TextView txName;
        @BindView(R.id.tx_address)
        TextView txAddress;
        @BindView(R.id.tx_commend)
        TextView txCommend;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
