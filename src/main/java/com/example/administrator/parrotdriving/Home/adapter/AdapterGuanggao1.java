/*
 * Supplies banner pages, one item_img view per entry in a list of image strings. The list given to
 * setData is shared with the base adapter and is read again on every setView call.
 */
package com.example.administrator.parrotdriving.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.R;
import com.github.wanglu1209.bannerlibrary.BannerPagerAdapter;

import java.util.List;

public class AdapterGuanggao1 extends BannerPagerAdapter {
   private  Context context;
   public  List<String> data;

    public AdapterGuanggao1(Context context) {
        this.context = context;
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        this.data = data;
    }
    @Override
    public View setView(int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_img, null);

        ImageView img=inflate.findViewById(R.id.img);

        // The page's image comes from entry i of the stored list, which Glide loads into the
        // ImageView after the view is returned.
        Glide.with(context).load(data.get(i)).into(img);

        return inflate;

    }
}
