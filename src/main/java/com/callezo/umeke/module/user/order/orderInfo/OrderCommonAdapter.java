/*
 * Shows common travellers in a list, in one of two modes fixed by the constructor. When given a
 * list of checked positions, each row shows name, credentials, mobile and type, plus a check box.
 * Changing that box adds its position to that shared list or removes it. Without that list, only
 * the name shows. getData turns the checked positions into a JSON array holding each chosen
 * entry's guct and reid, in the order the positions were added.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.common.Common;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommonAdapter extends BaseAdapter {

    /**
     * The entries shown, stored as given; the positions in checks index into this list.
     */
    private List<Common> commons;
    private LayoutInflater inflater;
    /**
     * True only when a checks list was given; it chooses which mode getView uses.
     */
    private boolean isCheck;
    /**
     * Positions of checked rows, shared with the caller that passed the list, so changes made here
     * show through the caller's reference.
     */
    private List<Integer> checks;

    private class ViewHolder {
        TextView tv_name;
        TextView tv_credentials;
        TextView tv_mobile;
        TextView tv_type;
        RelativeLayout rl_cb;
        CheckBox cb_default;
    }

    /**
     * The caller's list may already hold positions, and those rows show as checked on first
     * display.
     */
    public OrderCommonAdapter(Context context, List<Common> commons, List<Integer> checks) {
        this.commons = commons;
        this.checks = checks;
        isCheck = true;
        inflater = LayoutInflater.from(context);
    }

    public OrderCommonAdapter(Context context, List<Common> commons) {
        this.commons = commons;
        isCheck = false;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return commons.size();
    }

    @Override
    public Object getItem(int position) {
        return commons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_order_common, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_credentials = (TextView) convertView.findViewById(R.id.tv_credentials);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.rl_cb = (RelativeLayout) convertView.findViewById(R.id.rl_cb);
            holder.cb_default = (CheckBox) convertView.findViewById(R.id.cb_default);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(commons.get(position).gunm);
        if (isCheck){
            holder.tv_credentials.setText(commons.get(position).cano);
            holder.tv_mobile.setText(commons.get(position).gtel);
            holder.tv_type.setText(commons.get(position).ctnm);
            holder.cb_default.setOnCheckedChangeListener(null);//设定监听之前，先设置null，再设置监听，这样来防止设置监听之后执行改变图标的方法安卓回调监听事件产生oncheck..
            //根据checkBox是否被选中来设定checkbox标记
            if(checks.contains(position)){
                holder.cb_default.setChecked(true);
                holder.cb_default.setText("取消");
            }else{
                holder.cb_default.setChecked(false);
                holder.cb_default.setText("选中");
            }
            // The listener captures this call's position, so it updates the entry for the row as
            // it is now shown.
            holder.cb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){//加入选中数组
                        checks.add(position);
                        holder.cb_default.setText("取消");
                    }else {//从数组中移除
                        // indexOf returns an int, so remove deletes by index the one entry equal
                        // to position. For example, with checks [5, 2], unchecking row 2 finds
                        // index 1 and leaves [5].
                        checks.remove(checks.indexOf(position));
                        holder.cb_default.setText("选中");
                    }
                }
            });

        }else {
            // In list-only mode the extra fields and the check box row are hidden. Nothing here
            // shows them again, because an adapter keeps its mode.
            holder.tv_credentials.setVisibility(View.GONE);
            holder.tv_mobile.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.GONE);
            holder.rl_cb.setVisibility(View.GONE);
        }

        return convertView;
    }

    public String getData(){
        JSONArray ja = new JSONArray();
        try {
            // Entries are written in the order of checks, so checks [3, 0] gives entry 3 and then
            // entry 0. A JSONException stops the loop, and the array keeps the entries written so
            // far.
            for (Integer i:checks) {
                JSONObject jo = new JSONObject();
                jo.put("guct",commons.get(i).guct);
                jo.put("reid",commons.get(i).reid);
                ja.put(jo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ja.toString();
    }
}
