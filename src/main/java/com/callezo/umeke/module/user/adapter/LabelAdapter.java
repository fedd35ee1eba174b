package com.callezo.umeke.module.user.adapter;

import android.content.Context;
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
 * 问题标签复选网格：选中标签的 va 记录在 nos 中，形如 "va1,va2,"
 */
public class LabelAdapter extends BaseAdapter {

    private List<Code> labels;
    private LayoutInflater inflater;
    public String nos;

    public LabelAdapter(Context context, List<Code> labels, String nos) {
        this.labels = labels;
        this.nos = nos == null ? "" : nos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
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
        CheckBox cb = (CheckBox) convertView;
        final String va = labels.get(position).va + ",";
        cb.setText(labels.get(position).cn);
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(("," + nos).contains("," + va));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nos += va;
                } else {
                    nos = ("," + nos).replace("," + va, ",").substring(1);
                }
            }
        });
        return convertView;
    }
}
