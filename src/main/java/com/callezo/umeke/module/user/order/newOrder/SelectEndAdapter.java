/*
 * Adapts one area's child regions to checkbox cells for the multi-choice grid. Checking a cell
 * adds its trno to dest and its cnnm to cities, and unchecking removes them. Every change rewrites
 * tv_selected from cities. The lists and the text view come from the caller and are shared by the
 * adapters built for other areas, so choices carry over when the adapter is swapped.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.region.Region;

import java.util.ArrayList;
import java.util.List;

public class SelectEndAdapter extends BaseAdapter {
    private List<Region> regions;
    private LayoutInflater inflater;
    private TextView tv_selected;
    /**
     * Shared with the fragment, which reads it when sending; a cell shows as checked exactly when
     * its trno is in this list.
     */
    public ArrayList<String> dest;
    public ArrayList<String> cities;

    public SelectEndAdapter(LayoutInflater inflater, List<Region> regions, TextView tv_selected, ArrayList<String> dest, ArrayList<String> cities) {
        this.regions = regions;
        this.inflater = inflater;
        this.tv_selected = tv_selected;
        this.dest = dest;
        this.cities = cities;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_city,parent, false);
        }
        CheckBox cb = (CheckBox) convertView;
        cb.setText(regions.get(position).cnnm);
        // a recycled view still carries the listener of its previous position
        cb.setOnCheckedChangeListener(null);
        // The check state comes from dest, not from the recycled view, so scrolling and area
        // changes show each child's real choice.
        if (dest.contains(regions.get(position).trno)) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Adds without testing for presence; clearing the listener before setChecked
                    // keeps redraws from reaching this code.
                    dest.add(regions.get(position).trno);
                    cities.add(regions.get(position).cnnm);
                } else {
                    // remove(Object) drops the first equal entry from each list.
                    dest.remove(regions.get(position).trno);
                    cities.remove(regions.get(position).cnnm);
                }
                String show = "";
                for (String s : cities) {
                    // Joined with a full-width comma and the trailing one cut: cities ["A","B"]
                    // gives "A，B，" and then "A，B"; an empty list clears the text.
                    show += s + "，";
                }
                if (show.length() == 0) {
                    tv_selected.setText("");
                } else {
                    tv_selected.setText(show.substring(0, show.length() - 1));
                }

            }
        });
        return convertView;
    }
}
