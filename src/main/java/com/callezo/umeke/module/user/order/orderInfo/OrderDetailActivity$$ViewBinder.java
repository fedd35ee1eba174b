/*
 * Looks up 22 views by id in the given source and stores each one, cast to its field's type, in
 * the matching field of an OrderDetailActivity. It then returns an unbinder that later clears
 * those same fields. bind creates the InnerUnbinder first, fills the fields in a fixed order and
 * hands that unbinder back; the unbinder holds the target until unbind is called once. The field
 * list in bind and the one in InnerUnbinder.unbind must match, or a field is either never filled
 * or never cleared.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the field when the id is missing from
   * source, so binding stops at the first absent view. The quoted description is used only in that
   * error and in castView's type error.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup. If a lookup throws, this unbinder is never returned, and the
    // fields assigned before the failure stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This one local is reused for every lookup and holds each view only until castView checks it
    // against the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tv_start_city'");
    target.tv_start_city = finder.castView(view, R.id.tv_start_city, "field 'tv_start_city'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_adult, "field 'tv_adult'");
    target.tv_adult = finder.castView(view, R.id.tv_adult, "field 'tv_adult'");
    view = finder.findRequiredView(source, R.id.tv_child, "field 'tv_child'");
    target.tv_child = finder.castView(view, R.id.tv_child, "field 'tv_child'");
    view = finder.findRequiredView(source, R.id.tv_elderly, "field 'tv_elderly'");
    target.tv_elderly = finder.castView(view, R.id.tv_elderly, "field 'tv_elderly'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_ticket, "field 'tv_ticket'");
    target.tv_ticket = finder.castView(view, R.id.tv_ticket, "field 'tv_ticket'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tv_guide'");
    target.tv_guide = finder.castView(view, R.id.tv_guide, "field 'tv_guide'");
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'tv_experience'");
    target.tv_experience = finder.castView(view, R.id.tv_experience, "field 'tv_experience'");
    view = finder.findRequiredView(source, R.id.tv_todo, "field 'tv_todo'");
    target.tv_todo = finder.castView(view, R.id.tv_todo, "field 'tv_todo'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    // lv_common and lv_plan are ListViews and the ll_ fields are LinearLayouts, so castView fails
    // if the view with that id has another type.
    view = finder.findRequiredView(source, R.id.lv_common, "field 'lv_common'");
    target.lv_common = finder.castView(view, R.id.lv_common, "field 'lv_common'");
    view = finder.findRequiredView(source, R.id.lv_plan, "field 'lv_plan'");
    target.lv_plan = finder.castView(view, R.id.lv_plan, "field 'lv_plan'");
    view = finder.findRequiredView(source, R.id.ll_common, "field 'll_common'");
    target.ll_common = finder.castView(view, R.id.ll_common, "field 'll_common'");
    view = finder.findRequiredView(source, R.id.ll_plan, "field 'll_plan'");
    target.ll_plan = finder.castView(view, R.id.ll_plan, "field 'll_plan'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'll_update'");
    target.ll_update = finder.castView(view, R.id.ll_update, "field 'll_update'");
    // The caller must keep this unbinder to clear the fields later; a second bind without
    // unbinding simply overwrites them.
    return unbinder;
  }

  /**
   * Because this factory is protected, a subclass can return its own InnerUnbinder whose unbind(T)
   * clears extra fields and calls super.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity only until unbind runs, so that its view fields can be cleared
   * exactly once.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference marks the bindings as cleared and stops the unbinder from keeping
      // the activity reachable.
      target = null;
    }

    /**
     * Sets every field that bind assigned back to null, so the activity stops holding those views;
     * the views themselves are not changed.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.tv_start_city = null;
      target.tv_area = null;
      target.tv_start = null;
      target.tv_end = null;
      target.tv_type = null;
      target.tv_adult = null;
      target.tv_child = null;
      target.tv_elderly = null;
      target.tv_price = null;
      target.tv_mobile = null;
      target.tv_ticket = null;
      target.tv_guide = null;
      target.tv_experience = null;
      target.tv_todo = null;
      target.tv_other = null;
      target.lv_common = null;
      target.lv_plan = null;
      target.ll_common = null;
      target.ll_plan = null;
      target.ll_update = null;
    }
  }
}
