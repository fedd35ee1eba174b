/*
 * Shows a list of Code entries as checkboxes and keeps the selection as a single string of
 * comma-terminated va values. Subclasses own where that string lives through getChecked and
 * setChecked. getView reads the string to set each box and installs a listener that rewrites the
 * whole string when the box is toggled.
 */
package com.callezo.umeke.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.Code;

import java.util.List;

/**
 * 代码复选网格的基类：选中项的 va 记录为 "va1,va2,"，由各复选框切换
 */
public abstract class CodeCheckAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Code> codes;

    protected CodeCheckAdapter(LayoutInflater inflater, List<Code> codes) {
        this.inflater = inflater;
        this.codes = codes;
    }

    /**
     * 选中项记录
     */
    protected abstract String getChecked();

    /**
     * Receives the complete new record after every toggle, not just the changed value.
     */
    protected abstract void setChecked(String checked);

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_label, parent, false);
        }
        // The root view of item_label must be a CheckBox, or this cast fails.
        CheckBox cb = (CheckBox) convertView;
        final String va = codes.get(position).va + ",";
        cb.setText(codes.get(position).cn);
        // On a recycled view the old listener still holds another row's va, so it is removed
        // before setChecked to stop the programmatic change from rewriting the record.
        cb.setOnCheckedChangeListener(null);
        // The leading comma makes matches whole-token: with record "12,3," and va "2,", ",12,3,"
        // does not contain ",2,", so the box stays clear; an empty record gives "," and matches
        // nothing.
        cb.setChecked(("," + getChecked()).contains("," + va));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setChecked(getChecked() + va);
                } else {
                    // Removal example: record "1,2,3," and va "2," gives ",1,2,3," then ",1,3,"
                    // then "1,3,"; removing the only entry "1," leaves "," and then "".
                    setChecked(("," + getChecked()).replace("," + va, ",").substring(1));
                }
            }
        });
        return convertView;
    }
}
