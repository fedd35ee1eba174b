/*
 * Shows the settings screen: a back arrow, About and Update entries, and password and logout
 * entries that only a logged-in user sees. One shared click listener dispatches on view id. The
 * update entry posts the current version string to the server and, on a matching reply, offers a
 * dialog that queues the new APK with the system DownloadManager. UpdateReceiver picks that file
 * up by its fixed name. Logout clears the stored login flag, the stored uuid and the in-memory
 * user, then closes the screen.
 */
package com.callezo.umeke.module.user;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.UpdateRepo;
import com.callezo.umeke.module.user.account.ForgetActivity;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_pwd)
    TextView tv_pwd;
    @BindView(R.id.tv_logout)
    TextView tv_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        // This must run before any bound field is used below; until then iv_left, tv_center,
        // tv_pwd and tv_logout are null.
        ButterKnife.bind(this);

        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(cl);
        tv_center.setText(R.string.settings);

        findViewById(R.id.tv_about).setOnClickListener(cl);
        findViewById(R.id.tv_update).setOnClickListener(cl);

        // The "isLogin" value decides the layout once, at creation. When it is false, the password
        // and logout rows are hidden and get no listener, so they can never fire.
        if ((boolean) getSP("isLogin", false)) {
            tv_logout.setOnClickListener(cl);
            tv_pwd.setOnClickListener(cl);
        } else {
            tv_logout.setVisibility(View.GONE);
            tv_pwd.setVisibility(View.GONE);
        }
    }

    /**
     * This field initializer runs at construction, before onCreate, so cl already exists when
     * initView attaches it. Ids not listed in the switch are ignored.
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_update:
                    getNewVersion();
                    break;
                case R.id.tv_pwd:
                    startActivity(new Intent(context, ForgetActivity.class));
                    break;
                case R.id.tv_about:
                    startActivity(new Intent(context, AboutActivity.class));
                    break;
                case R.id.tv_logout:
                    // This resets uuid to -1L, the same default that BindActivity passes when it
                    // reads "uuid".
                    setSP("isLogin", false);
                    setSP("uuid", -1L);
                    Variables.user = null;
                    finish();
                    break;
            }
        }
    };

    private void getNewVersion() {
        try {
            JSONObject jo = new JSONObject();
            // The request body is a one-key JSON object holding the version resource under "apve".
            jo.put("apve", getString(R.string.version));
            RetrofitUtil.clientLoad(new Callback<UpdateRepo>() {
                @Override
                public void onResponse(Call<UpdateRepo> call, Response<UpdateRepo> response) {
                    final UpdateRepo ur = response.body();
                    // A null body, as Retrofit gives for a non-2xx status, shows the network
                    // error. Code 120093 shows the server's message, code 120000 opens the update
                    // dialog, and any other code does nothing.
                    if (ur == null) {
                        showToast(R.string.network_failed);
                    } else if (ur.code == 120093) {
                        showToast(ur.message);
                    } else if (ur.code == 120000) {
                        new AlertDialog.Builder(context)
                                .setTitle("版本更新")
                                .setMessage("新版本:" + ur.object.apve + "\n" + ur.object.apma)
                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The download URL is a fixed host prefix followed by the
                                        // server-given apad path. Without apad, nothing is queued
                                        // and an error toast appears.
                                        if (ur.object.apad != null) {
                                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://images.download.example" + ur.object.apad));
                                            //指定下载到外部公共下载目录（UpdateReceiver 从这里安装） name为文件名
                                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "umeke.apk");
                                            // The download runs in the system service after
                                            // enqueue returns. UpdateReceiver looks for the same
                                            // "umeke.apk" name in the public Downloads folder.
                                            DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                                            //添加一个下载任务
                                            downloadManager.enqueue(request);
                                        } else {
                                            showToast("下载地址出错");
                                        }
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                }

                @Override
                public void onFailure(Call<UpdateRepo> call, Throwable t) {
                    // Retrofit routes transport failures, such as no connection or a timeout, here
                    // rather than to onResponse.
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            // A JSONException from put skips the request entirely and leaves the screen unchanged.
            e.printStackTrace();
        }
    }
}
