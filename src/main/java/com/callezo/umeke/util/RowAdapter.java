/*
 * Base adapter for list rows with an image, a title and a content line inflated from item_row.
 * getView reuses a ViewHolder stored in the row's tag and hands each item to the subclass's bind.
 * bind can then use showImage and text to fill the views.
 */
package com.callezo.umeke.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.umeke.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 图片、标题、内容三段式列表行的适配器基类（item_row）
 */
public abstract class RowAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    private LayoutInflater inflater;

    /**
     * The inflater comes from the same context that is kept for Picasso in showImage.
     */
    public RowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 填充一行；image 为空时不显示图片
     */
    protected abstract void bind(T item, int position, ViewHolder holder);

    @Override
    public int getCount() {
        // A null list shows as an empty list, so getView and getItem are not called for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row; a recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_row, parent, false);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bind runs for every row, including recycled ones, so it must set every view; otherwise a
        // row keeps the previous item's text or image.
        bind(items.get(position), position, holder);
        return convertView;
    }

    protected void showImage(ViewHolder holder, String path) {
        // Null and "" both hide the image with GONE, which also removes its space; any other path
        // is shown and loaded by Picasso under the image host.
        if (path != null && !"".equals(path)) {
            holder.iv_img.setVisibility(View.VISIBLE);
            Picasso.with(context).load("http://images.example" + path).into(holder.iv_img);
        } else {
            holder.iv_img.setVisibility(View.GONE);
        }
    }

    protected static String text(String prefix, String value) {
        // A null value drops the prefix too: text("Tel: ", "123") gives "Tel: 123", while
        // text("Tel: ", null) gives "".
        return value == null ? "" : prefix + value;
    }

    public static class ViewHolder {
        public ImageView iv_img;
        public TextView tv_title, tv_content;
    }
}
