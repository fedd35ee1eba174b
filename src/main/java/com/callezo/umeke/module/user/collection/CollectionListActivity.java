/*
 * Shows the user's saved items in one ListView with two tabs, one for Line rows and one for Custom
 * rows. A tab click, a pull-to-refresh or onResume resets nowPage to 1 and calls one of two
 * loaders. Each loader posts a JSON request for a page of 10 rows, fills its own list from the
 * response, clears the other list, and on page 1 swaps in its adapter, refresh listener, scroll
 * listener and click listener. An endless-scroll listener raises nowPage and loads again while the
 * server total exceeds the rows already loaded. isLine, nowPage, total, both lists and both
 * adapters are shared by all these callbacks.
 */
package com.callezo.umeke.module.user.collection;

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
import com.callezo.umeke.bean.custom.Custom;
import com.callezo.umeke.bean.custom.CustomListRepo;
import com.callezo.umeke.bean.line.Line;
import com.callezo.umeke.bean.line.LineListRepo;
import com.callezo.umeke.module.custom.CustomAdapter;
import com.callezo.umeke.module.custom.CustomPersonDetailActivity;
import com.callezo.umeke.module.user.line.LineAdapter;
import com.callezo.umeke.module.user.line.LineDetailActivity;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的收藏
 */
public class CollectionListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    @BindView(R.id.lv_collect)
    ListView lv_collect;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * True while the Line tab is active. It starts false, so the Custom tab loads first.
     */
    private boolean isLine = false;
    /**
     * The adapters keep these same list instances, so the loaders change them in place with clear
     * and addAll and then notify the adapter instead of replacing the list.
     */
    private List<Line> lines;
    private List<Custom> customs;
    private LineAdapter lAdapter;
    private CustomAdapter cAdapter;
    /**
     * One-based page index sent as "cupg". It is reset to 1 for a fresh load and raised by one for
     * each load-more.
     */
    private int nowPage = 1;
    /**
     * Row count reported by the server for the active tab; it is compared with the loaded list
     * size to decide whether another page exists.
     */
    private int total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        initView();
    }

    private void initView() {
        // The views must be bound before any of them is used below.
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
        tv_center.setText("我的收藏");
        tv_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already active does nothing, so a repeated click does
                // not reload.
                if (!isLine) {
                    tv_line.setBackgroundResource(R.mipmap.tab_bg_bottom);
                    tv_line.setTextColor(getResources().getColor(R.color.default_orange));
                    tv_custom.setBackgroundResource(R.color.white);
                    tv_custom.setTextColor(getResources().getColor(R.color.black));
                    nowPage = 1;
                    getLineCollect();
                    // The flag flips right after the request is sent; the response callbacks do
                    // not read it.
                    isLine = true;

                }
            }
        });
        tv_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLine) {
                    tv_line.setBackgroundResource(R.color.white);
                    tv_line.setTextColor(getResources().getColor(R.color.black));
                    tv_custom.setBackgroundResource(R.mipmap.tab_bg_bottom);
                    tv_custom.setTextColor(getResources().getColor(R.color.default_orange));
                    nowPage = 1;
                    getCustomCollect();
                    isLine = false;
                }
            }
        });
        // Both lists exist before onResume, which runs after onCreate and starts the first load.
        lines = new ArrayList<>();
        customs = new ArrayList<>();
        // This first refresh listener picks the loader by isLine. It stays in place until a
        // first-page response arrives, and then the loader installs its own listener.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                nowPage = 1;
                if (isLine) {
                    getLineCollect();
                } else {
                    getCustomCollect();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the active tab from page 1, which replaces the rows. On first launch isLine is
        // false, so the custom list is built here.
        nowPage = 1;
        if (isLine) {
            getLineCollect();
        } else {
            getCustomCollect();
        }
    }

    /**
     * Loads one page of Line favourites for nowPage, merges it into lines and, on page 1, makes
     * the Line adapter and its listeners active on the ListView.
     */
    private void getLineCollect() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("cupg", nowPage);
            // Page size is 10, so with nowPage 3 the request asks for the third block of 10 rows.
            jo.put("psze", 10);
            jo.put("sour", 1);
            jo.put("tran", 1);
            // The user id comes from the stored "uuid" preference, falling back to -1 when none is
            // stored.
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.collcaseList(new Callback<LineListRepo>() {
                @Override
                public void onResponse(Call<LineListRepo> call, Response<LineListRepo> response) {
                    LineListRepo llr = response.body();
                    // Retrofit gives a null body when the response is unsuccessful or empty, so
                    // that case is reported as a network failure.
                    if (llr == null) {
                        showToast(R.string.network_failed);
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    } else {
                        // 120000 is the only code treated as success; any other code shows the
                        // server's message, if there is one.
                        if (llr.code == 120000) {
                            // A missing total or missing rows is treated as no data. On page 1
                            // both lists are emptied so that rows from either tab disappear, and
                            // on later pages nothing changes. The spinner is stopped here because
                            // the early return skips the shared stop at the end.
                            if (llr.total == null || llr.rows == null) {

                                if (nowPage == 1) {
                                    if (cAdapter != null) {
                                        customs.clear();
                                        cAdapter.notifyDataSetChanged();

                                    }
                                    if (lAdapter != null) {
                                        lines.clear();
                                        lAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                                return;
                            } else {
                                // A first page replaces the content. Both lists are cleared, and
                                // the Custom adapter is notified because it may still be the one
                                // on screen.
                                if (nowPage == 1) {
                                    lines.clear();
                                    customs.clear();
                                    if (cAdapter != null) {
                                        cAdapter.notifyDataSetChanged();
                                    }
                                }
                                total = llr.total;
                                // Rows are appended, so page 2 lands after the 10 rows from page
                                // 1.
                                if (llr.rows.size() > 0) {
                                    lines.addAll(llr.rows);
                                }
                                if (nowPage == 1) {
                                    // The adapter is created once and then reused. On a later
                                    // page-1 load, the old listeners are detached before new ones
                                    // are attached.
                                    if (lAdapter == null) {
                                        lAdapter = new LineAdapter(context, lines);
                                    } else {
                                        srl.setOnRefreshListener(null);
                                        lv_collect.setOnScrollListener(null);
                                        lv_collect.setOnItemClickListener(null);
                                    }
                                    // The adapter is set again on every first page because the
                                    // ListView may be showing the Custom adapter.
                                    lv_collect.setAdapter(lAdapter);
                                    // Replaces the tab-choosing listener from initView, so a pull
                                    // now reloads Line items directly.
                                    srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                        @Override
                                        public void onRefresh() {
                                            nowPage = 1;
                                            getLineCollect();
                                        }
                                    });
                                    // For example, with total 25: after page 1 lines holds 10, so
                                    // page 2 loads; after page 3 it holds 25 and scrolling stops
                                    // asking.
                                    lv_collect.setOnScrollListener(new EndlessScrollListener() {
                                        @Override
                                        public void onLoadMore(int page, int totalItemsCount) {
                                            // Triggered only when new data needs to be appended to the list
                                            if (total > lines.size()) {
                                                srl.setRefreshing(true);
                                                nowPage++;
                                                getLineCollect();
                                            }
                                        }
                                    });
                                    lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(context, LineDetailActivity.class);
                                            // The click position indexes lines directly, since
                                            // that list backs the adapter.
                                            intent.putExtra("reid", lines.get(position).reid);
                                            intent.putExtra("usid", lines.get(position).usid);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // For a later page, the adapter is told about the appended
                                    // rows and the endless-scroll listener is attached again, with
                                    // the same stop rule.
                                    lv_collect.setOnScrollListener(null);
                                    lAdapter.notifyDataSetChanged();
                                    lv_collect.setOnScrollListener(new EndlessScrollListener() {
                                        @Override
                                        public void onLoadMore(int page, int totalItemsCount) {
                                            // Triggered only when new data needs to be appended to the list
                                            if (total > lines.size()) {
                                                srl.setRefreshing(true);
                                                nowPage++;
                                                getLineCollect();
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            if (llr.message != null) {
                                showToast(llr.message);
                            }
                        }
                        // Reached after success or an error code. It ends the spinner started by a
                        // pull or by load-more.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LineListRepo> call, Throwable t) {
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirrors getLineCollect for the Custom tab through colltailorList. It fills customs, clears
     * lines and, on page 1, installs the Custom adapter and listeners.
     */
    private void getCustomCollect() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("cupg", nowPage);
            jo.put("psze", 10);
            jo.put("sour", 1);
            jo.put("tran", 1);
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.colltailorList(new Callback<CustomListRepo>() {
                @Override
                public void onResponse(Call<CustomListRepo> call, Response<CustomListRepo> response) {
                    CustomListRepo clr = response.body();
                    if (clr == null) {
                        showToast(R.string.network_failed);
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    } else {
                        if (clr.code == 120000) {
                            // As in the Line loader, missing data on page 1 empties both lists,
                            // and the early return stops the spinner itself.
                            if (clr.total == null || clr.rows == null) {
                                if (nowPage == 1) {
                                    if (cAdapter != null) {
                                        customs.clear();
                                        cAdapter.notifyDataSetChanged();
                                    }

                                    if (lAdapter != null) {
                                        lines.clear();
                                        lAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                                return;
                            } else {
                                // Both lists are cleared on a first page, and the Line adapter is
                                // notified because it may still be on screen.
                                if (nowPage == 1) {
                                    customs.clear();
                                    lines.clear();
                                    if (lAdapter != null) {
                                        lAdapter.notifyDataSetChanged();
                                    }
                                }
                                total = clr.total;
                                if (clr.rows != null && clr.rows.size() > 0) {
                                    customs.addAll(clr.rows);
                                }
                                // The first page sets the Custom adapter and replaces every
                                // listener, so refresh, load-more and clicks all act on Custom
                                // items.
                                if (nowPage == 1) {
                                    if (cAdapter == null) {
                                        cAdapter = new CustomAdapter(context, customs);
                                    } else {
                                        srl.setOnRefreshListener(null);
                                        lv_collect.setOnScrollListener(null);
                                        lv_collect.setOnItemClickListener(null);
                                    }
                                    lv_collect.setAdapter(cAdapter);
                                    srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                        @Override
                                        public void onRefresh() {
                                            nowPage = 1;
                                            getCustomCollect();
                                        }
                                    });
                                    lv_collect.setOnScrollListener(new EndlessScrollListener() {
                                        @Override
                                        public void onLoadMore(int page, int totalItemsCount) {
                                            // Triggered only when new data needs to be appended to the list
                                            if (total > customs.size()) {
                                                srl.setRefreshing(true);
                                                nowPage++;
                                                getCustomCollect();
                                            }
                                        }
                                    });
                                    lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent = new Intent(context, CustomPersonDetailActivity.class);
                                            // The detail screen gets the row's reid and usid from
                                            // customs at the clicked position.
                                            intent.putExtra("reid", customs.get(position).reid);
                                            intent.putExtra("usid", customs.get(position).usid);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // Later pages only notify the adapter; the scroll listener set
                                    // on page 1 stays in place.
                                    cAdapter.notifyDataSetChanged();
                                }

                            }
                        } else {
                            if (clr.message != null) {
                                showToast(clr.message);
                            }
                        }
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomListRepo> call, Throwable t) {
                    // On a transport failure the spinner stops and a toast is shown, with the
                    // loaded rows kept as they are.
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
