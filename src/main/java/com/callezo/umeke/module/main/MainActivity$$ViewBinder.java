/*
 * Connects MainActivity's view fields to the inflated layout and later clears them. bind looks up
 * each of the 17 views by id in source, casts it to its field's type and stores it on target. It
 * then returns an InnerUnbinder that holds target; calling unbind on it sets the same 17 fields
 * back to null, and it may be called only once.
 */
package com.callezo.umeke.module.main;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.library.widget.NonScrollableListView;
import com.callezo.umeke.R;

/**
 * Generic over MainActivity and its subclasses, so the package-visible fields it writes can be
 * reached on target.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every lookup has
    // succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not of
    // the field's type. The quoted description names the field in that error, so one missing or
    // mistyped view makes the whole bind fail at that point.
    view = finder.findRequiredView(source, R.id.tv_unread_0, "field 'tv_unread_0'");
    target.tv_unread_0 = finder.castView(view, R.id.tv_unread_0, "field 'tv_unread_0'");
    view = finder.findRequiredView(source, R.id.sv_0, "field 'sv_0'");
    target.sv_0 = finder.castView(view, R.id.sv_0, "field 'sv_0'");
    view = finder.findRequiredView(source, R.id.vp_ad, "field 'vp_ad'");
    target.vp_ad = finder.castView(view, R.id.vp_ad, "field 'vp_ad'");
    view = finder.findRequiredView(source, R.id.ll_ad, "field 'll_ad'");
    target.ll_ad = finder.castView(view, R.id.ll_ad, "field 'll_ad'");
    view = finder.findRequiredView(source, R.id.lv_hot, "field 'lv_hot'");
    target.lv_hot = finder.castView(view, R.id.lv_hot, "field 'lv_hot'");
    view = finder.findRequiredView(source, R.id.srl_1, "field 'srl_1'");
    target.srl_1 = finder.castView(view, R.id.srl_1, "field 'srl_1'");
    view = finder.findRequiredView(source, R.id.lv_custom, "field 'lv_custom'");
    target.lv_custom = finder.castView(view, R.id.lv_custom, "field 'lv_custom'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tv_question'");
    target.tv_question = finder.castView(view, R.id.tv_question, "field 'tv_question'");
    view = finder.findRequiredView(source, R.id.tv_information, "field 'tv_information'");
    target.tv_information = finder.castView(view, R.id.tv_information, "field 'tv_information'");
    view = finder.findRequiredView(source, R.id.sv_2, "field 'sv_2'");
    target.sv_2 = finder.castView(view, R.id.sv_2, "field 'sv_2'");
    view = finder.findRequiredView(source, R.id.srl_2, "field 'srl_2'");
    target.srl_2 = finder.castView(view, R.id.srl_2, "field 'srl_2'");
    view = finder.findRequiredView(source, R.id.lv_question, "field 'lv_question'");
    target.lv_question = finder.castView(view, R.id.lv_question, "field 'lv_question'");
    view = finder.findRequiredView(source, R.id.lv_information, "field 'lv_information'");
    target.lv_information = finder.castView(view, R.id.lv_information, "field 'lv_information'");
    view = finder.findRequiredView(source, R.id.tv_unread_3, "field 'tv_unread_3'");
    target.tv_unread_3 = finder.castView(view, R.id.tv_unread_3, "field 'tv_unread_3'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // The tv_name field is filled from the tv_full_name id, so here the id and the described field
    // name differ.
    view = finder.findRequiredView(source, R.id.tv_full_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_full_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds target until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means a kept unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Overridable hook that nulls the 17 fields bind set, in the same order.
     */
    protected void unbind(T target) {
      target.tv_unread_0 = null;
      target.sv_0 = null;
      target.vp_ad = null;
      target.ll_ad = null;
      target.lv_hot = null;
      target.srl_1 = null;
      target.lv_custom = null;
      target.tv_question = null;
      target.tv_information = null;
      target.sv_2 = null;
      target.srl_2 = null;
      target.lv_question = null;
      target.lv_information = null;
      target.tv_unread_3 = null;
      target.iv_head = null;
      target.tv_name = null;
      target.tv_describe = null;
    }
  }
}
