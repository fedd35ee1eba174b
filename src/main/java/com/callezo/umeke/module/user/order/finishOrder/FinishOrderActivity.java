/*
 * Shows a list of orders requested with stae 3, with pull-to-refresh, paging on scroll, tap to
 * open an order's detail and long press to delete it. onCreate binds the views, and onResume loads
 * page 1. getOrderList posts a JSON body through RetrofitUtil.orderList, and its callback fills
 * the shared orders list. On the first success it creates OrderAdapter and attaches the list
 * listeners; afterwards it only notifies the adapter. orderPage, total, orders and oAdapter are
 * shared between the activity and these callbacks, and deleteOrder reloads page 1 after a
 * successful removal.
 */
package com.callezo.umeke.module.user.order.finishOrder;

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
import com.callezo.umeke.module.user.order.orderInfo.OrderAdapter;
import com.callezo.umeke.module.user.order.orderInfo.OrderDetailActivity;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinishOrderActivity extends BaseActivity {

    /**
     * ButterKnife.bind in initView fills these four fields, and they stay null until that call.
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_order)
    ListView lv_order;

    /**
     * The page number sent as cupg is reset to 1 on resume, on pull-to-refresh and after a delete,
     * and only the scroll listeners increment it.
     */
    private Integer orderPage = 1;
    /**
     * This holds the total from the last successful response, and the scroll listeners compare it
     * with orders.size() to decide whether another page exists.
     */
    private Integer total = 0;
    /**
     * The adapter shares this single list, which is cleared and refilled in place and never
     * reassigned after initView, so the adapter always sees current rows.
     */
    private List<Order> orders;
    /**
     * It stays null until the first response with rows, and that null state decides whether
     * listeners are installed or the list is only notified.
     */
    private OrderAdapter oAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_order);
        initView();
    }

    /**
     * This must run after setContentView, because ButterKnife.bind looks the views up in the
     * inflated layout.
     */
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
        tv_center.setText("我的行程");
        orders = new ArrayList<Order>();
        // Pull-to-refresh restarts from page 1, and the response then clears orders before adding
        // rows.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                orderPage = 1;
                getOrderList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches page 1 on every resume, so the list is requested again after returning from the
        // detail screen and replaced, not appended.
        orderPage = 1;
        getOrderList();
    }

    /**
     * Each call requests one page, and the callback reads orderPage when the response arrives to
     * decide between replacing the list and appending to it.
     */
    private void getOrderList() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("cupg", orderPage);
            jo.put("psze", 10);
            jo.put("sour", 1);
            jo.put("tran", 1);
            jo.put("usid", getSP("uuid", -1L));
            // stae 3 matches the stae extra passed to the detail screen on item click.
            jo.put("stae", 3);
            RetrofitUtil.orderList(new Callback<OrderListRepo>() {
                @Override
                public void onResponse(Call<OrderListRepo> call, final Response<OrderListRepo> response) {
                    OrderListRepo olr = response.body();
                    // A null body, as Retrofit gives for a non-2xx status, shows the network error
                    // and stops the spinner without touching the list.
                    if (olr == null) {
                        showToast(R.string.network_failed);
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    } else {
                        if (olr.code == 120000) {
                            // A missing total or rows counts as no data. On a later page the
                            // loaded rows are kept, and the spinner is stopped here because the
                            // early return skips the stop at the end.
                            if (olr.total == null || olr.rows == null) {
                                if (orderPage
                                        == 1) {//查到数据为空，将列表全部清空
                                    if (oAdapter != null) {
                                        orders.clear();
                                        oAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                                return;
                            }

                            // Page 1 replaces the list, and later pages append to it.
                            if (orderPage == 1) {
                                orders.clear();
                            }

                            total = olr.total;
                            if (olr.rows.size() > 0) {
                                orders.addAll(olr.rows);
                            }
                            // On the first success the adapter is created on the shared orders
                            // list and every list listener is attached once.
                            if (oAdapter == null) {
                                oAdapter = new OrderAdapter(context, orders, true);
                                lv_order.setAdapter(oAdapter);
                                lv_order.setOnScrollListener(new EndlessScrollListener() {
                                    @Override
                                    public void onLoadMore(int page, int totalItemsCount) {
                                        // The next page loads only while fewer rows are held than
                                        // the reported total. With a total of 25 and 10 rows held,
                                        // orderPage becomes 2 and another request goes out; once
                                        // 25 rows are held, no further request is made.
                                        if (total > orders.size()) {
                                            srl.setRefreshing(true);
                                            orderPage++;
                                            getOrderList();
                                        }
                                    }
                                });
                                lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(context, OrderDetailActivity.class);
                                        intent.putExtra("reid", orders.get(position).reid);
                                        // The detail screen receives the tapped order's reid plus
                                        // stae 3, the state this list requests.
                                        intent.putExtra("stae", 3);
                                        startActivity(intent);
                                    }
                                });
                                lv_order.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                        // A long press asks for confirmation, and only the
                                        // positive button calls deleteOrder; returning true
                                        // consumes the press so no item click follows.
                                        AlertDialog cancelDialog = new AlertDialog.Builder(context)
                                                .setTitle("是否删除本条订单")
                                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        deleteOrder(orders.get(position).reid);
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create();
                                        cancelDialog.show();
                                        return true;
                                    }
                                });
                            } else {
                                // Later responses detach the scroll listener while notifying, then
                                // attach a new one that, unlike the first, does not turn on the
                                // spinner before loading.
                                lv_order.setOnScrollListener(null);
                                oAdapter.notifyDataSetChanged();
                                lv_order.setOnScrollListener(new EndlessScrollListener() {
                                    @Override
                                    public void onLoadMore(int page, int totalItemsCount) {
                                        if (total > orders.size()) {
                                            orderPage++;
                                            getOrderList();
                                        }
                                    }
                                });
                            }
                        } else {
                            // Any code other than 120000 only shows the server message, if one is
                            // given, and keeps the list as it is.
                            if (olr.message != null) {
                                showToast(olr.message);
                            }
                        }
                        // Both outcomes of the code check reach this point, so the spinner stops
                        // whether rows arrived or the server refused.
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
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one order by reid and, on success, reloads from page 1 so the list drops it; any
     * other outcome only shows a message and keeps the list.
     */
    private void deleteOrder(Long reid) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("usid", getSP("uuid", -1L));
            jo.put("sour", 1);
            jo.put("reid", reid);
            RetrofitUtil.orderDelete(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, final Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br == null) {
                        showToast(R.string.network_failed);
                    } else {
                        if (br.code == 120000) {
                            orderPage = 1;
                            getOrderList();
                        } else {
                            if (br.message != null) {
                                showToast(br.message);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    // The spinner is stopped here too, in case a refresh is running when the
                    // delete fails.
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
