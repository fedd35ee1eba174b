/*
 * Callback that WheelView fires after its current item moves from oldValue to newValue.
 */
package com.callezo.library.widget;

/**
 * 滚轮当前项变化监听器
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);

}
