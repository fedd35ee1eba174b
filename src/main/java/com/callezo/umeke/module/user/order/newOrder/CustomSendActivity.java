/*
 * Collects a request from the user and posts it as JSON. The screen has three counters for adults,
 * children and elderly, five option grids each filled from its own server lookup, and a remarks
 * box. onCreate binds the views through ButterKnife and starts all five lookups at once; each
 * successful callback stores an adapter in its own field, and sending does nothing until all five
 * fields are set. Sending merges the counters, the adapters' selections and the remarks with
 * strings taken from the launching Intent's extras. On success it closes this activity and two
 * other activities reached through their static instance fields, then opens the order list or the
 * login screen.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.Code;
import com.callezo.umeke.module.user.account.LoginActivity;
import com.callezo.umeke.module.user.order.orderInfo.OrderListActivity;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomSendActivity extends BaseActivity {
    /**
     * ButterKnife fills these single-view fields during ButterKnife.bind in initView, and they are
     * null again after unbind.
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.gv_theme)
    GridView gv_theme;
    @BindView(R.id.gv_ticket)
    GridView gv_ticket;
    @BindView(R.id.gv_guide)
    GridView gv_guide;
    @BindView(R.id.gv_experience)
    GridView gv_experience;
    @BindView(R.id.gv_todo)
    GridView gv_todo;
    @BindView(R.id.et_remarks)
    EditText et_remarks;

    /**
     * Index 0 is adults, 1 is children and 2 is elderly, matching the id order; numCount reads
     * both lists by these indexes.
     */
    @BindViews({R.id.tv_adult, R.id.tv_child, R.id.tv_elderly})
    List<TextView> tv_people;

    @BindViews({R.id.iv_adult_s, R.id.iv_child_s, R.id.iv_elderly_s})
    List<ImageView> iv_subtracts;

    private LayoutInflater inflater;
    /**
     * Each adapter stays null until its lookup returns code 120000. The CB adapters (theme, to-do)
     * get no item-click listener here, while the three RB adapters get one that records a single
     * selected position.
     */
    private CustomCBAdapter themeAdapter;
    private CustomRBAdapter ticketAdapter;
    private CustomRBAdapter guideAdapter;
    private CustomRBAdapter expAdapter;
    private CustomCBAdapter todoAdapter;


    /**
     * Keeps each count at zero or above, with no upper limit. The subtract icon switches to the
     * unselected image when a count drops from 1 to 0, and to the selected image when it rises
     * from 0 to 1. For example, adults start at 1: one tap on subtract swaps the icon, sets numA
     * to 0 and shows "0"; a second tap changes nothing because numA > 0 fails.
     */
    @OnClick({R.id.iv_adult_s, R.id.iv_adult_a, R.id.iv_child_s, R.id.iv_child_a, R.id.iv_elderly_s, R.id.iv_elderly_a})
    void numCount(View view) {
        switch (view.getId()) {
            case R.id.iv_adult_s:
                // The test runs before the decrement, so it matches exactly the step that takes
                // the count from 1 to 0.
                if (numA == 1)
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(0));
                if (numA > 0) {
                    numA--;
                    tv_people.get(0).setText(String.valueOf(numA));
                }
                break;
            case R.id.iv_adult_a:
                // Checked before the increment, so the icon changes only on the step from 0 to 1.
                if (numA == 0)
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(0));
                numA++;
                tv_people.get(0).setText(String.valueOf(numA));
                break;
            case R.id.iv_child_s:
                if (numC == 1)
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(1));
                if (numC > 0) {
                    numC--;
                    tv_people.get(1).setText(String.valueOf(numC));
                }
                break;
            case R.id.iv_child_a:
                if (numC == 0)
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(1));
                numC++;
                tv_people.get(1).setText(String.valueOf(numC));
                break;
            case R.id.iv_elderly_s:
                if (numE == 1)
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(2));
                if (numE > 0) {
                    numE--;
                    tv_people.get(2).setText(String.valueOf(numE));
                }
                break;
            case R.id.iv_elderly_a:
                if (numE == 0)
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(2));
                numE++;
                tv_people.get(2).setText(String.valueOf(numE));
                break;
        }
    }

    @OnClick(R.id.tv_send)
    void sendCustom() {
        customizeExecute();
    }

    /**
     * Adults start at one and the others at zero. These values are sent as anum, cnum and onum.
     */
    private Integer numA = 1;
    private Integer numC = 0;
    private Integer numE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because ButterKnife.bind looks the views up in
        // it.
        setContentView(R.layout.activity_custom_send);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);

        Picasso.with(context)
                .load(R.mipmap.main_ic_left)
                .into(iv_left);

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_center.setText("其他需求");

        // The inflater must be assigned before the lookups start, because every success callback
        // passes it to a new adapter.
        inflater = LayoutInflater.from(context);
        // The five requests run concurrently, so their callbacks can arrive in any order; each one
        // fills only its own grid and adapter field.
        getThem();
        getTicket();
        getGuide();
        getExp();
        getToDo();
    }

    //主题
    private void getThem() {
        // All five lookup methods have the same shape and differ only in the trailing int argument
        // and in the grid and adapter they fill.
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                // Retrofit returns a null body for an unsuccessful HTTP status. That case returns
                // silently with no toast, and the adapter stays null, so sending remains blocked.
                if (br == null)
                    return;
                // Only code 120000 counts as success; any other code shows the server's message if
                // there is one.
                if (br.code == 120000) {
                    List<Code> codes = changeToCode(br.object);
                    themeAdapter = new CustomCBAdapter(inflater, codes);
                    gv_theme.setAdapter(themeAdapter);
                    // Each successful load scrolls the page back to the top, so the last load to
                    // arrive sets the final scroll position.
                    sv.smoothScrollTo(0, 0);
                } else {
                    if (br.message != null)
                        showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                // On a network failure the adapter also stays null, so the user sees this toast
                // and the send button stays inert.
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 6);
    }

    //票务
    private void getTicket() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br == null)
                    return;
                if (br.code == 120000) {
                    List<Code> codes = changeToCode(br.object);
                    ticketAdapter = new CustomRBAdapter(inflater, codes);
                    gv_ticket.setAdapter(ticketAdapter);
                    // Single choice: a tap stores the tapped position in the adapter's selected
                    // field and redraws the grid so the change shows.
                    gv_ticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ticketAdapter.selected = position;
                            ticketAdapter.notifyDataSetChanged();
                        }
                    });
                    sv.smoothScrollTo(0, 0);
                } else {
                    if (br.message != null)
                        showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 12);
    }

    //导游安排
    private void getGuide() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br == null)
                    return;
                if (br.code == 120000) {
                    List<Code> codes = changeToCode(br.object);
                    guideAdapter = new CustomRBAdapter(inflater, codes);
                    gv_guide.setAdapter(guideAdapter);
                    gv_guide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            guideAdapter.selected = position;
                            guideAdapter.notifyDataSetChanged();
                        }
                    });
                    sv.smoothScrollTo(0, 0);
                } else {
                    if (br.message != null)
                        showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 9);
    }

    //体验期望
    private void getExp() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br == null)
                    return;
                if (br.code == 120000) {
                    List<Code> codes = changeToCode(br.object);
                    expAdapter = new CustomRBAdapter(inflater, codes);
                    gv_experience.setAdapter(expAdapter);
                    gv_experience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            expAdapter.selected = position;
                            expAdapter.notifyDataSetChanged();
                        }
                    });
                    sv.smoothScrollTo(0, 0);
                } else {
                    if (br.message != null)
                        showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 10);
    }

    //待办事项
    private void getToDo() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br == null)
                    return;
                if (br.code == 120000) {
                    List<Code> codes = changeToCode(br.object);
                    todoAdapter = new CustomCBAdapter(inflater, codes);
                    gv_todo.setAdapter(todoAdapter);
                    sv.smoothScrollTo(0, 0);
                } else {
                    if (br.message != null)
                        showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 11);
    }

    private void customizeExecute() {
        // The five option lists must have loaded; until then sending does nothing (a failed load
        // has shown its toast).
        if (themeAdapter == null || ticketAdapter == null || guideAdapter == null || expAdapter == null || todoAdapter == null)
            return;
        // utel, star, dest, stme, otme and mnum are read from these extras as strings and copied
        // into the request unchanged.
        Bundle bundle = getIntent().getExtras();
        // Each adapter exposes its current choice as a string. For ticket, guide and experience,
        // an empty string is treated as no choice and the key is left out.
        String them = themeAdapter.data;
        String spet = ticketAdapter.data;
        String plan = guideAdapter.data;
        String expr = expAdapter.data;
        String item = todoAdapter.data;
        try {
            JSONObject jo = new JSONObject();
            // The stored uuid is sent as usid only when it differs from the -1 default, that is,
            // when one has been saved.
            Long uuid = (Long) getSP("uuid", -1L);
            if (!uuid.equals(-1L))
                jo.put("usid", getSP("uuid", -1L));
            if (Variables.taid != null)
                jo.put("taid", Variables.taid);
            jo.put("utel", bundle.getString("utel"));
            jo.put("star", bundle.getString("star"));
            jo.put("dest", bundle.getString("dest"));
            // A value containing a comma loses its last character and is wrapped in brackets. For
            // example, "3,5," becomes "[3,5]". A value without a comma, such as a single choice,
            // is not sent as them at all.
            if (them.contains(",")) {
                them = "[" + them.substring(0, them.length() - 1) + "]";
                jo.put("them", them);
            }
            if (item.contains(",")) {
                item = "[" + item.substring(0, item.length() - 1) + "]";
                jo.put("item", item);
            }
            jo.put("stme", bundle.getString("stme"));
            jo.put("otme", bundle.getString("otme"));
            jo.put("anum", numA);
            jo.put("onum", numE);
            jo.put("cnum", numC);
            jo.put("mnum", bundle.getString("mnum"));
            if (!"".equals(spet))
                jo.put("spet", spet);
            if (!"".equals(plan))
                jo.put("plan", plan);
            if (!"".equals(expr))
                jo.put("expr", expr);
            // When item contained a comma, this puts the same bracketed string again. A non-empty
            // item without a comma is sent here unbracketed.
            if (!"".equals(item))
                jo.put("item", item);
            String remarks = et_remarks.getText().toString();
            if (!"".equals(remarks))
                jo.put("mark", remarks);
            // sour is always sent as 1 from this screen.
            jo.put("sour", 1);

            // The request body is the JSON text; the counters go in as numbers and the extras as
            // strings.
            RetrofitUtil.customizeExecute(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br == null)
                        return;
                    if (br.code == 120000) {
                        showToast("定制发布成功");
                        // On success, the two earlier screens are closed through their static
                        // instance fields before this one finishes.
                        CustomLineActivity.instance.finish();
                        SelectCityActivity.instance.finish();
                        finish();
                        // The isLogin flag decides whether the user is sent to the order list or
                        // to the login screen.
                        if ((Boolean) getSP("isLogin", false))
                            startActivity(new Intent(context, OrderListActivity.class));
                        else
                            startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (br.message != null)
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
            // If building the JSON throws, only the stack trace is printed, and no request is
            // sent.
            e.printStackTrace();
        }
    }

    //Map转List
    private List<Code> changeToCode(Object object) {
        List<Code> codes = new ArrayList<>();
        // The lookup payload is cast unchecked to a list of string maps. A null payload throws
        // NullPointerException, a payload that is not an ArrayList throws ClassCastException, and
        // an empty list yields an empty result.
        for (Map<String, String> map : (ArrayList<Map<String, String>>) object) {
            Code code = new Code();
            // Each map's cn, en and va entries are copied as they are; a key the map lacks leaves
            // that field null.
            code.cn = map.get("cn");
            code.en = map.get("en");
            code.va = map.get("va");
            codes.add(code);
        }
        return codes;
    }


}
