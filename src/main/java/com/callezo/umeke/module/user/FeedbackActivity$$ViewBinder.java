/*
 * Connects the feedback screen's view fields to views in its inflated layout, and later clears
 * them. bind looks up each required id through the Finder, casts it to the field's type and stores
 * it on the target: the back icon, title, four text inputs and three contact rows. It then returns
 * an InnerUnbinder that keeps the target until unbind nulls those same nine fields. Each lookup
 * passes a "field '...'" description so that a missing or mistyped view can be reported by field
 * name.
 */
package com.callezo.umeke.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Creating the unbinder first is harmless, since it only keeps the target reference; it is
    // returned after every field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The required variant reports an id absent from the source, using the description string,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'll_mobile'");
    target.ll_mobile = finder.castView(view, R.id.ll_mobile, "field 'll_mobile'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'll_email'");
    target.ll_email = finder.castView(view, R.id.ll_email, "field 'll_email'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own InnerUnbinder, for example one that
   * clears extra fields after calling super.unbind(target).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a repeat call throws; each binding can be
      // undone only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable so subclasses can clear further fields; the set cleared here must match the
     * fields assigned in bind.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.et_content = null;
      target.et_name = null;
      target.et_mobile = null;
      target.et_email = null;
      target.ll_name = null;
      target.ll_mobile = null;
      target.ll_email = null;
    }
  }
}
