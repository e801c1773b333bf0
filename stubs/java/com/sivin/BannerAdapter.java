// Stand-in for the banner library's com.sivin.BannerAdapter: the list a com.sivin.Banner pages through;
// the app fills each page's image and the caption line.
package com.sivin;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BannerAdapter<T> {
    private final List<T> data;

    public BannerAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract void bindTips(TextView tv, T item);

    protected abstract void bindImage(ImageView imageView, T item);

    int size() {
        return data == null ? 0 : data.size();
    }

    T get(int position) {
        return data.get(position);
    }
}
