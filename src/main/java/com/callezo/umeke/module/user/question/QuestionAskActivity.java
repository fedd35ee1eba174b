/*
 * Lets the user write a question with chosen labels and destinations, either creating it or, when
 * the starting intent carries a "reid" extra, editing an existing one. initView picks the mode.
 * Create mode loads the label and destination lists at once. Edit mode first fetches the question,
 * restores its text and prior selections, and only then loads the lists so their adapters receive
 * those selections. Selections are kept as comma-terminated strings and turned into bracketed
 * lists by changeToArray for the insert or update request. Every callback acts only when the
 * body's code equals 120000; otherwise it shows the server message or a network-failure toast.
 */
package com.callezo.umeke.module.user.question;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.ViewHeightUtil;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.Code;
import com.callezo.umeke.bean.question.QuestionRepo;
import com.callezo.umeke.bean.region.RegionListRepo;
import com.callezo.umeke.module.user.adapter.DestAdapter;
import com.callezo.umeke.module.user.adapter.LabelAdapter;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户中心我要留言
 */

public class QuestionAskActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.et_content)
    TextView et_content;
    @BindView(R.id.gv_label)
    GridView gv_label;
    @BindView(R.id.lv_dest)
    ListView lv_dest;
    /**
     * Selected values as comma-terminated text such as "3,5,". They seed the adapters and are used
     * for submitting while an adapter is still null.
     */
    private String label;
    private String dest;
    /**
     * The parsed label list handed to lAdapter.
     */
    private List<Code> labels;
    /**
     * Both adapters stay null until their list request succeeds. The submit methods check them to
     * decide whether selections come from the adapters' nos or from label and dest.
     */
    private LabelAdapter lAdapter;
    private DestAdapter dAdapter;
    /**
     * Holds -1 when the intent has no "reid" extra, which selects create mode.
     */
    private Long reid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_ask);
        initView();
    }

    private void initView() {
        // Binding must come first, because the Picasso load and the listeners below use the bound
        // fields.
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both start with no comma, so changeToArray yields null and the key is omitted if nothing
        // is chosen or restored.
        label = "";
        dest = "";
        reid = getIntent().getLongExtra("reid", -1L);
        // equals compares the boxed Long by value; == would compare object references instead.
        if (reid.equals(-1L)) {
            tv_center.setText("我要提问");
            // The send button is not a bound field, so it is looked up here. The same button calls
            // insert or update depending on the mode.
            findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insertQuestion();
                }
            });
            getLabel();
            getDest();
        }else {
            tv_center.setText("修改提问");
            findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateQuestion();
                }
            });
            // The lists are not loaded here: onResponse requests them after label and dest are
            // restored.
            getQuestion();
        }
    }

    private void getQuestion() {
        try{
            // A JSONException from any put jumps to the catch, which only logs, so no request is
            // sent.
            JSONObject jo = new JSONObject();
            jo.put("reid",reid);
            jo.put("tran",1);
            jo.put("sour",1);
            jo.put("cupg",1);
            jo.put("psze",10);
            RetrofitUtil.questionView(new Callback<QuestionRepo>() {
                @Override
                public void onResponse(Call<QuestionRepo> call, Response<QuestionRepo> response) {
                    QuestionRepo qr = response.body();
                    if (qr != null && qr.code == 120000) {
                        // Brackets are stripped and a comma is appended, e.g. "[3,5]" becomes
                        // "3,5,". This is the same comma-terminated form that changeToArray turns
                        // back into "[3,5]".
                        if (qr.object.labe != null) label = qr.object.labe.replace("[","").replace("]","") + ",";
                        // The same conversion is applied to destinations, e.g. "[7]" becomes "7,".
                        if (qr.object.dest != null) dest = qr.object.dest.replace("[","").replace("]","") + ",";
                        Log.i(TAG, label + "\n" + dest);
                        et_content.setText(qr.object.text);
                        // Requested only now so that each adapter is built with the restored
                        // selection rather than the empty one.
                        getLabel();
                        getDest();
                    } else if (qr != null && qr.message != null) {
                        showToast(qr.message);
                    }
                }

                @Override
                public void onFailure(Call<QuestionRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            },jo.toString());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 提交留言
     */
    private void insertQuestion() {
        try {
            String content = et_content.getText().toString();
            // Empty text stops with a hint and sends nothing. Whitespace-only text passes this
            // check.
            if ("".equals(content)) {
                showToast(R.string.hint_enter_question);
            }else {
                JSONObject jo = new JSONObject();
                // changeToArray returns null when nothing is selected, so the key is then left out
                // of the request. Until a list has loaded, its selection is the one held before.
                jo.put("dest", changeToArray(dAdapter != null ? dAdapter.nos : dest));
                jo.put("labe",changeToArray(lAdapter != null ? lAdapter.nos : label));
                // nknm and head are added only when a user object is held. head is the stored path
                // prefixed with a fixed image host.
                if (Variables.user != null) {
                    jo.put("nknm", Variables.user.nknm);
                    if (Variables.user.head != null) jo.put("head", "http://images.app.example" + Variables.user.head);
                }
                jo.put("sour", 1);
                jo.put("text", content);
                jo.put("usid", getSP("uuid", -1L));
                RetrofitUtil.questionInsert(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null && br.code == 120000) {
                            showToast("提问已发出");
                            // The screen closes only on success, so a rejected or failed submit
                            // leaves the text in place for another try.
                            finish();
                        } else if (br != null && br.message != null) {
                            showToast(br.message);
                        }
                    }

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

    private void updateQuestion() {
        try {
            String content = et_content.getText().toString();
            if ("".equals(content)) {
                showToast(R.string.hint_enter_question);
            }else {
                JSONObject jo = new JSONObject();
                // reid identifies the question being edited. The other keys are built the same way
                // as in insertQuestion.
                jo.put("reid",reid);
                jo.put("dest", changeToArray(dAdapter != null ? dAdapter.nos : dest));
                jo.put("labe",changeToArray(lAdapter != null ? lAdapter.nos : label));
                if (Variables.user != null) {
                    jo.put("nknm", Variables.user.nknm);
                }
                jo.put("sour", 1);
                jo.put("text", content);
                jo.put("usid", getSP("uuid", -1L));
                RetrofitUtil.questionUpdate(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null && br.code == 120000) {
                            showToast("提问已修改");
                            // On success the screen closes; any other outcome keeps the edit
                            // screen open.
                            finish();
                        } else if (br != null && br.message != null) {
                            showToast(br.message);
                        }
                    }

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

    /**
     * 请求标签数据
     */
    private void getLabel() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000) {
                    labels = changeToCode(br.object);
                    // The adapter receives label so it can mark the restored selections. Its nos
                    // then become the selection read at submit time.
                    lAdapter = new LabelAdapter(context, labels,label);
                    gv_label.setAdapter(lAdapter);
                    // The height is computed from the children after the adapter is attached,
                    // since it depends on how many items were loaded.
                    ViewHeightUtil.setGridViewHeightBasedOnChildren(gv_label);
                } else if (br != null && br.message != null) {
                    showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 15);
    }

    /**
     * 请求目的地数据
     */
    private void getDest() {
        RetrofitUtil.destList(new Callback<RegionListRepo>() {
            @Override
            public void onResponse(Call<RegionListRepo> call, Response<RegionListRepo> response) {
                RegionListRepo rlr = response.body();
                if (rlr != null && rlr.code == 120000) {
                    // DestAdapter also receives the list view and the current dest, so restored
                    // destinations can be shown as selected.
                    dAdapter = new DestAdapter(context,rlr.object,lv_dest,dest);
                    lv_dest.setAdapter(dAdapter);
                    ViewHeightUtil.setListViewHeightBasedOnChildren(lv_dest);
                } else if (rlr != null && rlr.message != null) {
                    showToast(rlr.message);
                }
            }

            @Override
            public void onFailure(Call<RegionListRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        });
    }

    // 自定义解析
    private List<Code> changeToCode(Object object) {
        List<Code> codes = new ArrayList<>();
        // Unchecked cast: object must be a list of string maps, or a ClassCastException is thrown
        // inside the callback. A missing key leaves the matching Code field null.
        for (Map<String, String> map : (ArrayList<Map<String, String>>)object) {
            Code code = new Code();
            code.cn = map.get("cn");
            code.en = map.get("en");
            code.va = map.get("va");
            codes.add(code);
        }
        return codes;
    }

    // 去掉末尾逗号并加上方括号，没有逗号时返回 null
    private String changeToArray(String s) {
        // Everything from the last comma on is cut off and brackets are added: "3,5," has its last
        // comma at index 3, giving "[3,5]". Text without any comma, such as "3", returns null.
        return s.contains(",") ? ("[" + s.substring(0 ,s.lastIndexOf(",")) + "]") : null;
    }
}
