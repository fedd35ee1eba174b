/*
 * Builds a non-cancelable ProgressDialog with a fixed wait message; the caller shows and dismisses
 * it.
 */
package com.callezo.library.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待对话框
 */
public class SimpleProgressDialog {

    public static ProgressDialog newDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("请稍候…");
        dialog.setCancelable(false);
        return dialog;
    }

}
