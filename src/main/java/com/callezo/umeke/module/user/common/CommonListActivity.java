/*
 * Lists the user's common passengers page by page from RetrofitUtil.passengerList, with
 * pull-to-refresh and endless scrolling, and lets the user open, add or batch-delete them. commons
 * is one list shared with CommonAdapter: getCommonList clears it for page 1 and appends later
 * pages, then notifies the adapter. The right title button first enters delete mode, where row
 * taps edit the adapter's comma-terminated selected string. A second tap sends that selection to
 * passengerDelbatch and reloads page 1. Every return to the screen, through onResume, also reloads
 * from page 1.
 */
package com.callezo.umeke.module.user.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.widget.EndlessScrollListener;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.common.Common;
import com.callezo.umeke.bean.common.CommonListRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_common)
    ListView lv_common;

    /**
     * Created on the first successful load, so it is null until then and the right button does
     * nothing before it exists.
     */
    private CommonAdapter cAdapter;
    private List<Common> commons;
    /**
     * Mirrors cAdapter.isDel; both are set together whenever delete mode is entered or left.
     */
    private boolean isDel = false;
    /**
     * Next page to request, starting at 1; resume, pull-to-refresh and a successful batch delete
     * all reset it to 1.
     */
    private Integer commonPage = 1;
    /**
     * The server's total from the last successful page; more pages load only while it exceeds
     * commons.size().
     */
    private Integer commonTotal = 0;

    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_add:
                    // Adding opens CommonDetailActivity without a reid; the list reloads in
                    // onResume when the user comes back.
                    startActivity(new Intent(context, CommonDetailActivity.class));
                    break;
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_right:
                    // Delete mode needs at least one loaded passenger.
                    if (cAdapter != null && commons != null && commons.size() > 0) {
                        if (!isDel) {
                            tv_right.setText("删除");
                            isDel = true;
                            cAdapter.isDel = true;
                            cAdapter.notifyDataSetChanged();
                        } else {
                            // A second tap in delete mode submits whatever is selected, or leaves
                            // delete mode if nothing is.
                            passengerDelbatch();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first one after onCreate, restarts from page 1 so that edits
        // made on other screens show up.
        commonPage = 1;
        getCommonList();
    }

    private void initView() {
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(cl);
        tv_center.setText(R.string.common_passenger);
        tv_right.setText("选择");
        tv_right.setTextColor(getResources().getColor(R.color.default_orange));
        tv_right.setOnClickListener(cl);
        // Created in onCreate, before the first request in onResume, so the response callbacks
        // always have a list to fill.
        commons = new ArrayList<>();
        findViewById(R.id.rl_add).setOnClickListener(cl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1, and the page 1 answer clears the list
                // before adding rows.
                commonPage = 1;
                getCommonList();
            }
        });
    }

    /**
     * Requests page commonPage and merges the answer into commons: page 1 replaces the list and
     * later pages append to it. Example: with total 25 and 10 rows per answer, pages 1, 2 and 3
     * are requested, after which 25 rows are held and onLoadMore stops asking.
     */
    private void getCommonList() {
        // The page this request asks for; its answer is read against it even if a refresh has
        // reset commonPage meanwhile.
        final int page = commonPage;
        JSONObject jo = new JSONObject();
        try {
            // The user id comes from getSP under key uuid, with -1L as the given default.
            jo.put("usid", getSP("uuid", -1L));
            jo.put("cupg", commonPage);
            jo.put("psze", 10);
            jo.put("tran", 1);
            RetrofitUtil.passengerList(new Callback<CommonListRepo>() {
                @Override
                public void onResponse(Call<CommonListRepo> call, Response<CommonListRepo> response) {
                    CommonListRepo clr = response.body();
                    // An empty body counts as a network failure and only stops the spinner; the
                    // list is left untouched.
                    if (clr == null) {
                        showToast(R.string.network_failed);
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    } else {
                        if (clr.code == 120000) {
                            // A success with no total or no rows empties the list only when page 1
                            // was asked for and the adapter exists; for a later page it just stops
                            // the spinner.
                            if (clr.total == null || clr.rows == null) {
                                if (page == 1 && cAdapter != null) {
                                    commons.clear();
                                    cAdapter.notifyDataSetChanged();
                                }
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                                // Returning here skips the spinner reset further down, which is
                                // why that reset is repeated just above.
                                return;
                            }
                            if (page == 1) {
                                commons.clear();
                            }
                            // total is taken from every successful page, so a smaller server count
                            // stops further loading.
                            commonTotal = clr.total;
                            if (clr.rows.size() > 0) {
                                commons.addAll(clr.rows);
                            }
                            // The adapter and the item and scroll listeners are created once, on
                            // the first successful answer that carries both total and rows.
                            if (cAdapter == null) {
                                cAdapter = new CommonAdapter(context, commons, (Long) getSP("uuid", -1L));
                                lv_common.setAdapter(cAdapter);
                                lv_common.setOnScrollListener(new EndlessScrollListener() {
                                    @Override
                                    public void onLoadMore(int page, int totalItemsCount) {
                                        // Loads the next page only while fewer passengers are held
                                        // than total; for example, total 25 with 20 held and
                                        // commonPage at 2 asks for page 3.
                                        if (commonTotal > commons.size()) {
                                            srl.setRefreshing(true);
                                            commonPage++;
                                            getCommonList();
                                        }
                                    }
                                });
                                lv_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (isDel) {
                                            // Toggling uses the same comma-wrapped test as the
                                            // adapter: removing 34 from "12,34," turns ",12,34,"
                                            // into ",12," and then "12,", while adding 56 to
                                            // "12,34," gives "12,34,56,".
                                            if (("," + cAdapter.selected).contains("," + commons.get(position).reid + ",")) {
                                                cAdapter.selected = ("," + cAdapter.selected).replace("," + commons.get(position).reid + ",", ",").substring(1);
                                            } else {
                                                cAdapter.selected += commons.get(position).reid + ",";
                                            }
                                            cAdapter.notifyDataSetChanged();
                                        } else {
                                            // Outside delete mode a tap opens the passenger's
                                            // detail screen, passing its reid.
                                            Intent intent = new Intent(context, CommonDetailActivity.class);
                                            intent.putExtra("reid", commons.get(position).reid);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // On later answers the current scroll listener is taken off, the
                                // adapter is notified, and a new EndlessScrollListener with the
                                // same load rule is put on.
                                lv_common.setOnScrollListener(null);
                                cAdapter.notifyDataSetChanged();
                                lv_common.setOnScrollListener(new EndlessScrollListener() {
                                    @Override
                                    public void onLoadMore(int page, int totalItemsCount) {
                                        if (commonTotal > commons.size()) {
                                            srl.setRefreshing(true);
                                            commonPage++;
                                            getCommonList();
                                        }
                                    }
                                });
                            }
                        } else if (clr.message != null) {
                            // Any code other than 120000 keeps the list and shows the server's
                            // message if it sent one.
                            showToast(clr.message);
                        }
                        // Reached after both a successful merge and an error code, so the spinner
                        // started by onLoadMore or by a pull is stopped either way.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonListRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void passengerDelbatch() {
        try {
            // A selection without a comma is empty, so this tap only leaves delete mode and
            // restores the button label.
            if (!cAdapter.selected.contains(",")) {
                isDel = false;
                cAdapter.isDel = false;
                cAdapter.notifyDataSetChanged();
                tv_right.setText("选择");
            } else {
                JSONArray ja = new JSONArray();
                // The trailing comma is cut before splitting: "12,34," becomes "12,34", then the
                // JSON array [12, 34] sent as deid together with usid and sour 1.
                String[] ss = cAdapter.selected.substring(0, cAdapter.selected.length() - 1).split(",");
                for (String s : ss) {
                    ja.put(Long.valueOf(s));
                }
                JSONObject jo = new JSONObject();
                jo.put("deid", ja);
                jo.put("usid", getSP("uuid", -1L));
                jo.put("sour", 1);
                RetrofitUtil.passengerDelbatch(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        // A null body reports a network failure and keeps delete mode and the
                        // selection as they were.
                        if (br == null) {
                            showToast(R.string.network_failed);
                        } else if (br.code == 120000) {
                            // After a successful batch delete, delete mode is left with nothing
                            // selected and page 1 is reloaded.
                            isDel = false;
                            cAdapter.isDel = false;
                            cAdapter.selected = "";
                            cAdapter.notifyDataSetChanged();
                            tv_right.setText("选择");
                            commonPage = 1;
                            getCommonList();
                        } else if (br.message != null) {
                            showToast(br.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
                        // A failed call leaves delete mode on with the selection intact.
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
