/*
 * Connects the article detail screen's view fields to views in its inflated layout, and later
 * clears them. bind looks up each required id in the source through the Finder, casts it to the
 * field's declared type and stores it on the target. It then returns an InnerUnbinder holding that
 * target, whose unbind nulls the same eight fields. Each call passes a "field '...'" description
 * to the Finder so that a lookup or cast problem can name the field involved.
 */
package com.callezo.umeke.module.information;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class InformationDetailActivity$$ViewBinder<T extends InformationDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder only keeps a reference to the target, so creating it before the lookups is
    // harmless; it is handed back once every field below is filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is the required variant: an id absent from the layout is reported using the
    // description string instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_hits, "field 'tv_hits'");
    target.tv_hits = finder.castView(view, R.id.tv_hits, "field 'tv_hits'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tv_praise'");
    target.tv_praise = finder.castView(view, R.id.tv_praise, "field 'tv_praise'");
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass of this binder can return its own InnerUnbinder subclass, for
   * example one that clears extra fields after calling super.unbind(target).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InformationDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes a second call throw, so each bind can be
      // undone exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable so subclasses can clear more fields; the fields cleared here must stay in step
     * with the ones assigned in bind.
     */
    protected void unbind(T target) {
      target.iv_left = null;
      target.tv_center = null;
      target.iv_img = null;
      target.tv_title = null;
      target.tv_date = null;
      target.tv_hits = null;
      target.tv_praise = null;
      target.wv = null;
    }
  }
}
