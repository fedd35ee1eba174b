/*
 * Lists top-level regions, each row showing its name over a grid of checkable child regions, and
 * keeps the chosen child trno values in the comma-ended string nos. Tapping a row's bar collapses
 * or expands its grid by swapping the region's child list between an empty list and the copy held
 * in backup, then passes lv_dest to ViewHeightUtil. Each row's grid is driven by a LabelAdapter
 * whose check boxes read and write nos directly. Because of this, the owner can read nos at any
 * point to get the current selection.
 */
package com.callezo.umeke.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callezo.library.util.ViewHeightUtil;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.region.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地选择Adapter
 */

public class DestAdapter extends BaseAdapter {

    private List<Region> regions;
    private List<Region> backup;   //原Adapter中的备份,用于收缩后复原
    private LayoutInflater inflater;
    private ListView lv_dest;
    public String nos;   //已选地区编号,以逗号分隔

    public DestAdapter(Context context, List<Region> regions, ListView lv_dest, String nos) {
        // The list is new, but its Region elements are the caller's own objects, so collapsing a
        // row changes child on those shared objects.
        this.regions = new ArrayList<>(regions);
        this.lv_dest = lv_dest;
        inflater = LayoutInflater.from(context);
        this.nos = nos;
        // backup copies two levels: each region and each of its direct children get fresh objects
        // with trno, cnnm, reid and upid copied; the children's own child lists are not copied.
        backup = new ArrayList<>();
        for (Region r1 : regions) {
            Region ra = new Region();
            ra.trno = r1.trno;
            ra.cnnm = r1.cnnm;
            ra.reid = r1.reid;
            ra.upid = r1.upid;
            ra.child = new ArrayList<>();
            for (Region r2 : r1.child) {
                Region rb = new Region();
                rb.trno = r2.trno;
                rb.cnnm = r2.cnnm;
                rb.reid = r2.reid;
                rb.upid = r2.upid;
                ra.child.add(rb);
            }
            backup.add(ra);
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dest, parent, false);
            holder.rl_bar = (RelativeLayout) convertView.findViewById(R.id.rl_bar);
            holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.iv_hide = (ImageView) convertView.findViewById(R.id.iv_hide);
            holder.gv_label = (GridView) convertView.findViewById(R.id.gv_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_describe.setText(regions.get(position).cnnm);
        final LabelAdapter la;
        // A recycled row keeps its LabelAdapter only while it shows the same region; otherwise it
        // gets one for this position.
        if (holder.gv_label.getAdapter() == null || ((LabelAdapter) holder.gv_label.getAdapter()).region != regions.get(position)) {
            la = new LabelAdapter(regions.get(position));
            holder.gv_label.setAdapter(la);
        } else {
            la = (LabelAdapter) holder.gv_label.getAdapter();
            la.notifyDataSetChanged();
        }
        // A fresh listener is set on every bind so it captures this call's position, holder and la
        // rather than those of a recycled row.
        holder.rl_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty child list means the grid is showing, so it is replaced by an empty
                // list rather than cleared and backup's list survives; otherwise backup's list is
                // put back. A region with no children stays empty either way.
                if (regions.get(position).child.size() > 0) {
                    holder.iv_hide.setImageResource(R.mipmap.custom_ic_right);
                    regions.get(position).child = new ArrayList<>();
                    la.notifyDataSetChanged();
                } else {
                    holder.iv_hide.setImageResource(R.mipmap.custom_ic_down);
                    regions.get(position).child = backup.get(position).child;
                    la.notifyDataSetChanged();
                }
                // The grid's item count has just changed, so lv_dest goes to ViewHeightUtil after
                // either branch.
                ViewHeightUtil.setListViewHeightBasedOnChildren(lv_dest);
            }
        });
        return convertView;
    }

    private class LabelAdapter extends BaseAdapter {

        /**
         * Compared by reference in getView to decide whether a recycled grid can keep this
         * adapter.
         */
        private Region region;

        public LabelAdapter(Region region) {
            this.region = region;
        }

        @Override
        public int getCount() {
            // Reads child each time it is called, so after a collapse (empty list)
            // notifyDataSetChanged leaves the grid with no labels.
            return region.child.size();
        }

        @Override
        public Object getItem(int position) {
            return region.child.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CheckBox cb;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_label, parent, false);
                convertView.setBackgroundResource(R.drawable.check_label_orange_selector);
            }
            cb = (CheckBox) convertView;
            cb.setText(region.child.get(position).cnnm);
            // Checked state is rebuilt from nos every time a view is bound, so it survives view
            // reuse. The old listener is taken off first so that setChecked leaves nos alone.
            cb.setOnCheckedChangeListener(null);
            // Prefixing a comma makes every entry comma-bounded, so nos must be empty or end with
            // a comma; for nos "12,34," the searched string is ",12,34," and ",3," does not
            // falsely match inside 34.
            if (("," + nos).contains("," + region.child.get(position).trno + ",")) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        nos += region.child.get(position).trno + ",";
                    } else {
                        // Example: with nos "12,34,", unchecking 12 turns ",12,34," into ",34,"
                        // and then "34,"; checking 56 afterwards appends to give "34,56,".
                        nos = ("," + nos).replace("," + region.child.get(position).trno + ",", ",").substring(1);
                    }
                }
            });
            return convertView;
        }
    }

    private class ViewHolder {
        RelativeLayout rl_bar;
        TextView tv_describe;
        ImageView iv_hide;
        GridView gv_label;
    }

}
