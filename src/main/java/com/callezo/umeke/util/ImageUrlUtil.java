/*
 * Builds the size suffix appended to an image URL, with a pixel width and a height scaled to a
 * width:height ratio. The width is either the screen width or a given value.
 */
package com.callezo.umeke.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 图片地址后缀：向图片服务器按显示尺寸请求图片
 */
public class ImageUrlUtil {

    /**
     * 宽为屏幕宽度，高按 width:height 的比例
     */
    public static String extraUrl(Activity activity, int width, int height) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from the default display, so widthPixels is the current screen width in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return extraUrl(dm.widthPixels, width, height);
    }

    /**
     * 宽为 w，高按 width:height 的比例
     */
    public static String extraUrl(int w, int width, int height) {
        // Integer arithmetic truncates the height: w=1080, width=16, height=9 gives 9720/16=607
        // and "@1080w_607h_1e_1c.png"; width 0 throws ArithmeticException.
        return "@" + w + "w_" + (w * height / width) + "h_1e_1c.png";
    }

}
