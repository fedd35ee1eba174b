/*
 * Picasso transformation that center-crops the source to the width:height ratio given to the
 * constructor, keeping as much of the image as fits.
 */
package com.callezo.library.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 按给定宽高比例居中裁剪
 */
public class ProportionTransform implements Transformation {

    private int width;
    private int height;

    public ProportionTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        // Tries full width first. At 16:9 on 800x600, h is 450 and the crop is 800x450. On
        // 800x300, 450 is too tall, so h becomes 300 and w becomes 533.
        int h = w * height / width;
        if (h > source.getHeight()) {
            h = source.getHeight();
            w = h * width / height;
        }
        if (w == source.getWidth() && h == source.getHeight()) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "proportion" + width + ":" + height;
    }

}
