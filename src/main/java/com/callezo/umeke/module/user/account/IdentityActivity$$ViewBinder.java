/*
 * Looks up the back icon, the title and the two ID-photo image views by id in the given source and
 * assigns them to the fields of the target activity. It returns an unbinder that later sets those
 * four fields to null. bind has to run before the fields are used, and the unbinder may be
 * released only once.
 */
package com.callezo.umeke.module.user.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class IdentityActivity$$ViewBinder<T extends IdentityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target so that unbind() clears exactly the fields that are assigned
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'iv_front'");
    target.iv_front = finder.castView(view, R.id.iv_front, "field 'iv_front'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IdentityActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The field clearing is kept apart from the one-shot guard, so a subclass can override it to
     * clear extra fields.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.iv_front = null;
      target.iv_back = null;
    }
  }
}
