/*
 * Pages through a fixed list of ImageViews supplied by the caller. Each page's key object is the
 * ImageView itself: it is added to the container when instantiated and removed when destroyed, so
 * isViewFromObject is a plain identity check. The list is kept by reference, so any change to it
 * must be followed by notifyDataSetChanged.
 */
package com.callezo.umeke.module.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 广告页适配器
 */
public class ADPagerAdapter extends PagerAdapter {
    private List<ImageView> iv_ads;

    public ADPagerAdapter(List<ImageView> info) {
        iv_ads = info;
    }

    @Override
    public int getCount() {
        return iv_ads.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The passed object is ignored; the view to remove is found again by position in the list.
        container.removeView(iv_ads.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(iv_ads.get(position));
        return iv_ads.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
