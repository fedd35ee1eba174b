/*
 * Fills a RowAdapter row for each Line.ItemBean day, with no image. The title joins the day number
 * itno with addr, and the body stacks trip with labeled tfic and stay lines.
 */
package com.callezo.umeke.module.user.line;

import android.content.Context;

import com.callezo.umeke.bean.line.Line;
import com.callezo.umeke.util.RowAdapter;

import java.util.List;

/**
 * 路线详情的每日行程
 */
public class LineDayAdapter extends RowAdapter<Line.ItemBean> {

    public LineDayAdapter(Context context, List<Line.ItemBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(Line.ItemBean item, int position, ViewHolder holder) {
        showImage(holder, null);
        holder.tv_title.setText("第" + item.itno + "天  " + text("", item.addr));
        holder.tv_content.setText(text("", item.trip) + text("\n交通：", item.tfic) + text("\n住宿：", item.stay));
    }
}
