/*
 * Fills a shared RowAdapter row from each CustomRepo.RowBean, using camg as the image, tite as the
 * title and thik as the body text.
 */
package com.callezo.umeke.module.custom;

import android.content.Context;

import com.callezo.umeke.bean.custom.CustomRepo;
import com.callezo.umeke.util.RowAdapter;

import java.util.List;

/**
 * 定制师主页的路线列表
 */
public class CustomLineAdapter extends RowAdapter<CustomRepo.RowBean> {

    public CustomLineAdapter(Context context, List<CustomRepo.RowBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(CustomRepo.RowBean item, int position, ViewHolder holder) {
        showImage(holder, item.camg);
        holder.tv_title.setText(item.tite);
        holder.tv_content.setText(item.thik);
    }
}
