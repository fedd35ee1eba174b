/*
 * Binds the views of CustomPersonDetailActivity to its fields and later clears them. bind looks up
 * each view id in the source through the Finder, casts the view to the field's type and stores it
 * on the target. It then returns an InnerUnbinder that holds that target. Calling unbind on that
 * object nulls the same sixteen fields, and a second call fails because the held target has
 * already been cleared.
 */
package com.callezo.umeke.module.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.library.widget.HorizontalListView;
import com.callezo.umeke.R;

public class CustomPersonDetailActivity$$ViewBinder<T extends CustomPersonDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it holds the same target that the fields are
    // written to. A subclass can supply its own unbinder through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from the source.
    // Binding therefore stops at the first missing view, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    // castView converts the found view to the declared field type, here ImageView, and reports the
    // same description if the type does not match.
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    view = finder.findRequiredView(source, R.id.hlv_type, "field 'hlv_type'");
    target.hlv_type = finder.castView(view, R.id.hlv_type, "field 'hlv_type'");
    view = finder.findRequiredView(source, R.id.hlv_area, "field 'hlv_area'");
    target.hlv_area = finder.castView(view, R.id.hlv_area, "field 'hlv_area'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tv_project'");
    target.tv_project = finder.castView(view, R.id.tv_project, "field 'tv_project'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    target.tv_label = finder.castView(view, R.id.tv_label, "field 'tv_label'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl_01'");
    target.rl_01 = finder.castView(view, R.id.rl_01, "field 'rl_01'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll_01'");
    target.ll_01 = finder.castView(view, R.id.ll_01, "field 'll_01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv_01'");
    target.iv_01 = finder.castView(view, R.id.iv_01, "field 'iv_01'");
    view = finder.findRequiredView(source, R.id.tv_special, "field 'tv_special'");
    target.tv_special = finder.castView(view, R.id.tv_special, "field 'tv_special'");
    view = finder.findRequiredView(source, R.id.lv_case, "field 'lv_case'");
    target.lv_case = finder.castView(view, R.id.lv_case, "field 'lv_case'");
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder return an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CustomPersonDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is non-null from construction until the first unbind,
      // so a repeated call throws instead of nulling the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared after the fields, so the unbinder keeps no reference to the activity
      // once it is unbound.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity no longer holds its
     * views.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.iv_right = null;
      target.sv = null;
      target.iv_img = null;
      target.tv_name = null;
      target.tv_describe = null;
      target.hlv_type = null;
      target.hlv_area = null;
      target.tv_project = null;
      target.tv_label = null;
      target.rl_01 = null;
      target.ll_01 = null;
      target.iv_01 = null;
      target.tv_special = null;
      target.lv_case = null;
    }
  }
}
