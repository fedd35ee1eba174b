/*
 * Shows the reply screen by inflating its layout when the activity is created, with no further
 * behaviour.
 */
package com.callezo.umeke.module.user.order;

import android.os.Bundle;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;

public class ReplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
    }
}
