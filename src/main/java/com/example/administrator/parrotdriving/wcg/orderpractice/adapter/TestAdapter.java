/*
 * Backs a 14-cell grid for booking practice over the next seven days. The first seven cells are
 * weekday headers and the last seven are dates counted from tomorrow. The constructor builds the
 * seven date strings once. getView labels each cell, marks dates missing from the bean's day list
 * as rest days, highlights choosetime, and forwards taps on date cells to the presenter taken from
 * orderview. orderview must also be a Context, because it is cast to one for inflating views and
 * reading resources.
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

public class TestAdapter extends BaseAdapter{
    //星期
    private String[] weekendValues = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    //打印log
    private String tag = "TestAdapter";
    private OrderPracticeView orderview;
    //数据
    private OrderPracticeinitBean bean;
    //日期集合
    private ArrayList<String> listdate;
    //点击的日期
    private String choosetime;
    private OrderPracticepersenter orderPracticepersenter;

    /**
     * 方法的作用：构造数据
     * @param orderview
     */
    public TestAdapter(OrderPracticeView orderview,OrderPracticeinitBean bean,String choosetime){
        listdate = new ArrayList<>();
        this.orderview = orderview;
        this.bean = bean;
        orderPracticepersenter = orderview.getpersenter();
        this.choosetime = choosetime;
        Date date=new Date();
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0;i<7;i++){
            // Adding a day before formatting makes the list start at tomorrow, in yyyy-MM-dd form,
            // so it can be compared with the bean's dates and with choosetime.
            calendar.add(Calendar.DATE, 1);
            Date d = calendar.getTime();
            listdate.add(sf.format(d));
        }
    }

    @Override
    public int getCount() {
        // Fixed at seven headers plus seven dates, which matches the size of listdate.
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
        View view = LayoutInflater.from((Context) orderview).inflate(R.layout.date_item, null);
        LinearLayout mlayout = (LinearLayout)view.findViewById(R.id.layout_customdate);
        // Each cell is a square one eighth of the screen width minus 10 pixels.
        LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(MyApplocation.screenW/8-10, MyApplocation.screenW/8-10);
        mlayout.setLayoutParams(params);
        TextView mTextDay = (TextView)view.findViewById(R.id.txt_date_item_day);
        TextView mTextType = (TextView)view.findViewById(R.id.txt_date_item_flag);
        mTextType.setVisibility(View.GONE);
        if (position < 7){
            mlayout.setBackgroundDrawable(null);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding position and taking
            // the remainder names tomorrow first. On a Monday (2), position 0 gives index 2, 二,
            // which lines the header up with listdate's first date.
            mTextDay.setText(weekendValues[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)+position)%7]);
            mTextDay.setTextColor(Color.parseColor("#626262"));
            if (mTextDay.getText().equals("六")||mTextDay.getText().equals("日")){
                mTextDay.setTextColor(Color.parseColor("#00A0E9"));
            }
        }else{
            mTextDay.setVisibility(View.GONE);
            mTextType.setText("休息");
            mTextType.setVisibility(View.VISIBLE);
            for (int i = 0;i<bean.getData().getDay().size();i++){
                // A date shows its day number only if the bean lists it; otherwise the 休息 label
                // set above stays visible.
                if (listdate.get(position-7).equals(bean.getData().getDay().get(i).getDate())){
                    // The last two characters are parsed as an integer to drop a leading zero, so
                    // a date ending in 05 shows 5.
                    mTextDay.setText(String.valueOf(Integer.valueOf(listdate.get(position-7).substring(listdate.get(position-7).length()-2,listdate.get(position-7).length()))));
                    mTextDay.setVisibility(View.VISIBLE);
                    mTextType.setVisibility(View.GONE);
                }
            }
            if (choosetime != null){
                // The chosen date gets the orange circle and white text; other cells keep the
                // layout's own background.
                if (listdate.get(position-7).equals(choosetime)){
                    mlayout.setBackground(((Context) orderview).getResources().getDrawable(R.drawable.circle_big_bg_orange));
                    mTextDay.setTextColor(((Context) orderview).getResources().getColor(R.color.white));
                }
            }

        }
        mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the first row holds weekday headers, not dates
                if (position >= 7) {
                    orderPracticepersenter.chooseday(listdate.get(position-7));
                }

            }
        });
        return view;
    }
}
