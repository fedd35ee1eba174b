/*
 * Fills a RowAdapter row for each DetailPlan.AtxiBean, using xeie as the image, xete as the title
 * and xemk as the body text.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.content.Context;

import com.callezo.umeke.bean.plan.DetailPlan;
import com.callezo.umeke.util.RowAdapter;

import java.util.List;

/**
 * 详细方案的景点图片与说明
 */
public class DetailImageAdapter extends RowAdapter<DetailPlan.AtxiBean> {

    public DetailImageAdapter(Context context, List<DetailPlan.AtxiBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(DetailPlan.AtxiBean item, int position, ViewHolder holder) {
        showImage(holder, item.xeie);
        holder.tv_title.setText(item.xete);
        holder.tv_content.setText(item.xemk);
    }
}
