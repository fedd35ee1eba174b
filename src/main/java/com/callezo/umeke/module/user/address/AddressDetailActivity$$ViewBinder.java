/*
 * Looks up sixteen views by id in the source and assigns each to the matching field of the
 * activity, then returns an unbinder that later sets the same fields to null. bind fills the
 * fields. The returned InnerUnbinder holds the target until unbind is called once; then it clears
 * the fields and drops its reference. The field list in bind and the one in unbind(T) must stay in
 * step, so a view added to one needs adding to the other.
 */
package com.callezo.umeke.module.user.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.library.widget.WheelView;
import com.callezo.umeke.R;

public class AddressDetailActivity$$ViewBinder<T extends AddressDetailActivity> implements ViewBinder<T> {
  /**
   * Every view here is required. Each lookup and cast passes a description naming the field, which
   * the finder uses in its error if the id is absent or the view has another type. The unbinder is
   * made before any lookup and is returned only after all sixteen fields are set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    AddressDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_short, "field 'et_short'");
    target.et_short = finder.castView(view, R.id.et_short, "field 'et_short'");
    view = finder.findRequiredView(source, R.id.ll_cb, "field 'll_cb'");
    target.ll_cb = finder.castView(view, R.id.ll_cb, "field 'll_cb'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cb_default'");
    target.cb_default = finder.castView(view, R.id.cb_default, "field 'cb_default'");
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
   * Protected so a subclass binder can return its own unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity between bind and unbind; a subclass can override unbind(T) to clear
   * more fields.
   */
  protected static class InnerUnbinder<T extends AddressDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same sixteen fields that bind assigned, so the activity no longer holds the views.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.tv_right = null;
      target.et_name = null;
      target.et_mobile = null;
      target.tv_area = null;
      target.et_address = null;
      target.et_short = null;
      target.ll_cb = null;
      target.cb_default = null;
      target.rl_wv = null;
      target.tv_wvt = null;
      target.tv_wvb = null;
      target.wv_left = null;
      target.wv_center = null;
      target.wv_right = null;
    }
  }
}
