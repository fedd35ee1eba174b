/*
 * Searches lines by title text and shows paged results with a result count, pull-to-refresh and
 * loading more on scroll. Each edit that leaves the field non-empty stores the text in tite,
 * resets cupg to 1 and calls getLineList. Clearing the field empties the list and sets the hint to
 * zero results. getLineList posts page cupg with the title through RetrofitUtil.caseSearch. Its
 * callback replaces or appends rows, updates tv_hint with the server total, and attaches the
 * adapter and listeners once. cupg, count, tite, lines and lAdapter are shared between the text
 * watcher, the refresh and scroll listeners, and the response handler.
 */
package com.callezo.umeke.module.user.line;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 案例搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_center)
    EditText et_center;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_line)
    ListView lv_line;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Unlike the list screen, this starts as null. It is set to 1 by the text watcher or by
     * refresh before any request reads it.
     */
    private Integer cupg;
    private Integer count;
    /**
     * Holds the last non-empty search text. A pull-to-refresh before anything is typed sends the
     * initial empty value.
     */
    private String tite="";
    /**
     * The adapter reads this same list, so each change to it is followed by notifyDataSetChanged.
     */
    private List<Line> lines;
    private LineAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        lines=new ArrayList<>();
        et_center.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text starts a new search from page 1. For example, typing "ab"
                // sends one request after "a" and another after "ab".
                if (s!=null&&!"".equals(s.toString())){
                    cupg=1;
                    tite =s.toString();
                    getLineList();
                }else {
                    // The adapter exists only after a successful response, so an earlier clear of
                    // the field only resets the hint text.
                    if (lAdapter!=null){
                        lines.clear();
                        lAdapter.notifyDataSetChanged();
                    }
                    tv_hint.setText("共搜到0条相关内容");
                }
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cupg=1;
                getLineList();
            }
        });
    }

    //访问线路列表接口
    private void getLineList(){
       try {
           JSONObject jo=new JSONObject();
           // cupg is sent as the page number, with 10 rows per page. The title filter is the last
           // text stored by the watcher.
           jo.put("cupg",cupg);
           jo.put("psze",10);
           jo.put("tran",1);
           jo.put("sour",1);
           jo.put("tite", tite);
           RetrofitUtil.caseSearch(new Callback<LineListRepo>() {
               @Override
               public void onResponse(Call<LineListRepo> call, Response<LineListRepo> response) {
                   LineListRepo llr=response.body();
                   // A null body, which includes an unsuccessful HTTP status under Retrofit, is
                   // reported as a network failure and leaves the list unchanged.
                   if (llr ==null){
                       showToast(R.string.network_failed);
                       if (srl.isRefreshing()){
                           srl.setRefreshing(false);
                       }
                   }else {
                       if (llr.code == 120000){
                           if (llr.total!=null&&llr.rows!=null){
                               //获取数据
                               if (cupg ==1){
                                   lines.clear();
                               }
                               count=llr.total;
                               // The hint shows the server's total rather than the number of rows
                               // loaded. For example, a total of 25 shows 25 while only 10 rows
                               // are listed.
                               tv_hint.setText("共搜到"+count+"条相关内容");
                               if (llr.rows.size()>0){
                                   lines.addAll(llr.rows);
                               }
                               if (lAdapter ==null){
                                   lAdapter=new LineAdapter(context,lines);
                                   lv_line.setAdapter(lAdapter);
                                   lv_line.setOnScrollListener(new EndlessScrollListener() {
                                       @Override
                                       public void onLoadMore(int page, int totalItemsCount) {
                                           // Requests the next page only while fewer rows are
                                           // loaded than the total. With count 25, this stops
                                           // after page 3.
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
                                           Intent intent=new Intent(context,LineDetailActivity.class);
                                           // position indexes into lines, the list backing the
                                           // adapter, to pass the tapped row's reid and usid to
                                           // the detail screen.
                                           intent.putExtra("reid",lines.get(position).reid);
                                           intent.putExtra("usid",lines.get(position).usid);
                                           startActivity(intent);
                                       }
                                   });
                               }else {
                                   // Swaps in a new scroll listener instance after refreshing the
                                   // adapter, so the old listener's paging state is discarded.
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
                               if (srl.isRefreshing()){
                                   srl.setRefreshing(false);
                               }
                           }else {
                               // If total or rows is missing, page 1 clears any shown results and
                               // the hint falls back to zero.
                               if (cupg ==1&&lAdapter!=null){
                                   lines.clear();
                                   lAdapter.notifyDataSetChanged();
                               }
                               tv_hint.setText("共搜到0条相关内容");
                               if (srl.isRefreshing()){
                                   srl.setRefreshing(false);
                               }
                           }
                       }else {
                           // For a non-success code, the server message is shown if present and
                           // the spinner is stopped, but the current results and hint are kept.
                           if (llr.message!=null){
                               showToast(llr.message);
                           }
                           if (srl.isRefreshing()){
                               srl.setRefreshing(false);
                           }
                       }
                   }
               }

               @Override
               public void onFailure(Call<LineListRepo> call, Throwable t) {
                   // On a transport failure, only the spinner and a toast change; cupg and lines
                   // keep their values.
                   if (srl.isRefreshing()){
                       srl.setRefreshing(false);
                   }
                   t.printStackTrace();
                   showToast(R.string.network_failed);
               }
           },jo.toString());
       }catch (JSONException e){
           // Only the puts can throw, and if one does, the search request is never sent.
           e.printStackTrace();
       }
    }
}
