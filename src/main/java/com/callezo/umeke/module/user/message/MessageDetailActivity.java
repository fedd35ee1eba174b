/*
 * Shows one message from values in the launch intent: tite, ctme, text, cata, read and reid. The
 * back icon closes the screen. An unread message (read 0) sends a load request for its reid, and
 * the delete button sends a delete request that closes the screen when the server returns code
 * 120000. Both requests send a JSON body with reid, sour 1 and the stored uuid as usid.
 */
package com.callezo.umeke.module.user.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.message.MessageRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sour)
    TextView tv_sour;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initView();
    }

    private void initView() {
        // Must run before any bound field is used below.
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_center.setText("消息详情");
        // A missing cata gives -1, which gets the system source label; the cases match the list's
        // icon choice.
        Integer cata = getIntent().getIntExtra("cata", -1);
        switch (cata) {
            case 4:
                tv_sour.setText("来源:活动消息");
                break;
            case 8:
            case 9:
                tv_sour.setText("来源:支付消息");
                break;
            case 1:
            case 2:
            case 3:
            default:
                tv_sour.setText("来源:系统消息");
                break;
        }
        tv_title.setText(getIntent().getStringExtra("tite"));
        // The intent must carry ctme; only the part before the first space is shown.
        tv_date.setText("日期:" + getIntent().getStringExtra("ctme").split(" ")[0]);
        tv_content.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing reid is sent as -1.
                deleteMessage(getIntent().getLongExtra("reid", -1L));
            }
        });
        // A missing read extra counts as 0 (unread), so it also sends the load request.
        if (getIntent().getIntExtra("read", 0) == 0) {
            getMessage();
        }
    }

    private void getMessage() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("reid", getIntent().getLongExtra("reid", -1L));
            jo.put("sour", 1);
            // usid comes from the stored "uuid" value, or -1 if none is stored.
            jo.put("usid", getSP("uuid", -1L));
            // The response is ignored
            RetrofitUtil.messageLoad(new Callback<MessageRepo>() {
                @Override
                public void onResponse(Call<MessageRepo> call, Response<MessageRepo> response) {
                }

                @Override
                public void onFailure(Call<MessageRepo> call, Throwable t) {
                }
            }, jo.toString());
        } catch (JSONException e) {
            // If building the body fails, no request is sent.
            e.printStackTrace();
        }
    }

    private void deleteMessage(Long reid) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("reid", reid);
            jo.put("sour", 1);
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.messageDelete(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    // Retrofit gives a null body for an unsuccessful response, which is reported
                    // as a network failure.
                    BaseRepo br = response.body();
                    if (br == null) {
                        showToast(R.string.network_failed);
                    } else {
                        // Only code 120000 counts as success. Any other code shows the server's
                        // message, or nothing if the message is null.
                        if (br.code == 120000) {
                            showToast("删除成功");
                            finish();
                        } else {
                            if (br.message != null) {
                                showToast(br.message);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    // Called when the request could not complete, such as a connection error.
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
