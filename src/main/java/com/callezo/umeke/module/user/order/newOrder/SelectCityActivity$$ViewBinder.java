/*
 * Looks up the six views of the city picker screen in a given source by resource id and casts each
 * into the matching field of the target activity. It then returns an unbinder that later sets
 * those same fields back to null. bind must run before the fields are used, and the returned
 * unbinder may be unbound only once.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, through an overridable factory, and keeps the
    // target so it can clear the same fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted field
    // description goes into that error message, so a layout missing any of these ids fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tv_selected'");
    target.tv_selected = finder.castView(view, R.id.tv_selected, "field 'tv_selected'");
    view = finder.findRequiredView(source, R.id.lv_area, "field 'lv_area'");
    target.lv_area = finder.castView(view, R.id.lv_area, "field 'lv_area'");
    view = finder.findRequiredView(source, R.id.gv_city, "field 'gv_city'");
    target.gv_city = finder.castView(view, R.id.gv_city, "field 'gv_city'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectCityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind fails here instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.tv_selected = null;
      target.lv_area = null;
      target.gv_city = null;
      target.tv_send = null;
    }
  }
}
