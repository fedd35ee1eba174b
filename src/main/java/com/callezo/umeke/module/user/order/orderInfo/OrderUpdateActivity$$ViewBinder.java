/*
 * Connects the views of OrderUpdateActivity to its annotated fields and click handlers through
 * Butter Knife. bind looks up each view by id in the given source, casts it to the field's type
 * and stores it on the target. It also attaches debounced click listeners: the six people-counter
 * buttons call numCount and the send button calls updateCustom. The clicked views are kept in an
 * InnerUnbinder. When that unbinder's unbind is called, it clears every field it set and detaches
 * those listeners.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

/**
 * Binder for OrderUpdateActivity and any subclass of it. The type bound lets bind write the
 * activity's package-private fields directly.
 */
public class OrderUpdateActivity$$ViewBinder<T extends OrderUpdateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in the inflated layout. The quoted description names
    // the field in that failure. castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tv_start_city'");
    target.tv_start_city = finder.castView(view, R.id.tv_start_city, "field 'tv_start_city'");
    view = finder.findRequiredView(source, R.id.tv_end_city, "field 'tv_end_city'");
    target.tv_end_city = finder.castView(view, R.id.tv_end_city, "field 'tv_end_city'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.gv_theme, "field 'gv_theme'");
    target.gv_theme = finder.castView(view, R.id.gv_theme, "field 'gv_theme'");
    view = finder.findRequiredView(source, R.id.gv_ticket, "field 'gv_ticket'");
    target.gv_ticket = finder.castView(view, R.id.gv_ticket, "field 'gv_ticket'");
    view = finder.findRequiredView(source, R.id.gv_guide, "field 'gv_guide'");
    target.gv_guide = finder.castView(view, R.id.gv_guide, "field 'gv_guide'");
    view = finder.findRequiredView(source, R.id.gv_experience, "field 'gv_experience'");
    target.gv_experience = finder.castView(view, R.id.gv_experience, "field 'gv_experience'");
    view = finder.findRequiredView(source, R.id.gv_todo, "field 'gv_todo'");
    target.gv_todo = finder.castView(view, R.id.gv_todo, "field 'gv_todo'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'et_remarks'");
    target.et_remarks = finder.castView(view, R.id.et_remarks, "field 'et_remarks'");
    view = finder.findRequiredView(source, R.id.lv_common, "field 'lv_common'");
    target.lv_common = finder.castView(view, R.id.lv_common, "field 'lv_common'");
    // The description names the handler rather than a field, so a missing view is reported against
    // numCount. All six counter buttons share that one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_adult_s, "method 'numCount'");
    // Kept so that unbind can later remove this listener.
    unbinder.ivAdultSView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still being dispatched, so a fast double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_adult_a, "method 'numCount'");
    unbinder.ivAdultAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_child_s, "method 'numCount'");
    unbinder.ivChildSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_child_a, "method 'numCount'");
    unbinder.ivChildAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_elderly_s, "method 'numCount'");
    unbinder.ivElderlySView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_elderly_a, "method 'numCount'");
    unbinder.ivElderlyAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    // The send button's handler takes no view, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'updateCustom'");
    unbinder.tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateCustom();
      }
    });
    // The order of ids fixes the list positions: 0 is adult, 1 is child and 2 is elderly. numCount
    // and the order loader in the activity index the list by these positions.
    target.tv_people = Utils.listOf(
            finder.<TextView>findRequiredView(source, R.id.tv_adult, "field 'tv_people'"),
            finder.<TextView>findRequiredView(source, R.id.tv_child, "field 'tv_people'"),
            finder.<TextView>findRequiredView(source, R.id.tv_elderly, "field 'tv_people'"));
    // The subtract buttons are looked up a second time here. The same view objects are both click
    // targets above and entries of this list, in the same adult, child, elderly order.
    target.iv_subtracts = Utils.listOf(
            finder.<ImageView>findRequiredView(source, R.id.iv_adult_s, "field 'iv_subtracts'"),
            finder.<ImageView>findRequiredView(source, R.id.iv_child_s, "field 'iv_subtracts'"),
            finder.<ImageView>findRequiredView(source, R.id.iv_elderly_s, "field 'iv_subtracts'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the seven views that got click listeners, so that unbinding can
   * undo exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends OrderUpdateActivity> implements Unbinder {
    private T target;

    View ivAdultSView;

    View ivAdultAView;

    View ivChildSView;

    View ivChildAView;

    View ivElderlySView;

    View ivElderlyAView;

    View tvSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a successful unbind the target is set to null, so a second call is caught here and
      // throws instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass binder can clear more fields. Setting the fields to null stops the
     * activity from holding views after unbinding. Removing the listeners drops the anonymous
     * listeners, which capture the target.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.sv = null;
      target.tv_start_city = null;
      target.tv_end_city = null;
      target.tv_start = null;
      target.tv_end = null;
      target.et_price = null;
      target.gv_theme = null;
      target.gv_ticket = null;
      target.gv_guide = null;
      target.gv_experience = null;
      target.gv_todo = null;
      target.et_remarks = null;
      target.lv_common = null;

      ivAdultSView.setOnClickListener(null);
      ivAdultAView.setOnClickListener(null);
      ivChildSView.setOnClickListener(null);
      ivChildAView.setOnClickListener(null);
      ivElderlySView.setOnClickListener(null);
      ivElderlyAView.setOnClickListener(null);
      tvSendView.setOnClickListener(null);
      target.tv_people = null;
      target.iv_subtracts = null;
    }
  }
}
