/*
 * Screen for requesting a custom travel route. The user picks a departure city in
 * SelectCityActivity, a start date and a return date from two date dialogs, and enters a budget; a
 * user who is not logged in also enters a mobile number and a code fetched from the server. One
 * shared click listener routes taps: getVerify stores the uuid the server returns and starts a
 * 60-second countdown, and customizeFirst checks the fields in a fixed order, posts them as JSON,
 * and on acceptance opens SelectCityActivity with the same values. Login state is read once in
 * initView, before any listener is attached.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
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
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个性化定制旅行路线
 */
public class CustomLineActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created instance of this screen.
     */
    public static Activity instance;

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.et_verify)
    EditText et_verify;

    /**
     * One formatter serves the on-screen dates, the request fields and the values passed to the
     * next screen, so all three agree.
     */
    private SimpleDateFormat sdf;
    /**
     * uuid comes from the verification response and star from the city picker; both start empty,
     * and customizeFirst treats empty as not yet obtained.
     */
    private String uuid = "", star = "";
    /**
     * Both calendars start at the creation time; a date dialog replaces only year, month and day,
     * so the time of day is kept.
     */
    private Calendar c_start, c_end;
    private Boolean isLogin;
    /**
     * City name returned by the picker; it is kept here and shown on the next resume.
     */
    private String city;

    /**
     * The code countdown; cancelled when the screen is destroyed.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_line);
        instance = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the picker, onActivityResult runs before onResume, so a newly chosen
        // city is already in this field.
        if (city != null)
            tv_start_city.setText(city);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the start-city picker launched from the click listener; results
        // for any other request are ignored.
        if (requestCode == 1)
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    star = data.getStringExtra("star");
                    city = data.getStringExtra("cnnm");
                }
            }
    }

    private void initView() {
        ButterKnife.bind(this);

        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("定制旅行路线");
        tv_start_city.setOnClickListener(cl);
        tv_start.setOnClickListener(cl);
        tv_end.setOnClickListener(cl);
        findViewById(R.id.tv_send).setOnClickListener(cl);
        // The stored flag defaults to false, so the unboxing on the next line always gets a value.
        isLogin = (Boolean) getSP("isLogin", false);
        if (isLogin) {
            // Logged-in users never see the mobile and code inputs, and the code button gets no
            // listener at all.
            ll_login.setVisibility(View.GONE);
        } else {
            tv_verify.setOnClickListener(cl);
        }
        // Dates go to the server and the next screen in yyyy-MM-dd form, with Latin digits whatever
        // the device's locale.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        c_start = Calendar.getInstance(Locale.getDefault());
        c_end = Calendar.getInstance(Locale.getDefault());
    }

    /**
     * Dispatches by view id; the tv_send button is looked up directly in initView rather than
     * bound as a field.
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_verify:
                    getVerify();
                    break;
                case R.id.tv_send:
                    customizeFirst();
                    break;
                case R.id.tv_start_city:

                    Intent intent = new Intent(context, SelectCityActivity.class);
                    intent.putExtra("isStart", true);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.tv_start:
                    // The start dialog cannot go earlier than the current moment, so past days
                    // cannot be chosen.
                    final Calendar c_now = Calendar.getInstance(Locale.getDefault());
                    DatePickerDialog dpd_start = new DatePickerDialog(context
                            , new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            c_start.set(year, monthOfYear, dayOfMonth);
                            tv_start.setText(sdf.format(c_start.getTime()));
                            // If a return date is already shown and the new start falls after it,
                            // the return date is moved to match the start. For example, a start
                            // set one day past the return leaves both on that later day.
                            if (!StringUtils.isEmpty(tv_end.getText().toString())
                                    && c_start.getTimeInMillis() > c_end.getTimeInMillis()) {
                                c_end.setTime(c_start.getTime());
                                tv_end.setText(sdf.format(c_end.getTime()));
                            }
                        }
                    }, c_start.get(Calendar.YEAR)
                            , c_start.get(Calendar.MONTH)
                            , c_start.get(Calendar.DAY_OF_MONTH) - 1);//选择日期的dialog
                    dpd_start.getDatePicker().setMinDate(c_now.getTimeInMillis());
                    dpd_start.setTitle("出发日期");
                    dpd_start.show();
                    break;
                case R.id.tv_end:
                    DatePickerDialog dpd_end = new DatePickerDialog(context
                            , new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            c_end.set(year, monthOfYear, dayOfMonth);
                            tv_end.setText(sdf.format(c_end.getTime()));
                        }
                    }, c_end.get(Calendar.YEAR)
                            , c_end.get(Calendar.MONTH)
                            , c_end.get(Calendar.DAY_OF_MONTH) - 1);//选择日期的dialog
                    // The return dialog's earliest day is the current start date, so a return
                    // before departure cannot be picked.
                    dpd_end.getDatePicker().setMinDate(c_start.getTimeInMillis());
                    dpd_end.setTitle("返程日期");
                    dpd_end.show();
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getVerify() {
        String user = et_mobile.getText().toString();
        // The number is checked locally with RegExpUtil before any request, so an invalid number
        // never reaches the server.
        if (!RegExpUtil.checkPhone(user))
            showToast(R.string.wrong_phone_number);
        else {
            RetrofitUtil.verify(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    // Retrofit gives a null body when the HTTP response is unsuccessful, which
                    // falls through to the generic failure toast below.
                    BaseRepo bp = response.body();
                    if (bp != null
                            && bp.code == 120000) {
                        // The returned object is kept as text and sent later as the uuid field
                        // alongside the code the user typed.
                        uuid = String.valueOf(bp.object);
                        tv_verify.setBackgroundResource(R.drawable.btn_verify_shape);
                        tv_verify.setTextColor(getResources().getColor(R.color.text_deep_grey));
                        // Disabling the button blocks repeat requests until the countdown
                        // finishes.
                        tv_verify.setEnabled(false);
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division drops the remainder, so 45500 ms left shows as
                                // 45s.
                                tv_verify.setText("重新发送" + millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                // Restores the label, enabled state and colours changed when the
                                // countdown started.
                                tv_verify.setText(R.string.send_verify_code);
                                tv_verify.setEnabled(true);
                                tv_verify.setBackgroundResource(R.drawable.btn_custom_selector);
                                tv_verify.setTextColor(getResources().getColor(R.color.white));
                            }
                        };
                        timer.start();
                    } else if (bp != null && bp.message != null) {
                        // The server's message goes on a second line under the generic failure
                        // text.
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
     * 定制路线第一步
     */
    private void customizeFirst() {
        final String price = et_price.getText().toString();
        final String mobile = et_mobile.getText().toString();
        String verify = et_verify.getText().toString();
        // Checks run in order, and only the first failing one shows its toast; nothing is sent
        // unless every check passes.
        if (star.length() < 1) {
            showToast("出发城市不能为空");
        } else if ("".equals(tv_start.getText().toString())
                || "".equals(tv_end.getText().toString())) {
            showToast("请选择假期范围");
        } else if (price.length() < 1) {
            showToast(R.string.hint_enter_price);
        } else if (!isLogin && mobile.length() < 1) {
            showToast(R.string.hint_enter_mobile);
        } else if (!isLogin && verify.length() < 1) {
            showToast(R.string.hint_enter_verify_code);
        } else if (!isLogin && uuid.length() < 1) {
            showToast("请先获取验证码");
        } else if (Double.valueOf(price) <= 0) {
            showToast("预算不能小于等于0元");
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("star", star);
                jo.put("stme", sdf.format(c_start.getTime()));
                jo.put("otme", sdf.format(c_end.getTime()));
                jo.put("mnum", price);
                jo.put("sour", 1);
                Log.i(TAG, isLogin + "");
                // Logged-in users send their stored user id, which is -1 if none was saved; others
                // send the phone number, typed code and uuid from getVerify.
                if (isLogin) {
                    jo.put("usid", getSP("uuid", -1L));
                } else {
                    jo.put("utel", mobile);
                    jo.put("code", verify);
                    jo.put("uuid", uuid);
                }

                RetrofitUtil.customizeFirst(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null) {
                            if (br.code == 120000) {
                                Bundle bundle = new Bundle();
                                bundle.putString("star", star);
                                bundle.putString("stme", sdf.format(c_start.getTime()));
                                bundle.putString("otme", sdf.format(c_end.getTime()));
                                bundle.putString("mnum", price);
                                // The mobile text is passed on even for logged-in users, whose
                                // input is hidden.
                                bundle.putString("utel", mobile);
                                Intent intent = new Intent(context, SelectCityActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // A rejection without a message, or a null body, gives no feedback
                                // and leaves the user on this screen.
                                if (br.message != null) {
                                    showToast(br.message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            } catch (JSONException e) {
                // If building the JSON fails, only the stack trace is logged and no request is
                // sent.
                e.printStackTrace();
            }
        }
    }
}
