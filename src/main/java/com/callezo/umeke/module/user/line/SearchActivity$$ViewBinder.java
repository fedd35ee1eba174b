/*
 * Binds five views of a SearchActivity to its fields by resource id and returns an unbinder that
 * clears them again. bind finds each required view in source, casts it to the declared field type
 * and assigns it to the target, in a fixed order. The InnerUnbinder keeps the target until its
 * single allowed unbind call, which nulls all five fields and then drops the target.
 */
package com.callezo.umeke.module.user.line;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first, but it is returned only after every lookup has succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field for the error raised when a required view is absent.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.et_center, "field 'et_center'");
    target.et_center = finder.castView(view, R.id.et_center, "field 'et_center'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.lv_line, "field 'lv_line'");
    target.lv_line = finder.castView(view, R.id.lv_line, "field 'lv_line'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so that the fields set by bind can be cleared later.
   */
  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so calling unbind again throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields assigned in bind, including tv_hint, which the search screen
     * uses for its result count.
     */
    protected void unbind(T target) {
      target.tv_right = null;
      target.et_center = null;
      target.srl = null;
      target.lv_line = null;
      target.tv_hint = null;
    }
  }
}
