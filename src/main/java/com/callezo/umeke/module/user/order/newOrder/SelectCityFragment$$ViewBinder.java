/*
 * Butter Knife view binder for SelectCityFragment: bind finds four required views in the source by
 * id, casts each one to its field's type and stores it on the fragment. It then returns an
 * InnerUnbinder that holds the fragment. Calling unbind on that object nulls the same four fields
 * and drops the reference. So bind comes first, and unbind can succeed only once.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.callezo.umeke.R;

public class SelectCityFragment$$ViewBinder<T extends SelectCityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned only after all four fields are set; a
    // subclass can supply its own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tv_selected'");
    target.tv_selected = finder.castView(view, R.id.tv_selected, "field 'tv_selected'");
    view = finder.findRequiredView(source, R.id.lv_area, "field 'lv_area'");
    target.lv_area = finder.castView(view, R.id.lv_area, "field 'lv_area'");
    view = finder.findRequiredView(source, R.id.gv_city, "field 'gv_city'");
    target.gv_city = finder.castView(view, R.id.gv_city, "field 'gv_city'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectCityFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned; the two lists must stay in step when a binding
     * is added.
     */
    protected void unbind(T target) {
      target.tv_selected = null;
      target.lv_area = null;
      target.gv_city = null;
      target.tv_send = null;
    }
  }
}
