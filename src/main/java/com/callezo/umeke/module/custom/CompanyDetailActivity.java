/*
 * Shows the details of one travel agency. onCreate sets the layout and calls initView, which binds
 * the views, wires the back arrow and title, then calls getCompany. getCompany sends a JSON body
 * built from the launching intent to RetrofitUtil.travelerView. Its callback copies the returned
 * company fields into the views, masks phone and email, and reveals the introduction and licence
 * sections only when they have content. A network failure shows a toast and leaves the page as
 * laid out.
 */
package com.callezo.umeke.module.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.ProportionTransform;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.company.CompanyRepo;
import com.callezo.umeke.util.ImageUrlUtil;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyDetailActivity extends BaseActivity {

    /**
     * Each annotated field is filled by ButterKnife.bind in initView, and is null before that
     * call.
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_scale)
    TextView tv_scale;
    @BindView(R.id.tv_legal)
    TextView tv_legal;
    @BindView(R.id.tv_telephone)
    TextView tv_telephone;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_website)
    TextView tv_website;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.ll_introduction)
    LinearLayout ll_introduction;
    @BindView(R.id.iv_licence)
    ImageView iv_licence;
    @BindView(R.id.ll_licence)
    LinearLayout ll_licence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because ButterKnife.bind looks the views up in
        // it.
        this.setContentView(R.layout.activity_company_detail);
        initView();
    }

    private void initView() {
        // Must come first, since every view field used below stays null until this call.
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("旅行社");
        getCompany();
    }

    private void getCompany() {
        try {
            JSONObject jo = new JSONObject();
            // The intent extra named usid is sent under the key reid; when the extra is absent, -1
            // is sent.
            jo.put("reid", getIntent().getLongExtra("usid", -1L));
            jo.put("tran", 1);
            RetrofitUtil.travelerView(new Callback<CompanyRepo>() {
                @Override
                public void onResponse(Call<CompanyRepo> call, Response<CompanyRepo> response) {
                    // With Retrofit, body() is null for an unsuccessful HTTP response, and then
                    // nothing on the page changes.
                    CompanyRepo cr = response.body();
                    if (cr != null) {
                        // Only a code of 120000 fills the page; any other code is dropped without
                        // a message.
                        if (cr.code == 120000) {
                            tv_name.setText(cr.object.conm);
                            // A missing founding date still shows the label, with nothing after
                            // it.
                            if (cr.object.datm == null) {
                                tv_date.setText("成立时间:");
                            } else {
                                tv_date.setText("成立时间:" + cr.object.datm);
                            }
                            tv_scale.setText(cr.object.scnm);
                            tv_legal.setText(cr.object.lega);
                            // Masks the phone by keeping the first six characters and appending
                            // one asterisk for each character removed, so an 11-character value
                            // becomes 6 characters plus 5 asterisks. At six characters or fewer,
                            // the whole value stays and as many asterisks as its length are
                            // appended, so 4 characters become those 4 plus 4 asterisks. A null
                            // phone leaves the view unchanged.
                            if (cr.object.ctel != null) {
                                String tel = cr.object.ctel;
                                Integer telLen = tel.length();
                                if (telLen > 6) {
                                    tel = tel.substring(0, 6);
                                    for (int i = 0; i < telLen - 6; i++) {
                                        tel += "*";
                                    }
                                } else {
                                    for (int i = 0; i < telLen; i++) {
                                        tel += "*";
                                    }
                                }
                                tv_telephone.setText(tel);
                            }
                            // Same masking as the phone: a 20-character mail value shows its first
                            // 6 characters then 14 asterisks.
                            if (cr.object.mail != null) {
                                String mail = cr.object.mail;
                                Integer mailLen = mail.length();
                                if (mailLen > 6) {
                                    mail = mail.substring(0, 6);
                                    for (int i = 0; i < mailLen - 6; i++) {
                                        mail += "*";
                                    }
                                } else {
                                    for (int i = 0; i < mailLen; i++) {
                                        mail += "*";
                                    }
                                }
                                tv_email.setText(mail);
                            }
                            tv_website.setText(cr.object.home);
                            tv_address.setText(cr.object.arnm + " " + cr.object.addr);
                            // The introduction section is made visible only for non-empty text;
                            // otherwise it keeps the visibility from the layout.
                            if (cr.object.mark != null && !cr.object.mark.equals("")) {
                                tv_introduction.setText(cr.object.mark);
                                ll_introduction.setVisibility(View.VISIBLE);
                                tv_introduction.setVisibility(View.VISIBLE);
                            }
                            if (cr.object.logo != null) {
                                // The logo request is sized from the head view's layout width,
                                // with 1, 1 also passed to extraUrl.
                                Picasso.with(context).load("http://images.example" + cr.object.logo +
                                    ImageUrlUtil.extraUrl(iv_head.getLayoutParams().width, 1, 1)).into(iv_head);

                            }
                            if (cr.object.limg != null && !cr.object.limg.equals("")) {
                                // The licence image is requested with 4, 3 passed to extraUrl and
                                // run through ProportionTransform(16, 9). Its section is made
                                // visible only when limg is non-empty.
                                Picasso.with(context).load("http://images.example" + cr.object.limg +
                                    ImageUrlUtil.extraUrl(CompanyDetailActivity.this, 4, 3)).transform(new ProportionTransform(16, 9)).into(iv_licence);
                                ll_licence.setVisibility(View.VISIBLE);
                                iv_licence.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CompanyRepo> call, Throwable t) {
                    // On failure, only a toast and the stack trace; the views keep what the layout
                    // gave them.
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            // If building the body fails, no request is sent and the page keeps only the title and
            // back arrow.
            e.printStackTrace();
        }
    }
}
