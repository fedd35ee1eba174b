/*
 * Checkbox grid over Code labels. CodeCheckAdapter reads and writes the checked values through
 * getChecked and setChecked, which keep them in the public nos string.
 */
package com.callezo.umeke.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.callezo.umeke.bean.Code;
import com.callezo.umeke.util.CodeCheckAdapter;

import java.util.List;

/**
 * 问题标签复选网格：选中标签的 va 记录在 nos 中，形如 "va1,va2,"
 */
public class LabelAdapter extends CodeCheckAdapter {

    public String nos;

    public LabelAdapter(Context context, List<Code> labels, String nos) {
        super(LayoutInflater.from(context), labels);
        // A null start becomes an empty string, so the value handed to CodeCheckAdapter is never
        // null.
        this.nos = nos == null ? "" : nos;
    }

    @Override
    protected String getChecked() {
        return nos;
    }

    @Override
    protected void setChecked(String checked) {
        nos = checked;
    }
}
