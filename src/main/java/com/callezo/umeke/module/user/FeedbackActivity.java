/*
 * Collects user feedback and posts it. onCreate binds views through initView, then reads isLogin
 * from stored preferences: logged-in users get the contact fields prefilled, while guests have the
 * three contact rows hidden. The send button checks the input, builds a JSON string and hands it
 * to sendFeedback, which closes the screen on code 120000. For guests only the content is sent;
 * for logged-in users the name, mobile and email go with it.
 */
package com.callezo.umeke.module.user;

import android.os.Bundle;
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

/**
 * 反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;

    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();

        // isLogin is set after initView, but the send listener reads it only when tapped, so it is
        // always set by then.
        isLogin = (boolean) getSP("isLogin", false);
        if (isLogin) {
            String user = (String) getSP("user", "");
            // A stored user value matching the phone pattern fills mobile; otherwise one matching
            // the email pattern fills email; anything else fills neither.
            if (RegExpUtil.checkPhone(user)) {
                et_mobile.setText(user);
            } else if (RegExpUtil.checkEmail(user)) {
                et_email.setText(user);
            }
            // These run after the stored-value step, so any non-null field of Variables.user
            // overwrites what was prefilled above.
            if (Variables.user != null) {
                if (Variables.user.usnm != null) {
                    et_name.setText(Variables.user.usnm);
                }
                if (Variables.user.utel != null) {
                    et_mobile.setText(Variables.user.utel);
                }
                if (Variables.user.mail != null) {
                    et_email.setText(Variables.user.mail);
                }
            }
        } else {
            // Fields in hidden rows are never read for guests, because the send listener branches
            // on the same isLogin.
            ll_name.setVisibility(View.GONE);
            ll_mobile.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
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
        tv_center.setText(R.string.feedback);
        // tv_send is not a bound field, so it is looked up directly; it exists only once
        // setContentView has run.
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString();
                // Only an exactly empty string is rejected; content of spaces alone passes.
                if ("".equals(content)) {
                    showToast("反馈内容不能为空");
                    return;
                }
                if (isLogin) {
                    String name = et_name.getText().toString();
                    String mobile = et_mobile.getText().toString();
                    String email = et_email.getText().toString();
                    if ("".equals(name)) {
                        showToast("姓名不能都为空");
                        return;
                    }
                    // At least one contact is needed, e.g. empty mobile with a filled email
                    // passes, and the empty one is still sent as "".
                    if ("".equals(mobile) && "".equals(email)) {
                        showToast("手机和邮箱不能都为空");
                        return;
                    }

                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("text", content);
                        jo.put("user", name);
                        jo.put("utel", mobile);
                        jo.put("mail", email);
                        sendFeedback(jo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("text", content);
                        sendFeedback(jo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 反馈
     */
    private void sendFeedback(String dat) {
        RetrofitUtil.feedbackSave(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                // A null body returns with no toast, so the user sees nothing happen.
                if (br == null) {
                    return;
                }
                if (br.code == 120000) {
                    showToast("反馈成功");
                    // The screen closes only on success; on any other code it stays open with the
                    // typed text so the send can be retried.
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
        }, dat);
    }
}
