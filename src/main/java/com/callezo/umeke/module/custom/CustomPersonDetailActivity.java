/*
 * Fills a detail screen from one tailorView request sent with ids taken from the launching Intent.
 * The response sets the header image, name, description, two rows of labels, text fields and a
 * list of related lines. The shared listener cl dispatches taps by view id: back, favourite
 * toggle, start, expand or collapse, and company. The favourite state isCollect, along with reid
 * and usid, gets its values only from a successful response, so the favourite icon and company
 * link do nothing useful before then. collect and uncollect flip the state and icon only when the
 * server returns code 120000.
 */
package com.callezo.umeke.module.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.widget.HorizontalListView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.custom.CustomRepo;
import com.callezo.umeke.module.user.adapter.LabAdapter;
import com.callezo.umeke.module.user.line.LineDetailActivity;
import com.callezo.umeke.module.user.order.newOrder.CustomLineActivity;
import com.callezo.umeke.util.ImageUrlUtil;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomPersonDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.hlv_type)
    HorizontalListView hlv_type;
    @BindView(R.id.hlv_area)
    HorizontalListView hlv_area;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.rl_01)
    RelativeLayout rl_01;
    @BindView(R.id.ll_01)
    LinearLayout ll_01;
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.lv_case)
    ListView lv_case;

    /**
     * Set from the response's object and sent as taid by both collect and uncollect.
     */
    private Long reid;
    /**
     * Holds the favourite state as last confirmed by the server. It stays null until a response
     * carries cose 0 or 1.
     */
    private Boolean isCollect;
    /**
     * Set from the response and passed to CompanyDetailActivity when tv_company is tapped.
     */
    private Long usid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because ButterKnife.bind looks the annotated
        // views up in the inflated layout.
        setContentView(R.layout.activity_custom_person_detail);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);

        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(cl);

        tv_center.setText("旅游定制师");

        // tv_start is not a bound field, so it is looked up directly. iv_right, lv_case and
        // tv_company get their handlers only once data arrives.
        findViewById(R.id.tv_start).setOnClickListener(cl);
        rl_01.setOnClickListener(cl);

        getCustom();
    }



    private void getCustom() {
        try {
            JSONObject jo = new JSONObject();
            // The request body uses fixed values for cupg, psze, tran and sour. reid and usid come
            // from the Intent extras, and a missing extra is sent as -1.
            jo.put("cupg", 1);
            jo.put("psze", 2);
            jo.put("reid", getIntent().getLongExtra("reid", -1L));
            jo.put("tran", 1);
            jo.put("usid",getIntent().getLongExtra("usid", -1L));
            jo.put("sour", 1);
            // guid is added only for a logged-in user and is taken from the stored uuid. getSP
            // returns an Object, hence the cast to Boolean.
            if ((Boolean) getSP("isLogin", false)) {
                jo.put("guid", getSP("uuid", -1L));
            }
            RetrofitUtil.tailorView(new Callback<CustomRepo>() {
                @Override
                public void onResponse(Call<CustomRepo> call, Response<CustomRepo> response) {
                    CustomRepo cr = response.body();
                    // A missing body, such as an error status with no parsable body, is reported
                    // the same way as a network failure.
                    if (cr == null) {
                        showToast(R.string.network_failed);
                    } else {
                        // Only code 120000 fills the screen. Any other code shows the server
                        // message if one is present and leaves the views empty.
                        if (cr.code == 120000) {
                            if (cr.object.head != null) {
                                Picasso.with(context).load("http://images.example" + cr.object.head
                                        + ImageUrlUtil.extraUrl((Activity) context, 375, 200)
                                ).into(iv_img);
                            }
                            tv_name.setText(cr.object.tanm);
                            tv_describe.setText(StringEscapeUtils.unescapeHtml4(cr.object.mark));
                            String[] type;
                            // Labels arrive as one string separated by full-width commas. Two
                            // parts joined by that comma become two orange labels, and a string
                            // without it becomes a single label. A null or empty string leaves the
                            // row without an adapter.
                            if (cr.object.thea!=null&&cr.object.thea.length()>0){
                                if (cr.object.thea.contains("，")){
                                    type = cr.object.thea.split("，");
                                }else{
                                    type = new String[]{cr.object.thea};
                                }
                                hlv_type.setAdapter(new LabAdapter(context, type, LabAdapter.ColorType.ORANGE));
                            }
                            String[] area;
                            if (cr.object.gonm!=null&&cr.object.gonm.length()>0){
                                if (cr.object.gonm.contains("，")){
                                    area = cr.object.gonm.split("，");
                                }else{
                                    area = new String[]{cr.object.gonm};
                                }
                                hlv_area.setAdapter(new LabAdapter(context, area, LabAdapter.ColorType.BLUE));
                            }

                            tv_project.setText(cr.object.skim);
                            tv_label.setText(cr.object.labe);
                            tv_special.setText(cr.object.sign);
                            // cose 0 shows the empty favourite icon and cose 1 the filled one.
                            // isCollect mirrors the icon so that the next tap sends the opposite
                            // request, and any other cose value leaves both unchanged.
                            if (cr.object.cose == 0) {
                                isCollect = false;
                                Picasso.with(context).load(R.mipmap.main_collect_unselected).into(iv_right);
                            } else if (cr.object.cose == 1) {
                                isCollect = true;
                                Picasso.with(context).load(R.mipmap.main_collect_selected).into(iv_right);
                            }

                            reid = cr.object.reid;

                            // The listener is attached here rather than in initView, so a tap can
                            // reach collect or uncollect only after reid has been set.
                            iv_right.setOnClickListener(cl);

                            if (cr.rows != null && cr.rows.size() > 0) {
                                lv_case.setAdapter(new CustomLineAdapter(context, cr.rows));
                                // rows is held in a final local so the anonymous listener can use
                                // it. The tapped position indexes it directly to get the reid and
                                // usid passed to LineDetailActivity.
                                final List<CustomRepo.RowBean> rows = cr.rows;
                                lv_case.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(context, LineDetailActivity.class);
                                        intent.putExtra("reid",rows.get(position).reid);
                                        intent.putExtra("usid",rows.get(position).usid);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // With no related lines, the whole ll_case section is hidden
                                // instead of showing an empty list.
                                findViewById(R.id.ll_case).setVisibility(View.GONE);
                            }

                            // Stores the id in the static Variables.taid, where code outside this
                            // activity can read it.
                            Variables.taid = cr.object.reid;

                            usid = cr.object.usid;

                            // A null conm hides the company link. Otherwise tapping it opens the
                            // company screen.
                            if (cr.object.conm==null){
                                findViewById(R.id.tv_company).setVisibility(View.GONE);
                            }else{
                                findViewById(R.id.tv_company).setOnClickListener(cl);
                            }

                            // Returns the scroll position to the top after the content has been
                            // filled in.
                            sv.smoothScrollTo(0, 0);
                        } else {
                            if (cr.message != null) {
                                showToast(cr.message);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomRepo> call, Throwable t) {
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 收藏
     */
    private void collect() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("sour", 1);
            // taid is the reid from the detail response. usid is the stored uuid, or -1 when none
            // is stored.
            jo.put("taid", reid);
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.tailorCollect(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br == null) {
                        showToast(R.string.network_failed);
                    } else {
                        // The icon and isCollect change only on success, so after a failed request
                        // the next tap calls collect again.
                        if (br.code == 120000) {
                            showToast("收藏成功");
                            Picasso.with(context).load(R.mipmap.main_collect_selected).into(iv_right);
                            isCollect = true;
                        } else {
                            if (br.message != null) {
                                showToast(br.message);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 取消收藏
     */
    private void uncollect() {
        // Mirrors collect() with the same body, sent to tailorCancel. The state goes back to
        // false only on code 120000.
        try {
            JSONObject jo = new JSONObject();
            jo.put("sour", 1);
            jo.put("taid", reid);
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.tailorCancel(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br == null) {
                        showToast(R.string.network_failed);
                    } else {
                        if (br.code == 120000) {
                            showToast("取消收藏成功");
                            Picasso.with(context).load(R.mipmap.main_collect_unselected).into(iv_right);
                            isCollect = false;
                        } else {
                            if (br.message != null) {
                                showToast(br.message);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.iv_right:
                    // Picks the request from the current state: true calls uncollect and false
                    // calls collect. A null state, before the response or after an unknown cose,
                    // does nothing.
                    if (isCollect != null) {
                        if (isCollect) {
                            uncollect();
                        } else {
                            collect();
                        }
                    }
                    break;
                case R.id.tv_start:
                    startActivity(new Intent(context,CustomLineActivity.class));
                    break;
                case R.id.rl_01:
                    // Toggles the ll_01 section and swaps iv_01 between the right and down arrows.
                    // A section that is INVISIBLE matches neither branch and is left unchanged.
                    if (ll_01.getVisibility() == View.VISIBLE) {
                        Picasso.with(context).load(R.mipmap.custom_ic_right).into(iv_01);
                        ll_01.setVisibility(View.GONE);
                    } else if (ll_01.getVisibility() == View.GONE) {
                        Picasso.with(context).load(R.mipmap.custom_ic_down).into(iv_01);
                        ll_01.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_company:
                    // usid is whatever the detail response supplied. This case is reachable only
                    // when conm was non-null, since otherwise tv_company is hidden and has no
                    // listener.
                    Intent intent = new Intent(context,CompanyDetailActivity.class);
                    intent.putExtra("usid",usid);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
}
