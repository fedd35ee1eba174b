/*
 * Binds the activity's view fields to views in a layout and clears them again on unbind. `bind`
 * asks the `Finder` for each resource id as a required view, casts it to the field's type and
 * assigns it on the target. It returns an `InnerUnbinder` that keeps the target. Calling `unbind`
 * sets every field that `bind` filled back to null. The unbinder works only once: a second
 * `unbind` call throws.
 */
package com.callezo.umeke.module.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.library.widget.WheelView;
import com.callezo.umeke.R;

public class CustomPersonApplyActivity$$ViewBinder<T extends CustomPersonApplyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any view is looked up. It holds the same target whose
        // fields are filled below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
        target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
        target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
        view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
        target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
        view = finder.findRequiredView(source, R.id.et_weixin, "field 'et_weixin'");
        target.et_weixin = finder.castView(view, R.id.et_weixin, "field 'et_weixin'");
        view = finder.findRequiredView(source, R.id.et_remarks, "field 'et_remarks'");
        target.et_remarks = finder.castView(view, R.id.et_remarks, "field 'et_remarks'");
        view = finder.findRequiredView(source, R.id.rl_wv, "field 'rl_wv'");
        target.rl_wv = finder.castView(view, R.id.rl_wv, "field 'rl_wv'");
        view = finder.findRequiredView(source, R.id.tv_wvt, "field 'tv_wvt'");
        target.tv_wvt = finder.castView(view, R.id.tv_wvt, "field 'tv_wvt'");
        view = finder.findRequiredView(source, R.id.tv_wvb, "field 'tv_wvb'");
        target.tv_wvb = finder.castView(view, R.id.tv_wvb, "field 'tv_wvb'");
        view = finder.findRequiredView(source, R.id.wv_left, "field 'wv_left'");
        target.wv_left = finder.castView(view, R.id.wv_left, "field 'wv_left'");
        view = finder.findRequiredView(source, R.id.wv_center, "field 'wv_center'");
        target.wv_center = finder.castView(view, R.id.wv_center, "field 'wv_center'");
        view = finder.findRequiredView(source, R.id.wv_right, "field 'wv_right'");
        target.wv_right = finder.castView(view, R.id.wv_right, "field 'wv_right'");
        return unbinder;
    }

    /**
     * This is a protected hook, so a subclass can return its own `InnerUnbinder` subclass that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * The unbinder owns the only reference it keeps to the target. Nulling that reference in
     * `unbind()` marks the bindings as cleared.
     */
    protected static class InnerUnbinder<T extends CustomPersonApplyActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The null check turns a repeated `unbind()` into an `IllegalStateException` instead
            // of a silent second pass.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target after clearing means the unbinder no longer references the
            // activity.
            target = null;
        }

        /**
         * This clears exactly the fourteen fields that `bind` assigns. A subclass overriding this
         * method should call it so none stay set.
         */
        protected void unbind(T target) {
            target.iv_left = null;
            target.tv_center = null;
            target.tv_type = null;
            target.et_name = null;
            target.et_mobile = null;
            target.et_email = null;
            target.et_weixin = null;
            target.et_remarks = null;
            target.rl_wv = null;
            target.tv_wvt = null;
            target.tv_wvb = null;
            target.wv_left = null;
            target.wv_center = null;
            target.wv_right = null;
        }
    }
}
