/*
 * Registers a user from a phone number, a verification code, an optional email and a password. It
 * does this either as a plain registration or, when the launching Intent carries a non-empty ausc
 * extra, as a registration bound to the account data passed in that Intent. initView fixes the
 * mode once in onCreate, and one shared click listener routes taps to getVerify or to the matching
 * register method. A successful getVerify stores the uuid that either registration request sends,
 * and it starts a 60-second countdown that onDestroy cancels. A server reply counts as success
 * only when its code is 120000.
 */
package com.callezo.umeke.module.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.RegExpUtil;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.util.RetrofitUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_user)
    EditText et_user;
    @BindView(R.id.et_verify)
    EditText et_verify;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    private boolean isBind;   //用于区分是普通注册还是绑定帐号注册
    private String uuid;  //验证码uuid

    /**
     * The code countdown; cancelled when the screen is destroyed.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching tv_verify after the activity is gone;
        // timer stays null until a code request has succeeded.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * One listener serves the back icon, the code button and the register button, which initView
     * wires to it; any other id is ignored.
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.iv_left:
                    finish();
                    break;

                case R.id.tv_verify:
                    getVerify();
                    break;

                case R.id.tv_register:
                    // The mode fixed in initView picks which request is built; bindRegister also
                    // insists on a valid email.
                    if (isBind) {
                        bindRegister();
                    } else {
                        userRegister();
                    }
                    break;

            }
        }
    };

    private void initView() {
        // Binding must come before tv_verify is used on the next lines, because the field is only
        // filled by this call.
        ButterKnife.bind(this);
        findViewById(R.id.iv_left).setOnClickListener(cl);
        tv_verify.setOnClickListener(cl);
        findViewById(R.id.tv_register).setOnClickListener(cl);

        //处理绑定帐号信息
        String ausc = getIntent().getStringExtra("ausc");
        // A null or empty ausc means plain registration; any other value sends every later
        // register tap to bindRegister.
        if (ausc != null && ausc.length() > 0) {
            isBind = true;
        } else {
            isBind = false;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        final String user = et_user.getText().toString();
        if (!RegExpUtil.checkPhone(user)) {
            showToast(R.string.wrong_phone_number);
        } else {
            RetrofitUtil.verify(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo bp = response.body();
                    // A missing body (bp null) falls through to the generic failure toast; only
                    // code 120000 counts as success.
                    if (bp != null && bp.code == 120000) {
                        // The reply's object becomes the uuid that both register methods send back
                        // with the typed code; a later successful request overwrites it.
                        uuid = String.valueOf(bp.object);
                        //60s倒计时重新发送
                        tv_verify.setBackgroundResource(R.drawable.btn_verify_shape);
                        tv_verify.setTextColor(getResources().getColor(R.color.text_deep_grey));
                        // Disabling the button blocks a second request, and with it a second
                        // timer, while the countdown runs.
                        tv_verify.setEnabled(false);
                        // Runs 60000 ms with a tick every 1000 ms; integer division drops the
                        // remainder, so 45000 ms left shows 45s and 44999 ms shows 44s.
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tv_verify.setText("重新发送" + millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                // When time runs out, the button gets back its label, enabled
                                // state, background and white text, undoing the four changes made
                                // before the timer started.
                                tv_verify.setText(R.string.send_verify_code);
                                tv_verify.setEnabled(true);
                                tv_verify.setBackgroundResource(R.drawable.btn_custom_selector);
                                tv_verify.setTextColor(getResources().getColor(R.color.white));
                            }
                        }.start();
                    } else if (bp != null && bp.message != null) {
                        // A server message, when present, is appended on a new line under the
                        // generic failure text.
                        showToast(getString(R.string.verify_failed) + "\n" + bp.message);
                    } else {
                        showToast(R.string.verify_failed);
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, user);
        }
    }

    /**
     * 注册
     */
    private void userRegister() {
        String user = et_user.getText().toString();
        String verify = et_verify.getText().toString();
        String email = et_email.getText().toString();
        String pwd = et_pwd.getText().toString();
        // Checks run in order and only the first failure is shown: phone format, then a non-empty
        // code, then a password of at least 6 characters; email is not checked here.
        if (!RegExpUtil.checkPhone(user)) {
            showToast(R.string.wrong_phone_number);
        } else if (verify.length() < 1) {
            showToast(R.string.empty_verify_code);
        } else if (pwd.length() < 6) {
            showToast(R.string.short_pwd_number);
        } else {
            try {
                JSONObject jo = new JSONObject();
                // uuid is still null if no code request has succeeded; org.json's put with a null
                // value removes the key, so the request then goes out without uuid.
                jo.put("uuid", uuid);
                jo.put("code", verify);
                jo.put("phone", user);
                // Email is optional for plain registration, and the mail key is left out when the
                // field is empty.
                if (email.length() > 0) {
                    jo.put("mail", email);
                }
                jo.put("pawd", pwd);
                jo.put("cata", 1);
                jo.put("sour", 3);
                RetrofitUtil.register(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo bp = response.body();
                        if (bp != null && bp.code == 120000) {
                            showToast(R.string.register_success);
                            // Only a successful registration closes the screen; failures leave the
                            // form filled so the user can retry.
                            finish();
                        } else if (bp != null && bp.message != null) {
                            showToast(getString(R.string.register_failed) + "\n" + bp.message);
                        } else {
                            showToast(R.string.register_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定帐号注册
     */
    private void bindRegister() {
        String user = et_user.getText().toString();
        String verify = et_verify.getText().toString();
        String email = et_email.getText().toString();
        String pwd = et_pwd.getText().toString();
        // Same ordered checks as userRegister, with a required valid email inserted before the
        // password check.
        if (!RegExpUtil.checkPhone(user)) {
            showToast(R.string.wrong_phone_number);
        } else if (verify.length() < 1) {
            showToast(R.string.empty_verify_code);
        } else if (!RegExpUtil.checkEmail(email)) {
            showToast(R.string.wrong_email);
        } else if (pwd.length() < 6) {
            showToast(R.string.short_pwd_number);
        } else {
            try {
                JSONObject jo = new JSONObject();
                // The four Intent extras are copied as they are; a missing one is null, and put
                // then leaves that key out.
                jo.put("ausc", getIntent().getStringExtra("ausc"));
                jo.put("unid", getIntent().getStringExtra("unid"));
                jo.put("imge", getIntent().getStringExtra("imge"));
                jo.put("usnk", getIntent().getStringExtra("usnk"));
                // The registration fields go in a nested register object beside the bound-account
                // fields, unlike the flat body built by userRegister.
                JSONObject register = new JSONObject();
                register.put("cata", 1);
                register.put("code", verify);
                register.put("mail", email);
                register.put("pawd", pwd);
                register.put("phone", user);
                register.put("sour", 3);
                register.put("uuid", uuid);
                jo.put("register", register);
                RetrofitUtil.unionRegister(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo bp = response.body();
                        if (bp != null && bp.code == 120000) {
                            showToast(R.string.register_success);
                            // Result code 1, with an Intent naming LoginActivity, is handed back
                            // to the activity that started this one for a result, before this
                            // screen closes.
                            setResult(1, new Intent(context, LoginActivity.class));
                            finish();
                        } else if (bp != null && bp.message != null) {
                            showToast(getString(R.string.register_failed) + "\n" + bp.message);
                        } else {
                            showToast(R.string.register_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
