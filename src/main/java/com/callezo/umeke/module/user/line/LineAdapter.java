/*
 * Adapts a list of Line objects into rows of a list view, with each row showing a background
 * image, two text fields and two horizontal label strips. getView inflates a row once and caches
 * its child views in a ViewHolder stored as the row's tag, so recycled rows skip the lookups. Each
 * bind sets every visible field again, because a recycled row still holds whatever the previous
 * item put there. The list is held by reference, so getCount and getView read its current contents
 * on every call.
 */
package com.callezo.umeke.module.user.line;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.library.widget.HorizontalListView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.line.Line;
import com.callezo.umeke.module.user.adapter.LabAdapter;
import com.callezo.umeke.util.ImageUrlUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The context must be an Activity, because getView casts it to Activity when building the image
 * URL and would throw ClassCastException otherwise.
 */
public class LineAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Line> lines;
    private Context context;

    public LineAdapter(Context context, List<Line> lines) {
        this.lines = lines;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_line, parent, false);
            holder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            holder.hlv_area = (HorizontalListView) convertView.findViewById(R.id.hlv_area);
            holder.hlv_type = (HorizontalListView) convertView.findViewById(R.id.hlv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image URL is a fixed host prefix, then the item's camg, then the suffix that
        // ImageUrlUtil.extraUrl builds for a 375 by 210 size.
        Picasso.with(context).load("http://images.photo-host.example" + lines.get(position).camg +
                ImageUrlUtil.extraUrl((Activity) context, 375, 210)).into(holder.iv_bg);
        holder.tv_title.setText(lines.get(position).tite);
        holder.tv_content.setText(lines.get(position).thik);
        // A null denm hides the strip; setting GONE here matters because a recycled row could
        // otherwise keep the previous item's labels.
        if (lines.get(position).denm == null) {
            holder.hlv_area.setVisibility(View.GONE);
        } else if (lines.get(position).denm.contains("，")) {
            holder.hlv_area.setVisibility(View.VISIBLE);
            holder.hlv_area.setAdapter(new LabAdapter(context, lines.get(position).denm.split("，"), LabAdapter.ColorType.BLUE));
            holder.hlv_area.setEnabled(false);
        } else {
            holder.hlv_area.setVisibility(View.VISIBLE);
            holder.hlv_area.setAdapter(new LabAdapter(context, new String[]{lines.get(position).denm}, LabAdapter.ColorType.BLUE));
            holder.hlv_area.setEnabled(false);
        }
        // The thea strip follows the same rules as the area strip, but with orange labels.
        if (lines.get(position).thea == null) {
            holder.hlv_type.setVisibility(View.GONE);
        } else if (lines.get(position).thea.contains("，")) {
            holder.hlv_type.setAdapter(new LabAdapter(context, lines.get(position).thea.split("，"), LabAdapter.ColorType.ORANGE));
            holder.hlv_type.setEnabled(false);
            holder.hlv_type.setVisibility(View.VISIBLE);
        } else {
            holder.hlv_type.setAdapter(new LabAdapter(context, new String[]{lines.get(position).thea}, LabAdapter.ColorType.ORANGE));
            holder.hlv_type.setEnabled(false);
            holder.hlv_type.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_bg;
        TextView tv_title, tv_content, tv_describe;
        HorizontalListView hlv_area, hlv_type;
    }
}
