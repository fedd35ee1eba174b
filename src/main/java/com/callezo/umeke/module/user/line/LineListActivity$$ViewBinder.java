/*
 * Binds four views of a LineListActivity to its fields by resource id and returns an unbinder that
 * clears them again. bind looks up each required view in source, casts it to the field's type and
 * stores it on the target. The returned InnerUnbinder holds the target until unbind is called, and
 * it allows only one such call.
 */
package com.callezo.umeke.module.user.line;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class LineListActivity$$ViewBinder<T extends LineListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back once all four views
    // have been found and assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView takes a description string such as "field 'iv_left'", which names the field
    // that could not be filled.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.lv_line, "field 'lv_line'");
    target.lv_line = finder.castView(view, R.id.lv_line, "field 'lv_line'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound activity so that unbind can later null the same fields that
   * bind set.
   */
  protected static class InnerUnbinder<T extends LineListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails fast here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind assigned, so the activity no longer holds the views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.srl = null;
      target.lv_line = null;
    }
  }
}
