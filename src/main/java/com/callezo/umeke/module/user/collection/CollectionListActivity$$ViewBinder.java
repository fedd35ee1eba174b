/*
 * Binds the six views that CollectionListActivity reads by looking each ID up in the layout
 * through the Finder and storing the cast view in the matching activity field. It returns an
 * unbinder that later sets those same fields back to null, once only.
 */
package com.callezo.umeke.module.user.collection;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class CollectionListActivity$$ViewBinder<T extends CollectionListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target so that unbind() can later
    // clear the fields set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds a required view and casts it to the field's declared type; the quoted text
    // names the field in the error ButterKnife raises when the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = finder.castView(view, R.id.tv_line, "field 'tv_line'");
    view = finder.findRequiredView(source, R.id.tv_custom, "field 'tv_custom'");
    target.tv_custom = finder.castView(view, R.id.tv_custom, "field 'tv_custom'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.lv_collect, "field 'lv_collect'");
    target.lv_collect = finder.castView(view, R.id.lv_collect, "field 'lv_collect'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CollectionListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null just after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind() assigns, so the activity stops holding references to
     * its views.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.tv_line = null;
      target.tv_custom = null;
      target.srl = null;
      target.lv_collect = null;
    }
  }
}
