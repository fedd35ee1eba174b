/*
 * Fills a RowAdapter row for each SimplePlan.AtsiBean, using xeie as the image, xete as the title
 * and xemk as the body text.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.content.Context;

import com.callezo.umeke.bean.plan.SimplePlan;
import com.callezo.umeke.util.RowAdapter;

import java.util.List;

/**
 * 简单方案的景点图片与说明
 */
public class SimpleImageAdapter extends RowAdapter<SimplePlan.AtsiBean> {

    public SimpleImageAdapter(Context context, List<SimplePlan.AtsiBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(SimplePlan.AtsiBean item, int position, ViewHolder holder) {
        showImage(holder, item.xeie);
        holder.tv_title.setText(item.xete);
        holder.tv_content.setText(item.xemk);
    }
}
