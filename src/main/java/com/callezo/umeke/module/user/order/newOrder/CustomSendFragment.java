/*
 * Builds the screen where a user picks options for a custom trip request and submits it. Creating
 * the view binds the fields, then starts five dictionary requests whose results fill the theme,
 * ticket, guide, experience and to-do grids. Theme and to-do use CustomCBAdapter with no item
 * listener; the other three use CustomRBAdapter, where a tap stores the tapped position and
 * redraws. The plus and minus buttons keep adult, child and elderly counts that never drop below
 * zero. Send works only after all five adapters exist: it merges their data with the fragment
 * arguments, the stored user id and the counts into a JSON body and posts it. On success it closes
 * the activity and opens the order list.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.Code;
import com.callezo.umeke.module.user.order.orderInfo.OrderListActivity;
import com.callezo.umeke.util.BaseFragment;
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

public class CustomSendFragment extends BaseFragment {

    /**
     * Index 0 is adult, 1 is child and 2 is elderly, the same order as iv_subtracts and the numA,
     * numC and numE cases in numCount.
     */
    @BindViews({R.id.tv_adult,R.id.tv_child,R.id.tv_elderly})
    List<TextView> tv_people;

    @BindViews({R.id.iv_adult_s,R.id.iv_child_s,R.id.iv_elderly_s})
    List<ImageView> iv_subtracts;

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
     * Kept from onCreateView so that the asynchronous callbacks can build adapters later.
     */
    private LayoutInflater inflater;
    /**
     * Each adapter stays null until its request succeeds, and customizeExecute checks all five
     * before sending.
     */
    private CustomCBAdapter themeAdapter;
    private CustomRBAdapter ticketAdapter;
    private CustomRBAdapter guideAdapter;
    private CustomRBAdapter expAdapter;
    private CustomCBAdapter todoAdapter;

    /**
     * The party starts at one adult. These counts are sent as anum for adults, cnum for children
     * and onum for elderly.
     */
    private Integer numA = 1;
    private Integer numC = 0;
    private Integer numE = 0;

    @OnClick({
            R.id.iv_adult_s,
            R.id.iv_adult_a,
            R.id.iv_child_s,
            R.id.iv_child_a,
            R.id.iv_elderly_s,
            R.id.iv_elderly_a
    })
    void numCount(View v){
        // The minus image follows the count. Decrementing from 1 to 0 shows it unselected, and
        // incrementing from 0 to 1 shows it selected. Example: with numA at 1, a minus tap sets
        // the image to unselected, numA becomes 0 and the label reads "0". A second minus tap
        // matches neither condition, so nothing changes.
        switch (v.getId()){
            case R.id.iv_adult_s:
                // The image check runs before the decrement, so it tests the old value.
                if (numA==1) {
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(0));
                }
                if(numA>0) {
                    numA--;
                    tv_people.get(0).setText(String.valueOf(numA));
                }
                break;
            case R.id.iv_adult_a:
                if (numA==0) {
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(0));
                }
                // Additions have no upper bound.
                numA++;
                tv_people.get(0).setText(String.valueOf(numA));
                break;
            case R.id.iv_child_s:
                if (numC==1) {
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(1));
                }
                if(numC>0) {
                    numC--;
                    tv_people.get(1).setText(String.valueOf(numC));
                }
                break;
            case R.id.iv_child_a:
                if (numC==0) {
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(1));
                }
                numC++;
                tv_people.get(1).setText(String.valueOf(numC));
                break;
            case R.id.iv_elderly_s:
                if (numE==1) {
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(2));
                }
                if(numE>0) {
                    numE--;
                    tv_people.get(2).setText(String.valueOf(numE));
                }
                break;
            case R.id.iv_elderly_a:
                if (numE==0) {
                    Picasso.with(context)
                            .load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(2));
                }
                numE++;
                tv_people.get(2).setText(String.valueOf(numE));
                break;
        }
    }

    @OnClick(R.id.tv_send)
    void sendCustom(){
        customizeExecute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_custom_send, container, false);
        this.inflater = inflater;
        initView(v);
        return v;
    }

    private void initView(View v) {
        // Binding must come before the requests, because their callbacks write to the bound grids
        // and the scroll view.
        ButterKnife.bind(this, v);
        // The five requests run concurrently and can finish in any order. Each success fills its
        // grid independently and scrolls sv back to the top.
        getThem();
        getTicket();
        getGuide();
        getExp();
        getToDo();
    }

    private void getThem() {
        // The trailing number selects which dictionary list is fetched, and each of the five
        // loaders passes a different one.
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    // 120000 is the success code checked on every response in this class. Any
                    // other code shows the server message if there is one, and a null body shows
                    // nothing.
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        themeAdapter = new CustomCBAdapter(inflater, codes);
                        gv_theme.setAdapter(themeAdapter);
                        sv.smoothScrollTo(0, 0);
                    } else {
                        if (br.message != null) {
                            showToast(br.message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                // On a transport failure the adapter stays null, so pressing send has no effect
                // afterwards.
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 6);
    }

    private void getTicket() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        ticketAdapter = new CustomRBAdapter(inflater, codes);
                        gv_ticket.setAdapter(ticketAdapter);
                        // A tap records the position in the adapter's selected field and redraws
                        // the grid so that the chosen cell can be shown.
                        gv_ticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                ticketAdapter.selected = position;
                                ticketAdapter.notifyDataSetChanged();
                            }
                        });
                        sv.smoothScrollTo(0, 0);
                    } else {
                        if (br.message != null) {
                            showToast(br.message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 12);
    }

    private void getGuide() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        guideAdapter = new CustomRBAdapter(inflater, codes);
                        gv_guide.setAdapter(guideAdapter);
                        gv_guide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                guideAdapter.selected = position;
                                guideAdapter.notifyDataSetChanged();
                            }
                        });
                        sv.smoothScrollTo(0, 0);
                    } else {
                        if (br.message != null) {
                            showToast(br.message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 9);

    }

    private void getExp() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        expAdapter = new CustomRBAdapter(inflater, codes);
                        gv_experience.setAdapter(expAdapter);
                        gv_experience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                expAdapter.selected = position;
                                expAdapter.notifyDataSetChanged();
                            }
                        });
                        sv.smoothScrollTo(0, 0);
                    } else {
                        if (br.message != null) {
                            showToast(br.message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 10);
    }

    private void getToDo() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        todoAdapter = new CustomCBAdapter(inflater, codes);
                        gv_todo.setAdapter(todoAdapter);
                        sv.smoothScrollTo(0, 0);
                    } else {
                        if (br.message != null) {
                            showToast(br.message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 11);
    }

    /**
     * Sends only once all five requests have succeeded, since their adapters are read. The
     * fragment must also have been given arguments holding utel, star, dest, stme, otme and mnum.
     */
    private void customizeExecute() {
        // The five option lists must have loaded; until then sending does nothing (a failed load
        // has shown its toast).
        if (themeAdapter == null || ticketAdapter == null || guideAdapter == null || expAdapter == null || todoAdapter == null)
            return;
        Bundle bundle = getArguments();
        // Each data string is read from its adapter. The ticket, guide and experience values are
        // sent only when they are non-empty.
        String them = themeAdapter.data;
        String spet = ticketAdapter.data;
        String plan = guideAdapter.data;
        String expr = expAdapter.data;
        String item = todoAdapter.data;
        try {
            JSONObject jo = new JSONObject();
            // The -1L default marks a missing stored user id, and usid is left out in that case.
            // The cast assumes the stored value is a Long.
            Long uuid = (Long) getSP("uuid",-1L);
            if (!uuid.equals(-1L)){
                jo.put("usid", getSP("uuid",-1L));
            }
            if (Variables.taid != null) {
                jo.put("taid", Variables.taid);
            }
            // Route and time values are copied from the fragment arguments as strings.
            jo.put("utel", bundle.getString("utel"));
            jo.put("star", bundle.getString("star"));
            jo.put("dest", bundle.getString("dest"));
            // multi-select values end with a comma: drop it and wrap the list in brackets
            if (them.contains(",")) {
                // Example: "a,b," becomes "[a,b]", which is put as a string, not a JSON array. A
                // theme value without a comma, including an empty one, is left out of the body.
                them = "[" + them.substring(0, them.length() - 1) + "]";
                jo.put("them", them);
            }
            // item is reassigned here, so the non-empty check below puts the same wrapped value
            // again. An item without a comma is put raw by that later check.
            if (item.contains(",")) {
                item = "[" + item.substring(0, item.length() - 1) + "]";
                jo.put("item", item);
            }
            jo.put("stme", bundle.getString("stme"));
            jo.put("otme", bundle.getString("otme"));
            // Adults go in anum, elderly in onum and children in cnum.
            jo.put("anum", numA);
            jo.put("onum", numE);
            jo.put("cnum", numC);
            jo.put("mnum", bundle.getString("mnum"));
            if (!"".equals(spet)) {
                jo.put("spet", spet);
            }
            if (!"".equals(plan)) {
                jo.put("plan", plan);
            }
            if (!"".equals(expr)) {
                jo.put("expr", expr);
            }
            if (!"".equals(item)) {
                jo.put("item", item);
            }
            String remarks = et_remarks.getText().toString();
            if (!"".equals(remarks)) {
                jo.put("mark", remarks);
            }
            // sour is always 1 for requests from this screen.
            jo.put("sour", 1);
            RetrofitUtil.customizeExecute(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br != null) {
                        // finish only schedules the activity to close, so getActivity remains
                        // usable for starting the order list on the next line.
                        if (br.code == 120000) {
                            showToast("定制发布成功");
                            getActivity().finish();
                            startActivity(new Intent(getActivity(), OrderListActivity.class));
                        } else {
                            if (br.message != null) {
                                showToast(br.message);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (
                JSONException e)

        {
            // On a JSON error nothing is sent and no toast is shown; the exception is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Expects the response object to be a list of string maps. Each map's cn, en and va entries
     * are copied into a Code, in list order, and a missing key leaves that field null.
     */
    private List<Code> changeToCode(Object object) {
        List<Code> codes = new ArrayList<>();
        for (Map<String, String> map : (ArrayList<Map<String, String>>) object) {
            Code code = new Code();
            code.cn = map.get("cn");
            code.en = map.get("en");
            code.va = map.get("va");
            codes.add(code);
        }
        return codes;
    }
}
