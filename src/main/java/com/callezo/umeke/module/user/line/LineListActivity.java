/*
 * Shows a paged list of lines fetched from the server, with a back button, pull-to-refresh and
 * loading more as the list is scrolled. initView binds the views, wires the back button and the
 * refresh listener, and requests the first page. getLineList posts a JSON body for page cupg
 * through RetrofitUtil.caseList. Its callback replaces lines on page 1 and appends to it on later
 * pages, creates the adapter and click handler on the first successful response, and reinstalls
 * the scroll listener on each later one. cupg, count, lines and lAdapter are shared between the
 * request and its callbacks, and the refresh indicator is turned off on every path that ends a
 * request.
 */
package com.callezo.umeke.module.user.line;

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
import com.callezo.umeke.bean.line.Line;
import com.callezo.umeke.bean.line.LineListRepo;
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
 * 精选案例
 */
public class LineListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_line)
    ListView lv_line;

    /**
     * Total row count reported by the server. It stays null until the first response that carries
     * both total and rows. The load-more listener that reads it is only attached after it has been
     * set.
     */
    private Integer count;
    /**
     * Page to request next. It starts at 1, refresh resets it to 1, and load-more increments it
     * before calling getLineList.
     */
    private Integer cupg=1;
    /**
     * This same list instance is handed to LineAdapter, so every clear or addAll must be followed
     * by notifyDataSetChanged for the list view to match.
     */
    private List<Line> lines;
    private LineAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_list);
        initView();
    }

    private void initView(){
        // Must run before any bound field is used, because the views below are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("精选案例");
        lines=new ArrayList<>();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response handler replace the list instead of
                // appending to it.
                cupg=1;
                getLineList();
            }
        });
        getLineList();
    }

    //获取线路列表
    private void getLineList(){
        try {
            JSONObject jo=new JSONObject();
            jo.put("cupg",cupg);
            // Requests 10 rows per page. For example, a total of 25 is loaded over pages 1, 2 and
            // 3.
            jo.put("psze",10);
            jo.put("tran",1);
            jo.put("sour",1);
            // The stored login flag is cast to Boolean. The guid field is only sent when the user
            // is logged in, using the stored uuid or -1L if none is stored.
            if ((Boolean)getSP("isLogin",false)) {
                jo.put("guid", getSP("uuid", -1L));
            }
            RetrofitUtil.caseList(new Callback<LineListRepo>() {
                @Override
                public void onResponse(Call<LineListRepo> call, Response<LineListRepo> response) {
                    LineListRepo llr=response.body();
                    // With Retrofit, an unsuccessful HTTP status also gives a null body, so that
                    // case is reported here as a network failure.
                    if (llr ==null){
                        showToast(R.string.network_failed);
                        if (srl.isRefreshing()){
                            srl.setRefreshing(false);
                        }
                    }else {
                        // On page 1, any response with a body empties the current list before its
                        // code is checked, so error responses also leave the list empty.
                        if (cupg ==1&&lines.size()>0){
                            lines.clear();
                            lAdapter.notifyDataSetChanged();
                        }
                        // Only code 120000 leads to rows being shown. Any other code falls through
                        // to the message branch.
                        if (llr.code == 120000){
                            if (llr.total !=null&&llr.rows!=null){
                                if (cupg ==1){
                                    lines.clear();
                                }
                                count=llr.total;
                                if (llr.rows.size()>0){
                                    lines.addAll(llr.rows);
                                }
                                // The first successful response creates the adapter and attaches
                                // both listeners. Later responses take the else branch and only
                                // refresh the data.
                                if (lAdapter==null){
                                    lAdapter=new LineAdapter(context,lines);
                                    lv_line.setAdapter(lAdapter);
                                    lv_line.setOnScrollListener(new EndlessScrollListener() {
                                        @Override
                                        public void onLoadMore(int page, int totalItemsCount) {
                                            // Fetches more only while rows remain. With count 25:
                                            // after page 1, 25 > 10 loads page 2; after page 3, 25
                                            // > 25 is false and loading stops.
                                            if (count>lines.size()){
                                                srl.setRefreshing(true);
                                                cupg++;
                                                getLineList();
                                            }
                                        }
                                    });
                                    lv_line.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            Intent intent=new Intent(context, LineDetailActivity.class);
                                            // position indexes straight into lines, which backs
                                            // the adapter, so the detail screen receives the reid
                                            // and usid of the tapped row.
                                            intent.putExtra("reid",lines.get(position).reid);
                                            intent.putExtra("usid",lines.get(position).usid);
                                            startActivity(intent);
                                        }
                                    });
                                }else {
                                    // Detaches the scroll listener while the adapter refreshes,
                                    // then installs a new EndlessScrollListener, so any paging
                                    // state kept in the old instance is dropped.
                                    lv_line.setOnScrollListener(null);
                                    lAdapter.notifyDataSetChanged();
                                    lv_line.setOnScrollListener(new EndlessScrollListener() {
                                        @Override
                                        public void onLoadMore(int page, int totalItemsCount) {
                                            if (count>lines.size()){
                                                srl.setRefreshing(true);
                                                cupg++;
                                                getLineList();
                                            }
                                        }
                                    });
                                }
                            }else {
                                // If total or rows is missing, page 1 is shown as empty. The
                                // spinner is stopped here because the return skips the shared stop
                                // below.
                                if (cupg ==1&&lAdapter!=null){
                                    lines.clear();
                                    lAdapter.notifyDataSetChanged();
                                }
                                if (srl.isRefreshing()){
                                    srl.setRefreshing(false);
                                }
                                return;
                            }
                        }else {
                            // For a non-success code, the server's message is shown if there is
                            // one, and control then reaches the shared spinner stop.
                            if (llr.message!=null){
                                showToast(llr.message);
                            }
                        }
                        if (srl.isRefreshing()){
                            srl.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LineListRepo> call, Throwable t) {
                    // On a transport failure, the list and cupg are left as they were; only the
                    // spinner is stopped and a toast is shown.
                    if (srl.isRefreshing()){
                        srl.setRefreshing(false);
                    }
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            },jo.toString());
        }catch (JSONException e){
            // Only put can throw here, and if it does, no request is sent and the spinner is not
            // touched.
            e.printStackTrace();
        }
    }
}
