/*
 * Lists booking rows from WaltBean.DataBean in a RecyclerView with date and time, coach, type,
 * course and place, plus a cancel view and a pay view in each row. addAllData appends and redraws,
 * and clearData empties the list without a redraw. Taps go to one listener as a row position plus
 * an action code: 1 for cancel and 2 for pay. setItemClickListener must be called before any row
 * is tapped.
 */
package com.example.administrator.parrotdriving.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.parrotdriving.Mine.bean.WaltBean;
import com.example.administrator.parrotdriving.R;

import java.util.ArrayList;
import java.util.List;

public class WaltAdapter extends RecyclerView.Adapter<WaltAdapter.MyViewHolder> {
    /**
     * Backing list read by position; because it is public, outside edits need a notify call before
     * they show.
     */
    public List<WaltBean.DataBean> data = new ArrayList<>();
    private Context context;

    public WaltAdapter(Context context) {
        this.context = context;
    }

    public void addAllData(List<WaltBean.DataBean> dataList) {
        data.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_walt, null);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The two date parts are joined by two spaces, so "A" and "B" are shown as "A  B".
        holder.time.setText(data.get(position).getDate() + "  " + data.get(position).getDate_detail());

        holder.coach.setText(data.get(position).getJl_name());
        holder.type.setText(data.get(position).getType());
        holder.course.setText(data.get(position).getCourse_type());
        holder.place.setText(data.get(position).getName());
        // The pay view is restyled on every bind with a fixed background, a fixed label and white
        // text, so a recycled row cannot keep a different look.
        holder.pay.setBackgroundResource(R.drawable.btn_bg2);
        holder.pay.setText("查看签到码");
        holder.pay.setTextColor(context.getResources().getColor(R.color.white));

        // Cancel sends action 1 with the position captured at bind time; the handler is replaced
        // on each bind, so recycled rows report their current item.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position,1);
            }
        });
        // Pay sends action 2 through the same listener, so the receiver must branch on the action
        // code.
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position,2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView time, coach, type, course, place,cancel,pay;

        public MyViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            coach = (TextView) itemView.findViewById(R.id.coach);
            type = (TextView) itemView.findViewById(R.id.type);
            course = (TextView) itemView.findViewById(R.id.course);
            place = (TextView) itemView.findViewById(R.id.place);
            cancel = (TextView) itemView.findViewById(R.id.cancel);
            pay = (TextView) itemView.findViewById(R.id.pay);
        }
    }

    public interface ViewClickListener {
        void onItemClick(int postion,int action);
    }

    private ViewClickListener listener;

    public void setItemClickListener(ViewClickListener listener) {
        this.listener = listener;
    }

}
