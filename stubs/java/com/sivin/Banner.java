// Stand-in for the banner library's com.sivin.Banner: a ViewPager of ImageViews filled by the BannerAdapter,
// a caption line under it filled by bindTips for the current page, and item taps reported to the listener.
package com.sivin;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class Banner extends FrameLayout {
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final TextView tips;
    private BannerAdapter<?> adapter;
    private OnBannerItemClickListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tips = new TextView(context);
        addView(tips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTips(position);
            }
        });
    }

    public void setBannerAdapter(BannerAdapter<?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(new Pages());
        showTips(0);
    }

    public void notifiDataHasChanged() {
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
        showTips(pager.getCurrentItem());
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private void showTips(int position) {
        if (adapter == null || position >= adapter.size()) return;
        ((BannerAdapter<Object>) adapter).bindTips(tips, adapter.get(position));
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return adapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            ((BannerAdapter<Object>) adapter).bindImage(image, adapter.get(position));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(position);
                }
            });
            container.addView(image);
            return image;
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
}
