/*
 * Looks up the four views of the password-reset screen by id in the given source and assigns them
 * to the matching fields of the target activity. It returns an unbinder that later sets those same
 * four fields back to null. bind has to run before the activity reads the fields. The unbinder can
 * be released only once.
 */
package com.callezo.umeke.module.user.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target so that unbind() can clear the same fields that are filled in
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is not in the source; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.et_user, "field 'et_user'");
    target.et_user = finder.castView(view, R.id.et_user, "field 'et_user'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
    target.et_verify = finder.castView(view, R.id.et_verify, "field 'et_verify'");
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tv_verify'");
    target.tv_verify = finder.castView(view, R.id.tv_verify, "field 'tv_verify'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is set to null, so a second call fails here instead of
      // clearing an activity that is already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The field clearing is kept separate from the one-shot guard, so a subclass can override it
     * to clear more fields.
     */
    protected void unbind(T target) {
      target.et_user = null;
      target.et_verify = null;
      target.tv_verify = null;
      target.et_pwd = null;
    }
  }
}
