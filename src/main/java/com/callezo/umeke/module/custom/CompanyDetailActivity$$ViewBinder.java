/*
 * Attaches each view field of a CompanyDetailActivity to the view with the matching id in a
 * source, and later clears those fields. bind looks up all fifteen views one after another, casts
 * each into its field, and returns an unbinder that holds the activity. Calling unbind on that
 * object nulls the same fields. bind has to run once the layout is in place, and each unbinder can
 * be used only once.
 */
package com.callezo.umeke.module.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class CompanyDetailActivity$$ViewBinder<T extends CompanyDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the source, and its message names the field
   * from the description string. So a layout that lacks any one of these ids stops binding at that
   * view.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so it holds the target whose fields are filled below; the same object is
    // returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_scale, "field 'tv_scale'");
    target.tv_scale = finder.castView(view, R.id.tv_scale, "field 'tv_scale'");
    view = finder.findRequiredView(source, R.id.tv_legal, "field 'tv_legal'");
    target.tv_legal = finder.castView(view, R.id.tv_legal, "field 'tv_legal'");
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
    target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.tv_website, "field 'tv_website'");
    target.tv_website = finder.castView(view, R.id.tv_website, "field 'tv_website'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tv_introduction'");
    target.tv_introduction = finder.castView(view, R.id.tv_introduction, "field 'tv_introduction'");
    view = finder.findRequiredView(source, R.id.ll_introduction, "field 'll_introduction'");
    target.ll_introduction = finder.castView(view, R.id.ll_introduction, "field 'll_introduction'");
    view = finder.findRequiredView(source, R.id.iv_licence, "field 'iv_licence'");
    target.iv_licence = finder.castView(view, R.id.iv_licence, "field 'iv_licence'");
    view = finder.findRequiredView(source, R.id.ll_licence, "field 'll_licence'");
    target.ll_licence = finder.castView(view, R.id.ll_licence, "field 'll_licence'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound activity until unbind is called. A null target also marks that unbinding has
   * already happened.
   */
  protected static class InnerUnbinder<T extends CompanyDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws rather than clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from keeping the activity
      // reachable.
      target = null;
    }

    /**
     * Nulls every field that bind set, so the views are no longer held through the activity's
     * fields.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.iv_head = null;
      target.tv_name = null;
      target.tv_date = null;
      target.tv_scale = null;
      target.tv_legal = null;
      target.tv_telephone = null;
      target.tv_email = null;
      target.tv_website = null;
      target.tv_address = null;
      target.tv_introduction = null;
      target.ll_introduction = null;
      target.iv_licence = null;
      target.ll_licence = null;
    }
  }
}
