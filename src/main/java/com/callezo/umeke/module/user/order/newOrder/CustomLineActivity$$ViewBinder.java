/*
 * Finds ten views of a CustomLineActivity by resource id, casts each to its field's type and
 * stores it in the matching field of the target. The returned unbinder later sets those same ten
 * fields back to null. bind builds the unbinder through createUnbinder before any lookup, so a
 * subclass can supply its own InnerUnbinder. The unbinder keeps the target only until its first
 * unbind call.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class CustomLineActivity$$ViewBinder<T extends CustomLineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so that it can be returned after every required field has been
    // assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is the text the finder puts in its error when a required view
    // is missing from the source.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tv_start_city'");
    target.tv_start_city = finder.castView(view, R.id.tv_start_city, "field 'tv_start_city'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'll_login'");
    target.ll_login = finder.castView(view, R.id.ll_login, "field 'll_login'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tv_verify'");
    target.tv_verify = finder.castView(view, R.id.tv_verify, "field 'tv_verify'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
    target.et_verify = finder.castView(view, R.id.et_verify, "field 'et_verify'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so its view fields can be cleared later, and permits exactly one
   * clearing.
   */
  protected static class InnerUnbinder<T extends CustomLineActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and marks the bindings as cleared.
      target = null;
    }

    /**
     * Clears the same ten fields that bind assigns, so the activity stops holding its views;
     * subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.tv_start_city = null;
      target.tv_start = null;
      target.tv_end = null;
      target.et_price = null;
      target.ll_login = null;
      target.et_mobile = null;
      target.tv_verify = null;
      target.et_verify = null;
    }
  }
}
