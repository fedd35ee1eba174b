/*
 * Shows one detailed plan. onCreate sets the layout, binds the views, wires the back button and
 * sets the title. It then sends one request whose reply fills the title, the text, two prices and
 * two lists. The request body is a JSON object built from the intent's "reid" extra and a stored
 * "uuid" value. In the callback, a null body, a success code and any other code each take their
 * own branch.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.plan.DetailPlanRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.iv_left) ImageView iv_left;
    @BindView(R.id.tv_center) TextView tv_center;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_content) TextView tv_content;
    @BindView(R.id.tv_pay) TextView tv_pay;
    @BindView(R.id.tv_cost) TextView tv_cost;
    @BindView(R.id.lv_days) ListView lv_days;
    @BindView(R.id.lv_views) ListView lv_views;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initView();
    }

    private void initView() {
        // Binding must come before any use of iv_left or the text views below, which are null
        // until then.
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to the screen that opened it.
                finish();
            }
        });

        tv_center.setText("详版方案详情");

        xedtionView();
    }

    private void xedtionView(){
        try {
            JSONObject jo = new JSONObject();
            // A missing "reid" extra sends -1.
            jo.put("dmid", getIntent().getLongExtra("reid", -1L));
            jo.put("sour", 1);
            jo.put("usid", getSP("uuid", -1L));
            // The JSON is turned into a string only after all three keys are put. A JSONException
            // from put skips the request and only prints the trace.
            RetrofitUtil.xedtionView(new Callback<DetailPlanRepo>() {
                @Override
                public void onResponse(Call<DetailPlanRepo> call, Response<DetailPlanRepo> response) {
                    DetailPlanRepo dpr = response.body();
                    // A null body means no parsed reply, so it is treated the same way as a failed
                    // call.
                    if (dpr == null) {
                        showToast(R.string.network_failed);
                    } else if (dpr.code == 120000) {
                        tv_title.setText(dpr.object.tite);
                        tv_content.setText(dpr.object.thik);
                        // Prices are shown as the value after a yuan sign, so a cost of 200 shows
                        // "￥200".
                        tv_pay.setText("￥" + dpr.object.cost);
                        tv_cost.setText("￥" + dpr.object.alco);

                        // A null list leaves that ListView without an adapter, so it shows no
                        // rows.
                        if (dpr.object.atxm!=null)
                        lv_days.setAdapter(new DetailDayAdapter(context, dpr.object.atxm));
                        if (dpr.object.atxi!=null)
                        lv_views.setAdapter(new DetailImageAdapter(context, dpr.object.atxi));

                    } else {
                        if (dpr.message != null) {
                            showToast(dpr.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DetailPlanRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
