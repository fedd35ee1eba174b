/*
 * Feeds a wheel widget the cn text of each Code in the list given to the constructor, indexing
 * straight into that list, and returns -1 as the maximum length.
 */
package com.callezo.umeke.module.user.adapter;

import com.callezo.library.widget.WheelAdapter;
import com.callezo.umeke.bean.Code;

import java.util.List;

/**
 * Code滚轮适配器
 */

public class CodeWheelAdapter implements WheelAdapter {

    private List<Code> codes;

    public CodeWheelAdapter(List<Code> codes) {
        this.codes = codes;
    }

    @Override
    public int getItemsCount() {
        return codes.size();
    }

    @Override
    public String getItem(int index) {
        return codes.get(index).cn;
    }

    @Override
    public int getMaximumLength() {
        return -1;
    }

}
