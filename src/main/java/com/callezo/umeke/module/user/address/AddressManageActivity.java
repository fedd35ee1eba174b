/*
 * Runs the address management screen: it loads the user's addresses ten per page, with
 * pull-to-refresh and load-more on scroll, and hands them to an AddressAdapter. The addresses list
 * is one instance shared with the adapter, so every clear, addAll or adapter-side removal is
 * followed by notifyDataSetChanged. The right-hand button switches on delete mode, mirrored in
 * both isDel and aAdapter.isDel, in which row taps edit aAdapter.selected; a second tap sends
 * those ids in one batch delete and then reloads page 1. initView must bind the views before
 * onResume issues the first request.
 */
package com.callezo.umeke.module.user.address;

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
import com.callezo.umeke.bean.address.Address;
import com.callezo.umeke.bean.address.AddressListRepo;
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

public class AddressManageActivity extends BaseActivity
{
    @BindView(R.id.iv_left)
    ImageView         iv_left;
    @BindView(R.id.tv_center)
    TextView          tv_center;
    @BindView(R.id.tv_right)
    TextView          tv_right;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_address)
    ListView          lv_address;
    /**
     * Stays null until the first successful list reply with rows, which creates it together with
     * the scroll and item-click listeners.
     */
    private AddressAdapter    aAdapter;
    /**
     * Kept in step with aAdapter.isDel; every path that changes one sets the other too.
     */
    private boolean           isDel        = false;
    /**
     * Next page to request, reset to 1 by onResume, pull-to-refresh and a successful batch delete;
     * addressTotal holds the server's total so load-more can tell when all rows are loaded.
     */
    private Integer           addressPage  = 1;
    private Integer           addressTotal = 0;
    private List<Address>     addresses;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        // Views are bound here, before onResume triggers the first getAddressList, because the
        // callbacks use srl and lv_address.
        initView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Every return to the foreground, including after AddressDetailActivity closes, reloads
        // the list from the first page.
        addressPage = 1;
        getAddressList();
    }

    private void initView()
    {
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(cl);
        tv_center.setText("地址管理");
        tv_right.setText("选择");
        tv_right.setTextColor(getResources().getColor(R.color.default_orange));
        tv_right.setOnClickListener(cl);
        addresses = new ArrayList<>();
        findViewById(R.id.rl_add).setOnClickListener(cl);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull restarts from page 1, so the reply replaces the list instead of appending
                // to it.
                addressPage = 1;
                getAddressList();
            }
        });
    }
    private View.OnClickListener cl = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_right:
                    // The button does nothing until a non-empty list is loaded; the first tap
                    // enters delete mode and relabels the button, and the next tap hands the
                    // selection to addressDelbatch.
                    if (aAdapter != null&&addresses!=null&&addresses.size()>0)
                    {
                        if (!isDel)
                        {
                            tv_right.setText("删除");
                            isDel = true;
                            aAdapter.isDel = true;
                            aAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            addressDelbatch();
                        }
                    }
                    break;
                case R.id.rl_add:
                    startActivity(new Intent(context, AddressDetailActivity.class));
                    break;
                default:break;
            }
        }
    };

    //获取地址数据
    private void getAddressList()
    {
        // Requests page addressPage with a page size of 10, identified by getSP("uuid", -1L); the
        // reply arrives asynchronously in the callback below.
        JSONObject jo = new JSONObject();
        try
        {
            jo.put("usid",getSP("uuid",-1L));
            jo.put("cupg",addressPage);
            jo.put("psze",10);
            jo.put("tran",1);
            RetrofitUtil.addressList(new Callback<AddressListRepo>()
            {
                @Override
                public void onResponse(Call<AddressListRepo> call,
                                       Response<AddressListRepo> response)
                {
                    // A missing body is treated like a network failure: toast, stop the refresh
                    // spinner, and leave the list untouched.
                    AddressListRepo alr = response.body();
                    if (alr == null)
                    {
                        showToast(R.string.network_failed);
                        if (srl.isRefreshing())
                        {
                            srl.setRefreshing(false);
                        }
                        return;
                    }
                    if (alr.code == 120000)
                    {
                        // A success with no total or no rows means nothing to show; on page 1 the
                        // displayed list is emptied, on later pages it is kept as loaded.
                        if(alr.total==null||alr.rows==null)
                        {
                            if(addressPage==1)
                            {
                                if(aAdapter != null)
                                {
                                    addresses.clear();
                                    aAdapter.notifyDataSetChanged();
                                }
                            }
                            if(srl.isRefreshing())
                            {
                                srl.setRefreshing(false);
                            }
                            return;
                        }
                        // Page 1 replaces the list and later pages append, so a refresh never
                        // duplicates rows already shown.
                        if(addressPage==1)
                        {
                            addresses.clear();
                        }
                        addressTotal = alr.total;
                        if (alr.rows.size() > 0)
                        {
                            if(addressPage == 1)
                            {
                                addresses.clear();
                            }
                            addresses.addAll(alr.rows);
                        }
                        // The first successful reply creates the adapter around the shared
                        // addresses list; after that, replies only refresh it.
                        if(aAdapter == null)
                        {
                            aAdapter = new AddressAdapter(context, (Long) getSP("uuid",-1L), addresses);
                            lv_address.setAdapter(aAdapter);
                            //上拉加载
                            lv_address.setOnScrollListener(new EndlessScrollListener()
                            {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount)
                                {
                                    // Fetches more only while rows remain: with a total of 25 and
                                    // 20 loaded, addressPage goes from 2 to 3 and up to 10 more
                                    // rows are requested; once 25 are loaded, further calls do
                                    // nothing.
                                    if (addressTotal > addresses.size())
                                    {
                                        srl.setRefreshing(true);
                                        addressPage++;
                                        getAddressList();
                                    }
                                }
                            });
                            lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id)
                                {
                                    if (isDel)
                                    {
                                        // The id is wrapped in commas, the same way the adapter
                                        // tests for a checked row, so one id cannot match part of
                                        // another.
                                        String reid = "," + addresses.get(position).reid + ",";
                                        if (("," + aAdapter.selected).contains(reid))
                                        {
                                            // Deselects by prefixing a comma, replacing the
                                            // wrapped id with a single comma, and dropping the
                                            // leading comma: for "3,7," and id 3 this gives
                                            // ",3,7," then ",7," then "7,".
                                            aAdapter.selected = ("," + aAdapter.selected).replace(reid, ",").substring(1);
                                        }
                                        else
                                        {
                                            // Selecting appends the id and its trailing comma, so
                                            // the string stays comma-terminated.
                                            aAdapter.selected += addresses.get(position).reid + ",";
                                        }
                                        aAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                        else
                        {
                            // Later pages and refreshes install a new EndlessScrollListener after
                            // notifying the adapter, instead of keeping the one set on the first
                            // load.
                            lv_address.setOnScrollListener(null);
                            aAdapter.notifyDataSetChanged();
                            lv_address.setOnScrollListener(new EndlessScrollListener()
                            {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount)
                                {
                                    if (addressTotal > addresses.size())
                                    {
                                        srl.setRefreshing(true);
                                        addressPage++;
                                        getAddressList();
                                    }
                                }
                            });
                        }
                    }
                    else if(alr.message!=null)
                    {
                        showToast(alr.message);
                    }
                    // Runs after both a success and a server error message, so the spinner from
                    // refresh or load-more always stops.
                    if (srl.isRefreshing())
                    {
                        srl.setRefreshing(false);
                    }
                }
                
                @Override
                public void onFailure(Call<AddressListRepo> call, Throwable t)
                {
                    if (srl.isRefreshing())
                    {
                        srl.setRefreshing(false);
                    }
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    //删除地址列表
    private void addressDelbatch()
    {
        try
        {
            // Every selected id ends with a comma, so a string without one means nothing was
            // selected: the button then just leaves delete mode and no request is sent.
            if (!aAdapter.selected.contains(","))
            {
                isDel = false;
                aAdapter.isDel = false;
                aAdapter.notifyDataSetChanged();
                tv_right.setText("选择");
            }
            else
            {
                JSONArray ja = new JSONArray();
                // Drops the trailing comma before splitting, so "3,7," yields "3" and "7"; each is
                // parsed as a Long into the deid array sent with the uuid value.
                for (String s : aAdapter.selected.substring(0,aAdapter.selected
                        .length() - 1).split(","))
                {
                    ja.put(Long.valueOf(s));
                }
                JSONObject jo = new JSONObject();
                jo.put("deid", ja);
                jo.put("usid", getSP("uuid",-1L));
                RetrofitUtil.addressDelbatch(new Callback<BaseRepo>()
                {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response)
                    {
                        BaseRepo br = response.body();
                        // With no body, the screen stays in delete mode and keeps the selection,
                        // so the user can tap the button again to retry.
                        if (br == null)
                        {
                            showToast(R.string.network_failed);
                            return;
                        }
                        else if (br.code == 120000)
                        {
                            isDel = false;
                            aAdapter.isDel = false;
                            aAdapter.selected = "";
                            aAdapter.notifyDataSetChanged();
                            tv_right.setText("选择");
                            // After a successful batch delete the screen leaves delete mode with
                            // nothing selected and reloads from page 1.
                            addressPage = 1;
                            getAddressList();
                        }
                        else if(br.message != null)
                        {
                            showToast(br.message);
                        }
                    }
                    
                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t)
                    {
                        // A network failure likewise keeps delete mode and the selection, so the
                        // batch can be sent again.
                        if (srl.isRefreshing())
                        {
                            srl.setRefreshing(false);
                        }
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            }
        }
        catch (JSONException e)
        {
            // If the JSON body cannot be built, no request is sent and delete mode stays on.
            e.printStackTrace();
        }
    }
}
