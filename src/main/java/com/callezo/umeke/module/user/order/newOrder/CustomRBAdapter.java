/*
 * Single-choice grid over Code items. Callers set the public selected position and call
 * notifyDataSetChanged, which refreshes data with that item's va before the checkboxes redraw.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.Code;

import java.util.List;

/**
 * 单选项网格：selected 为选中位置，data 为选中项的 va，未选时为空
 */
public class CustomRBAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Code> codes;
    /**
     * -1 means nothing is selected.
     */
    public int selected = -1;
    public String data = "";

    public CustomRBAdapter(LayoutInflater inflater, List<Code> codes) {
        this.inflater = inflater;
        this.codes = codes;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any position outside the list, including -1, leaves data empty; with selected 2 of 5
        // codes, data becomes codes.get(2).va.
        data = selected >= 0 && selected < codes.size() ? codes.get(selected).va : "";
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public Object getItem(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The item_label layout's root must be a CheckBox, because the view is cast to one
            // below.
            convertView = inflater.inflate(R.layout.item_label, parent, false);
            // 点击交给网格的 OnItemClickListener
            convertView.setClickable(false);
            // Also made unfocusable, so the checkbox does not take focus away from the grid.
            convertView.setFocusable(false);
        }
        CheckBox cb = (CheckBox) convertView;
        cb.setText(codes.get(position).cn);
        // Text and check state are set on every call, because a recycled view keeps the previous
        // row's state.
        cb.setChecked(position == selected);
        return convertView;
    }
}
