/*
 * Fills RowAdapter rows from Article items, with the mimg image, the tite title and a line of date
 * and view count.
 */
package com.callezo.umeke.module.information;

import android.content.Context;

import com.callezo.umeke.bean.article.Article;
import com.callezo.umeke.util.RowAdapter;

import java.util.List;

/**
 * 首页资讯列表：配图、标题、日期与浏览数
 */
public class InformationAdapter extends RowAdapter<Article> {

    public InformationAdapter(Context context, List<Article> items) {
        super(context, items);
    }

    @Override
    protected void bind(Article item, int position, ViewHolder holder) {
        showImage(holder, item.mimg);
        holder.tv_title.setText(item.tite);
        // Keeps only the text before the first space of ctme. A null ctme shows blank and a null
        // hits shows 0.
        holder.tv_content.setText((item.ctme == null ? "" : item.ctme.split(" ")[0]) + "  浏览 " + (item.hits == null ? 0 : item.hits));
    }
}
