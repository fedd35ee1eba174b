/*
 * Edits an existing order whose id arrives as the "reid" intent extra. onCreate binds the views,
 * and initView wires the back button, the city pickers (answered in onActivityResult) and the two
 * date pickers before calling getOrderDetail. When that load succeeds, it fills the form and
 * starts five option-list loads and a passenger-list load. Each of those loads builds an adapter
 * and sets it on its grid or list. The send button runs orderUpdate, which reads the counters, the
 * city codes, the two calendars and all six adapters into one JSON request. On success it closes
 * the screen. All network callbacks run on the main thread through Retrofit, so they update views
 * directly.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.callezo.umeke.bean.common.CommonListRepo;
import com.callezo.umeke.bean.order.OrderRepo;
import com.callezo.umeke.module.user.common.CommonDetailActivity;
import com.callezo.umeke.module.user.order.newOrder.CustomCBAdapter;
import com.callezo.umeke.module.user.order.newOrder.CustomRBAdapter;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderUpdateActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.et_price)
    EditText et_price;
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
    @BindView(R.id.lv_common)
    ListView lv_common;
    /**
     * Position 0 is adult, 1 is child and 2 is elderly, matching numA, numC and numE.
     */
    @BindViews({R.id.tv_adult, R.id.tv_child, R.id.tv_elderly})
    List<TextView> tv_people;
    /**
     * Same positions as tv_people. Each image shows whether that count can still be lowered.
     */
    @BindViews({R.id.iv_adult_s, R.id.iv_child_s, R.id.iv_elderly_s})
    List<ImageView> iv_subtracts;

    private LayoutInflater inflater;
    /**
     * A day-only pattern used three ways: to show dates, to parse the dates in the loaded order,
     * and to format the dates sent back.
     */
    private SimpleDateFormat sdf;
    /**
     * Start and end dates of the trip. The text views only mirror them, and orderUpdate sends
     * these calendars, not the text.
     */
    private Calendar c_start, c_end;
    /**
     * Counts for adults, children and elderly. numCount keeps them at zero or above, and
     * getOrderDetail overwrites them with the loaded order.
     */
    private Integer numA = 0;
    private Integer numC = 0;
    private Integer numE = 0;
    /**
     * Start and destination codes sent in the update. The city text views hold only the display
     * names; these codes come from the loaded order or from the city picker result.
     */
    private String star = "";
    private String dest = "";
    private CustomCBAdapter themeAdapter;
    private CustomRBAdapter ticketAdapter;
    private CustomRBAdapter guideAdapter;
    private CustomRBAdapter expAdapter;
    private CustomCBAdapter todoAdapter;
    private OrderCommonAdapter ocAdapter;

    /**
     * For each group, subtract lowers the count only while it is above zero, and add raises it
     * with no upper limit. The subtract image changes only when the count crosses between 0 and 1.
     * For example, with numA at 1, a tap on adult subtract loads the unselected image and drops
     * numA to 0. A further subtract then does nothing. Adult add at 0 loads the selected image and
     * raises numA to 1.
     */
    @OnClick({R.id.iv_adult_s, R.id.iv_adult_a, R.id.iv_child_s, R.id.iv_child_a, R.id.iv_elderly_s, R.id.iv_elderly_a})
    void numCount(View v) {
        switch (v.getId()) {
            case R.id.iv_adult_s:
                // The image is swapped before the decrement because the test is on the old value,
                // the one that is about to become zero.
                if (numA == 1) {
                    Picasso.with(context).load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(0));
                }
                if (numA > 0) {
                    numA--;
                    tv_people.get(0).setText(String.valueOf(numA));
                }
                break;
            case R.id.iv_adult_a:
                if (numA == 0) {
                    Picasso.with(context).load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(0));
                }
                numA++;
                tv_people.get(0).setText(String.valueOf(numA));
                break;
            case R.id.iv_child_s:
                if (numC == 1) {
                    Picasso.with(context).load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(1));
                }
                if (numC > 0) {
                    numC--;
                    tv_people.get(1).setText(String.valueOf(numC));
                }
                break;
            case R.id.iv_child_a:
                if (numC == 0) {
                    Picasso.with(context).load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(1));
                }
                numC++;
                tv_people.get(1).setText(String.valueOf(numC));
                break;
            case R.id.iv_elderly_s:
                if (numE == 1) {
                    Picasso.with(context).load(R.mipmap.custom_people_subtract_unselected)
                            .into(iv_subtracts.get(2));
                }
                if (numE > 0) {
                    numE--;
                    tv_people.get(2).setText(String.valueOf(numE));
                }
                break;
            case R.id.iv_elderly_a:
                if (numE == 0) {
                    Picasso.with(context).load(R.mipmap.custom_people_subtract_selected)
                            .into(iv_subtracts.get(2));
                }
                numE++;
                tv_people.get(2).setText(String.valueOf(numE));
                break;
        }
    }

    /**
     * Thin entry point for the send button. All checks live in orderUpdate.
     */
    @OnClick(R.id.tv_send)
    void updateCustom() {
        orderUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_update);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the start city and 1 is the end city, matching the
        // startActivityForResult calls below. Any result other than RESULT_OK, or one without data,
        // leaves the code and the name unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    star = data.getStringExtra("star");
                    tv_start_city.setText(data.getStringExtra("cnnm"));
                }
            } else if (requestCode == 1) {
                if (data != null) {
                    dest = data.getStringExtra("dest");
                    tv_end_city.setText(data.getStringExtra("cnnm"));
                }
            }
        }
    }

    /**
     * Must run first in onCreate, since ButterKnife.bind assigns every view field used below and
     * in all the callbacks.
     */
    private void initView() {
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(context);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Title text shown in the header bar.
        tv_center.setText("订单修改");
        // Passes the current code and display name to SelectCityActivity. Request code 0 marks the
        // start city for onActivityResult.
        tv_start_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectCityActivity.class);
                intent.putExtra("star", star);
                intent.putExtra("stnm", tv_start_city.getText().toString());
                intent.putExtra("isStart", true);
                startActivityForResult(intent, 0);
            }
        });
        // Same as the start picker but with request code 1 and the destination keys.
        tv_end_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectCityActivity.class);
                intent.putExtra("dest", dest);
                intent.putExtra("denm", tv_end_city.getText().toString());
                intent.putExtra("isStart", false);
                startActivityForResult(intent, 1);
            }
        });
        // Both dates default to tomorrow until the order load replaces them with the stored dates.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        c_start = Calendar.getInstance(Locale.getDefault());
        c_start.add(Calendar.DATE, 1);
        tv_start.setText(sdf.format(c_start.getTime()));
        c_end = Calendar.getInstance(Locale.getDefault());
        c_end.add(Calendar.DATE, 1);
        tv_end.setText(sdf.format(c_end.getTime()));
        // Choosing a start date also resets the end date to the next day. For example, picking day
        // D as the start shows D on tv_start and D plus one day on tv_end.
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dpd_start = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c_start.set(year, monthOfYear, dayOfMonth);
                                tv_start.setText(sdf.format(c_start.getTime()));
                                c_end.setTime(c_start.getTime());
                                c_end.add(Calendar.DATE, 1);
                                tv_end.setText(sdf.format(c_end.getTime()));
                            }
                        }, c_start.get(Calendar.YEAR), c_start.get(Calendar.MONTH),
                        c_start.get(Calendar.DATE));
                // The minimum is set ten seconds before now, so no earlier day can be chosen while
                // today stays selectable.
                dpd_start.getDatePicker().setMinDate(new Date().getTime() - 10000);
                dpd_start.setTitle("出发日期");
                dpd_start.show();
            }
        });
        // The end picker changes only c_end. Apart from the minimum date, it places no limit
        // relative to the start date.
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dpd_end = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c_end.set(year, monthOfYear, dayOfMonth);
                                tv_end.setText(sdf.format(c_end.getTime()));
                            }
                        }, c_end.get(Calendar.YEAR), c_end.get(Calendar.MONTH),
                        c_end.get(Calendar.DATE));
                dpd_end.getDatePicker().setMinDate(new Date().getTime() - 10000);
                dpd_end.setTitle("返程日期");
                dpd_end.show();
            }
        });
        getOrderDetail();
    }

    /**
     * Loads the order named by the "reid" extra, or -1 if that extra is absent, together with the
     * current user's id from shared preferences. The JSON is built here and passed to
     * RetrofitUtil.orderLoad as a string.
     */
    private void getOrderDetail() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("reid", getIntent().getLongExtra("reid", -1L));
            jo.put("tran", 1);
            jo.put("sour", 1);
            jo.put("usid", getSP("uuid", -1L));
            jo.put("cupg", 1);
            jo.put("psze", 100);
            jo.put("sche", 1);
            RetrofitUtil.orderLoad(new Callback<OrderRepo>() {
                @Override
                public void onResponse(Call<OrderRepo> call, Response<OrderRepo> response) {
                    OrderRepo or = response.body();
                    // A missing body is reported the same way as a network failure. A body whose
                    // code is not 120000 shows its message, if any, and leaves the form with its
                    // defaults.
                    if (or == null) {
                        showToast(R.string.network_failed);
                    } else if (or.code == 120000) {
                        tv_start_city.setText(or.object.stnm);
                        tv_end_city.setText(or.object.denm);
                        try {
                            // The stored times hold a day part and a time part separated by a
                            // space. Only the text before the first space is shown, and sdf parses
                            // that same text back into the calendar. If a parse fails, the text
                            // already set stays and the lines after the failing one in this block
                            // are skipped.
                            tv_start.setText(or.object.stme.split(" ")[0]);
                            c_start.setTime(sdf.parse(or.object.stme.split(" ")[0]));
                            tv_end.setText(or.object.otme.split(" ")[0]);
                            c_end.setTime(sdf.parse(or.object.otme.split(" ")[0]));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The subtract images start out in the layout's state, so here they are
                        // switched to the selected image only for counts above zero.
                        numA = or.object.anum;
                        tv_people.get(0).setText(String.valueOf(numA));
                        if (numA > 0) {
                            Picasso.with(context).load(R.mipmap.custom_people_subtract_selected)
                                    .into(iv_subtracts.get(0));
                        }
                        numC = or.object.cnum;
                        tv_people.get(1).setText(String.valueOf(numC));
                        if (numC > 0) {
                            Picasso.with(context).load(R.mipmap.custom_people_subtract_selected)
                                    .into(iv_subtracts.get(1));
                        }
                        numE = or.object.onum;
                        tv_people.get(2).setText(String.valueOf(numE));
                        if (numE > 0) {
                            Picasso.with(context).load(R.mipmap.custom_people_subtract_selected)
                                    .into(iv_subtracts.get(2));
                        }
                        et_price.setText(String.valueOf(or.object.mnum));
                        et_remarks.setText(or.object.mark);
                        // The codes are kept for the update request, while the names were put on
                        // the city views above.
                        star = String.valueOf(or.object.star);
                        dest = or.object.dest;
                        // Each option list receives the order's stored names, or an empty string
                        // instead of null, so the matching inside the loaders never sees null. The
                        // five loads and the passenger load run in parallel, and each finishes in
                        // its own callback.
                        if (or.object.thnm != null) {
                            getThem(or.object.thnm);
                        } else {
                            getThem("");
                        }
                        if (or.object.spnm != null) {
                            getTicket(or.object.spnm);
                        } else {
                            getTicket("");
                        }
                        if (or.object.plnm != null) {
                            getGuide(or.object.plnm);
                        } else {
                            getGuide("");
                        }
                        if (or.object.exnm != null) {
                            getExp(or.object.exnm);
                        } else {
                            getExp("");
                        }
                        if (or.object.itnm != null) {
                            getToDo(or.object.itnm);
                        } else {
                            getToDo("");
                        }
                        if (or.list != null) {
                            getCommonList(or.list);
                        } else {
                            getCommonList(new ArrayList<OrderRepo.ListBean>());
                        }
                    } else {
                        if (or.message != null) {
                            showToast(or.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderRepo> call, Throwable t) {
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches option list 6 and builds a multi-choice grid. An option counts as chosen when its cn
     * text appears anywhere inside the order's name string. For example, with names "A,B", options
     * with cn "A" and "B" both match, and their va values are appended as "va1,va2,". orderUpdate
     * later trims and brackets that string.
     */
    private void getThem(final String data) {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        themeAdapter = new CustomCBAdapter(inflater, codes);
                        for (int i = 0; i < codes.size(); i++) {
                            if (data.contains(codes.get(i).cn)) {
                                themeAdapter.data += codes.get(i).va + ",";
                            }
                        }
                        gv_theme.setAdapter(themeAdapter);
                        // Returns the scroll view to the top once the grid is filled.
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
        }, 6);
    }

    /**
     * Fetches option list 12 for a single-choice grid. Here an option must equal the stored name
     * exactly. If several were to match, the last one sets data and the selected index. The index
     * i lines up with the grid position because changeToCode keeps the server's order.
     */
    private void getTicket(final String data) {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        ticketAdapter = new CustomRBAdapter(inflater, codes);
                        for (int i = 0; i < codes.size(); i++) {
                            if (data.equals(codes.get(i).cn)) {
                                ticketAdapter.data = codes.get(i).va;
                                ticketAdapter.selected = i;
                            }
                        }
                        gv_ticket.setAdapter(ticketAdapter);
                        // A tap records the new position and redraws the grid so the adapter can
                        // mark it.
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

    /**
     * Same single-choice pattern as getTicket, using option list 9 and the guide grid.
     */
    private void getGuide(final String data) {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        guideAdapter = new CustomRBAdapter(inflater, codes);
                        for (int i = 0; i < codes.size(); i++) {
                            if (data.equals(codes.get(i).cn)) {
                                guideAdapter.data = codes.get(i).va;
                                guideAdapter.selected = i;
                            }
                        }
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

    /**
     * Same single-choice pattern as getTicket, using option list 10 and the experience grid.
     */
    private void getExp(final String data) {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        expAdapter = new CustomRBAdapter(inflater, codes);
                        for (int i = 0; i < codes.size(); i++) {
                            if (data.equals(codes.get(i).cn)) {
                                expAdapter.data = codes.get(i).va;
                                expAdapter.selected = i;
                            }
                        }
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

    /**
     * Same multi-choice pattern as getThem, using option list 11. The match is a substring match
     * on cn, and values are appended to data with a trailing comma.
     */
    private void getToDo(final String data) {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null) {
                    if (br.code == 120000) {
                        List<Code> codes = changeToCode(br.object);
                        todoAdapter = new CustomCBAdapter(inflater, codes);
                        for (int i = 0; i < codes.size(); i++) {
                            if (data.contains(codes.get(i).cn)) {
                                todoAdapter.data += codes.get(i).va + ",";
                            }
                        }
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
     * Fetches up to 100 of the user's saved passengers and pre-checks the ones already on the
     * order. A row is checked when its reid equals the guid of any entry in the order's list. For
     * example, with row reids 7, 9 and 4 and order guids 4 and 7, checks becomes the row indexes 0
     * and 2, in row order. A null or empty list checks nothing.
     */
    private void getCommonList(final List<OrderRepo.ListBean> list) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("usid", getSP("uuid", -1L));
            jo.put("cupg", 1);
            jo.put("psze", 100);
            jo.put("tran", 1);
            RetrofitUtil.passengerList(new Callback<CommonListRepo>() {
                @Override
                public void onResponse(Call<CommonListRepo> call, Response<CommonListRepo> response) {
                    final CommonListRepo clr = response.body();
                    // A null body is ignored here without a toast. Only a body with a code other
                    // than 120000 and a message is shown.
                    if (clr != null && clr.code == 120000) {
                        ArrayList<Integer> checks = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < clr.rows.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (clr.rows.get(i).reid.equals(list.get(j).guid)) {
                                        checks.add(i);
                                    }
                                }
                            }
                        }
                        ocAdapter = new OrderCommonAdapter(context, clr.rows, checks);
                        lv_common.setAdapter(ocAdapter);
                        // A tap opens the passenger's detail screen by that row's reid, leaving
                        // the checked state to the adapter.
                        lv_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                Intent intent = new Intent(context, CommonDetailActivity.class);
                                intent.putExtra("reid", clr.rows.get(position).reid);
                                startActivity(intent);
                            }
                        });
                    } else if (clr != null && clr.message != null) {
                        showToast(clr.message);
                    }
                }

                @Override
                public void onFailure(Call<CommonListRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the edited order. The only input check is a non-empty price. Every adapter is read
     * here, so all six loads must have completed first; until then sending does nothing (a failed
     * load has shown its toast).
     */
    private void orderUpdate() {
        if (themeAdapter == null || ticketAdapter == null || guideAdapter == null || expAdapter == null || todoAdapter == null || ocAdapter == null)
            return;
        // All option values are read from the adapters' data strings, not from the grids' views.
        String price = et_price.getText().toString();
        String them = themeAdapter.data;
        String spet = ticketAdapter.data;
        String plan = guideAdapter.data;
        String expr = expAdapter.data;
        String item = todoAdapter.data;
        if (price.length() < 1) {
            showToast(R.string.hint_enter_price);
        } else {
            // The multi-choice strings end in a comma, so the last character is dropped before
            // wrapping. For example, "3,5," becomes "[3,5]". A theme string with no comma is sent
            // as "[]". A to-do string with no comma is left as it is, and is omitted below if
            // empty.
            if (them.contains(",")) {
                them = "[" + them.substring(0, them.length() - 1) + "]";
            } else {
                them = "[]";
            }
            if (item.contains(",")) {
                item = "[" + item.substring(0, item.length() - 1) + "]";
            }
            try {
                JSONObject jo = new JSONObject();
                // getSP is read back as a boxed Long with -1 as the default, and the user id is
                // sent only when a stored value was found.
                Long uuid = (Long) getSP("uuid", -1L);
                if (!uuid.equals(-1L)) {
                    jo.put("usid", uuid);
                }
                jo.put("reid", getIntent().getLongExtra("reid", -1L));
                jo.put("star", star);
                jo.put("dest", dest);
                if (them.length() > 0) {
                    jo.put("them", them);
                }
                // Dates are sent from the calendars in the same day-only format that was parsed on
                // load.
                jo.put("stme", sdf.format(c_start.getTime()));
                jo.put("otme", sdf.format(c_end.getTime()));
                jo.put("anum", numA);
                jo.put("onum", numE);
                jo.put("cnum", numC);
                // The price is sent as the raw text from the field. The only check is the earlier
                // non-empty test.
                jo.put("mnum", price);
                if (spet.length() > 0) {
                    jo.put("spet", spet);
                }
                if (plan.length() > 0) {
                    jo.put("plan", plan);
                }
                if (expr.length() > 0) {
                    jo.put("expr", expr);
                }
                if (item.length() > 0) {
                    jo.put("item", item);
                }
                String remarks = et_remarks.getText().toString();
                if (remarks.length() > 0) {
                    jo.put("mark", remarks);
                }
                // The passenger selection comes from the adapter built in getCommonList, which the
                // guard above ensures exists.
                jo.put("gues", ocAdapter.getData());
                jo.put("sour", 1);
                RetrofitUtil.orderUpdate(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null) {
                            // Only code 120000 closes the screen. Any other code keeps the form
                            // open so it can be edited and sent again.
                            if (br.code == 120000) {
                                showToast("定制修改成功");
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
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects the parsed JSON array as a list of string maps. A non-list object fails the cast.
     * Each map's "cn", "en" and "va" entries become one Code. The list order is kept, so indexes
     * match grid positions.
     */
    private List<Code> changeToCode(Object object) {
        List<Code> codes = new ArrayList<>();
        ArrayList<Map<String, String>> array = (ArrayList) object;
        for (Map<String, String> map : array) {
            Code code = new Code();
            code.cn = map.get("cn");
            code.en = map.get("en");
            code.va = map.get("va");
            codes.add(code);
        }
        return codes;
    }
}
