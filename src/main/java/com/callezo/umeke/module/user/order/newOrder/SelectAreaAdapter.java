/*
 * List of regions that shows each cnnm and highlights the row at the public selected position;
 * callers change selected and call notifyDataSetChanged to move the highlight.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.region.Region;

import java.util.List;

/**
 * 选择城市页左侧的区域列表，selected 为当前区域，高亮显示
 */
public class SelectAreaAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Region> regions;
    /**
     * Starts at 0, so the first region is highlighted until this changes.
     */
    public int selected = 0;

    public SelectAreaAdapter(LayoutInflater inflater, List<Region> regions) {
        this.inflater = inflater;
        this.regions = regions;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The item_lab layout's root must be a TextView, because the view is cast to one.
            convertView = inflater.inflate(R.layout.item_lab, parent, false);
        }
        TextView tv = (TextView) convertView;
        tv.setText(regions.get(position).cnnm);
        // Background and text color are both set for every row, so a recycled view that was
        // highlighted is reset.
        tv.setBackgroundResource(position == selected ? R.color.default_orange : R.color.white);
        tv.setTextColor(tv.getResources().getColor(position == selected ? R.color.white : R.color.black));
        return convertView;
    }
}
