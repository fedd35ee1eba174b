/*
 * Shows each string of data as a text label whose background and text color come from the
 * ColorType given at construction, so every item shares one style.
 */
package com.callezo.umeke.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callezo.umeke.R;

/**
 * 标签Adapter,有ORANGE,BLUE两种状态
 */

public class LabAdapter extends BaseAdapter {

    private String[] data;
    private LayoutInflater inflater;
    private ColorType ct;

    public LabAdapter(Context context, String[] data, ColorType ct) {
        this.data = data;
        inflater = LayoutInflater.from(context);
        this.ct = ct;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_lab;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lab, parent, false);
        }
        tv_lab = (TextView) convertView;
        // Style is reapplied on every bind so recycled views match ct; both colors are ARGB with
        // alpha FF, so the text is fully opaque.
        switch (ct) {
            case ORANGE:
                tv_lab.setBackgroundResource(R.drawable.text_bg_orange_shape);
                tv_lab.setTextColor(0xFFFF9218);
                break;
            case BLUE:
                tv_lab.setBackgroundResource(R.drawable.text_bg_blue_shape);
                tv_lab.setTextColor(0xFF54A8FE);
                break;
        }
        tv_lab.setText(data[position]);
        return convertView;
    }

    /**
     * Only these two values exist, and the switch in getView handles both of them.
     */
    public enum ColorType {
        BLUE, ORANGE
    }

}
