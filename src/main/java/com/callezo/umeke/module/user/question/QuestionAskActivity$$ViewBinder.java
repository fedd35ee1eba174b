/*
 * Binds five views of a QuestionAskActivity by resource id: each is looked up in the source, cast
 * to its field's type and assigned into the target. The returned unbinder keeps the target until
 * unbind is called, then nulls the same five fields. createUnbinder lets a subclass supply its own
 * InnerUnbinder.
 */
package com.callezo.umeke.module.user.question;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class QuestionAskActivity$$ViewBinder<T extends QuestionAskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    QuestionAskActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: a required lookup by id in source, then a cast to the field's
    // declared type. The quoted string names the field in Butter Knife's error message when either
    // step fails.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.gv_label, "field 'gv_label'");
    target.gv_label = finder.castView(view, R.id.gv_label, "field 'gv_label'");
    view = finder.findRequiredView(source, R.id.lv_dest, "field 'lv_dest'");
    target.lv_dest = finder.castView(view, R.id.lv_dest, "field 'lv_dest'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionAskActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a second unbind throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears every field set in bind, so the activity keeps no reference to its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.et_content = null;
      target.gv_label = null;
      target.lv_dest = null;
    }
  }
}
