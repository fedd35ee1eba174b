/*
 * Lets the current user bind a new phone number or email address, chosen by the "isMobile" intent
 * extra, which defaults to true. The user first requests a code. getVerify checks the entry, calls
 * the verify service, stores the returned object as uuid and locks the send-code view for a
 * 60-second countdown. The submit view then calls bindmobile or bindmail, which post uuid, the new
 * address, the typed code, the stored user id and a source of 1. On success the in-memory
 * Variables.user is updated and the screen closes.
 */
package com.callezo.umeke.module.user.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.RegExpUtil;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_bind)
    EditText et_bind;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.et_verify)
    EditText et_verify;

    /**
     * This is set once in initView from the intent. It selects the mode for both the submit
     * handler and getVerify's validation.
     */
    private boolean isMobile;
    /**
     * uuid is set only by a successful verify response and is sent with the bind request. It stays
     * null until then, and JSONObject.put with a null value drops the key, so a bind attempted
     * before requesting a code sends no uuid.
     */
    private String uuid;

    /**
     * The code countdown; cancelled when the screen is destroyed.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls that would otherwise update tv_verify
        // after the screen is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        ButterKnife.bind(this);

        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        isMobile = getIntent().getBooleanExtra("isMobile", true);
        if (isMobile) {
            tv_center.setText("绑定手机");
            // With no bound phone, the current-binding row is hidden and tv_bind keeps its layout
            // text. getVerify still compares the entry against that text.
            if (Variables.user.utel == null) {
                ll_bind.setVisibility(View.GONE);
                tv_type.setText("新手机");
                et_bind.setHint("绑定新手机号码");
            } else {
                tv_bind.setText(Variables.user.utel);
                tv_type.setText("新手机");
                et_bind.setHint("绑定新手机号码");
            }
            // tv_send is looked up directly rather than bound, and each mode attaches only one of
            // the two handlers.
            findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindmobile();
                }
            });
        } else {
            tv_center.setText("绑定邮箱");
            if (Variables.user.mail == null) {
                ll_bind.setVisibility(View.GONE);
                tv_type.setText("新邮箱");
                et_bind.setHint("绑定新邮箱地址");
            } else {
                tv_bind.setText(Variables.user.mail);
                tv_type.setText("新邮箱");
                et_bind.setHint("绑定新邮箱地址");
            }
            findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindmail();
                }
            });
        }

        tv_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerify();
            }
        });
    }

    private void bindmobile() {
        final String bind = et_bind.getText().toString();
        String verify = et_verify.getText().toString();
        // Only the new address's format is checked here; an empty verify code is still sent, and
        // the server decides what to do with it.
        if (!RegExpUtil.checkPhone(bind)) {
            showToast(R.string.wrong_phone_number);
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("uuid", uuid);
                jo.put("utel", bind);
                jo.put("code", verify);
                // usid is whatever getSP returns for "uuid", or -1L when nothing is stored, for
                // example after logout in SettingActivity.
                jo.put("usid", getSP("uuid", -1L));
                jo.put("sour", 1);
                RetrofitUtil.securityBindmobile(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        // A null body shows the network error. Code 120000 stores the new phone in
                        // Variables.user and closes the screen. Any other code shows the server
                        // message if there is one, and otherwise stays silent.
                        if (br == null) {
                            showToast(R.string.network_failed);
                        } else if (br.code == 120000) {
                            showToast("绑定成功");
                            Variables.user.utel = bind;
                            finish();
                        } else if (br.message != null) {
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
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors bindmobile but uses an email check, the "mail" key and securityBindmail. On success
     * it updates Variables.user.mail instead.
     */
    private void bindmail() {
        final String bind = et_bind.getText().toString();
        String verify = et_verify.getText().toString();
        if (!RegExpUtil.checkEmail(bind)) {
            showToast(R.string.wrong_email);
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("uuid", uuid);
                jo.put("mail", bind);
                jo.put("code", verify);
                jo.put("usid", getSP("uuid", -1L));
                jo.put("sour", 1);
                RetrofitUtil.securityBindmail(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br == null) {
                            showToast(R.string.network_failed);
                        } else if (br.code == 120000) {
                            showToast("绑定成功");
                            Variables.user.mail = bind;
                            finish();
                        } else if (br.message != null) {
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
                e.printStackTrace();
            }
        }
    }

    private void getVerify() {
        String bind = et_bind.getText().toString();
        // Entering the address already shown as bound stops here with a toast and sends no
        // request. For example, typing the currently bound phone number again is rejected.
        if (tv_bind.getText().toString().equals(bind)) {
            if (isMobile) {
                showToast("此号码已绑定");
            } else {
                showToast("此邮箱已绑定");
            }
        } else {
            if (isMobile) {
                if (!RegExpUtil.checkPhone(bind)) {
                    showToast(R.string.wrong_phone_number);
                    return;
                }
            } else {
                if (!RegExpUtil.checkEmail(bind)) {
                    showToast(R.string.wrong_email);
                    return;
                }
                bind = "\"" + bind + "\"";
            }

            RetrofitUtil.verify(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo bp = response.body();
                    if (bp != null && bp.code == 120000) {
                        // The response object is turned into a string and kept as uuid for the
                        // later bind call.
                        uuid = String.valueOf(bp.object);
                        // Disabling the view first prevents another request while the countdown
                        // runs; onFinish enables it again.
                        tv_verify.setEnabled(false);
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // This shows whole seconds left using integer division; for
                                // example, 42700 ms shows 42s.
                                tv_verify.setText("重新发送" + millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                tv_verify.setText(R.string.send_verify_code);
                                tv_verify.setEnabled(true);
                            }
                        }.start();
                    } else {
                        // The failure toast adds the server message on a new line when there is
                        // one.
                        if (bp != null && bp.message != null) {
                            showToast(getString(R.string.verify_failed) + "\n" + bp.message);
                        } else {
                            showToast(R.string.verify_failed);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, bind);
        }
    }
}
