package com.callezo.umeke.module.user.order.newOrder;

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
 * 多选项网格：data 记录选中项的 va，形如 "va1,va2,"，由各复选框切换，也可由调用方预先设定
 */
public class CustomCBAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Code> codes;
    public String data = "";

    public CustomCBAdapter(LayoutInflater inflater, List<Code> codes) {
        this.inflater = inflater;
        this.codes = codes;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_label, parent, false);
        }
        CheckBox cb = (CheckBox) convertView;
        final String va = codes.get(position).va + ",";
        cb.setText(codes.get(position).cn);
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(("," + data).contains("," + va));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    data += va;
                } else {
                    data = ("," + data).replace("," + va, ",").substring(1);
                }
            }
        });
        return convertView;
    }
}
