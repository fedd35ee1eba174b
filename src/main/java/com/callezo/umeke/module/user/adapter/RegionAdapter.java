/*
 * Feeds a wheel widget region names from the given list, cutting any name longer than 5 characters
 * to its first 5 plus an ellipsis.
 */
package com.callezo.umeke.module.user.adapter;

import com.callezo.library.widget.WheelAdapter;
import com.callezo.umeke.bean.region.Region;

import java.util.List;

/**
 * Region滚轮适配器
 */

public class RegionAdapter implements WheelAdapter {

    private List<Region> regions;

    public RegionAdapter(List<Region> regions) {
        this.regions = regions;
    }

    @Override
    public int getItemsCount() {
        return regions.size();
    }

    @Override
    public String getItem(int index) {
        String temp = regions.get(index).cnnm;
        // Example: a 7-character name keeps characters 0 to 4 and gains "…" (6 in all); names of 5
        // or fewer characters pass unchanged.
        if (temp.length() > 5) {
            temp = temp.substring(0, 5) + "…";
        }
        return temp;
    }

    @Override
    public int getMaximumLength() {
        return -1;
    }
}
