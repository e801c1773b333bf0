/*
 * Lists booking rows from WaltBean.DataBean in a RecyclerView, showing date and time, coach name,
 * type, course, place and state text. The public data list is filled through addAllData, which
 * appends and redraws. clearData empties the list without redrawing. Each row's pay view reports a
 * tap as action 2, with the row position, to the listener set through setItemClickListener.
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

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    /**
     * Backing list read by position; because it is public, outside edits need a notify call before
     * they show.
     */
    public List<WaltBean.DataBean> data = new ArrayList<>();
    private Context context;

    public CommentAdapter(Context context) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, null);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Date and time detail are joined by two spaces, so "A" and "B" are shown as "A  B".
        holder.time.setText(data.get(position).getDate() + "  " + data.get(position).getDate_detail());

        holder.coach.setText(data.get(position).getJl_name());
        holder.type.setText(data.get(position).getType());
        holder.course.setText(data.get(position).getCourse_type());
        holder.place.setText(data.get(position).getName());
        // The state text is shown as it is and also picks the color: the one literal compared
        // below gets orange, and every other state gets ptn_2. getState must not return null.
        holder.cancel.setText(data.get(position).getState());
        if (data.get(position).getState().equals("未到")) {
            holder.cancel.setTextColor(context.getResources().getColor(R.color.orange));
        }else {
            holder.cancel.setTextColor(context.getResources().getColor(R.color.ptn_2));
        }


        // A new handler is set on every bind, so a recycled row reports its current position. The
        // listener field must be set before any tap.
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Action 2 is the only code this adapter sends; the action argument lets one
                // listener interface serve adapters that send several codes.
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
        void onItemClick(int postion, int action);
    }

    private ViewClickListener listener;

    public void setItemClickListener(ViewClickListener listener) {
        this.listener = listener;
    }
}
