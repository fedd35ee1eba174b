/*
 * Wires the views of a CustomSendFragment layout to its fields and click handlers, and later
 * undoes that wiring. bind looks up each required view by id in the given source and casts it into
 * the matching field. It also attaches debouncing click listeners that forward to numCount or
 * sendCustom, and gathers the three count labels and three minus buttons into lists. The returned
 * unbinder keeps the clickable views so that unbind can clear their listeners and null the fields.
 * It must be called once, after bind.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class CustomSendFragment$$ViewBinder<T extends CustomSendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // found; unbind needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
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
    // All six plus and minus buttons share numCount, which tells them apart by the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.iv_adult_s, "method 'numCount'");
    unbinder.ivAdultSView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap runs the
    // handler once rather than changing a count twice.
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
    // sendCustom takes no arguments, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'sendCustom'");
    unbinder.tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCustom();
      }
    });
    // The order of ids fixes the list indexes: 0 is adult, 1 is child and 2 is elderly. numCount
    // relies on these positions.
    target.tv_people = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_adult, "field 'tv_people'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_child, "field 'tv_people'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_elderly, "field 'tv_people'"));
    // The minus buttons are looked up again here and are the same view objects that received
    // listeners above. Their index order matches tv_people.
    target.iv_subtracts = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_adult_s, "field 'iv_subtracts'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_child_s, "field 'iv_subtracts'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_elderly_s, "field 'iv_subtracts'"));
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CustomSendFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as released.
     */
    private T target;

    /**
     * Each of these view fields is held only so that unbind can remove its click listener.
     */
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
      // A second call throws rather than touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners drops the anonymous click handlers, which hold the fragment; nulling
     * the fields drops the fragment's view references.
     */
    protected void unbind(T target) {
      target.sv = null;
      target.gv_theme = null;
      target.gv_ticket = null;
      target.gv_guide = null;
      target.gv_experience = null;
      target.gv_todo = null;
      target.et_remarks = null;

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
