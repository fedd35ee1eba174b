/*
 * Adapts one area's child regions to checkbox cells for single-choice picking, and only the cell
 * at selected is checked. The fragment sets selected on a tap and calls notifyDataSetChanged.
 * Drawing that cell records its trno and cnnm in star and cnnm, which the fragment saves with its
 * state.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.region.Region;

import java.util.List;

public class SelectStartAdapter extends BaseAdapter {
    private List<Region> regions;
    private LayoutInflater inflater;
    /**
     * Index of the checked cell; it is 0 by default, so the first child shows as checked until
     * another is tapped.
     */
    public int selected = 0;
    public String star,cnnm;

    public SelectStartAdapter(LayoutInflater inflater, List<Region> regions) {
        this.regions = regions;
        this.inflater = inflater;
        selected = 0;
    }
    public SelectStartAdapter(LayoutInflater inflater, List<Region> regions,int selected) {
        this.regions = regions;
        this.inflater = inflater;
        this.selected = selected;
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
            convertView = inflater.inflate(R.layout.item_select_city,parent, false);
            // Cells are made non-focusable and non-clickable so that taps reach the grid's item
            // click listener instead of the checkbox.
            convertView.setFocusable(false);
            convertView.setFocusableInTouchMode(false);
            convertView.setClickable(false);
        }
        CheckBox cb = (CheckBox) convertView;
        cb.setText(regions.get(position).cnnm);
        if (selected == position) {
            cb.setChecked(true);
            // Set as a side effect of drawing, so star and cnnm hold values only after the
            // selected cell has been rendered.
            star = regions.get(position).trno;
            cnnm = regions.get(position).cnnm;
        } else {
            cb.setChecked(false);
        }
        return convertView;
    }
}
