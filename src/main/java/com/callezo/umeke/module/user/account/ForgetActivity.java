/*
 * Password-reset screen in two steps: the user requests a verification code for a phone number,
 * then submits the account, the code and a new password. The code request checks the phone format,
 * calls RetrofitUtil.verify, keeps the returned uuid and locks the code button behind a 60-second
 * countdown. Confirm checks the three inputs and posts a JSON body that carries that uuid to
 * RetrofitUtil.reset. The uuid and the timer are shared by both click paths and by onDestroy;
 * until a code request succeeds, uuid is still null.
 */
package com.callezo.umeke.module.user.account;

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

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.et_user) EditText et_user;
    @BindView(R.id.et_verify) EditText et_verify;
    @BindView(R.id.tv_verify) TextView tv_verify;
    @BindView(R.id.et_pwd) EditText et_pwd;

    /**
     * Set only when a verify response succeeds, and sent back in the reset body so the code can be
     * matched to this request.
     */
    private String uuid;
    /**
     * The code countdown; cancelled when the screen is destroyed.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initView();
    }

    @Override
    protected void onDestroy() {
        // timer is null when no code request has succeeded; cancelling stops the tick and finish
        // callbacks from touching the views of a destroyed screen.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        // Binding has to come first, because the next lines and the listener read the bound
        // fields.
        ButterKnife.bind(this);
        findViewById(R.id.iv_left).setOnClickListener(cl);
        tv_verify.setOnClickListener(cl);
        findViewById(R.id.tv_confirm).setOnClickListener(cl);
    }

    /**
     * One listener serves the back button, the code button and the confirm button, chosen by view
     * id.
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_verify:
                    String user = et_user.getText().toString();
                    // Only the code request checks the phone format; confirm below accepts any
                    // account that is not empty.
                    if (!RegExpUtil.checkPhone(user)) {
                        showToast(R.string.wrong_phone_number);
                        return;
                    }
                    RetrofitUtil.verify(new Callback<BaseRepo>() {
                        @Override
                        public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                            BaseRepo bp = response.body();
                            // Only code 120000 counts as success. Any other code shows the server
                            // message, and a null body, which Retrofit gives for a non-2xx
                            // response, shows the generic failure.
                            if (bp != null && bp.code == 120000) {
                                // String.valueOf turns a null object into the text "null" rather
                                // than leaving uuid null.
                                uuid = String.valueOf(bp.object);
                                tv_verify.setBackgroundResource(R.drawable.btn_verify_shape);
                                tv_verify.setTextColor(getResources().getColor(R.color.text_deep_grey));
                                // Disabling the button blocks a second request while the countdown
                                // runs; onFinish enables it again.
                                tv_verify.setEnabled(false);
                                // Runs 60000 ms and ticks every 1000 ms. The label shows l / 1000
                                // with integer division, so l = 59400 shows 59.
                                timer = new CountDownTimer(60 * 1000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        tv_verify.setText("重新发送" + l / 1000 + "s");
                                    }

                                    @Override
                                    public void onFinish() {
                                        tv_verify.setText(R.string.send_verify_code);
                                        tv_verify.setEnabled(true);
                                        tv_verify.setBackgroundResource(R.drawable.btn_custom_selector);
                                        tv_verify.setTextColor(getResources().getColor(R.color.white));
                                    }
                                }.start();
                            } else if(bp != null) {
                                showToast(getString(R.string.register_failed) + "\n" + bp.message);
                            } else {
                                showToast(R.string.register_failed);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRepo> call, Throwable t) {
                            showToast(R.string.network_failed);
                        }
                    }, user);
                    break;
                case R.id.tv_confirm:
                    String account = et_user.getText().toString();
                    String verify = et_verify.getText().toString();
                    String pwd = et_pwd.getText().toString();
                    // The checks run in order and stop at the first failure; a 5-character
                    // password is refused and a 6-character one is accepted.
                    if (account.length() < 1) {
                        showToast(R.string.hint_enter_mobile_email);
                        return;
                    }
                    if (verify.length() < 1) {
                        showToast(R.string.empty_verify_code);
                        return;
                    }
                    if (pwd.length() < 6) {
                        showToast(R.string.short_pwd_number);
                        return;
                    }
                    try {
                        JSONObject jo = new JSONObject();
                        // uuid comes from the latest successful code request; the other three
                        // values are read from the inputs just now.
                        jo.put("uuid", uuid);
                        jo.put("args", account);
                        jo.put("code", verify);
                        jo.put("pawd", pwd);
                        RetrofitUtil.reset(new Callback<BaseRepo>() {
                            @Override
                            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                                BaseRepo bp = response.body();
                                if(bp != null && bp.code == 120000) {
                                    showToast(R.string.reset_pwd_success);
                                    // The screen closes only on success, so after a failure the
                                    // inputs stay filled for another try.
                                    finish();
                                } else if(bp != null && bp.message != null) {
                                    showToast(getString(R.string.reset_pwd_failed) + "\n" + bp.message);
                                } else {
                                    showToast(R.string.reset_pwd_failed);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseRepo> call, Throwable t) {
                                showToast(R.string.network_failed);
                            }
                        }, jo.toString());

                    } catch (JSONException ex) {
                        // A JSONException is only logged, so the user sees no message and no
                        // request is sent.
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    };
}
