/*
 * Login screen offering account/password login and third-party login with QQ, Weibo or WeChat
 * through ShareSDK. A third-party tap sets the platform code and stored auth info, then unionLogin
 * posts the platform user id. On success the login state is saved to preferences and the screen
 * closes. If the server answers that the id is not bound, the screen switches into bind mode: the
 * login button then calls bindLogin, which binds the account and repeats unionLogin. The register
 * button in that mode opens registration for a result, and onActivityResult repeats unionLogin.
 */
package com.callezo.umeke.module.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.RegExpUtil;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.LongRepo;
import com.callezo.umeke.util.RetrofitUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    /**
     * Fields are package-visible rather than private so the view binder can assign and clear them
     * directly.
     */
    @BindView(R.id.et_user)
    EditText et_user;// 用户帐号
    @BindView(R.id.et_pwd)
    EditText et_pwd;// 密码
    @BindView(R.id.tv_head)
    TextView tv_head;// 页面头描述
    @BindView(R.id.tv_login)
    TextView tv_login;// 登录按钮
    @BindView(R.id.tv_register)
    TextView tv_register;// 注册按钮
    @BindView(R.id.tv_forget)
    TextView tv_forget;// 忘记密码按钮
    @BindView(R.id.ll_third)
    LinearLayout ll_third;// 第三方登录容器视图
    /**
     * Set by the click handler before any authorization starts and sent unchanged in the union and
     * bind requests; it is empty until a platform button is tapped.
     */
    private String ausc;// 第三方类别 1 QQ 2 微博 3 微信
    /**
     * Filled either from a still-valid stored authorization or in pal.onComplete. unionLogin and
     * bindLogin dereference it, so they may only run after one of those paths has set it.
     */
    private PlatformDb db;// 第三方登录信息存储对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from the bind-mode register button. A result code of 1 retries
        // union login with the same ausc and db.
        if (requestCode == 1 && resultCode == 1) {
            unionLogin();
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Must come before any bound field is used below, such as the click listeners and the
        // prefill.
        ButterKnife.bind(this);
        ShareSDK.initSDK(context);
        findViewById(R.id.iv_left).setOnClickListener(cl);
        tv_login.setOnClickListener(cl);
        tv_register.setOnClickListener(cl);
        tv_forget.setOnClickListener(cl);
        findViewById(R.id.ll_wx).setOnClickListener(cl);
        findViewById(R.id.ll_wb).setOnClickListener(cl);
        findViewById(R.id.ll_qq).setOnClickListener(cl);
        ausc = "";
        String user = (String) getSP("user", "");
        // "".endsWith(user) is true only for an empty user, so the account field is prefilled only
        // when a saved account exists.
        if (!"".endsWith(user)) {
            et_user.setText(user);
        }
    }

    /**
     * 页面触发动作监听器
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_login:// 登录
                    userLogin();
                    break;
                case R.id.tv_register:// 注册页
                    startActivity(new Intent(context, RegisterActivity.class));
                    break;
                case R.id.tv_forget://忘记密码
                    startActivity(new Intent(context, ForgetActivity.class));
                    break;
                case R.id.ll_wx:// 微信
                    // Each platform case follows the same pattern. It records the type code, then
                    // reuses a still-valid stored authorization that has a user id and goes
                    // straight to unionLogin. Otherwise it registers pal and requests the user,
                    // and the listener calls unionLogin once authorization completes.
                    ausc = "3";
                    Platform wx = ShareSDK.getPlatform(context, Wechat.NAME);
                    if (wx.isAuthValid()) {
                        String u = wx.getDb().getUserId();
                        if (u != null) {
                            Log.i(TAG, "prepare");
                            db = wx.getDb();
                            unionLogin();
                            // Leaves the switch so the authorization request below is skipped.
                            break;
                        }
                    }
                    wx.setPlatformActionListener(pal);
                    wx.SSOSetting(true);
                    // Requests the authorized account's own user info; the outcome arrives in pal.
                    wx.showUser(null);
                    break;
                case R.id.ll_wb:// 微博
                    ausc = "2";
                    Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
                    if (weibo.isAuthValid()) {
                        String u = weibo.getDb().getUserId();
                        if (u != null) {
                            Log.i(TAG, "prepare");
                            db = weibo.getDb();
                            unionLogin();
                            break;
                        }
                    }
                    weibo.setPlatformActionListener(pal);
                    weibo.SSOSetting(true);
                    weibo.showUser(null);
                    break;
                case R.id.ll_qq:// QQ
                    ausc = "1";
                    Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                    if (qq.isAuthValid()) {
                        String u = qq.getDb().getUserId();
                        if (u != null) {
                            Log.i(TAG, "prepare");
                            db = qq.getDb();
                            unionLogin();
                            break;
                        }
                    }
                    qq.setPlatformActionListener(pal);
                    qq.SSOSetting(true);
                    qq.showUser(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 第三方授权登录状态监听器
     */
    private PlatformActionListener pal = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Replaces any earlier db with this platform's auth data, so the union login uses the
            // account just authorized.
            db = platform.getDb();
            Log.i(TAG, "back success");
            Log.i(TAG, db.getUserName());
            unionLogin();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            showToast("登录出错");
            throwable.printStackTrace();
            // Drops the stored authorization so the next tap starts a fresh authorization instead
            // of reusing it.
            platform.removeAccount();
            Log.i(TAG, "back error");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.i(TAG, "back cancel");
            showToast("取消登录");
        }
    };

    /**
     * 帐号密码登录
     */
    private void userLogin() {
        String user = et_user.getText().toString();
        String pwd = et_pwd.getText().toString();
        // Checks only that the account is non-empty and the password has at least 6 characters.
        // For example, "abc" with "12345" fails the password check. The account format is not
        // checked here, unlike in bindLogin.
        if (user.length() < 1) {
            showToast(R.string.hint_enter_mobile_email);
        } else if (pwd.length() < 6) {
            showToast(R.string.short_pwd_number);
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("uacc", user);
                jo.put("upwd", pwd);
                RetrofitUtil.login(new Callback<LongRepo>() {
                    @Override
                    public void onResponse(Call<LongRepo> call, Response<LongRepo> response) {
                        LongRepo lr = response.body();
                        // 120000 is the success code across these requests. lr.object is saved as
                        // uuid, and the account saved is re-read from the field when the response
                        // arrives.
                        if (lr != null && lr.code == 120000) {
                            setSP("isLogin", true);
                            setSP("user", et_user.getText().toString());
                            setSP("uuid", lr.object);
                            showToast(R.string.login_success);
                            finish();
                        } else {
                            // Any other outcome, including an empty body, records the user as
                            // logged out.
                            setSP("isLogin", false);
                            if (lr != null && lr.message != null) {
                                showToast(getString(R.string.login_failed) + "\n" + lr.message);
                            } else {
                                showToast(R.string.login_failed);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LongRepo> call, Throwable t) {
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            } catch (JSONException e) {
                // A JSON build failure is only printed; no request is sent and no toast is shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * 第三方帐号登录Id提交
     */
    private void unionLogin() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("ausc", ausc);
            // The platform's user id is the key the server matches against bound accounts.
            jo.put("unid", db.getUserId());
            Log.i(TAG, "userId:" + db.getUserId());
            RetrofitUtil.unionLogin(new Callback<LongRepo>() {
                @Override
                public void onResponse(Call<LongRepo> call, Response<LongRepo> response) {
                    LongRepo lr = response.body();
                    // An empty body is reported the same way as a network failure.
                    if (lr == null) {
                        showToast(R.string.network_failed);
                    } else if (lr.code == 120000) {
                        setSP("isLogin", true);
                        // For a pure third-party login this saves whatever is in the account
                        // field, which may be empty.
                        setSP("user", et_user.getText().toString());
                        setSP("uuid", lr.object);
                        showToast(R.string.login_success);
                        finish();
                    } else if (lr.code == 120060) {// 该账号未绑定
                        showToast("该用户尚未绑定");
                        ll_third.setVisibility(View.GONE);
                        tv_forget.setVisibility(View.GONE);
                        tv_login.setText("绑定登录");
                        tv_head.setText(R.string.use_umeke_account_bind);
                        tv_login.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindLogin();
                            }
                        });
                        tv_register.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the platform code, id, icon and nickname to registration.
                                // The result returns through onActivityResult with request code 1.
                                Intent intent = new Intent(context, RegisterActivity.class);
                                intent.putExtra("ausc", ausc);
                                intent.putExtra("unid", db.getUserId());
                                intent.putExtra("imge", db.getUserIcon());
                                intent.putExtra("usnk", db.getUserName());
                                startActivityForResult(intent, 1);
                            }
                        });
                    } else if (lr.message != null) {
                        // Other codes show the server message, or nothing when it is null.
                        showToast(lr.message);
                    }
                }

                @Override
                public void onFailure(Call<LongRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 第三方登录绑定
     */
    private void bindLogin() {
        String user = et_user.getText().toString();
        String pwd = et_pwd.getText().toString();
        // Binding requires an account that passes RegExpUtil.checkPhone, which is stricter than
        // the non-empty check in userLogin.
        if (!RegExpUtil.checkPhone(user)) {
            showToast(R.string.wrong_phone_number);
        } else if (pwd.length() < 6) {
            showToast(R.string.short_pwd_number);
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("ausc", ausc);
                jo.put("unid", db.getUserId());
                String image = db.getUserIcon();
                // The icon is sent only when present and non-empty.
                if (image != null && !"".equals(image)) {
                    jo.put("imge", image);
                }
                jo.put("usnk", db.getUserName());
                JSONObject login = new JSONObject();
                login.put("uacc", user);
                login.put("upwd", pwd);
                // The credentials are nested under "login", e.g.
                // {"ausc":"1","unid":"…","usnk":"…","login":{"uacc":"…","upwd":"…"}}.
                jo.put("login", login);
                RetrofitUtil.bindUser(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null && br.code == 120000) {
                            // After a successful bind, union login is repeated with the same
                            // platform id, so a success there saves the login and closes the
                            // screen.
                            unionLogin();
                        } else if (br != null && br.message != null) {
                            // A failed bind with no message, or an empty body, shows nothing.
                            showToast(br.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            } catch (JSONException e) {
                // A JSON build failure is only printed, and no bind request is sent.
                e.printStackTrace();
            }
        }
    }

}
