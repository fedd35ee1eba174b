/*
 * Connects each view field of LineDetailActivity to the view with the matching id in the source,
 * and later sets those fields back to null. bind looks up all 25 views in turn through the Finder,
 * casts each one to the field's type, stores it on the target and returns an InnerUnbinder that
 * holds that target. Calling unbind on the returned object clears the same 25 fields. A second
 * call throws, because the held target has already been set to null.
 */
package com.callezo.umeke.module.user.line;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.library.widget.HorizontalListView;
import com.callezo.umeke.R;

/**
 * The type bound is LineDetailActivity or a subclass of it, so the same lookups run for any such
 * activity whose content holds these ids.
 */
public class LineDetailActivity$$ViewBinder<T extends LineDetailActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, so it holds the target from the start. Each text
   * such as "field 'iv_left'" only labels the error that ButterKnife raises when an id is missing
   * from the source or its view has another type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The single local view is reused for every lookup. Each pair of lines first finds the view by
    // id and then casts it to the field's declared type before assigning it.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = (TextView) finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (ScrollView) finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = (ImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_think, "field 'tv_think'");
    target.tv_think = (TextView) finder.castView(view, R.id.tv_think, "field 'tv_think'");
    view = finder.findRequiredView(source, R.id.tv_dest_info, "field 'tv_dest_info'");
    target.tv_dest_info = (TextView) finder.castView(view, R.id.tv_dest_info, "field 'tv_dest_info'");
    // hlv_type and hlv_area are cast to HorizontalListView, so the layout must declare that widget
    // class at these two ids.
    view = finder.findRequiredView(source, R.id.hlv_type, "field 'hlv_type'");
    target.hlv_type = (HorizontalListView) finder.castView(view, R.id.hlv_type, "field 'hlv_type'");
    view = finder.findRequiredView(source, R.id.hlv_area, "field 'hlv_area'");
    target.hlv_area = (HorizontalListView) finder.castView(view, R.id.hlv_area, "field 'hlv_area'");
    view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tv_start_city'");
    target.tv_start_city = (TextView) finder.castView(view, R.id.tv_start_city, "field 'tv_start_city'");
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = (TextView) finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.tv_need, "field 'tv_need'");
    target.tv_need = (TextView) finder.castView(view, R.id.tv_need, "field 'tv_need'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tv_shop'");
    target.tv_shop = (TextView) finder.castView(view, R.id.tv_shop, "field 'tv_shop'");
    view = finder.findRequiredView(source, R.id.tv_resort_info, "field 'tv_resort_info'");
    target.tv_resort_info = (TextView) finder.castView(view, R.id.tv_resort_info, "field 'tv_resort_info'");
    view = finder.findRequiredView(source, R.id.tv_hotel, "field 'tv_hotel'");
    target.tv_hotel = (TextView) finder.castView(view, R.id.tv_hotel, "field 'tv_hotel'");
    view = finder.findRequiredView(source, R.id.tv_traffic, "field 'tv_traffic'");
    target.tv_traffic = (TextView) finder.castView(view, R.id.tv_traffic, "field 'tv_traffic'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tv_cost'");
    target.tv_cost = (TextView) finder.castView(view, R.id.tv_cost, "field 'tv_cost'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl_01'");
    target.rl_01 = (RelativeLayout) finder.castView(view, R.id.rl_01, "field 'rl_01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv_01'");
    target.iv_01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv_01'");
    view = finder.findRequiredView(source, R.id.lv_days, "field 'lv_days'");
    target.lv_days = (ListView) finder.castView(view, R.id.lv_days, "field 'lv_days'");
    view = finder.findRequiredView(source, R.id.lv_imgs, "field 'lv_imgs'");
    target.lv_imgs = (ListView) finder.castView(view, R.id.lv_imgs, "field 'lv_imgs'");
    view = finder.findRequiredView(source, R.id.iv_hide, "field 'iv_hide'");
    target.iv_hide = (ImageView) finder.castView(view, R.id.iv_hide, "field 'iv_hide'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = (LinearLayout) finder.castView(view, R.id.ll_info, "field 'll_info'");
    // The returned unbinder is the only handle that can later clear these fields.
    return unbinder;
  }

  /**
   * Because this method is protected and can be overridden, a subclass of this binder can return
   * an InnerUnbinder subtype that clears extra fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind runs. A null target marks that the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends LineDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the once-only guard always runs; the protected overload does the per-field
     * work. Example: the first call clears 25 fields and nulls target, and a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same 25 fields that bind set, dropping the activity's references to its views. Any
     * field added to bind has to be added here as well, or it keeps its view.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.iv_right = null;
      target.sv = null;
      target.iv_img = null;
      target.tv_name = null;
      target.tv_title = null;
      target.tv_think = null;
      target.tv_dest_info = null;
      target.hlv_type = null;
      target.hlv_area = null;
      target.tv_start_city = null;
      target.tv_food = null;
      target.tv_need = null;
      target.tv_shop = null;
      target.tv_resort_info = null;
      target.tv_hotel = null;
      target.tv_traffic = null;
      target.tv_cost = null;
      target.rl_01 = null;
      target.iv_01 = null;
      target.lv_days = null;
      target.lv_imgs = null;
      target.iv_hide = null;
      target.ll_info = null;
    }
  }
}
