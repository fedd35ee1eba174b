/*
 * Binds the twelve views that SimpleActivity declares with @BindView: eight text views, two list
 * views, the back image and the title. bind looks up each id in source, casts the view to the
 * field's type and stores it on target. It returns an unbinder that nulls the same fields once.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class SimpleActivity$$ViewBinder<T extends SimpleActivity> implements ViewBinder<T> {
  /**
   * Every id is required: a missing id raises an error that names the field in the string. Each
   * castView call checks the view against the type of the field it is assigned to.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_dest_info, "field 'tv_dest_info'");
    target.tv_dest_info = finder.castView(view, R.id.tv_dest_info, "field 'tv_dest_info'");
    view = finder.findRequiredView(source, R.id.tv_traffic, "field 'tv_traffic'");
    target.tv_traffic = finder.castView(view, R.id.tv_traffic, "field 'tv_traffic'");
    view = finder.findRequiredView(source, R.id.tv_hotel, "field 'tv_hotel'");
    target.tv_hotel = finder.castView(view, R.id.tv_hotel, "field 'tv_hotel'");
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tv_shop'");
    target.tv_shop = finder.castView(view, R.id.tv_shop, "field 'tv_shop'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.lv_days, "field 'lv_days'");
    target.lv_days = finder.castView(view, R.id.lv_days, "field 'lv_days'");
    view = finder.findRequiredView(source, R.id.lv_views, "field 'lv_views'");
    target.lv_views = finder.castView(view, R.id.lv_views, "field 'lv_views'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an InnerUnbinder subclass that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only between bind and unbind, and releases it so that the activity is not
   * kept reachable.
   */
  protected static class InnerUnbinder<T extends SimpleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Can run only once per bind, because a second call finds target already null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, and a subclass overriding this should call it as well.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.tv_title = null;
      target.tv_content = null;
      target.tv_dest_info = null;
      target.tv_traffic = null;
      target.tv_hotel = null;
      target.tv_food = null;
      target.tv_shop = null;
      target.tv_info = null;
      target.lv_days = null;
      target.lv_views = null;
    }
  }
}
