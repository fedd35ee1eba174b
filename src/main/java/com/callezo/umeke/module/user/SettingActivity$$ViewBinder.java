/*
 * Looks up the four views SettingActivity declares with @BindView by id in the given source and
 * casts each into its field. It returns an Unbinder that later sets those same fields back to
 * null.
 */
package com.callezo.umeke.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView call fails with a message naming the field when the id is absent from
     * source. castView then casts the view to the field's declared type.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);


    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tv_pwd'");
    target.tv_pwd = finder.castView(view, R.id.tv_pwd, "field 'tv_pwd'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout'");
    target.tv_logout = finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
    return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
        this.target = target;
        }

        @Override
    public final void unbind() {
        // A second unbind call throws, because target is nulled after the first one. Dropping
        // target also releases the reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
        }

        protected void unbind(T target) {
        target.iv_left = null;
        target.tv_center = null;
        target.tv_pwd = null;
        target.tv_logout = null;

        }
        }
        }
