/*
 * Implements double-press-to-exit: a first call shows a toast and records the time, and a call
 * within 2000 ms finishes the context if it is an Activity.
 */
package com.callezo.library.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 连按两次返回键退出
 */
public class ExitUtil {

    /**
     * Static, so one timestamp is shared by every caller; it is reset to 0 after exiting.
     */
    private static long lastClick = 0;

    public static void exitBy2Click(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastClick > 2000) {
            lastClick = now;
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            lastClick = 0;
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

}
