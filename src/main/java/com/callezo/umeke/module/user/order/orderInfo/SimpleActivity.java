/*
 * Shows the detail of a simple plan. It posts a JSON body with "reid" from the intent, "sour"
 * fixed at 1 and "usid" from getSP, then fills the page from the reply. A reply with code 120000
 * fills eight text views from the response fields and sets day and image adapters on the two
 * lists. Any other code shows the reply's message, and a null body or a network failure shows the
 * network-failed toast.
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
import com.callezo.umeke.bean.plan.SimplePlanRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_dest_info)
    TextView tv_dest_info;
    @BindView(R.id.tv_traffic)
    TextView tv_traffic;
    @BindView(R.id.tv_hotel)
    TextView tv_hotel;
    @BindView(R.id.tv_food)
    TextView tv_food;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.lv_days)
    ListView lv_days;
    @BindView(R.id.lv_views)
    ListView lv_views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        // Views must be inflated before initView binds them.
        initView();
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
        tv_center.setText("简版方案详情");
        // Called last, so the views are bound before the callback can write to them.
        sedtionView();
    }

    private void sedtionView() {
        try {
            JSONObject jo = new JSONObject();
            // A missing "reid" extra is sent as -1, and a missing "uuid" value defaults to -1 the
            // same way.
            jo.put("reid",getIntent().getLongExtra("reid", -1L));
            jo.put("sour", 1);
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.sedtionView(new Callback<SimplePlanRepo>() {
                @Override
                public void onResponse(Call<SimplePlanRepo> call, Response<SimplePlanRepo> response) {
                    SimplePlanRepo spr = response.body();
                    // A null body gets the same toast as a network failure, so the user cannot
                    // tell the two apart.
                    if (spr == null) {
                        showToast(R.string.network_failed);
                    } else if (spr.code == 120000) {
                        tv_title.setText(spr.object.tite);
                        tv_content.setText(spr.object.thik);
                        tv_dest_info.setText(spr.object.demk);
                        tv_traffic.setText(spr.object.detc);
                        tv_hotel.setText(spr.object.desy);
                        tv_food.setText(spr.object.defs);
                        tv_shop.setText(spr.object.desg);
                        tv_info.setText(spr.object.dest);
                        // Each list gets an adapter only when its data is non-null; otherwise that
                        // list stays empty while the text views are still filled.
                        if(spr.object.atsm!=null) {
                            lv_days.setAdapter(new SimpleDayAdapter(context, spr.object.atsm));
                        }
                        if(spr.object.atsi!=null) {
                            lv_views.setAdapter(new SimpleImageAdapter(context, spr.object.atsi));
                        }
                    } else {
                        if (spr.message != null) {
                            showToast(spr.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SimplePlanRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
