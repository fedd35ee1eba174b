/*
 * Looks up each view the profile screen uses in the given source by its resource id and stores it
 * in the matching field of the activity. It returns an unbinder that later clears those same
 * fields. The binder sits in the activity's package so it can write the package-private fields
 * directly. bind must run after the layout holding these ids is in place, and the returned
 * InnerUnbinder keeps the activity until unbind is called.
 */
package com.callezo.umeke.module.user;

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

/**
 * T is bounded to UserInfoActivity so the field assignments below compile for the activity and for
 * any subclass of it.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is the hook a subclass can
    // override to return its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails when no view with that id exists in source, and the string names
    // the field in that error. castView then casts the view to the field's declared type, with the
    // same description.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = (TextView) finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = (TextView) finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = (EditText) finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'et_signature'");
    target.et_signature = (EditText) finder.castView(view, R.id.et_signature, "field 'et_signature'");
    view = finder.findRequiredView(source, R.id.et_full_name, "field 'et_full_name'");
    target.et_full_name = (EditText) finder.castView(view, R.id.et_full_name, "field 'et_full_name'");
    view = finder.findRequiredView(source, R.id.tv_credentials_type, "field 'tv_credentials_type'");
    target.tv_credentials_type = (TextView) finder.castView(view, R.id.tv_credentials_type, "field 'tv_credentials_type'");
    view = finder.findRequiredView(source, R.id.et_credentials_num, "field 'et_credentials_num'");
    target.et_credentials_num = (EditText) finder.castView(view, R.id.et_credentials_num, "field 'et_credentials_num'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = (TextView) finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    // et_contact_number and et_occupation are cast to TextView, not EditText, because the activity
    // declares them as TextView despite their prefix.
    view = finder.findRequiredView(source, R.id.et_contact_number, "field 'et_contact_number'");
    target.et_contact_number = (TextView) finder.castView(view, R.id.et_contact_number, "field 'et_contact_number'");
    view = finder.findRequiredView(source, R.id.et_occupation, "field 'et_occupation'");
    target.et_occupation = (TextView) finder.castView(view, R.id.et_occupation, "field 'et_occupation'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = (TextView) finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = (EditText) finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.rl_wv, "field 'rl_wv'");
    target.rl_wv = (RelativeLayout) finder.castView(view, R.id.rl_wv, "field 'rl_wv'");
    view = finder.findRequiredView(source, R.id.tv_wvt, "field 'tv_wvt'");
    target.tv_wvt = (TextView) finder.castView(view, R.id.tv_wvt, "field 'tv_wvt'");
    view = finder.findRequiredView(source, R.id.tv_wvb, "field 'tv_wvb'");
    target.tv_wvb = (TextView) finder.castView(view, R.id.tv_wvb, "field 'tv_wvb'");
    view = finder.findRequiredView(source, R.id.wv_left, "field 'wv_left'");
    target.wv_left = (WheelView) finder.castView(view, R.id.wv_left, "field 'wv_left'");
    view = finder.findRequiredView(source, R.id.wv_center, "field 'wv_center'");
    target.wv_center = (WheelView) finder.castView(view, R.id.wv_center, "field 'wv_center'");
    view = finder.findRequiredView(source, R.id.wv_right, "field 'wv_right'");
    target.wv_right = (WheelView) finder.castView(view, R.id.wv_right, "field 'wv_right'");
    // The returned unbinder is the only handle for clearing these fields, since bind itself keeps
    // no reference to the target.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static, so the unbinder holds no reference to the binder; its one reference to the activity is
   * the target field.
   */
  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each bind allows at most one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the activity be collected, and it marks the
      // bindings as cleared for the check above.
      target = null;
    }

    /**
     * Nulls the same 23 fields that bind assigned; a subclass that overrides this without calling
     * it leaves them set.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.tv_right = null;
      target.iv_head = null;
      target.tv_mobile = null;
      target.tv_email = null;
      target.et_nickname = null;
      target.et_signature = null;
      target.et_full_name = null;
      target.tv_credentials_type = null;
      target.et_credentials_num = null;
      target.tv_gender = null;
      target.tv_birthday = null;
      target.et_contact_number = null;
      target.et_occupation = null;
      target.tv_area = null;
      target.et_address = null;
      target.rl_wv = null;
      target.tv_wvt = null;
      target.tv_wvb = null;
      target.wv_left = null;
      target.wv_center = null;
      target.wv_right = null;
    }
  }
}
