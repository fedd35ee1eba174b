/*
 * Shows one question with its answers and lets a stored user reply, edit a selected answer, or
 * edit or delete the question if it is their own. onCreate binds the views and reads the stored
 * user id and the intent's question id. Every onResume then calls getQuestion, which posts a JSON
 * request. On a response with code 120000 it fills the header, the tag strips and the answer list,
 * and installs listeners that use the question id from that response. Sending from the reply box
 * goes to sendAnswer or updateAnswer depending on the adapter's edit state, and both reload
 * through getQuestion on success. deleteQuestion finishes the activity on success.
 */
package com.callezo.umeke.module.user.question;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.CircleTransform;
import com.callezo.library.widget.HorizontalListView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.question.Answer;
import com.callezo.umeke.bean.question.QuestionRepo;
import com.callezo.umeke.module.user.adapter.LabAdapter;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionDetailActivity extends BaseActivity {

    /**
     * These fields are package-visible rather than private because the ViewBinder in the same
     * package assigns them directly.
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;

    @BindView(R.id.hlv_area)
    HorizontalListView hlv_area;
    @BindView(R.id.hlv_type)
    HorizontalListView hlv_type;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.lv_answer)
    ListView lv_answer;//答复列表

    @BindView(R.id.et_reply)
    EditText et_reply;
    @BindView(R.id.ll_self)
    LinearLayout ll_self;
    @BindView(R.id.tv_update)
    TextView tv_update;//修改
    @BindView(R.id.tv_delete)
    TextView tv_delete;//删除

    /**
     * Read from preferences with -1 as the default. -1 hides the reply box, and the value is also
     * compared against the question's owner id.
     */
    private Long uuid;//用户id
    /**
     * Taken from the intent extra, and -1 if the extra is absent. It is sent as reid in the detail
     * request.
     */
    private Long reid;//问题id
    /**
     * Created on the first successful response whose rows are non-null, then reused. It stays null
     * until then, which the send handler checks.
     */
    private AnswerAdapter aAdapter;
    /**
     * Never reassigned after initView, so the instance handed to AnswerAdapter remains the one
     * getQuestion clears and refills.
     */
    private List<Answer> answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);/** 引入布局 */
        // initView must follow setContentView, because ButterKnife.bind looks up the views in the
        // layout just set.
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);/** BindView绑定 */

        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("旅游问答专家");

        // getSP returns an Object that is cast to Long; the default -1L stands for no stored user.
        uuid = (Long) getSP("uuid", -1L);
        // Long.valueOf(-1).equals compares values, so the check does not depend on which Long
        // instance getSP returns. Without a stored user the reply box is hidden, so no answer can
        // be typed.
        if (Long.valueOf(-1).equals(uuid)) {
            et_reply.setVisibility(View.GONE);
        } else {
            et_reply.setVisibility(View.VISIBLE);
        }
        // Without a reid extra this is -1, and that value is still sent to the server as the
        // question id.
        reid = getIntent().getLongExtra("reid", -1L);
        answers = new ArrayList<Answer>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the page after returning from the edit screen that
        // tv_update starts, at the cost of one request per resume.
        getQuestion();
    }

    /**
     * 获取问答详情
     */
    private void getQuestion() {
        try {
            // The body holds the question id plus the fixed values 1, 1, 1 and 100 under the keys
            // shown. A JSONException from put lands in the catch below, and then no request is
            // sent.
            JSONObject jo = new JSONObject();
            jo.put("reid", reid);
            jo.put("tran", 1);
            jo.put("sour", 1);
            jo.put("cupg", 1);
            jo.put("psze", 100);
            RetrofitUtil.questionView(new Callback<QuestionRepo>() {
                @Override
                public void onResponse(Call<QuestionRepo> call, Response<QuestionRepo> response) {
                    QuestionRepo qr = response.body();
                    // Only a non-null body with code 120000 fills the screen. Any other code shows
                    // the server message if there is one, and a null body shows nothing.
                    if (qr != null && qr.code == 120000) {
                        // A null or empty head falls back to the bundled default image. Both
                        // images are resized to the same dimension resource and cropped round.
                        if (qr.object.head != null && !"".equals(qr.object.head)) {
                            Picasso.with(context).load(qr.object.head).resizeDimen(R.dimen.head_user_size, R.dimen.head_user_size).transform(new CircleTransform()).into(iv_head);
                        } else {
                            Picasso.with(context).load(R.mipmap.user_default_head).resizeDimen(R.dimen.head_user_size, R.dimen.head_user_size).transform(new CircleTransform()).into(iv_head);
                        }

                        String denm = qr.object.denm;//地区
                        if (denm != null && !"".equals(denm)) {
                            // Tags are separated by the full-width comma. For example "A，B"
                            // becomes two blue labels, A and B, while a string without that comma
                            // becomes one label. A null or empty string hides the strip.
                            if (denm.contains("，")) {
                                String[] area = denm.split("，");
                                hlv_area.setAdapter(new LabAdapter(context, area, LabAdapter.ColorType.BLUE));
                            } else {
                                hlv_area.setAdapter(new LabAdapter(context, new String[]{denm}, LabAdapter.ColorType.BLUE));
                            }
                            hlv_area.setVisibility(View.VISIBLE);
                        } else {
                            hlv_area.setVisibility(View.GONE);
                        }

                        String lanm = qr.object.lanm;//类型
                        if (lanm != null && !"".equals(lanm)) {
                            // Same splitting as the area strip, drawn in orange.
                            if (lanm.contains("，")) {
                                String[] type = lanm.split("，");
                                hlv_type.setAdapter(new LabAdapter(context, type, LabAdapter.ColorType.ORANGE));
                            } else {
                                hlv_type.setAdapter(new LabAdapter(context, new String[]{lanm}, LabAdapter.ColorType.ORANGE));
                            }
                            hlv_type.setVisibility(View.VISIBLE);
                        } else {
                            hlv_type.setVisibility(View.GONE);
                        }

                        // Question text, nickname and creation time are shown exactly as returned,
                        // with no formatting.
                        tv_title.setText(qr.object.text);
                        tv_name.setText(qr.object.nknm);
                        tv_date.setText(qr.object.ctme);
                        // The edit and delete controls are shown only when the question's owner id
                        // equals the stored user id; equals compares the Long values.
                        if (qr.object.usid.equals(uuid)) {
                            ll_self.setVisibility(View.VISIBLE);
                            // Copied into a final local so the anonymous listeners capture the id
                            // from this response rather than the one from the intent.
                            final Long reid = qr.object.reid;
                            tv_update.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, QuestionAskActivity.class);
                                    intent.putExtra("reid", reid);
                                    context.startActivity(intent);
                                }
                            });
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletion runs only from the positive button of this
                                    // confirmation dialog; the negative button just dismisses it.
                                    new AlertDialog.Builder(context).setTitle("是否删除")
                                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    deleteQuestion(reid);
                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                            });
                        }

                        // Clearing before adding keeps a reload from duplicating answers. If rows
                        // is null or empty, the list stays empty.
                        answers.clear();
                        if (qr.rows != null && qr.rows.size() > 0) {
                            answers.addAll(qr.rows);
                        }
                        // The adapter is built on the first response with non-null rows and is
                        // also given uuid and et_reply. Later responses only call
                        // notifyDataSetChanged on it.
                        if (qr.rows != null) {
                            if (aAdapter == null) {
                                aAdapter = new AnswerAdapter(context, answers, uuid, et_reply);
                                lv_answer.setAdapter(aAdapter);
                            } else {
                                aAdapter.notifyDataSetChanged();
                            }
                        } else if (aAdapter != null) {
                            // No rows any more: the emptied list is redrawn.
                            aAdapter.notifyDataSetChanged();
                        }

                        final Long reid = qr.object.reid;
                        // Reinstalled on every load, so the captured reid always comes from the
                        // latest response.
                        et_reply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEND) {
                                    // In edit mode, a selected index inside answers edits that
                                    // answer. For example, with 3 answers and selected 3, nothing
                                    // happens. Outside edit mode, or before the adapter exists, a
                                    // new answer is sent.
                                    if (aAdapter != null && aAdapter.isEdit) {
                                        if (aAdapter.selected > -1 && aAdapter.selected < answers.size()) {
                                            updateAnswer(aAdapter.selected);
                                        }
                                    } else {
                                        sendAnswer(reid);
                                    }
                                    // Returning true consumes the send action; other actions
                                    // return false and keep their default handling.
                                    return true;
                                }
                                return false;
                            }
                        });
                    } else {
                        if (qr != null && qr.message != null) {
                            showToast(qr.message);
                        }
                    }

                }

                @Override
                public void onFailure(Call<QuestionRepo> call, Throwable t) {
                    // A transport failure only logs and shows a toast; the screen keeps its
                    // previous content.
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送回答
     */
    private void sendAnswer(Long reid) {
        String text = et_reply.getText().toString();
        // An empty box only shows a hint. Text made only of spaces does not count as empty and is
        // sent.
        if ("".equals(text)) {
            showToast(R.string.hint_enter_answer);
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("quid", reid);
                jo.put("sour", 1);
                jo.put("text", text);
                // The isLogin flag decides whether the request is made at all. usid is added only
                // when a user id other than -1 is stored.
                if ((Boolean) getSP("isLogin", false)) {
                    if (!uuid.equals(-1L)) {
                        jo.put("usid", uuid);
                    }
                    if (Variables.user.head != null) {
                        // The stored head path is prefixed with a fixed image host before it is
                        // sent.
                        jo.put("head", "http://images.host.example" + Variables.user.head);
                    }
                    if (Variables.user.nknm != null) {
                        jo.put("nknm", Variables.user.nknm);
                    }
                    RetrofitUtil.answerInsert(new Callback<BaseRepo>() {
                        @Override
                        public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                            BaseRepo br = response.body();
                            if (br != null && br.code == 120000) {
                                // On success the box is cleared and the page reloaded, so the new
                                // answer appears.
                                et_reply.setText("");
                                showToast("回复成功");
                                getQuestion();
                            } else {
                                if (br != null && br.message != null) {
                                    showToast(br.message);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRepo> call, Throwable t) {
                            t.printStackTrace();
                            showToast(R.string.network_failed);
                        }
                    }, jo.toString());
                } else {
                    showToast(R.string.not_login);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改回答
     */
    private void updateAnswer(final int position) {
        String text = et_reply.getText().toString();
        // Same empty-text check as sendAnswer. The position was range-checked by the editor
        // listener just before this call.
        if ("".equals(text)) {
            Toast.makeText(context, R.string.hint_enter_answer, Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject jo = new JSONObject();
                // The ids and nickname come from the selected answer, while usid is the current
                // user and text is the box content.
                jo.put("reid", answers.get(position).reid);
                jo.put("quid", answers.get(position).quid);
                jo.put("upid", answers.get(position).upid);
                jo.put("usid", uuid);
                jo.put("sour", 1);
                jo.put("text", text);
                jo.put("nknm", answers.get(position).nknm);
                RetrofitUtil.answerUpdate(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null && br.code == 120000) {
                            et_reply.setText("");
                            // Clearing isEdit means the next send from the box goes to sendAnswer.
                            aAdapter.isEdit = false;
                            getQuestion();
                            Toast.makeText(context, "修改成功", Toast.LENGTH_LONG).show();
                        } else {
                            if (br != null && br.message != null) {
                                Toast.makeText(context, br.message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(context, R.string.network_failed, Toast.LENGTH_LONG).show();

                    }
                }, jo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除问答
     */
    private void deleteQuestion(Long reid) {
        try {
            JSONObject jo = new JSONObject();
            // reid is the id captured from the loaded question, not the intent extra.
            jo.put("reid", reid);
            jo.put("sour", 1);
            jo.put("usid", uuid);
            RetrofitUtil.questionDelete(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br != null && br.code == 120000) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
                        // On success the activity finishes and the previous screen is shown.
                        finish();
                    } else {
                        if (br != null && br.message != null) {
                            Toast.makeText(context, br.message, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    t.printStackTrace();
                    // On failure the activity stays open, and the delete can be tried again from
                    // the dialog.
                    Toast.makeText(context, R.string.network_failed, Toast.LENGTH_LONG).show();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
