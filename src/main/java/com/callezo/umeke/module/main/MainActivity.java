/*
 * Drives a TabHost home screen with four tabs whose bodies come from activity_main. onCreate binds
 * views and starts one-time loads for the ad banner, the line list, the article list and the
 * custom list. onResume rereads the isLogin preference, loads the profile and then the unread
 * count when logged in, and reloads the question list from page 1. Each load posts a JSON string
 * through RetrofitUtil, and its callback fills shared fields. The custom, article and question
 * lists each keep a page counter, a server total and one backing list that their adapter wraps, so
 * later pages append to that list and show after notifyDataSetChanged.
 */
package com.callezo.umeke.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.CircleTransform;
import com.callezo.library.util.ExitUtil;
import com.callezo.library.widget.EndlessScrollListener;
import com.callezo.library.widget.NonScrollableListView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.ImageRepo;
import com.callezo.umeke.bean.article.Article;
import com.callezo.umeke.bean.article.ArticleListRepo;
import com.callezo.umeke.bean.custom.Custom;
import com.callezo.umeke.bean.custom.CustomListRepo;
import com.callezo.umeke.bean.line.LineListRepo;
import com.callezo.umeke.bean.message.UnreadRepo;
import com.callezo.umeke.bean.question.Question;
import com.callezo.umeke.bean.question.QuestionListRepo;
import com.callezo.umeke.bean.user.UserRepo;
import com.callezo.umeke.module.custom.CustomAdapter;
import com.callezo.umeke.module.custom.CustomPersonApplyActivity;
import com.callezo.umeke.module.custom.CustomPersonDetailActivity;
import com.callezo.umeke.module.information.InformationAdapter;
import com.callezo.umeke.module.information.InformationDetailActivity;
import com.callezo.umeke.module.user.FeedbackActivity;
import com.callezo.umeke.module.user.HelpActivity;
import com.callezo.umeke.module.user.SettingActivity;
import com.callezo.umeke.module.user.UserInfoActivity;
import com.callezo.umeke.module.user.account.LoginActivity;
import com.callezo.umeke.module.user.collection.CollectionListActivity;
import com.callezo.umeke.module.user.common.CommonListActivity;
import com.callezo.umeke.module.user.line.LineAdapter;
import com.callezo.umeke.module.user.line.LineDetailActivity;
import com.callezo.umeke.module.user.line.LineListActivity;
import com.callezo.umeke.module.user.line.SearchActivity;
import com.callezo.umeke.module.user.message.MessageListActivity;
import com.callezo.umeke.module.user.order.finishOrder.FinishOrderActivity;
import com.callezo.umeke.module.user.order.newOrder.CustomLineActivity;
import com.callezo.umeke.module.user.order.orderInfo.OrderListActivity;
import com.callezo.umeke.module.user.question.QuestionAdapter;
import com.callezo.umeke.module.user.question.QuestionAskActivity;
import com.callezo.umeke.module.user.question.QuestionDetailActivity;
import com.callezo.umeke.module.user.question.QuestionListActivity;
import com.callezo.umeke.util.ImageUrlUtil;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * Fields below are filled by ButterKnife.bind in initView, so they are null until initView has
     * run.
     */
    @BindView(R.id.tv_unread_0)
    TextView tv_unread_0;
    @BindView(R.id.sv_0)
    ScrollView sv_0;
    @BindView(R.id.vp_ad)
    ViewPager vp_ad;
    @BindView(R.id.ll_ad)
    LinearLayout ll_ad;
    @BindView(R.id.lv_hot)
    NonScrollableListView lv_hot;

    @BindView(R.id.srl_1)
    SwipeRefreshLayout srl_1;
    @BindView(R.id.lv_custom)
    ListView lv_custom;

    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_information)
    TextView tv_information;
    @BindView(R.id.sv_2)
    ScrollView sv_2;
    @BindView(R.id.srl_2)
    SwipeRefreshLayout srl_2;
    @BindView(R.id.lv_question)
    NonScrollableListView lv_question;
    @BindView(R.id.lv_information)
    ListView lv_information;

    @BindView(R.id.tv_unread_3)
    TextView tv_unread_3;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    /**
     * Bound to the tv_full_name view, whose id the click listener also matches.
     */
    @BindView(R.id.tv_full_name)
    TextView tv_name;
    @BindView(R.id.tv_describe)
    TextView tv_describe;

    /**
     * Cached from the preference on each onResume; the head, name and describe taps read this
     * copy, while the other gated taps reread the preference.
     */
    private Boolean isLogin; //是否登录
    /**
     * sv_0's scroll offset, saved when another tab is chosen and restored when tab0 is chosen
     * again; starts at 0, the top.
     */
    private Integer sv_y = 0; //ScrollView位置

    /**
     * Banner pages and their indicator dots, index-aligned so that dot i marks page i. Both are
     * built only by a successful, non-empty getAD response and stay null until then.
     */
    private List<ImageView> iv_ads;
    private List<ImageView> iv_points;
    /**
     * Auto-advance timer for the banner, created by getAD and cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * Page number sent as cupg. It is reset to 1 for a refresh and incremented for each further
     * page, while customTotal holds the server's total so that loading stops once customs.size()
     * reaches it.
     */
    private Integer customPage = 1;
    private Integer customTotal = 0;
    /**
     * Backing list shared with cAdapter. The adapter is created once around this same list, so
     * rows cleared or appended here appear after notifyDataSetChanged.
     */
    private List<Custom> customs;
    private CustomAdapter cAdapter;

    /**
     * Same paging scheme as the custom fields, for the article list inside srl_2.
     */
    private Integer articlePage = 1;
    private Integer articleTotal = 0;
    private List<Article> articles;
    private InformationAdapter iAdapter;

    /**
     * Same paging scheme for the question list, which has no refresh spinner of its own.
     */
    private Integer questionPage = 1;
    private Integer questionTotal = 0;
    private List<Question> questions;
    private QuestionAdapter qAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up and binds its views.
        setContentView(R.layout.activity_main);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the login-dependent views and the question list
        // pick up changes made in other screens.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // timer stays null when no banner was built, for example when getAD got an empty list or
        // failed.
        if (timer != null) {
            // Stops the banner task, so it no longer posts page changes for this finished
            // activity.
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // The back press goes to ExitUtil instead of the default finish.
        ExitUtil.exitBy2Click(context);
    }

    public void initView() {
        // setTab needs only findViewById and runs first. ButterKnife.bind must come before any
        // bound field, such as tv_question below, is used.
        setTab();
        ButterKnife.bind(this);
        findViewById(R.id.iv_left_0).setOnClickListener(cl);
        findViewById(R.id.iv_right_0).setOnClickListener(cl);
        findViewById(R.id.tv_start).setOnClickListener(cl);
        findViewById(R.id.tv_more).setOnClickListener(cl);
        tv_question.setOnClickListener(cl);
        tv_information.setOnClickListener(cl);
        findViewById(R.id.iv_ask).setOnClickListener(cl);
        findViewById(R.id.iv_settings).setOnClickListener(cl);
        iv_head.setOnClickListener(cl);
        tv_name.setOnClickListener(cl);
        tv_describe.setOnClickListener(cl);
        findViewById(R.id.rl_message).setOnClickListener(cl);
        findViewById(R.id.ll_collection).setOnClickListener(cl);
        findViewById(R.id.ll_line).setOnClickListener(cl);
        findViewById(R.id.ll_order).setOnClickListener(cl);
        findViewById(R.id.ll_common).setOnClickListener(cl);
        findViewById(R.id.ll_coupon).setOnClickListener(cl);
        findViewById(R.id.ll_question).setOnClickListener(cl);
        findViewById(R.id.ll_share).setOnClickListener(cl);
        findViewById(R.id.ll_tobe).setOnClickListener(cl);
        findViewById(R.id.ll_help).setOnClickListener(cl);
        findViewById(R.id.ll_feedback).setOnClickListener(cl);

        // The backing lists exist before any request starts, because the response callbacks clear
        // and fill them.
        customs = new ArrayList<>();
        articles = new ArrayList<>();
        questions = new ArrayList<>();

        // Pull-to-refresh restarts paging at 1, so the next response replaces customs instead of
        // appending to it.
        srl_1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                customPage = 1;

                getCustomList();
            }
        });
        // Same restart for articles: page 1 makes getInformationList's response replace the list.
        srl_2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                articlePage = 1;

                getInformationList();
            }
        });

        // These four loads run once per activity creation; questions and user data load in
        // initData on every resume instead.
        getAD();
        getLineList();
        getInformationList();
        getCustomList();
    }

    public void initData() {
        // getSP returns an Object, so the stored flag is cast, with false when nothing is stored.
        isLogin = (Boolean) getSP("isLogin", false);
        if (isLogin) {
            // The profile callback in turn requests the unread count, so badges are shown only
            // after a successful profile load.
            getUserInfo();
        } else {
            // Logged out: both unread badges are hidden and the profile area is reset to the
            // default round head, the not_login text and an empty description.
            tv_unread_0.setVisibility(View.GONE);
            tv_unread_3.setVisibility(View.GONE);

            Picasso.with(context)
                    .load(R.mipmap.user_default_head)
                    .resizeDimen(R.dimen.head_user_size, R.dimen.head_user_size)
                    .transform(new CircleTransform())
                    .into(iv_head);
            tv_name.setText(R.string.not_login);
            tv_describe.setText("");
        }

        // Questions reload from page 1 on every resume, so the next response replaces the list
        // rather than appending to it.
        questionPage = 1;
        getQuestionList();
    }

    private void setTab() {
        TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
        // setup must be called before addTab on a TabHost found with findViewById.
        tabHost.setup();
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Each indicator is a custom view inflated without being attached; the tab bodies are the
        // existing layout children tab_0 to tab_3.
        View v0 = inflater.inflate(R.layout.item_tab_0, tabHost, false);
        tabHost.addTab(tabHost.newTabSpec("tab0").setIndicator(v0).setContent(R.id.tab_0));
        View v1 = inflater.inflate(R.layout.item_tab_1, tabHost, false);
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(v1).setContent(R.id.tab_1));
        View v2 = inflater.inflate(R.layout.item_tab_2, tabHost, false);
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(v2).setContent(R.id.tab_2));
        View v3 = inflater.inflate(R.layout.item_tab_3, tabHost, false);
        tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator(v3).setContent(R.id.tab_3));
        tabHost.setCurrentTab(0);
        // Tab changes only touch sv_0's scroll position, and tab2 also reloads questions. Example:
        // leaving tab0 at y 480 sets sv_y to 480, and choosing tab0 again scrolls smoothly back to
        // 480.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                switch (tabId) {
                    case "tab0":
                        sv_0.smoothScrollTo(0, sv_y);
                        break;
                    case "tab1":
                        sv_y = sv_0.getScrollY();
                        break;
                    case "tab2":
                        sv_y = sv_0.getScrollY();
                        // This reloads from page 1, which clears the list before rows are added.
                        questionPage = 1;
                        getQuestionList();
                        break;
                    case "tab3":
                        sv_y = sv_0.getScrollY();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getAD() {
        try {
            // The request body holds imca set to 1 and is sent as a JSON string.
            JSONObject jo = new JSONObject();
            jo.put("imca", 1);
            RetrofitUtil.clientImageList(new Callback<ImageRepo>() {
                @Override
                public void onResponse(Call<ImageRepo> call, Response<ImageRepo> response) {
                    ImageRepo ir = response.body();
                    // No parsed body is reported as a network failure, and the banner stays empty.
                    if (ir == null) {
                        showToast(R.string.network_failed);
                    } else if (ir.code == 120000) {
                        // An empty or missing list leaves the pager, dots and timer unbuilt.
                        if (ir.object == null || ir.object.size() <= 0) {
                            return;
                        }

                        // 广告设置
                        iv_ads = new ArrayList<>();
                        iv_points = new ArrayList<>();
                        // One FIT_XY ImageView per returned image. Picasso loads it from the image
                        // host plus imageAddress and a suffix from ImageUrlUtil.extraUrl for 375
                        // by 225.
                        for (int i = 0; i < ir.object.size(); i++) {
                            ImageView iv = new ImageView(context);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            Picasso.with(context)
                                    .load("http://images.shop.example" + ir.object.get(i).imageAddress + ImageUrlUtil.extraUrl(MainActivity.this, 375, 225))
                                    .into(iv);
                            iv_ads.add(iv);
                        }
                        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // One margin params object is reused for every dot added to ll_ad, giving
                        // each dot 10 px on every side.
                        margin.setMargins(10, 10, 10, 10);
                        // One dot per page, with dot 0 drawn checked to match the pager's starting
                        // page 0.
                        for (int i = 0; i < iv_ads.size(); i++) {
                            ImageView iv = new ImageView(context);
                            iv.setAdjustViewBounds(true);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
                            if (i == 0) {
                                iv.setBackgroundResource(R.drawable.image_switch_checked_shape);
                            } else {
                                iv.setBackgroundResource(R.drawable.image_switch_unchecked_shape);
                            }
                            iv_points.add(iv);
                            ll_ad.addView(iv, margin);
                        }
                        vp_ad.setAdapter(new ADPagerAdapter(iv_ads));
                        vp_ad.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // Every scroll callback redraws all dots: each is reset to
                                // unchecked, then the one at position is marked. With 4 dots and
                                // position 2, only dot 2 ends up checked.
                                for (int i = 0; i < iv_points.size(); i++) {
                                    iv_points.get(i).setBackgroundResource(R.drawable.image_switch_unchecked_shape);
                                    if (i == position) {
                                        iv_points.get(i).setBackgroundResource(R.drawable.image_switch_checked_shape);
                                    }
                                }
                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Timer runs its task on its own background thread, first after 3000 ms
                        // and then every 3000 ms.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The next page wraps from last to first: with 3 ads, current 2
                                // gives 0 and current 0 gives 1.
                                int p = vp_ad.getCurrentItem();
                                if (p == iv_ads.size() - 1) {
                                    p = 0;
                                } else {
                                    p++;
                                }
                                // q is a final copy of p so the Runnable can capture it, and the
                                // page change is posted with runOnUiThread because views are
                                // changed on the UI thread.
                                final int q = p;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vp_ad.setCurrentItem(q);
                                    }
                                });
                            }
                        }, 3000, 3000);

                        // Returns sv_0 to the top once the banner content is in place.
                        sv_0.smoothScrollTo(0, 0);
                    } else if (ir.message != null) {
                        // Any other code shows the server message when one is sent and otherwise
                        // does nothing.
                        showToast(ir.message);
                    }
                }

                @Override
                public void onFailure(Call<ImageRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            // Reached only when building the JSON body fails, in which case no request is sent.
            e.printStackTrace();
        }
    }

    private void getLineList() {
        try {
            JSONObject jo = new JSONObject();
            // Always page 1 with 20 rows; unlike the other lists, this one is not paged further.
            jo.put("cupg", 1);
            jo.put("psze", 20);
            jo.put("tran", 1);
            jo.put("sour", 1);
            // guid carries the stored uuid, -1 when absent, and is sent only while the isLogin
            // preference is true.
            if ((Boolean) getSP("isLogin", false)) {
                jo.put("guid", getSP("uuid", -1L));
            }
            RetrofitUtil.caseList(new Callback<LineListRepo>() {
                @Override
                public void onResponse(Call<LineListRepo> call, Response<LineListRepo> response) {
                    final LineListRepo llr = response.body();
                    // A null body or any other code ends here, with a toast only when the server
                    // sent a message.
                    if (llr == null || llr.code != 120000) {
                        if (llr != null && llr.message != null) {
                            showToast(llr.message);
                        }
                        return;
                    }

                    // Each successful response sets a new adapter over that response's rows.
                    lv_hot.setAdapter(new LineAdapter(context, llr.rows));
                    lv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, LineDetailActivity.class);
                            // Clicks read the llr captured from the response that built the
                            // adapter, so a position matches the row shown.
                            intent.putExtra("reid", llr.rows.get(position).reid);
                            intent.putExtra("usid", llr.rows.get(position).usid);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onFailure(Call<LineListRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getCustomList() {
        try {
            JSONObject jo = new JSONObject();
            // customPage picks the page, with 10 rows per page; guid is added under the same login
            // rule as the line list.
            jo.put("cupg", customPage);
            jo.put("psze", 10);
            jo.put("tran", 1);
            jo.put("sour", 1);
            if ((Boolean) getSP("isLogin", false)) {
                jo.put("guid", getSP("uuid", -1L));
            }
            RetrofitUtil.tailorList(new Callback<CustomListRepo>() {
                @Override
                public void onResponse(Call<CustomListRepo> call, Response<CustomListRepo> response) {
                    CustomListRepo clr = response.body();
                    // Null body: a toast, and the spinner is stopped whether pull-to-refresh or
                    // onLoadMore started it.
                    if (clr == null) {
                        showToast(R.string.network_failed);

                        if (srl_1.isRefreshing()) {
                            srl_1.setRefreshing(false);
                        }
                    } else if (clr.code == 120000) {
                        // 无数据
                        if (clr.total == null || clr.rows == null) {
                            // With no total or no rows, a first-page load empties the shown list,
                            // while a later page leaves what is already loaded.
                            if (customPage == 1 && cAdapter != null) {
                                customs.clear();
                                cAdapter.notifyDataSetChanged();
                            }
                            // The early return below skips the spinner stop at the end of
                            // onResponse, so the spinner is stopped here first.
                            if (srl_1.isRefreshing()) {
                                srl_1.setRefreshing(false);
                            }
                            return;
                        }

                        // 加载数据
                        if (customPage == 1) {
                            // Page 1 replaces the list and later pages append: page 1 brings 10
                            // rows, then page 2 adds 10 more for 20.
                            customs.clear();
                        }
                        // The total is stored before the adapter work, so the scroll listener
                        // compares against the newest value.
                        customTotal = clr.total;
                        if (clr.rows.size() > 0) {
                            customs.addAll(clr.rows);
                        }
                        // Only the first successful response creates the adapter and wires
                        // scrolling and clicks; later ones notify and attach a new scroll
                        // listener.
                        if (cAdapter == null) { // 首次列表展示
                            cAdapter = new CustomAdapter(context, customs);
                            lv_custom.setAdapter(cAdapter);
                            lv_custom.setOnScrollListener(new EndlessScrollListener() {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount) {
                                    // The next page is requested only while rows remain: with a
                                    // total of 25 and 20 loaded, customPage becomes 3; once 25 are
                                    // loaded, nothing is sent.
                                    if (customTotal > customs.size()) {
                                        // The spinner stays on during the load and is stopped by
                                        // the response or failure callback.
                                        srl_1.setRefreshing(true);

                                        customPage++;
                                        getCustomList();
                                    }
                                }
                            });
                            lv_custom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(context, CustomPersonDetailActivity.class);
                                    // Reads the shared customs list that the adapter shows, so the
                                    // position indexes the same row.
                                    intent.putExtra("reid", customs.get(position).reid);
                                    intent.putExtra("usid", customs.get(position).usid);
                                    startActivity(intent);
                                }
                            });
                        } else { // 列表刷新
                            // The listener is detached while notifyDataSetChanged redraws the
                            // list, and a new instance is attached afterwards.
                            lv_custom.setOnScrollListener(null);
                            cAdapter.notifyDataSetChanged();
                            lv_custom.setOnScrollListener(new EndlessScrollListener() {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount) {
                                    if (customTotal > customs.size()) {
                                        srl_1.setRefreshing(true);

                                        customPage++;
                                        getCustomList();
                                    }
                                }
                            });
                        }
                    } else if (clr.message != null) {
                        showToast(clr.message);
                    }
                    // Reached on every path that did not return early, ending any refresh spinner.
                    if (srl_1.isRefreshing()) {
                        srl_1.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<CustomListRepo> call, Throwable t) {
                    // A failed call also ends the spinner, so a pull or a page load never leaves
                    // it running.
                    if (srl_1.isRefreshing()) {
                        srl_1.setRefreshing(false);
                    }

                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getQuestionList() {
        try {
            JSONObject jo = new JSONObject();
            // Same fields as the custom request with questionPage as the page; no guid is sent.
            jo.put("cupg", questionPage);
            jo.put("psze", 10);
            jo.put("sour", 1);
            jo.put("tran", 1);
            RetrofitUtil.questionList(new Callback<QuestionListRepo>() {
                @Override
                public void onResponse(Call<QuestionListRepo> call, Response<QuestionListRepo> response) {
                    QuestionListRepo qlr = response.body();
                    if (qlr == null) {
                        showToast(R.string.network_failed);
                    } else if (qlr.code == 120000) {
                        // With no total or no rows, only a first-page load clears the shown
                        // questions.
                        if (qlr.total == null || qlr.rows == null) {
                            if (questionPage == 1 && qAdapter != null) {
                                questions.clear();
                                qAdapter.notifyDataSetChanged();
                            }
                            return;
                        }

                        questionTotal = qlr.total;
                        // Page 1 replaces and later pages append; the clear is skipped only when
                        // the list is already empty.
                        if (questionPage == 1 && questions.size() > 0) {
                            questions.clear();
                        }
                        if (qlr.rows.size() > 0) {
                            questions.addAll(qlr.rows);
                        }
                        if (qAdapter == null) { // 首次列表展示
                            // The stored uuid, -1 when absent, is handed to the new adapter. Later
                            // responses assign qAdapter.uuid again, so the adapter holds the uuid
                            // current at the latest load.
                            Long uuid = (Long) getSP("uuid", -1L);  //uuid
                            qAdapter = new QuestionAdapter(context, questions, uuid);
                            lv_question.setAdapter(qAdapter);
                            lv_question.setOnScrollListener(new EndlessScrollListener() {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount) {
                                    // Same guard as customs but with no spinner: a total of 12
                                    // with 10 loaded asks for page 2, and at 12 loaded it stops.
                                    if (questionTotal > questions.size()) {
                                        questionPage++;
                                        getQuestionList();
                                    }
                                }
                            });
                            lv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                                    // Indexes the shared questions list, the same list the adapter
                                    // displays.
                                    intent.putExtra("reid", questions.get(position).reid);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // The listener is swapped around the data change, as in the custom
                            // list.
                            lv_question.setOnScrollListener(null);
                            qAdapter.uuid = (Long) getSP("uuid", -1L);
                            qAdapter.notifyDataSetChanged();
                            lv_question.setOnScrollListener(new EndlessScrollListener() {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount) {
                                    if (questionTotal > questions.size()) {
                                        questionPage++;
                                        getQuestionList();
                                    }
                                }
                            });
                        }
                    } else if (qlr.message != null) {
                        showToast(qlr.message);
                    }
                }

                @Override
                public void onFailure(Call<QuestionListRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getInformationList() {
        try {
            JSONObject jo = new JSONObject();
            // Only the page and a size of 10 are sent, with no login fields.
            jo.put("cupg", articlePage);
            jo.put("psze", 10);
            RetrofitUtil.articleList(new Callback<ArticleListRepo>() {
                @Override
                public void onResponse(Call<ArticleListRepo> call, Response<ArticleListRepo> response) {
                    ArticleListRepo alr = response.body();
                    if (alr == null) {
                        showToast(R.string.network_failed);

                        // Null body: a toast, and any pull or page-load spinner on srl_2 is
                        // stopped.
                        if (srl_2.isRefreshing()) {
                            srl_2.setRefreshing(false);
                        }
                    } else if (alr.code == 120000) {
                        if (alr.total == null || alr.rows == null) {
                            // With no total or no rows, only a first-page load clears the shown
                            // articles.
                            if (articlePage == 1 && iAdapter != null) {
                                articles.clear();
                                iAdapter.notifyDataSetChanged();
                            }
                            if (srl_2.isRefreshing()) {
                                srl_2.setRefreshing(false);
                            }
                            return;
                        }

                        // Page 1, including a pull-to-refresh, replaces the articles, and later
                        // pages append.
                        if (articlePage == 1) {
                            articles.clear();
                        }
                        articleTotal = alr.total;
                        if (alr.rows.size() > 0) {
                            articles.addAll(alr.rows);
                        }
                        if (iAdapter == null) {
                            iAdapter = new InformationAdapter(context, articles);
                            lv_information.setAdapter(iAdapter);
                            lv_information.setOnScrollListener(new EndlessScrollListener() {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount) {
                                    // A total of 30 with 20 loaded shows the srl_2 spinner and
                                    // fetches page 3; at 30 loaded nothing more is requested.
                                    if (articleTotal > articles.size()) {
                                        srl_2.setRefreshing(true);

                                        articlePage++;
                                        getInformationList();
                                    }
                                }
                            });
                            lv_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(context, InformationDetailActivity.class);
                                    // Indexes the shared articles list that iAdapter displays.
                                    intent.putExtra("reid", articles.get(position).reid);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // The listener is swapped around the data change, as in the custom
                            // list.
                            lv_information.setOnScrollListener(null);
                            iAdapter.notifyDataSetChanged();
                            lv_information.setOnScrollListener(new EndlessScrollListener() {
                                @Override
                                public void onLoadMore(int page, int totalItemsCount) {
                                    if (articleTotal > articles.size()) {
                                        srl_2.setRefreshing(true);

                                        articlePage++;
                                        getInformationList();
                                    }
                                }
                            });
                        }
                    } else if (alr.message != null) {
                        showToast(alr.message);
                    }
                    // Ends the srl_2 spinner on every path that did not return early.
                    if (srl_2.isRefreshing()) {
                        srl_2.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<ArticleListRepo> call, Throwable t) {
                    if (srl_2.isRefreshing()) {
                        srl_2.setRefreshing(false);
                    }

                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getUserInfo() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("tran", 1);
            // usid is the stored uuid, -1 when absent.
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.view(new Callback<UserRepo>() {
                @Override
                public void onResponse(Call<UserRepo> call, Response<UserRepo> response) {
                    UserRepo br = response.body();
                    // A null body uses its own get_user_info_failed message and leaves the profile
                    // views unchanged.
                    if (br == null) {
                        showToast(R.string.get_user_info_failed);
                        return;
                    } else if (br.code != 120000) {
                        if (br.message != null) {
                            showToast(br.message);
                        }
                        return;
                    }

                    // The profile is kept in the shared Variables.user holder as well as shown
                    // here.
                    Variables.user = br.object;
                    // A nickname that is null or empty falls back to the stored user preference,
                    // or to empty text when that is missing too.
                    if (Variables.user.nknm != null && !"".equals(Variables.user.nknm)) {
                        tv_name.setText(Variables.user.nknm);
                    } else {
                        tv_name.setText((String) getSP("user", ""));
                    }
                    // With no head path, the default image is cropped to a circle. Otherwise the
                    // URL suffix is sized from iv_head's layout width, and the default image is
                    // shown if the load fails.
                    if (Variables.user.head == null) {
                        Picasso.with(context)
                                .load(R.mipmap.user_default_head)
                                .transform(new CircleTransform())
                                .into(iv_head);
                    } else {
                        Picasso.with(context)
                                .load("http://images.shop.example" + Variables.user.head + ImageUrlUtil.extraUrl(iv_head.getLayoutParams().width, 1, 1))
                                .error(R.mipmap.user_default_head)
                                .transform(new CircleTransform())
                                .into(iv_head);
                    }
                    if (Variables.user.utro == null) {
                        // A null utro clears the description instead of keeping an earlier user's
                        // text.
                        tv_describe.setText("");
                    } else {
                        tv_describe.setText(Variables.user.utro);
                    }

                    // The unread count is requested only after the profile succeeds, chained
                    // inside this callback.
                    messageCount();
                }

                @Override
                public void onFailure(Call<UserRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void messageCount() {
        try {
            JSONObject jo = new JSONObject();
            // Counts unread messages for the stored uuid, -1 when absent.
            jo.put("usid", getSP("uuid", -1L));
            jo.put("sour", 1);
            RetrofitUtil.messageCount(new Callback<UnreadRepo>() {
                @Override
                public void onResponse(Call<UnreadRepo> call, Response<UnreadRepo> response) {
                    UnreadRepo ur = response.body();
                    if (ur == null) {
                        showToast(R.string.network_failed);
                    } else if (ur.code == 120000) {
                        // Both badges follow one rule: null or at most 0 hides them, above 99
                        // shows 99+, and otherwise the number is shown, so 150 gives 99+ and 7
                        // gives 7.
                        if (ur.object == null || ur.object <= 0) { //无未读消息
                            tv_unread_0.setVisibility(View.GONE);
                            tv_unread_3.setVisibility(View.GONE);
                        } else if (ur.object > 99) {
                            tv_unread_0.setVisibility(View.VISIBLE);
                            tv_unread_3.setVisibility(View.VISIBLE);

                            tv_unread_0.setText("99+");
                            tv_unread_3.setText("99+");
                        } else {
                            tv_unread_0.setVisibility(View.VISIBLE);
                            tv_unread_3.setVisibility(View.VISIBLE);

                            tv_unread_0.setText(String.valueOf(ur.object));
                            tv_unread_3.setText(String.valueOf(ur.object));
                        }
                    } else if (ur.message != null) {
                        showToast(ur.message);
                    }
                }

                @Override
                public void onFailure(Call<UnreadRepo> call, Throwable t) {
                    if (srl_2.isRefreshing()) {
                        srl_2.setRefreshing(false);
                    }

                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showShare() {
        // The share SDK is initialised on every share, before the one-key share dialog is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("分享示例");
        // text是分享文本
        oks.setText("示例官网");

        // imagePath图片路径
        File file = new File(getCacheDir() + "/share_temp.png");
        // The cached image is copied from the launcher asset only when it is missing, so later
        // shares reuse the file.
        if (!file.exists()) {
            try {
                // getAssets().open can throw before copyToFile runs; copy errors are handled
                // inside copyToFile.
                copyToFile(getAssets().open("ic_launcher.png"), file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        oks.setImagePath(file.getPath());
        // 分享链接
        oks.setUrl("http://www.shop.example");
        oks.setTitleUrl("http://www.shop.example");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Copies ins to file in 8192-byte chunks until read returns -1, and closes both streams either
     * way. An IOException is printed and the partial file deleted, so a later share copies again.
     */
    public void copyToFile(InputStream ins, File file) {
        // try-with-resources closes os and then in, also when read or write throws.
        try (InputStream in = ins; OutputStream os = new FileOutputStream(file)) {
            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            // read may return fewer than 8192 bytes, so each pass writes only bytesRead bytes.
            while ((bytesRead = in.read(buffer, 0, 8192)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * One listener for every clickable view, dispatched on view id. Most account screens check the
     * isLogin preference at click time and show a not_login toast instead of opening.
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left_0:
                    startActivity(new Intent(context, SearchActivity.class));
                    break;
                case R.id.iv_right_0:
                    // Reread at click time, so a login made in another screen counts even before
                    // the next onResume.
                    if ((Boolean) getSP("isLogin", false)) {
                        startActivity(new Intent(context, MessageListActivity.class));
                    } else {
                        showToast(R.string.not_login);
                    }
                    break;
                case R.id.tv_start:
                    // The shared taid is set to null before CustomLineActivity is started.
                    Variables.taid = null;

                    startActivity(new Intent(context, CustomLineActivity.class));
                    break;
                case R.id.tv_more:
                    startActivity(new Intent(context, LineListActivity.class));
                    break;
                case R.id.iv_ask:
                    if ((Boolean) getSP("isLogin", false)) {
                        startActivity(new Intent(context, QuestionAskActivity.class));
                    } else {
                        showToast(R.string.not_login);
                    }
                    break;
                case R.id.iv_settings:
                    startActivity(new Intent(context, SettingActivity.class));
                    break;
                // Head, name and description share one target and use the isLogin field cached by
                // initData: the profile screen when logged in, the login screen otherwise.
                case R.id.iv_head:
                case R.id.tv_full_name:
                case R.id.tv_describe:
                    if (isLogin) {
                        startActivity(new Intent(context, UserInfoActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                    break;
                case R.id.rl_message:
                    if ((Boolean) getSP("isLogin", false)) {
                        startActivity(new Intent(context, MessageListActivity.class));
                    } else {
                        showToast(R.string.not_login);
                    }
                    break;
                case R.id.ll_collection:
                    if ((Boolean) getSP("isLogin", false)) {
                        startActivity(new Intent(context, CollectionListActivity.class));
                    } else {
                        showToast(R.string.not_login);
                    }
                    break;
                case R.id.ll_line:
                    if ((Boolean) getSP("isLogin", false)) {
                        startActivity(new Intent(context, FinishOrderActivity.class));
                    } else {
                        showToast(R.string.not_login);
                    }
                    break;
                case R.id.ll_order:
                    if ((Boolean) getSP("isLogin", false)) {
                        startActivity(new Intent(context, OrderListActivity.class));
                    } else {
                        showToast(R.string.not_login);
                    }
                    break;
                case R.id.ll_common:
                    if ((Boolean) getSP("isLogin", false)) {
                        startActivity(new Intent(context, CommonListActivity.class));
                    } else {
                        showToast(R.string.not_login);
                    }
                    break;
                case R.id.ll_question:
                    if ((Boolean) getSP("isLogin", false)) {
                        startActivity(new Intent(context, QuestionListActivity.class));
                    } else {
                        showToast(R.string.not_login);
                    }
                    break;
                case R.id.ll_share:
                    // Sharing needs no login.
                    showShare();
                    break;
                case R.id.ll_tobe:
                    startActivity(new Intent(context, CustomPersonApplyActivity.class));
                    break;
                case R.id.ll_help:
                    startActivity(new Intent(context, HelpActivity.class));
                    break;
                case R.id.ll_feedback:
                    startActivity(new Intent(context, FeedbackActivity.class));
                    break;
                case R.id.tv_question:
                    // The first tap shows sv_2, hides srl_2 and highlights tv_question; a tap
                    // while sv_2 already shows reloads the questions from page 1.
                    if (sv_2.getVisibility() == View.GONE) {
                        sv_2.setVisibility(View.VISIBLE);
                        srl_2.setVisibility(View.GONE);

                        tv_question.setBackgroundResource(R.mipmap.tab_bg_bottom);
                        tv_question.setTextColor(getResources().getColor(R.color.default_orange));
                        tv_information.setBackgroundResource(R.color.white);
                        tv_information.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        questionPage = 1;
                        getQuestionList();
                    }
                    break;
                case R.id.tv_information:
                    // Switches panes only when srl_2 is hidden; tapping again while articles show
                    // changes nothing.
                    if (srl_2.getVisibility() == View.GONE) {
                        sv_2.setVisibility(View.GONE);
                        srl_2.setVisibility(View.VISIBLE);

                        tv_question.setBackgroundResource(R.color.white);
                        tv_question.setTextColor(getResources().getColor(R.color.black));
                        tv_information.setBackgroundResource(R.mipmap.tab_bg_bottom);
                        tv_information.setTextColor(getResources().getColor(R.color.default_orange));
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
