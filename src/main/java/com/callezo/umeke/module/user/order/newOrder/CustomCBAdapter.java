/*
 * Multi-choice grid over Code items. CodeCheckAdapter keeps the checked values through getChecked
 * and setChecked, stored in the public data string that callers read or preset.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.view.LayoutInflater;

import com.callezo.umeke.bean.Code;
import com.callezo.umeke.util.CodeCheckAdapter;

import java.util.List;

/**
 * 多选项网格：data 记录选中项的 va，形如 "va1,va2,"，由各复选框切换，也可由调用方预先设定
 */
public class CustomCBAdapter extends CodeCheckAdapter {

    public String data = "";

    public CustomCBAdapter(LayoutInflater inflater, List<Code> codes) {
        super(inflater, codes);
    }

    @Override
    protected String getChecked() {
        return data;
    }

    @Override
    protected void setChecked(String checked) {
        data = checked;
    }
}
