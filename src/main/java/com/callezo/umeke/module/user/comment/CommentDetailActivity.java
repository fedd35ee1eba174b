/*
 * Shows the comment detail screen by inflating activity_comment_detail on creation, adding nothing
 * beyond what BaseActivity already does.
 */
package com.callezo.umeke.module.user.comment;

import android.os.Bundle;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;

public class CommentDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
    }
}
