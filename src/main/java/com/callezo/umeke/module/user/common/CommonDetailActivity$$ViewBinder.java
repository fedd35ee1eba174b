/*
 * Binds the twenty-one view fields of CommonDetailActivity to views found in the layout, and
 * clears them again later. bind looks up each id with findRequiredView, casts the result with
 * castView and stores it on the target activity, then returns an InnerUnbinder that holds the same
 * target. Calling unbind on that object sets the same fields back to null. The lookup list in bind
 * and the clearing list in InnerUnbinder must both match the @BindView fields declared in the
 * activity.
 */
package com.callezo.umeke.module.user.common;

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

public class CommonDetailActivity$$ViewBinder<T extends com.callezo.umeke.module.user.common.CommonDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every field has been
    // set. createUnbinder is protected, so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source. The
    // quoted field name is passed so that this failure, and any wrong-type failure in castView,
    // can name the field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.et_full_name, "field 'et_full_name'");
    target.et_full_name = finder.castView(view, R.id.et_full_name, "field 'et_full_name'");
    view = finder.findRequiredView(source, R.id.et_last_name, "field 'et_last_name'");
    target.et_last_name = finder.castView(view, R.id.et_last_name, "field 'et_last_name'");
    view = finder.findRequiredView(source, R.id.et_first_name, "field 'et_first_name'");
    target.et_first_name = finder.castView(view, R.id.et_first_name, "field 'et_first_name'");
    view = finder.findRequiredView(source, R.id.tv_nationality, "field 'tv_nationality'");
    target.tv_nationality = finder.castView(view, R.id.tv_nationality, "field 'tv_nationality'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    view = finder.findRequiredView(source, R.id.tv_credentials_type, "field 'tv_credentials_type'");
    target.tv_credentials_type = finder.castView(view, R.id.tv_credentials_type, "field 'tv_credentials_type'");
    view = finder.findRequiredView(source, R.id.et_credentials_num, "field 'et_credentials_num'");
    target.et_credentials_num = finder.castView(view, R.id.et_credentials_num, "field 'et_credentials_num'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.tv_passenger_type, "field 'tv_passenger_type'");
    target.tv_passenger_type = finder.castView(view, R.id.tv_passenger_type, "field 'tv_passenger_type'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    // The picker panel and its three wheels are required like the form fields, so the layout must
    // contain them even when the activity only displays a passenger.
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
   * The returned unbinder keeps a reference to target until unbind is called.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.callezo.umeke.module.user.common.CommonDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference to the activity is dropped, because this call
      // needs that reference.
      unbind(target);
      target = null;
    }

    /**
     * Sets every field that bind filled back to null, so the activity stops referencing its views;
     * any code that reads these fields afterwards gets null.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.tv_right = null;
      target.et_full_name = null;
      target.et_last_name = null;
      target.et_first_name = null;
      target.tv_nationality = null;
      target.tv_gender = null;
      target.tv_credentials_type = null;
      target.et_credentials_num = null;
      target.et_mobile = null;
      target.tv_passenger_type = null;
      target.tv_area = null;
      target.et_address = null;
      target.et_email = null;
      target.rl_wv = null;
      target.tv_wvt = null;
      target.tv_wvb = null;
      target.wv_left = null;
      target.wv_center = null;
      target.wv_right = null;
    }
  }
}
