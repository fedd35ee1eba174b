/*
 * Base activity for all screens. It keeps itself as `context` and sets `TAG` from the runtime
 * subclass name. It also wraps short toasts and SPUtil preference reads and writes, so subclasses
 * need not pass a Context.
 */
package com.callezo.library.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 所有页面的基类：上下文、提示与偏好存储
 */
public class BaseActivity extends Activity {

    protected final String TAG = getClass().getSimpleName();
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so subclasses can use `context` after their call to super.onCreate.
        context = this;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public Object getSP(String key, Object defValue) {
        return SPUtil.get(this, key, defValue);
    }

    public void setSP(String key, Object value) {
        SPUtil.set(this, key, value);
    }

}
