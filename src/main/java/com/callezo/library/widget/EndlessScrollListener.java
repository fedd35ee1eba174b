/*
 * Scroll listener that asks subclasses for the next page when the last visible row comes within
 * THRESHOLD rows of the end. It then waits for the item count to grow before asking again.
 */
package com.callezo.library.widget;

import android.widget.AbsListView;

/**
 * 列表滚动到末尾时加载下一页，每到一次末尾只请求一次
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private static final int THRESHOLD = 2;

    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = false;

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With 10 items, first visible 5 and 4 visible, 5+4+2 >= 10, so page 2 is requested;
        // currentPage starts at 1. If a load adds no items, `loading` stays set and no further
        // request follows.
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount + THRESHOLD >= totalItemCount) {
            loading = true;
            previousTotal = totalItemCount;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
