/*
 * Fills a 14-cell date grid for the coach header: cells 0 to 6 label the weekdays of the next
 * seven days, and cells 7 to 13 show those days' dates. The constructor builds the seven date
 * strings starting from tomorrow. getView matches them against the bean's day list to show either
 * a day number or a flag, and highlights the chosen date. Tapping a date cell passes its date
 * string to the presenter's chooseday.
 */
package com.example.administrator.parrotdriving.wcg.orderpractice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.Utils.MyApplocation;
import com.example.administrator.parrotdriving.wcg.orderpractice.bean.OrderPracticeinitBean;
import com.example.administrator.parrotdriving.wcg.orderpractice.persenter.OrderPracticepersenter;
import com.example.administrator.parrotdriving.wcg.orderpractice.view.OrderPracticeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OrderPracticeGridAdapter extends BaseAdapter {
    private String tag = "OrderPracticeGridAdapter";
    private OrderPracticeView orderview;
    private OrderPracticeinitBean bean;
    private OrderPracticepersenter orderPracticepersenter;
    private String[] weekendValues = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Seven yyyy-MM-dd strings, from tomorrow to seven days ahead; index i belongs to grid cell i
     * + 7.
     */
    private ArrayList<String> listdate=new ArrayList<String>();
    /**
     * Date to highlight; when it is null, cell 7 (tomorrow) is highlighted instead.
     */
    private String choosetime;

    public OrderPracticeGridAdapter(OrderPracticeView orderview, OrderPracticeinitBean bean,String time) {
        this.orderview = orderview;
        this.bean = bean;
        orderPracticepersenter=orderview.getpersenter();
        this.choosetime=time;

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 7; i++) {
            // The day is added before the first read, so the first entry is tomorrow, not today.
            calendar.add(calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
            Date dateshow = calendar.getTime();
            listdate.add(sf.format(dateshow)); //这个时间就是日期往后推一天的结果
        }
    }

    @Override
    public int getCount() {
        // Fixed at two rows of seven, matching the seven weekday labels and the seven entries of
        // listdate.
        return 14;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from((Context) orderview).inflate(R.layout.date_item, null);
        LinearLayout mlayout = ((LinearLayout) convertView.findViewById(R.id.layout_customdate));
        // Each cell is square, with a side of one eighth of MyApplocation.screenW minus 10.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(MyApplocation.screenW/8-10,MyApplocation.screenW/8-10);
        mlayout.setLayoutParams(params);
        TextView mTextDay = (TextView) convertView.findViewById(R.id.txt_date_item_day);
        TextView mTextType = (TextView) convertView.findViewById(R.id.txt_date_item_flag);
        mTextType.setVisibility(View.GONE);
        if (position < 7) {
            mlayout.setBackgroundDrawable(null);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so (DAY_OF_WEEK + position) % 7 indexes the
            // weekday of tomorrow plus position. When DAY_OF_WEEK is 2, cell 0 takes index 2 and
            // cell 6 takes index 1, lining up with the dates in cells 7 and 13.
            mTextDay.setText(weekendValues[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + position) % 7]);
            mTextDay.setTextColor(Color.parseColor("#626262"));
            // The labels at weekendValues indexes 6 and 0 get a different colour from the rest.
            if(mTextDay.getText().equals("六")||mTextDay.getText().equals("日")){
                mTextDay.setTextColor(Color.parseColor("#00A0E9"));
            }
        } else {
            mTextDay.setVisibility(View.GONE);
            mTextType.setText("休息");
            mTextType.setVisibility(View.VISIBLE);
            // The flag is shown by default; a date found in the bean's day list replaces it with
            // the day number.
            for(int x=0;x<bean.getData().getDay().size();x++){
                if(listdate.get(position-7).equals(bean.getData().getDay().get(x).getDate())){
                    // The last two characters of the date are parsed and printed again, which
                    // drops a leading zero, so "05" becomes "5".
                    mTextDay.setText(String.valueOf(Integer.valueOf(listdate.get(position-7).substring(listdate.get(position-7).length() - 2, listdate.get(position-7).length()))));
                    mTextDay.setVisibility(View.VISIBLE);
                    mTextType.setVisibility(View.GONE);
                }
            }
            // With a chosen time, only the matching cell is highlighted, and no cell is
            // highlighted if it falls outside the seven dates.
            if(choosetime!=null) {
                if (listdate.get(position - 7).equals(choosetime)) {
                    mlayout.setBackground(((Context) orderview).getResources().getDrawable(R.drawable.circle_big_bg_orange));
                    mTextDay.setTextColor(((Context) orderview).getResources().getColor(R.color.white));
                }
            }else {
                if (position == 7) {
                    mlayout.setBackground(((Context) orderview).getResources().getDrawable(R.drawable.circle_big_bg_orange));
                    mTextDay.setTextColor(((Context) orderview).getResources().getColor(R.color.white));
                    mTextType.setTextColor(((Context) orderview).getResources().getColor(R.color.white));
                }
            }
        }
        mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the first row holds weekday labels and has no date behind it
                if (position >= 7) {
                    orderPracticepersenter.chooseday(listdate.get(position-7));
                }
            }
        });
        return convertView;
    }
}
