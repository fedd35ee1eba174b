/*
 * Shows the app name and version string resources in the about layout, with a left title-bar icon
 * that finishes the screen.
 */
package com.callezo.umeke.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;

/**
 * 关于：应用名称与版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide tv_center, tv_content and iv_left, because each is looked up and
        // used without a null check.
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_center)).setText("关于");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "\n版本 " + getString(R.string.version));
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
