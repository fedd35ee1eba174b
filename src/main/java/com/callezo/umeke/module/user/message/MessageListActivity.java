/*
 * Shows the signed-in user's messages in a pull-to-refresh list loaded page by page from the
 * server. Tapping a message opens a detail screen; a long press deletes one message, and a select
 * mode deletes several at once. getMessageList sends the page held in messagePage and merges the
 * returned rows into the shared messages list that the adapter displays. Pull-to-refresh, resume
 * and successful deletes reset messagePage to 1 before calling it, while scrolling to the end
 * increments it. isDel and mAdapter.isDel are switched together, and every request body is a JSON
 * string carrying the user id stored under "uuid" (default -1).
 */
package com.callezo.umeke.module.user.message;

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
import com.callezo.umeke.bean.message.Message;
import com.callezo.umeke.bean.message.MessageListRepo;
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

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv_message)
    ListView lv_message;

    /**
     * While true, tapping a row toggles its selection instead of opening it, long press is
     * ignored, and the right button sends the batch delete.
     */
    private boolean isDel = false;
    /**
     * One-based page sent as "cupg"; a response for page 1 replaces the list contents, and later
     * pages append to them.
     */
    private Integer messagePage = 1;
    /**
     * Server-reported total; paging stops once messages.size() reaches it.
     */
    private Integer messageTotal = 0;
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<Message> messages;
    /**
     * Stays null until the first successful response that carries rows and total, so the right
     * button does nothing before then.
     */
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initView();
    }

    private void initView() {
        // Must run first, since every view field used below is set by this call.
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("我的消息");
        tv_right.setText("选择");
        tv_right.setTextColor(getResources().getColor(R.color.default_orange));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to select until a page with at least one message has been shown.
                if (mAdapter != null && messages != null && messages.size() > 0) {
                    // First tap enters select mode; the second tap deletes the chosen ids, or
                    // simply leaves select mode if none are chosen.
                    if (!isDel) {
                        tv_right.setText("删除");
                        isDel = true;
                        mAdapter.isDel = true;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        messageDelbatch();
                    }
                }
            }
        });
        // Created here so it exists before onResume, which follows onCreate, issues the first
        // fetch.
        messages = new ArrayList<>();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response clear the old rows instead of appending
                // to them.
                messagePage = 1;
                getMessageList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen rebuilds the list from page 1 rather than adding to what is
        // shown.
        messagePage = 1;
        getMessageList();
    }

    /**
     * Fetches page messagePage with 10 rows per page. The response updates messages and
     * messageTotal, builds the adapter and listeners on first use, and always stops the refresh
     * spinner.
     */
    private void getMessageList() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("cupg", messagePage);
            jo.put("psze", 10);
            jo.put("flag", 1);
            jo.put("sour", 1);
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.messageList(new Callback<MessageListRepo>() {
                @Override
                public void onResponse(Call<MessageListRepo> call, Response<MessageListRepo> response) {
                    // Retrofit gives a null body for a non-2xx status, which is handled like a
                    // network failure.
                    MessageListRepo mlr = response.body();
                    if (mlr == null) {
                        showToast(R.string.network_failed);
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    } else {
                        // Only code 120000 counts as success, as in both delete handlers; any
                        // other code shows the server's message if one is present.
                        if (mlr.code == 120000) {
                            // With no rows or total, page 1 is shown as empty. The early return
                            // skips the shared spinner stop below, so the spinner is stopped here
                            // instead.
                            if (mlr.total == null || mlr.rows == null) {
                                if (messagePage == 1 && mAdapter != null) {
                                    messages.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                if (srl.isRefreshing()) {
                                    srl.setRefreshing(false);
                                }
                                return;
                            }
                            if (messagePage == 1) {
                                messages.clear();
                            }
                            // Stored before any scroll callback compares it with the loaded count.
                            messageTotal = mlr.total;
                            // An empty page leaves the list unchanged; for page 1 it was already
                            // cleared just above.
                            if (mlr.rows.size() > 0) {
                                if (messagePage == 1)
                                    messages.clear();
                                messages.addAll(mlr.rows);
                            }
                            // The adapter and the click, long-press and scroll listeners are
                            // created once; later responses only refresh the view.
                            if (mAdapter == null) {
                                mAdapter = new MessageAdapter(context, messages);
                                lv_message.setAdapter(mAdapter);
                                lv_message.setOnScrollListener(new EndlessScrollListener() {
                                    @Override
                                    public void onLoadMore(int page, int totalItemsCount) {
                                        // For example, with total 25 and 20 loaded, page 3 is
                                        // requested; at 25 loaded nothing more is fetched.
                                        if (messageTotal > messages.size()) {
                                            srl.setRefreshing(true);
                                            messagePage++;
                                            getMessageList();
                                        }
                                    }
                                });
                                lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Outside select mode a tap opens the detail screen,
                                        // passing the row's fields as extras.
                                        if (!isDel) {
                                            Intent intent = new Intent(context, MessageDetailActivity.class);
                                            intent.putExtra("reid", messages.get(position).reid);
                                            intent.putExtra("tite", messages.get(position).tite);
                                            intent.putExtra("cata", messages.get(position).cata);
                                            intent.putExtra("ctme", messages.get(position).ctme);
                                            intent.putExtra("text", messages.get(position).text);
                                            intent.putExtra("read", messages.get(position).read);
                                            startActivity(intent);
                                        } else {
                                            // selection is kept as a comma-terminated list of message ids
                                            // A leading comma makes ids match whole: 2 is not in
                                            // "12,7,".
                                            if (("," + mAdapter.selected).contains("," + messages.get(position).reid + ",")) {
                                                // Removes the tapped id. For example, with selected
                                                // "12,7," and id 12: ",12,7," becomes ",7," and then
                                                // "7,".
                                                mAdapter.selected = ("," + mAdapter.selected).replace("," + messages.get(position).reid + ",", ",").substring(1);
                                            } else {
                                                // Appending keeps the comma-terminated form, e.g.
                                                // "7," plus 5 gives "7,5,".
                                                mAdapter.selected += messages.get(position).reid + ",";
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                lv_message.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                        // Only outside select mode; returning false there leaves
                                        // the long press unconsumed.
                                        if (!isDel) {
                                            new AlertDialog.Builder(context)
                                                    .setTitle("是否删除本条消息")
                                                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The id is read from the list when the confirm
                                                            // button is pressed.
                                                            deleteMessage(messages.get(position).reid);
                                                        }
                                                    })
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .create()
                                                    .show();
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                // A fresh EndlessScrollListener replaces the old one after each
                                // later response, so any state the old instance held is dropped.
                                lv_message.setOnScrollListener(null);
                                mAdapter.notifyDataSetChanged();
                                lv_message.setOnScrollListener(new EndlessScrollListener() {
                                    @Override
                                    public void onLoadMore(int page, int totalItemsCount) {
                                        if (messageTotal > messages.size()) {
                                            srl.setRefreshing(true);
                                            messagePage++;
                                            getMessageList();
                                        }
                                    }
                                });
                            }
                        } else {
                            // On a non-success code the list is left as it was.
                            if (mlr.message != null)
                                showToast(mlr.message);
                        }
                        // Stops the spinner for both success and error codes; the empty-result
                        // branch stopped it before returning.
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MessageListRepo> call, Throwable t) {
                    // On a transport failure the spinner is stopped and the list keeps its current
                    // rows.
                    if (srl.isRefreshing()) {
                        srl.setRefreshing(false);
                    }
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one message by id. On success it shows a toast and reloads from page 1 with the
     * spinner visible.
     */
    private void deleteMessage(Long reid) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("reid", reid);
            jo.put("sour", 1);
            jo.put("usid", getSP("uuid", -1L));
            RetrofitUtil.messageDelete(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br == null) {
                        showToast(R.string.network_failed);
                    } else {
                        if (br.code == 120000) {
                            showToast("删除成功");
                            messagePage = 1;
                            // Shown by hand because this reload is not started by a pull gesture.
                            srl.setRefreshing(true);
                            getMessageList();
                        } else {
                            if (br.message != null)
                                showToast(br.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every id in mAdapter.selected as one batch delete, or only leaves select mode when the
     * text holds no comma, meaning no id was chosen.
     */
    private void messageDelbatch() {
        try {
            if (!mAdapter.selected.contains(",")) {
                isDel = false;
                mAdapter.isDel = false;
                mAdapter.notifyDataSetChanged();
                tv_right.setText("选择");
            } else {
                JSONArray ja = new JSONArray();
                // Drops the final comma before splitting: "7,5," becomes "7,5", then ["7","5"],
                // giving the JSON array [7,5].
                for (String s : mAdapter.selected.substring(0, mAdapter.selected.length() - 1).split(",")) {
                    ja.put(Long.valueOf(s));
                }
                JSONObject jo = new JSONObject();
                jo.put("deid", ja);
                jo.put("usid", getSP("uuid", -1L));
                jo.put("sour", 1);
                RetrofitUtil.messageDelbatch(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br == null) {
                            showToast(R.string.network_failed);
                        } else {
                            // On success the screen leaves select mode and reloads from page 1.
                            if (br.code == 120000) {
                                isDel = false;
                                mAdapter.isDel = false;
                                mAdapter.notifyDataSetChanged();
                                tv_right.setText("选择");
                                messagePage = 1;
                                getMessageList();
                            } else {
                                if (br.message != null)
                                    showToast(br.message);
                            }
                        }
                    }

                    // On failure select mode stays on, so the same selection can be sent again.
                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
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
