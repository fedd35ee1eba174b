/*
 * Shows a form for applying as a customizer, collecting name, mobile, email, WeChat id, optional
 * remarks and an applicant type chosen from a wheel overlay. `onCreate` inflates the layout, then
 * `initView` binds the views, fills the wheel and attaches one shared click listener. That
 * listener handles back, opening and closing the overlay, and submitting. The wheel's change
 * listener writes `cata`, which `apply()` later reads. `apply()` checks the required fields,
 * builds a JSON body and sends it through `RetrofitUtil.applyInsert`, closing the screen when the
 * reply reports success.
 */
package com.callezo.umeke.module.custom;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.widget.ArrayWheelAdapter;
import com.callezo.library.widget.OnWheelChangedListener;
import com.callezo.library.widget.WheelView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomPersonApplyActivity extends BaseActivity {

    @BindView(R.id.iv_left) ImageView iv_left;
    @BindView(R.id.tv_center) TextView tv_center;
    @BindView(R.id.tv_type) TextView tv_type;
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_mobile) EditText et_mobile;
    @BindView(R.id.et_email) EditText et_email;
    @BindView(R.id.et_weixin) EditText et_weixin;
    @BindView(R.id.et_remarks) EditText et_remarks;

    @BindView(R.id.rl_wv) RelativeLayout rl_wv;
    @BindView(R.id.tv_wvt) TextView tv_wvt;
    @BindView(R.id.tv_wvb) TextView tv_wvb;
    @BindView(R.id.wv_left) WheelView wv_left;
    @BindView(R.id.wv_center) WheelView wv_center;
    @BindView(R.id.wv_right) WheelView wv_right;

    // Applicant type: 1 = travel agency, 2 = individual
    private Integer cata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `initView`, because `ButterKnife.bind` looks the views up
        // in it.
        setContentView(R.layout.activity_custom_person_apply);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(cl);
        tv_center.setText("申请定制师");
        findViewById(R.id.tv_apply).setOnClickListener(cl);

        rl_wv.setOnClickListener(cl);
        // `cata` and the label both start at the first entry of the `type` array, so the form is
        // consistent before the wheel is ever moved.
        cata = 1;
        tv_type.setText("旅行社");
        tv_type.setOnClickListener(cl);
        tv_wvb.setText("确定");
        tv_wvb.setOnClickListener(cl);
        // Only the left wheel is used for this single choice, so the other two wheels are hidden.
        wv_center.setVisibility(View.GONE);
        wv_right.setVisibility(View.GONE);
        final String[] type = {"旅行社", "个人"};
        wv_left.setAdapter(new ArrayWheelAdapter<>(type));
        wv_left.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The wheel index is zero-based and `cata` is one-based. For example, index 1
                // gives `cata` 2 and the label `type[1]`.
                cata = newValue + 1;
                tv_type.setText(type[newValue]);
            }
        });
    }

    /**
     * Checks run in order, and only the first empty field gets a toast. For example, if both name
     * and email are empty, only the name hint appears. The test is against "" exactly, so text
     * made only of spaces passes.
     */
    private void apply() {
        final String name = et_name.getText().toString();
        String mobile = et_mobile.getText().toString();
        String email = et_email.getText().toString();
        String weixin = et_weixin.getText().toString();
        String remarks = et_remarks.getText().toString();

        if ("".equals(name)) {
            showToast(R.string.hint_enter_full_name);
        } else if ("".equals(mobile)) {
            showToast(R.string.hint_enter_mobile);
        } else if ("".equals(email)) {
            showToast(R.string.hint_enter_email);
        } else if ("".equals(weixin)) {
            showToast(R.string.hint_enter_weixin);
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("cata", cata);
                jo.put("usnm", name);
                jo.put("utel", mobile);
                jo.put("mail", email);
                jo.put("wxno", weixin);
                // The "mark" key is left out entirely when remarks are empty, rather than being
                // sent as an empty string.
                if (!"".equals(remarks)) {
                    jo.put("mark", remarks);
                }
                // The request is asynchronous. The JSON text is passed as the body, and the form
                // stays open until a callback runs.
                RetrofitUtil.applyInsert(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        // Retrofit gives a null body for unsuccessful HTTP responses. A null body,
                        // or a non-120000 code with no message, ends with no toast.
                        if (br != null && br.code == 120000) {
                            showToast("申请已发送");
                            finish();
                        } else if (br != null && br.message != null) {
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
                // A `JSONException` while building the body means no request is sent and the user
                // sees nothing.
                e.printStackTrace();
            }
        }
    }

    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click first hides the soft keyboard from whichever view has focus, so the
            // overlay and toasts are not covered.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View focus = getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            switch (v.getId()) {
                case R.id.iv_left: {
                    finish();
                }
                break;
                case R.id.tv_type: {
                    // Clearing focus from every field stops any of them from taking input while
                    // the wheel overlay is shown.
                    et_name.clearFocus();
                    et_mobile.clearFocus();
                    et_email.clearFocus();
                    et_weixin.clearFocus();
                    et_remarks.clearFocus();
                    rl_wv.setVisibility(View.VISIBLE);
                }
                break;
                case R.id.tv_apply: {
                    apply();
                }
                break;

                // Tapping the overlay background or the confirm text only hides the overlay. The
                // wheel listener has already stored the choice, so nothing is read from the wheel
                // here.
                case R.id.rl_wv:
                case R.id.tv_wvb: {
                    rl_wv.setVisibility(View.GONE);
                }
                break;
            }
        }
    };
}
