// Stand-in for the banner library's com.github.wanglu1209.bannerlibrary.BannerPagerAdapter: a ViewPager
// adapter over the list given to setData; each page is the view setView(position) makes, and a tap on it
// goes to the click listener the Banner hands on.
package com.github.wanglu1209.bannerlibrary;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerPagerAdapter extends PagerAdapter {
    public interface onItemClickListener {
        void onClick(int position);
    }

    private List<?> items = new ArrayList<>();
    onItemClickListener clickListener;

    public void setData(List data) {
        items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public abstract View setView(int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = setView(position);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(position);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
