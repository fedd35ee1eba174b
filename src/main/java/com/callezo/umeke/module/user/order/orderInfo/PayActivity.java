/*
 * Payment screen that shows the title, name, description and amount from the launching intent's
 * extras. Tapping pay posts a JSON request through RetrofitUtil.paymentOrderpay. A response code
 * of 120000 counts as success, which toasts and closes the screen. Otherwise the screen shows the
 * server message if there is one, or a network-failure toast.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.util.RetrofitUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付：显示所选方案与金额，提交订单支付并显示结果
 */
public class PayActivity extends BaseActivity {

    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // The activity must be started with extras. The bundle is final so the pay listener can
        // pass it on.
        final Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_center)).setText("支付");
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("tite"));
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText("定制师：" + extras.getString("tanm") + "\n" + extras.getString("thik"));
        ((TextView) findViewById(R.id.tv_cost)).setText("金额：" + extras.getString("cost"));
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(extras);
            }
        });
    }

    private void pay(Bundle extras) {
        try {
            JSONObject jo = new JSONObject();
            // The user id comes from the stored uuid preference, -1 when absent. getSP returns a
            // Long because the default is a Long.
            jo.put("usid", getSP("uuid", -1L));
            // The extra named dmid is sent as orid. Missing long or int extras are sent as 0.
            jo.put("orid", extras.getLong("dmid"));
            jo.put("caid", extras.getLong("caid"));
            jo.put("oste", extras.getInt("oste"));
            jo.put("cost", extras.getString("cost"));
            RetrofitUtil.paymentOrderpay(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    // A null body, as Retrofit gives for a non-2xx response, is reported as a
                    // network failure.
                    if (br == null) {
                        showToast(R.string.network_failed);
                    } else if (br.code == 120000) {
                        showToast("支付成功");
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
