/*
 * Lists booking rows from WaltBean.DataBean in a RecyclerView with the same date, coach, type,
 * course, place and state fields as the other booking adapters, but with no click handling bound
 * to rows. Data arrives through addAllData, which appends and redraws. clearData empties the list
 * without a redraw, so callers refill it afterwards with addAllData.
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

public class FulfillAdapter extends RecyclerView.Adapter<FulfillAdapter.MyViewHolder> {
    /**
     * Backing list read by position in onBindViewHolder and getItemCount; because it is public,
     * outside edits need a notify call before they show.
     */
    public List<WaltBean.DataBean> data = new ArrayList<>();
    private Context context;

    public FulfillAdapter(Context context) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fulfill, null);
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
        // The state text is shown as it is and also picks its color: the one literal compared
        // below gets orange, and every other value gets ptn_2. getState must not return null.
        holder.cancel.setText(data.get(position).getState());
        if (data.get(position).getState().equals("未到")) {
            holder.cancel.setTextColor(context.getResources().getColor(R.color.orange));
        }else {
            holder.cancel.setTextColor(context.getResources().getColor(R.color.ptn_2));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView time, coach, type, course, place,cancel;

        public MyViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            coach = (TextView) itemView.findViewById(R.id.coach);
            type = (TextView) itemView.findViewById(R.id.type);
            course = (TextView) itemView.findViewById(R.id.course);
            place = (TextView) itemView.findViewById(R.id.place);
            cancel = (TextView) itemView.findViewById(R.id.cancel);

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
