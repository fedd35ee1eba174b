/*
 * Base class for fragments that provides a per-class log tag, short toasts and preference reads.
 * All three helpers use the activity context captured in onAttach, so they work only after the
 * fragment has been attached.
 */
package com.callezo.umeke.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.Toast;

import com.callezo.library.util.SPUtil;

/**
 * 定制流程各Fragment的基类：上下文、提示与偏好存储，与BaseActivity一致
 */
public class BaseFragment extends Fragment {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name rather than
     * "BaseFragment".
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is the only place context is set; showToast and getSP called before attachment
        // would pass a null context.
        context = activity;
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public Object getSP(String key, Object defValue) {
        // Delegates to SPUtil with the attached context and returns an Object, so callers cast it
        // to the type of defValue.
        return SPUtil.get(context, key, defValue);
    }

}
