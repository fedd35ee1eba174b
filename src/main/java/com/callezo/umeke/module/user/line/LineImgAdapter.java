/*
 * Fills a RowAdapter row for each Line.ImgsBean, using iurl as the image, tite as the title and
 * mark as the body text.
 */
package com.callezo.umeke.module.user.line;

import android.content.Context;

import com.callezo.umeke.bean.line.Line;
import com.callezo.umeke.util.RowAdapter;

import java.util.List;

/**
 * 路线详情的图片与说明
 */
public class LineImgAdapter extends RowAdapter<Line.ImgsBean> {

    public LineImgAdapter(Context context, List<Line.ImgsBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(Line.ImgsBean item, int position, ViewHolder holder) {
        showImage(holder, item.iurl);
        holder.tv_title.setText(item.tite);
        holder.tv_content.setText(item.mark);
    }
}
