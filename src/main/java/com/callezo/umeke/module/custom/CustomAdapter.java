/*
 * Adapts a list of Custom entries to rows of item_custom_person. getView inflates a row only once
 * and keeps its child views in a ViewHolder stored as the view tag. On every call it then reloads
 * the image and name, rebuilds the two label strips, and rewires the start button. The list
 * reference is kept as passed in, so changes to it appear after the adapter is refreshed.
 */
package com.callezo.umeke.module.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.library.widget.HorizontalListView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.custom.Custom;
import com.callezo.umeke.module.user.adapter.LabAdapter;
import com.callezo.umeke.module.user.order.newOrder.CustomLineActivity;
import com.callezo.umeke.util.ImageUrlUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

    /**
     * Must be an Activity: getView casts it for extraUrl, and it is also used to start
     * CustomLineActivity.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<Custom> customs;

    public CustomAdapter(Context context, List<Custom> customs) {
        this.context = context;
        this.customs = customs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // customs must be non-null; an empty list gives no rows.
        return customs.size();
    }

    @Override
    public Object getItem(int position) {
        return customs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched for children; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_custom_person, parent, false);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
            holder.hlv_type = (HorizontalListView) convertView.findViewById(R.id.hlv_type);
            holder.hlv_area = (HorizontalListView) convertView.findViewById(R.id.hlv_area);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image request is rebuilt on every call, so a recycled row's picture is replaced by
        // this position's. 375 and 200 are passed to extraUrl.
        Picasso.with(context).load("http://images.example" + customs.get(position).head +
                ImageUrlUtil.extraUrl((Activity) context, 375, 200)).into(holder.iv_img);
        Log.i("CustomImg", "http://images.example" + customs.get(position).head);
        holder.tv_name.setText(customs.get(position).tanm);
        // Areas come as one string split on the full-width comma: a，b gives two blue labels, and a
        // string without that comma gives one. A null gonm throws here.
        if (customs.get(position).gonm.contains("，")) {
            holder.hlv_area.setAdapter(new LabAdapter(context, customs.get(position).gonm.split("，"), LabAdapter.ColorType.BLUE));
            holder.hlv_area.setEnabled(false);
        } else {
            holder.hlv_area.setAdapter(new LabAdapter(context, new String[]{customs.get(position).gonm}, LabAdapter.ColorType.BLUE));
            holder.hlv_area.setEnabled(false);
        }
        // Themes follow the same split rule but use orange labels.
        if (customs.get(position).thea.contains("，")) {
            holder.hlv_type.setAdapter(new LabAdapter(context, customs.get(position).thea.split("，"), LabAdapter.ColorType.ORANGE));
            holder.hlv_type.setEnabled(false);
        } else {
            holder.hlv_type.setAdapter(new LabAdapter(context, new String[]{customs.get(position).thea}, LabAdapter.ColorType.ORANGE));
            holder.hlv_type.setEnabled(false);
        }
        // The listener is set again on each bind and starts CustomLineActivity with the same bare
        // intent for every row.
        holder.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomLineActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_start;
        HorizontalListView hlv_type;
        HorizontalListView hlv_area;
    }
}
