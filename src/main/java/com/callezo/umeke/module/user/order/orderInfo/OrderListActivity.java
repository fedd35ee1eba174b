/*
 * Shows the user's orders as a paged list with four status tabs, pull-to-refresh, load-more on
 * scroll, tap to open an order and long-press to delete. Every fetch goes through getOrderList,
 * which sends the current orderPage and stae. The tab handlers, the refresh listener, onResume and
 * a successful delete reset orderPage to 1 before calling it, and the scroll listener increments
 * it. The response callback rewrites the four tab counts. It replaces the rows on page 1 and
 * appends them otherwise. It builds the adapter and the list listeners only once. The rows live in
 * orders, which the adapter and the click handlers share by index.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.callezo.umeke.bean.order.Order;
import com.callezo.umeke.bean.order.OrderListRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Page index sent as cupg. A value of 1 means the next response replaces the list instead of
     * extending it.
     */
    private Integer orderPage = 1;
    /**
     * Changed only by the tab handlers in cl, and each of them also resets orderPage to 1.
     */
    private Integer stae = 0;//0:全部;1:待确认;2:待付款;4:已完成
    private List<Order> orders;
    private OrderAdapter oAdapter;
    /**
     * Count of orders for the current status as the server reports it. Load-more fires only while
     * total exceeds orders.size(). For example, with total 23 and 20 rows held, one more page of
     * 10 is requested.
     */
    private Integer total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initView();
    }

    private void initView() {
        // Binding must happen first, because every following line uses the bound fields.
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(cl);
        tv_center.setText("我的订单");
        tv_all.setOnClickListener(cl);
        tv_confirm.setOnClickListener(cl);
        tv_pay.setOnClickListener(cl);
        tv_finish.setOnClickListener(cl);

        // orders is created only here and afterwards only cleared or appended to, so the adapter
        // built later keeps pointing at this same list.
        orders = new ArrayList<>();
        srl.setOnRefreshListener((new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1. The spinner is turned off by the response or
                // failure handler.
                orderPage = 1;
                getOrderList();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 again on every return, so the rows are replaced, not appended.
        orderPage = 1;
        getOrderList();
    }

    private void getOrderList() {
        try {
            // cupg carries orderPage and psze fixes the page size at 10. usid is the stored uuid,
            // with -1L passed to getSP as the default. stae carries the selected tab, and sour and
            // tran are both sent as 1.
            JSONObject jo = new JSONObject();
            jo.put("cupg", orderPage);
            jo.put("psze", 10);
            jo.put("sour", 1);
            jo.put("tran", 1);
            jo.put("usid", getSP("uuid", -1L));
            jo.put("stae", stae);
            RetrofitUtil.orderList(new Callback<OrderListRepo>() {
                @Override
                public void onResponse(Call<OrderListRepo> call, Response<OrderListRepo> response) {
                    OrderListRepo olr = response.body();
                    // A null body, for example from an HTTP error response, shows the
                    // network-failed toast and stops the spinner without touching the list.
                    if (olr == null) {
                        showToast(R.string.network_failed);
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                        return;
                    }
                    // Only code 120000 updates the screen. Any other code shows the server
                    // message, if there is one, and leaves the list as it was.
                    if (olr.code == 120000) {
                        if (olr.object != null) {
                            // Each tab label gets its count in parentheses, or 0 when the count is
                            // absent. For example, anum 7 makes the first tab read 全部(7).
                            if (olr.object.anum != null) {
                                tv_all.setText("全部(" + olr.object.anum + ")");
                            } else {
                                tv_all.setText("全部(0)");
                            }
                            if (olr.object.cnum != null) {
                                tv_confirm.setText("待确认(" + olr.object.cnum + ")");
                            } else {
                                tv_confirm.setText("待确认(0)");
                            }
                            if (olr.object.wnum != null) {
                                tv_pay.setText("待付款(" + olr.object.wnum + ")");
                            } else {
                                tv_pay.setText("待付款(0)");
                            }
                            if (olr.object.onum != null) {
                                tv_finish.setText("已完成(" + olr.object.onum + ")");
                            } else {
                                tv_finish.setText("已完成(0)");
                            }
                        }
                        // A missing total or rows is handled as an empty result. The old rows are
                        // cleared only on page 1 and only once an adapter exists, and total keeps
                        // its previous value.
                        if (olr.total == null || olr.rows == null) {
                            if (orderPage == 1 && oAdapter != null) {
                                orders.clear();
                                oAdapter.notifyDataSetChanged();
                            }
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                        } else {
                            // Page 1 replaces the list and later pages append to it. The server's
                            // total is stored for the load-more check.
                            if (orderPage == 1) {
                                orders.clear();
                            }
                            total = olr.total;
                            if (olr.rows.size() > 0) {
                                orders.addAll(olr.rows);
                            }
                            // The adapter and all list listeners are set up on the first response
                            // that carries rows. Later responses only refresh the adapter.
                            if (oAdapter == null) {
                                oAdapter = new OrderAdapter(context, orders, false);
                                lv_order.setAdapter(oAdapter);
                                lv_order.setOnScrollListener(new EndlessScrollListener() {
                                    @Override
                                    public void onLoadMore(int page, int totalItemsCount) {
                                        // Requests the next page only while fewer rows than total
                                        // are held. setRefreshing(true) shows the spinner, which
                                        // the response handler then clears.
                                        if (total > orders.size()) {
                                            srl.setRefreshing(true);
                                            orderPage++;
                                            getOrderList();
                                        }
                                    }
                                });
                                //点击条目
                                lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(context, OrderDetailActivity.class);
                                        // Rows are read from orders by position when the click
                                        // happens, so the listener sees the list as it is at that
                                        // moment.
                                        intent.putExtra("reid", orders.get(position).reid);
                                        startActivity(intent);
                                    }
                                });
                                //长按删除
                                lv_order.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                        new AlertDialog.Builder(context)
                                                .setTitle("是否删除本条订单")
                                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // On success deleteOrder reloads page 1 of the
                                                        // current tab, so the deleted row disappears.
                                                        deleteOrder(orders.get(position).reid);
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                })
                                                .create().show();
                                        // Returning true consumes the long press, so the normal
                                        // item click does not also fire.
                                        return true;
                                    }
                                });
                            } else {
                                // The scroll listener is detached during the refresh and replaced
                                // afterwards by a new EndlessScrollListener, so the previous
                                // instance is not carried over to the reloaded data.
                                lv_order.setOnScrollListener(null);
                                oAdapter.notifyDataSetChanged();
                                lv_order.setOnScrollListener(new EndlessScrollListener() {
                                    @Override
                                    public void onLoadMore(int page, int totalItemsCount) {
                                        if (total > orders.size()) {
                                            srl.setRefreshing(true);
                                            orderPage++;
                                            getOrderList();
                                        }
                                    }
                                });
                            }
                            // Every path that finishes a successful response ends the spinner
                            // here.
                            if (srl.isRefreshing()) {
                                srl.setRefreshing(false);
                            }
                        }
                    } else {
                        if (olr.message != null) {
                            showToast(olr.message);
                        }
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderListRepo> call, Throwable t) {
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                    // A transport failure leaves the list untouched and only reports the error.
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            // The exception is only logged. No request is sent, so no callback runs to clear a
            // spinner that is already showing.
            e.printStackTrace();
        }
    }

    /**
     * Sends the order's reid together with the stored user. On code 120000 it reloads page 1 of
     * the current tab; any other code shows the server message, if there is one.
     */
    private void deleteOrder(final Long reid) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("usid", getSP("uuid", -1L));
            jo.put("sour", 1);
            jo.put("reid", reid);
            RetrofitUtil.orderDelete(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br == null) {
                        showToast(R.string.network_failed);
                        return;
                    }
                    if (br.code == 120000) {
                        orderPage = 1;
                        getOrderList();
                    } else if (br.message != null) {
                        showToast(br.message);
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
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

    //监听事件
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tab first checks that it is not already selected, so tapping the active tab
            // sends no request. Otherwise it highlights itself with the bottom-bar background and
            // orange text and resets the other three to white and black. It then sets orderPage to
            // 1 and its own stae before reloading.
            switch (view.getId()) {
                case R.id.iv_left://返回
                    finish();
                    break;
                case R.id.tv_all://全部
                    if (stae != 0) {
                        tv_all.setBackgroundResource(R.mipmap.tab_bg_bottom);
                        tv_all.setTextColor(getResources().getColor(R.color.default_orange));
                        tv_confirm.setBackgroundResource(R.color.white);
                        tv_confirm.setTextColor(getResources().getColor(R.color.black));
                        tv_pay.setBackgroundResource(R.color.white);
                        tv_pay.setTextColor(getResources().getColor(R.color.black));
                        tv_finish.setBackgroundResource(R.color.white);
                        tv_finish.setTextColor(getResources().getColor(R.color.black));
                        orderPage = 1;
                        // stae must be set before getOrderList runs, because the request reads it.
                        stae = 0;
                        getOrderList();
                    }
                    break;
                case R.id.tv_confirm://待确认
                    if (stae != 1) {
                        tv_all.setBackgroundResource(R.color.white);
                        tv_all.setTextColor(getResources().getColor(R.color.black));
                        tv_confirm.setBackgroundResource(R.mipmap.tab_bg_bottom);
                        tv_confirm.setTextColor(getResources().getColor(R.color.default_orange));
                        tv_pay.setBackgroundResource(R.color.white);
                        tv_pay.setTextColor(getResources().getColor(R.color.black));
                        tv_finish.setBackgroundResource(R.color.white);
                        tv_finish.setTextColor(getResources().getColor(R.color.black));
                        orderPage = 1;
                        stae = 1;
                        getOrderList();
                    }
                    break;
                case R.id.tv_pay://待付款
                    if (stae != 2) {
                        tv_all.setBackgroundResource(R.color.white);
                        tv_all.setTextColor(getResources().getColor(R.color.black));
                        tv_confirm.setBackgroundResource(R.color.white);
                        tv_confirm.setTextColor(getResources().getColor(R.color.black));
                        tv_pay.setBackgroundResource(R.mipmap.tab_bg_bottom);
                        tv_pay.setTextColor(getResources().getColor(R.color.default_orange));
                        tv_finish.setBackgroundResource(R.color.white);
                        tv_finish.setTextColor(getResources().getColor(R.color.black));
                        orderPage = 1;
                        stae = 2;
                        getOrderList();
                    }
                    break;
                case R.id.tv_finish://已完成
                    if (stae != 4) {
                        tv_all.setBackgroundResource(R.color.white);
                        tv_all.setTextColor(getResources().getColor(R.color.black));
                        tv_confirm.setBackgroundResource(R.color.white);
                        tv_confirm.setTextColor(getResources().getColor(R.color.black));
                        tv_pay.setBackgroundResource(R.color.white);
                        tv_pay.setTextColor(getResources().getColor(R.color.black));
                        tv_finish.setBackgroundResource(R.mipmap.tab_bg_bottom);
                        tv_finish.setTextColor(getResources().getColor(R.color.default_orange));
                        orderPage = 1;
                        stae = 4;
                        getOrderList();
                    }
                    break;
            }
        }
    };
}
