/*
 * Shows the comment list screen by inflating activity_comment_list on creation, adding nothing
 * beyond what BaseActivity already does.
 */
package com.callezo.umeke.module.user.comment;

import android.os.Bundle;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;

public class CommentListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
    }
}
