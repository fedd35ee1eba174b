/*
 * Binds views from the activity_custom_send layout onto the fields of a CustomSendActivity and
 * wires its click handlers, then returns an unbinder that undoes this. bind looks up each view by
 * id in the given source and casts it into the matching field. The six counter buttons get a
 * debouncing listener that calls numCount with the clicked view, and the send button gets one that
 * calls sendCustom. The returned InnerUnbinder keeps those seven clickable views so that a later
 * unbind can detach their listeners and null the activity's fields; it may be called only once.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class CustomSendActivity$$ViewBinder<T extends CustomSendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found; subclasses can swap in their own unbinder through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception that names the field if the id is absent from the
    // source, so the layout must contain every id bound here; castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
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
    // All six counter buttons share one handler, and numCount tells them apart only by view id, so
    // each listener passes the clicked view through unchanged.
    view = finder.findRequiredView(source, R.id.iv_adult_s, "method 'numCount'");
    unbinder.ivAdultS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_adult_a, "method 'numCount'");
    unbinder.ivAdultA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_child_s, "method 'numCount'");
    unbinder.ivChildS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_child_a, "method 'numCount'");
    unbinder.ivChildA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_elderly_s, "method 'numCount'");
    unbinder.ivElderlyS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_elderly_a, "method 'numCount'");
    unbinder.ivElderlyA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numCount(p0);
      }
    });
    // The send handler takes no view argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'sendCustom'");
    unbinder.tvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCustom();
      }
    });
    // Both lists are built in adult, child, elderly order, and numCount addresses them by index 0,
    // 1 and 2, so this order must not change. The subtract buttons were already looked up above
    // for their listeners; the second lookup by the same ids fills iv_subtracts.
    target.tv_people = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_adult, "field 'tv_people'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_child, "field 'tv_people'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_elderly, "field 'tv_people'"));
    target.iv_subtracts = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_adult_s, "field 'iv_subtracts'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_child_s, "field 'iv_subtracts'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_elderly_s, "field 'iv_subtracts'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps the views that received listeners, because the
   * activity itself has no fields for the add buttons or the send button.
   */
  protected static class InnerUnbinder<T extends CustomSendActivity> implements Unbinder {
    View ivAdultS;

    View ivAdultA;

    View ivChildS;

    View ivChildA;

    View ivElderlyS;

    View ivElderlyA;

    View tvSend;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call fails here instead of
      // touching a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the single-view fields, then removes the seven click listeners, then nulls the two
     * list fields. The stored view references on this unbinder are left in place.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.sv = null;
      target.gv_theme = null;
      target.gv_ticket = null;
      target.gv_guide = null;
      target.gv_experience = null;
      target.gv_todo = null;
      target.et_remarks = null;
      ivAdultS.setOnClickListener(null);
      ivAdultA.setOnClickListener(null);
      ivChildS.setOnClickListener(null);
      ivChildA.setOnClickListener(null);
      ivElderlyS.setOnClickListener(null);
      ivElderlyA.setOnClickListener(null);
      tvSend.setOnClickListener(null);
      target.tv_people = null;
      target.iv_subtracts = null;
    }
  }
}
