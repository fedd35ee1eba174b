/*
 * Sets a list or grid's layout height to the summed heights of its adapter's views, measured
 * without constraints, so that every row shows inside an enclosing scroll container.
 */
package com.callezo.library.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 让ScrollView中的列表与网格按内容撑开高度
 */
public class ViewHeightUtil {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is created fresh and measured. Dividers add (count - 1) times their
            // height, so three 40px rows with 1px dividers give 122.
            height += measure(adapter.getView(i, null, listView));
        }
        setHeight(listView, height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
    }

    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Clamped to at least 1, so the step below is always positive.
        int columns = Math.max(1, gridView.getNumColumns());
        int height = 0;
        // Measures only the first item of each grid row. With 7 items in 3 columns, it measures
        // items 0, 3 and 6.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            height += measure(adapter.getView(i, null, gridView));
        }
        setHeight(gridView, height);
    }

    private static int measure(View item) {
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    private static void setHeight(View view, int height) {
        // The view must already have layout params, as it does once inflated into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

}
