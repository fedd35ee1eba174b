/*
 * Shows the current user's questions as a paged list with pull-to-refresh and loading on scroll.
 * getQuestionList requests the page in questionPage. Page 1 replaces the shared questions list and
 * later pages append to it, and the adapter reads that same list. onResume also runs right after
 * onCreate, so the first load happens there. Tapping a row opens the detail screen with that
 * question's reid.
 */
package com.callezo.umeke.module.user.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.widget.EndlessScrollListener;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.question.Question;
import com.callezo.umeke.bean.question.QuestionListRepo;
import com.callezo.umeke.util.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的问答：当前用户提出的问题，分页加载
 */
public class QuestionListActivity extends BaseActivity {

    private SwipeRefreshLayout srl;
    private ListView lv_question;
    private Integer questionPage = 1;
    /**
     * The total reported by the server, compared with the loaded count to decide whether another
     * page exists.
     */
    private Integer questionTotal = 0;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<Question> questions = new ArrayList<>();
    private QuestionAdapter qAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        ((TextView) findViewById(R.id.tv_center)).setText("我的问答");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        lv_question = (ListView) findViewById(R.id.lv_question);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                questionPage = 1;
                getQuestionList();
            }
        });
        lv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                // Rows map to questions by position, because the adapter is built on this list.
                intent.putExtra("reid", questions.get(position).reid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情页编辑或删除后返回时重新加载
        questionPage = 1;
        getQuestionList();
    }

    private void getQuestionList() {
        try {
            JSONObject jo = new JSONObject();
            // cupg is the page and psze asks for 10 rows per page; sour and tran are always sent
            // as 1.
            jo.put("cupg", questionPage);
            jo.put("psze", 10);
            jo.put("sour", 1);
            jo.put("tran", 1);
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.questionList(new Callback<QuestionListRepo>() {
                @Override
                public void onResponse(Call<QuestionListRepo> call, Response<QuestionListRepo> response) {
                    // Stops the refresh spinner first, whatever the outcome.
                    srl.setRefreshing(false);
                    QuestionListRepo qlr = response.body();
                    if (qlr == null) {
                        showToast(R.string.network_failed);
                    } else if (qlr.code == 120000) {
                        if (questionPage == 1) {
                            questions.clear();
                        }
                        if (qlr.rows != null) {
                            questions.addAll(qlr.rows);
                        }
                        questionTotal = qlr.total == null ? 0 : qlr.total;
                        if (qAdapter == null) {
                            // Built once, on the first success, with the user id. The cast holds
                            // because a Long default makes SPUtil read a long.
                            qAdapter = new QuestionAdapter(context, questions, (Long) getSP("uuid", -1L));
                            lv_question.setAdapter(qAdapter);
                        } else {
                            qAdapter.notifyDataSetChanged();
                        }
                        // A fresh listener with its own state is attached after every successful
                        // load. Its page argument is ignored in favour of questionPage.
                        lv_question.setOnScrollListener(new EndlessScrollListener() {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount) {
                                // Requests more only while rows remain: with total 23 and 20
                                // loaded, page 3 is fetched; with 23 loaded, nothing happens.
                                if (questionTotal > questions.size()) {
                                    questionPage++;
                                    getQuestionList();
                                }
                            }
                        });
                    } else if (qlr.message != null) {
                        showToast(qlr.message);
                    }
                }

                @Override
                public void onFailure(Call<QuestionListRepo> call, Throwable t) {
                    srl.setRefreshing(false);
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
