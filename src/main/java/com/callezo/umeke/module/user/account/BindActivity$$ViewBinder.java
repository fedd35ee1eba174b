/*
 * Looks up the eight views BindActivity declares with @BindView by id in the given source and
 * casts each into its field. It returns an Unbinder that clears the same eight fields.
 */
package com.callezo.umeke.module.user.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ViewBinder<T> {
    /**
     * Every view is required, and a missing id fails with a message naming the field. The layout
     * therefore has to contain all eight ids; tv_send is not among them.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);


    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.ll_bind, "field 'll_bind'");
    target.ll_bind = finder.castView(view, R.id.ll_bind, "field 'll_bind'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tv_bind'");
    target.tv_bind = finder.castView(view, R.id.tv_bind, "field 'tv_bind'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.et_bind, "field 'et_bind'");
    target.et_bind = finder.castView(view, R.id.et_bind, "field 'et_bind'");
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tv_verify'");
    target.tv_verify = finder.castView(view, R.id.tv_verify, "field 'tv_verify'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
    target.et_verify = finder.castView(view, R.id.et_verify, "field 'et_verify'");
    return unbinder;
    }

    /**
     * This method is protected so a subclass binder can return its own InnerUnbinder subclass that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BindActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
        this.target = target;
        }

        @Override
    public final void unbind() {
        // This guards against unbinding twice: after the first call target is null, and any later
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
        }

        /**
         * Nulls each field that bind set, so the activity keeps no stale view references. This
         * list must stay in step with the assignments in bind, because a field set there but left
         * out here would keep its view.
         */
        protected void unbind(T target) {
        target.iv_left = null;
        target.tv_center = null;
        target.ll_bind = null;
        target.tv_bind = null;
        target.tv_type = null;
        target.et_bind = null;
        target.tv_verify = null;
        target.et_verify = null;

        }
        }
        }
