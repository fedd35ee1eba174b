/*
 * Shows help entries in an expandable list. onCreate inflates the layout and initView binds the
 * views, attaches the shared click listener cl to the back icon, sets the title and calls getHelp.
 * The reply's object is handed to HelpExpandAdapter only when the code is 120000; otherwise the
 * server message is shown when it has one, and a missing body or a transport failure shows the
 * network_failed toast.
 */
package com.callezo.umeke.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.help.HelpListRepo;
import com.callezo.umeke.module.user.adapter.HelpExpandAdapter;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 使用帮助
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.elv_help)
    ExpandableListView elv_help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);

        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        // cl is a field initialised when the activity is constructed, before onCreate runs, so it
        // is non-null here even though it is declared further down.
        iv_left.setOnClickListener(cl);
        tv_center.setText("使用帮助");

        getHelp();
    }

    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the view id so one listener can serve several views; only iv_left is
            // handled, and any other id does nothing.
            switch (v.getId()) {
                case R.id.iv_left:
                    finish();
                    break;
            }
        }
    };

    /**
     * 使用帮助
     */
    private void getHelp() {
        RetrofitUtil.helperList(new Callback<HelpListRepo>() {
            @Override
            public void onResponse(Call<HelpListRepo> call, Response<HelpListRepo> response) {
                HelpListRepo hlr = response.body();
                if (hlr == null) {
                    showToast(R.string.network_failed);
                    return;
                }
                if (hlr.code == 120000) {
                    elv_help.setGroupIndicator(null);//去掉自带箭头
                    // The adapter is set only on success, so after a failure the list stays empty
                    // and the group indicator is left unchanged.
                    elv_help.setAdapter(new HelpExpandAdapter(context, hlr.object));
                } else if (hlr.message != null) {
                    showToast(hlr.message);
                }
            }

            @Override
            public void onFailure(Call<HelpListRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        });
    }
}
