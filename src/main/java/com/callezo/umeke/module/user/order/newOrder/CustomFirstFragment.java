/*
 * Form for a first custom order: start city, departure and return dates, budget, mobile number and
 * an SMS code. Picking the city opens SelectCityFragment with request code 1, and the result comes
 * back through onActivityResult into star and city. Requesting a code stores the returned uuid and
 * starts a 60-second resend countdown. Submitting checks the fields in order, posts them as JSON,
 * and on success opens SelectCityFragment again with the collected values as arguments.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.RegExpUtil;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.util.BaseFragment;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 定制首单填写基本信息
 */
public class CustomFirstFragment extends BaseFragment {

    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_start)
    TextView tv_start;//出发日期
    @BindView(R.id.tv_end)
    TextView tv_end;//返程日期
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.et_verify)
    EditText et_verify;

    /**
     * Value returned by the verify request; stays empty until a code has been requested
     * successfully, and submission is refused while it is empty.
     */
    private String uuid = "";
    /**
     * Start-city value from the city picker's "star" extra; an empty value blocks submission.
     */
    private String star = "";
    /**
     * Display name of the start city, written into tv_start_city in onResume after returning from
     * the picker.
     */
    private String city;
    private SimpleDateFormat sdf;
    /**
     * Both calendars start at today; c_end is reset to c_start whenever the departure date
     * changes.
     */
    private Calendar c_start, c_end;

    /**
     * The code countdown; cancelled when the screen is destroyed.
     */
    private CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom_first, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when this fragment comes back into view after the picker is popped, so the city
        // received in onActivityResult is displayed here.
        tv_start_city.setText(city);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the target set on the city picker in the click listener; other
        // results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            star = data.getStringExtra("star");
            city = data.getStringExtra("cnnm");
        }
    }

    private void initView(View v) {
        ButterKnife.bind(this, v);
        tv_start_city.setOnClickListener(cl);
        tv_start.setOnClickListener(cl);
        tv_end.setOnClickListener(cl);
        tv_verify.setOnClickListener(cl);
        v.findViewById(R.id.tv_send).setOnClickListener(cl);
        // The saved mobile number is prefilled only when the stored login flag is set and a user
        // with a number is loaded.
        if ((boolean) getSP("isLogin", false) && Variables.user != null)
            if (Variables.user.utel != null)
                et_mobile.setText(Variables.user.utel);
        //设置默认出发时间和返程时间为当前日期
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        c_start = Calendar.getInstance(Locale.getDefault());
        tv_start.setText(sdf.format(c_start.getTime()));
        c_end = Calendar.getInstance(Locale.getDefault());
        tv_end.setText(sdf.format(c_end.getTime()));
    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        String user = et_mobile.getText().toString();
        // The number is checked locally first, so an invalid one never reaches the server.
        if (!RegExpUtil.checkPhone(user)) {
            showToast(R.string.wrong_phone_number);
            return;
        }
        RetrofitUtil.verify(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo bp = response.body();
                // Only the success code 120000 starts the countdown; otherwise the server message
                // is appended to the failure toast when present.
                if (bp != null && bp.code == 120000) {
                    // The returned object is kept as text and sent back with the code on
                    // submission.
                    uuid = String.valueOf(bp.object);
                    tv_verify.setEnabled(false);
                    // Sixty seconds with a tick each second; for example, 59400 ms remaining shows
                    // "重新发送59s" because the division truncates. The button stays disabled until
                    // onFinish re-enables it.
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tv_verify.setText("重新发送" + millisUntilFinished / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            tv_verify.setText(R.string.send_verify_code);
                            tv_verify.setEnabled(true);
                        }
                    }.start();
                } else if (bp != null && bp.message != null) {
                    showToast(getString(R.string.verify_failed) + "\n" + bp.message);
                } else
                    showToast(R.string.verify_failed);
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, user);
    }

    /**
     * 定制首单
     */
    private void customizeFirst() {
        final String price = et_price.getText().toString();
        final String mobile = et_mobile.getText().toString();
        String verify = et_verify.getText().toString();
        // Checks run in this order and only the first missing item is reported; the budget must
        // also be above zero before anything is sent.
        if (star.length() < 1) {
            showToast("出发城市不能为空");
        } else if (price.length() < 1) {
            showToast(R.string.hint_enter_price);
        } else if (mobile.length() < 1) {
            showToast(R.string.hint_enter_mobile);
        } else if (verify.length() < 1) {
            showToast(R.string.hint_enter_verify_code);
        } else if (uuid.length() < 1) {
            showToast("请先获取验证码");
        } else if (Double.valueOf(price) <= 0) {
            showToast("预算不能小于等于0元");
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("star", star);
                // Dates are sent as yyyy-MM-dd text formatted from the two calendars.
                jo.put("stme", sdf.format(c_start.getTime()));
                jo.put("otme", sdf.format(c_end.getTime()));
                jo.put("mnum", price);
                jo.put("utel", mobile);
                // The source is always sent as 1 from this screen.
                jo.put("sour", 1);
                jo.put("code", verify);
                jo.put("uuid", uuid);
                RetrofitUtil.customizeFirst(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null) {
                            // On success the same fields are passed on as fragment arguments for
                            // the next step; a failure with no message shows nothing.
                            if (br.code == 120000) {
                                SelectCityFragment end = new SelectCityFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("star", star);
                                //出发日期
                                bundle.putString("stme", sdf.format(c_start.getTime()));
                                //返程日期
                                bundle.putString("otme", sdf.format(c_end.getTime()));
                                //计划花费
                                bundle.putString("mnum", price);
                                //手机号码
                                bundle.putString("utel", mobile);
                                end.setArguments(bundle);
                                // Shown in this fragment's place; back returns here.
                                getFragmentManager().beginTransaction().replace(getId(), end).addToBackStack(null).commit();
                            } else if (br.message != null)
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
                // If building the JSON fails, nothing is sent and no message is shown.
                e.printStackTrace();
            }
        }
    }

    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //获取验证码
                case R.id.tv_verify:
                    getVerify();
                    break;
                //出发起始城市
                case R.id.tv_start_city:
                    SelectCityFragment start = new SelectCityFragment();
                    Bundle b = new Bundle();
                    b.putBoolean("isStart", true);
                    start.setArguments(b);
                    // Request code 1 routes the chosen city back to onActivityResult.
                    start.setTargetFragment(CustomFirstFragment.this, 1);
                    // Shown in this fragment's place; the picker pops itself when a city is picked.
                    getFragmentManager().beginTransaction().replace(getId(), start).addToBackStack(null).commit();
                    break;
                //出发日期
                case R.id.tv_start:
                    DatePickerDialog dpd_start = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based like Calendar's, so the values are
                            // passed straight in.
                            c_start.set(year, monthOfYear, dayOfMonth);
                            tv_start.setText(sdf.format(c_start.getTime()));
                            // Moving the departure date resets the return date to the same day, so
                            // the return is never left before the departure.
                            c_end.setTime(c_start.getTime());
                            tv_end.setText(sdf.format(c_end.getTime()));
                        }
                    }, c_start.get(Calendar.YEAR), c_start.get(Calendar.MONTH), c_start.get(Calendar.DAY_OF_MONTH));
                    //指定最小日期为当前出发日期
                    dpd_start.getDatePicker().setMinDate(c_start.getTimeInMillis());
                    dpd_start.setTitle("出发日期");
                    dpd_start.show();
                    break;
                //返程日期
                case R.id.tv_end:
                    DatePickerDialog dpd_end = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            c_end.set(year, monthOfYear, dayOfMonth);
                            tv_end.setText(sdf.format(c_end.getTime()));
                        }
                    }, c_end.get(Calendar.YEAR), c_end.get(Calendar.MONTH), c_end.get(Calendar.DAY_OF_MONTH));
                    //指定最小返程日期为出发日期
                    dpd_end.getDatePicker().setMinDate(c_start.getTimeInMillis());
                    dpd_end.setTitle("返程日期");
                    dpd_end.show();
                    break;
                //定制首单
                case R.id.tv_send:
                    customizeFirst();
                    break;
            }
        }
    };
}
