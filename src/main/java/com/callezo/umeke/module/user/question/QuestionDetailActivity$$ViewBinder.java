/*
 * Wires the activity's thirteen view fields to their layout views for ButterKnife. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target, then returns an unbinder that holds that target. Calling unbind on that unbinder nulls
 * the same thirteen fields and drops the target, and a second call throws.
 */
package com.callezo.umeke.module.user.question;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target. If a required view is
    // missing, findRequiredView throws, using the quoted field description in its message, and no
    // unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines repeats one pattern: find by id, then cast to the declared field type.
    // Adding a field means adding one such pair here and a matching null assignment in unbind
    // below.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.hlv_area, "field 'hlv_area'");
    target.hlv_area = finder.castView(view, R.id.hlv_area, "field 'hlv_area'");
    view = finder.findRequiredView(source, R.id.hlv_type, "field 'hlv_type'");
    target.hlv_type = finder.castView(view, R.id.hlv_type, "field 'hlv_type'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.lv_answer, "field 'lv_answer'");
    target.lv_answer = finder.castView(view, R.id.lv_answer, "field 'lv_answer'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = finder.castView(view, R.id.et_reply, "field 'et_reply'");
    view = finder.findRequiredView(source, R.id.ll_self, "field 'll_self'");
    target.ll_self = finder.castView(view, R.id.ll_self, "field 'll_self'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'");
    target.tv_update = finder.castView(view, R.id.tv_update, "field 'tv_update'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends QuestionDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The guard makes unbind single-use. The first call clears the fields and sets target to
      // null, and a second call finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls every field assigned in bind, so the activity stops holding its
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.hlv_area = null;
      target.hlv_type = null;
      target.tv_title = null;
      target.iv_head = null;
      target.tv_name = null;
      target.tv_date = null;
      target.lv_answer = null;
      target.et_reply = null;
      target.ll_self = null;
      target.tv_update = null;
      target.tv_delete = null;
    }
  }
}
