/*
 * Looks up the five required views of a RegisterActivity by id in the given source and casts each
 * into the matching activity field. It returns an unbinder that later sets those same fields back
 * to null. bind must run first. The InnerUnbinder it returns keeps the target until its unbind
 * clears it, so a second unbind throws IllegalStateException.
 */
package com.callezo.umeke.module.user.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class RegisterActivity$$ViewBinder<T extends com.callezo.umeke.module.user.account.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target; it is returned only after
    // all five fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is found and then cast to the field's declared type; the quoted text names the
    // field in the error raised when that id is absent.
    view = finder.findRequiredView(source, R.id.et_user, "field 'et_user'");
    target.et_user = finder.castView(view, R.id.et_user, "field 'et_user'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
    target.et_verify = finder.castView(view, R.id.et_verify, "field 'et_verify'");
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tv_verify'");
    target.tv_verify = finder.castView(view, R.id.tv_verify, "field 'tv_verify'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.callezo.umeke.module.user.account.RegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target is what makes the guard above reject a repeated call.
      target = null;
    }

    /**
     * Clears exactly the five fields that bind assigned, so none of the views stays referenced
     * from the activity.
     */
    protected void unbind(T target) {
      target.et_user = null;
      target.et_verify = null;
      target.tv_verify = null;
      target.et_email = null;
      target.et_pwd = null;
    }
  }
}
