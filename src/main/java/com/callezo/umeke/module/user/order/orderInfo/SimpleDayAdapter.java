/*
 * Fills a RowAdapter row for each SimplePlan.AtsmBean day, with no image.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.content.Context;

import com.callezo.umeke.bean.plan.SimplePlan;
import com.callezo.umeke.util.RowAdapter;

import java.util.List;

/**
 * 简单方案的每日行程
 */
public class SimpleDayAdapter extends RowAdapter<SimplePlan.AtsmBean> {

    public SimpleDayAdapter(Context context, List<SimplePlan.AtsmBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(SimplePlan.AtsmBean item, int position, ViewHolder holder) {
        showImage(holder, null);
        // The day number is the position plus one, so the first row is day 1, followed by itar.
        // The body stacks itsy with labeled ittc and ittp.
        holder.tv_title.setText("第" + (position + 1) + "天  " + text("", item.itar));
        holder.tv_content.setText(text("", item.itsy) + text("\n交通：", item.ittc) + text("\n", item.ittp));
    }
}
