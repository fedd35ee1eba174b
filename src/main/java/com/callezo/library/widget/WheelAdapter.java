/*
 * Data source for WheelView, giving the item count and each item's text by index.
 */
package com.callezo.library.widget;

/**
 * 滚轮数据适配器
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * 最长条目的长度，-1 表示不限
     */
    int getMaximumLength();

}
