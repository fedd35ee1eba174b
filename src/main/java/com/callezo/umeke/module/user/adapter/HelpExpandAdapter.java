/*
 * Backs an expandable help list in which each Help is a group showing its cnnm and an arrow, and
 * each entry of its child list is a plain text line. The counts report 0 for a null helps list or
 * a null child list, while the getters index straight into the lists. Ids are plain positions, so
 * hasStableIds reports false.
 */
package com.callezo.umeke.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.help.Help;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HelpExpandAdapter extends BaseExpandableListAdapter {

    private List<Help> helps;
    private Context context;
    private LayoutInflater inflater;

    public HelpExpandAdapter(Context context, List<Help> helps) {
        this.helps = helps;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return helps == null ? 0 : helps.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child is null reports 0 children, so it opens with no rows under it.
        return helps.get(groupPosition).child == null ? 0 : helps.get(groupPosition).child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return helps.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return helps.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_help_parent, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iv_expand = (ImageView) convertView.findViewById(R.id.iv_expand);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(helps.get(groupPosition).cnnm);
        // The arrow is set on every bind from isExpanded, so a recycled group view does not keep
        // another group's arrow; down marks an open group and right a closed one.
        if (isExpanded) {
            Picasso.with(context).load(R.mipmap.custom_ic_down).into(holder.iv_expand);
        } else {
            Picasso.with(context).load(R.mipmap.custom_ic_right).into(holder.iv_expand);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv;
        // The TextView itself is the tag, so the one-field child row needs no holder class.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_help_child, parent, false);
            tv = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }
        tv.setText(helps.get(groupPosition).child.get(childPosition).cnnm);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows non-selectable in the expandable list.
        return false;
    }

    private class ViewHolder {
        TextView tv_title;
        ImageView iv_expand;
    }

}
