/*
 * Binds the row views of one day in DetailDayAdapter. It finds 41 text views and 3 image views in
 * the row and stores them as two ordered lists in the holder. The order of the ids fixes the list
 * indexes that the adapter writes to: tv_day is index 0, and tv_01 through tv_40 are indexes 1
 * through 40. iv_01 to iv_03 are indexes 0 to 2 of the image list. The returned unbinder clears
 * both lists once.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class DetailDayAdapter$ViewHolder$$ViewBinder<T extends DetailDayAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups, so an override of createUnbinder can supply its
    // own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each id is required, so a row layout missing any of them fails at bind time with a message
    // naming tvs. Utils.listOf keeps the argument order, so reordering the ids shifts which view
    // each adapter index writes to. For example, swapping tv_01 and tv_02 would swap the first two
    // values a row shows.
    target.tvs = Utils.listOf(
              finder.<TextView>findRequiredView(source, R.id.tv_day, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_01, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_02, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_03, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_04, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_05, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_06, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_07, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_08, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_09, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_10, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_11, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_12, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_13, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_14, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_15, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_16, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_17, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_18, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_19, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_20, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_21, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_22, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_23, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_24, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_25, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_26, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_27, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_28, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_29, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_30, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_31, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_32, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_33, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_34, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_35, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_36, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_37, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_38, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_39, "field 'tvs'")
          , finder.<TextView>findRequiredView(source, R.id.tv_40, "field 'tvs'")
      );
    // Three image slots, matching the at most three pictures the adapter loads for a day.
    target.ivs = Utils.listOf(
              finder.<ImageView>findRequiredView(source, R.id.iv_01, "field 'ivs'")
          , finder.<ImageView>findRequiredView(source, R.id.iv_02, "field 'ivs'")
          , finder.<ImageView>findRequiredView(source, R.id.iv_03, "field 'ivs'")
      );
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetailDayAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so it must run once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two list fields are cleared; the views themselves are not touched.
     */
    protected void unbind(T target) {
      target.tvs = null;
      target.ivs = null;
    }
  }
}
