/*
 * Feeds a RecyclerView that shows one teacher's detail page from a single TeacherDetailBean.
 * Position 0 is a header with the teacher's photo, star level, name, project, driving years,
 * comment and five tag scores. Every later position shows one evaluation from getData().getEva().
 * getItemViewType splits positions into these two types, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder reads the bean again on every bind, so rows reflect
 * whatever the bean holds when RecyclerView asks.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.wcg.faramework.utils.glideutils.GlideCircleTransform;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.TeacherDetailBean;

public class TeacherDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private TeacherDetailBean bean;
    /**
     * View-type codes; they only need to differ from each other, since getItemViewType and
     * onCreateViewHolder compare against these same fields.
     */
    private static int TYPE_HEAD = 1;
    private static int TYPE_ITEMs = 2;
    public TeacherDetailAdapter(Context context, TeacherDetailBean bean){
        this.context = context;
        this.bean = bean;
    }

    /**
     * 方法的作用：判断当前是那个类型的布局
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The choice depends on position alone: the header is always first whatever the data, and
        // every other position is an evaluation row.
        if (position == 0){
            return TYPE_HEAD;
        }else {
            return TYPE_ITEMs;
        }
    }

    /**
     * 方法的作用：根据类型创建相应的ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD){
            // Passing parent with attachToRoot false gives the row the RecyclerView's layout
            // params while leaving the attaching to RecyclerView itself.
            View v = inflater.inflate(R.layout.aty_teacherdetail_head,parent,false);
            holder = new HeadViewHolder(v);
        }else{
            View v = inflater.inflate(R.layout.aty_teacherdetail_list,parent,false);
            holder = new ListViewHolder(v);
        }
        return holder;
    }

    /**
     * 方法的作用：对控件进行赋值操作
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from position rather than read from the holder; both agree
        // because the holder for this position was created from the same getItemViewType result.
        // The header reads eva_tag indexes 0 to 4, so the bean must carry at least five tags or
        // binding throws IndexOutOfBoundsException.
        if (getItemViewType(position) == TYPE_HEAD){
            // The head photo is loaded unchanged, while the evaluation avatars below are cropped
            // with GlideCircleTransform.
            Glide.with(context).load(bean.getData().getPath()).into(((HeadViewHolder)holder).imgHead);
            // Level is a string from "1" to "5". That many leading stars get star1 and the rest
            // get star0, so "3" gives three star1 images followed by two star0. Any other value
            // matches no case and leaves the star images as they already are.
            switch (bean.getData().getLevel()){
                case "1":
                    ((HeadViewHolder)holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder)holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder)holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder)holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    break;
                case "2":
                    ((HeadViewHolder)holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder)holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder)holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    break;
                case "3":
                    ((HeadViewHolder)holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    ((HeadViewHolder)holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    break;
                case "4":
                    ((HeadViewHolder)holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star0));
                    break;
                case "5":
                    ((HeadViewHolder)holder).imgStar1.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar2.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar3.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar4.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    ((HeadViewHolder)holder).imgStar5.setImageDrawable(context.getResources().getDrawable(R.drawable.star1));
                    break;
            }
            ((HeadViewHolder)holder).txName.setText(bean.getData().getName());
            ((HeadViewHolder)holder).txProject.setText(bean.getData().getType());
            ((HeadViewHolder)holder).txCommend.setText(bean.getData().getContent());
            ((HeadViewHolder)holder).txDriverage.setText(bean.getData().getJl()+"年驾龄");
            ((HeadViewHolder)holder).txTag1.setText(bean.getData().getEva_tag().get(0).getContent()+" "+bean.getData().getEva_tag().get(0).getScore());
            ((HeadViewHolder)holder).txTag2.setText(bean.getData().getEva_tag().get(1).getContent()+" "+bean.getData().getEva_tag().get(1).getScore());
            ((HeadViewHolder)holder).txTag3.setText(bean.getData().getEva_tag().get(2).getContent()+" "+bean.getData().getEva_tag().get(2).getScore());
            ((HeadViewHolder)holder).txTag4.setText(bean.getData().getEva_tag().get(3).getContent()+" "+bean.getData().getEva_tag().get(3).getScore());
            ((HeadViewHolder)holder).txTag5.setText(bean.getData().getEva_tag().get(4).getContent()+" "+bean.getData().getEva_tag().get(4).getScore());

        }else{
            // Evaluation rows are offset by one because the header takes position 0: position 1
            // shows eva index 0, and position 3 shows index 2. The time view shows the first ten
            // characters of created_at, so a value shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            Glide.with(context).load(bean.getData().getEva().get(position-1).getPath()).transform(new GlideCircleTransform(context)).into(((ListViewHolder)holder).imgHead);
            ((ListViewHolder)holder).txContent.setText(bean.getData().getEva().get(position-1).getContent());
            ((ListViewHolder)holder).txName.setText(bean.getData().getEva().get(position-1).getName());
            ((ListViewHolder)holder).txTime.setText(bean.getData().getEva().get(position-1).getCreated_at().substring(0,10));
        }
    }

    /**
     * 方法的作用: 获取item的个数
     * @return
     */
    @Override
    public int getItemCount() {
        // One row per evaluation plus the header: three evaluations give four rows, and an empty
        // list still shows the header alone.
        return bean.getData().getEva().size()+1;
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
        @BindView(R.id.tx_commend)
        TextView txCommend;
        @BindView(R.id.tx_tag1)
        TextView txTag1;
        @BindView(R.id.tx_tag2)
        TextView txTag2;
        @BindView(R.id.tx_tag3)
        TextView txTag3;
        @BindView(R.id.tx_tag4)
        TextView txTag4;
        @BindView(R.id.tx_tag5)
        TextView txTag5;

        HeadViewHolder(View view) {
            super(view);
            // Fills the annotated fields at construction, so onBindViewHolder can use them on
            // every bind of this holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Evaluation row holder for aty_teacherdetail_list. It reuses the ids img_head and tx_name,
     * which are looked up inside this row's own view, so they do not clash with the header's.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tx_name)
        TextView txName;
        @BindView(R.id.tx_time)
        TextView txTime;
        @BindView(R.id.tx_content)
        TextView txContent;
        ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
