/*
 * Binds a list of Answer objects to item_answer rows, each showing an avatar, name, praise and
 * stamp counts, text and date, plus an edit and delete bar on answers whose usid matches uuid. The
 * adapter shares the caller's list and an EditText. Tapping update copies an answer's text into
 * the EditText and records its row in the public selected and isEdit fields, where the code
 * holding the adapter can read them. Praise, stamp and delete each post a JSON body of usid, sour
 * 1 and reid through RetrofitUtil. Only a response code of 120000 changes the list, followed by
 * notifyDataSetChanged to redraw.
 */
package com.callezo.umeke.module.user.question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callezo.library.util.CircleTransform;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.question.Answer;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance serves one list of answers seen by one user id.
 */
public class AnswerAdapter extends BaseAdapter {
    private Context context;
    private List<Answer> answers;
    private LayoutInflater inflater;
    /**
     * Id of the viewing user. It is compared with each answer's usid to show the edit bar and sent
     * as usid in every request; a value of -1 makes praise and stamp show the not-login message
     * instead.
     */
    private Long uuid;
    /**
     * Position of the answer being edited, or -1 when none. The update button sets it, and
     * starting a delete during an edit resets it to -1.
     */
    public int selected;
    /**
     * True from a tap on update until a delete starts; while true, et holds the text of the answer
     * at selected.
     */
    public Boolean isEdit;
    /**
     * Input box owned by the screen; this adapter only writes text into it and gives it focus.
     */
    private EditText et;
    /**
     * The list is kept by reference, not copied, so removals here change the caller's list too.
     */
    public AnswerAdapter(Context context, List<Answer> answers, Long uuid, EditText et) {
        this.context = context;
        this.answers = answers;
        inflater = LayoutInflater.from(context);
        this.uuid = uuid;
        selected = -1;
        isEdit = false;
        this.et = et;
    }

    @Override
    public int getCount() {
        // The count comes from the shared list, so a size change needs notifyDataSetChanged before
        // the list view sees it.
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when an answer is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_answer, parent, false);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_praise = (ImageView) convertView.findViewById(R.id.iv_praise);
            holder.iv_stamp = (ImageView) convertView.findViewById(R.id.iv_stamp);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
            holder.tv_stamp = (TextView) convertView.findViewById(R.id.tv_stamp);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.ll_self = (LinearLayout) convertView.findViewById(R.id.ll_self);
            holder.tv_update = (TextView) convertView.findViewById(R.id.tv_update);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A row view bound to another answer drops the pressed icons that its last answer got.
        if (holder.reid != null && !holder.reid.equals(answers.get(position).reid)) {
            Picasso.with(context).cancelRequest(holder.iv_praise);
            Picasso.with(context).cancelRequest(holder.iv_stamp);
            holder.iv_praise.setImageDrawable(null);
            holder.iv_stamp.setImageDrawable(null);
        }
        // Recording the answer id lets the next reuse of this row detect that it now shows another
        // answer.
        holder.reid = answers.get(position).reid;
        // A null or empty head URL falls back to the bundled default avatar; both paths resize to
        // head_user_size and crop to a circle.
        if (answers.get(position).head != null && !"".equals(answers.get(position).head)) {
            Picasso.with(context).load(answers.get(position).head).resizeDimen(R.dimen.head_user_size,
                    R.dimen.head_user_size).transform(new CircleTransform()).into(holder.iv_head);
        } else {
            Picasso.with(context).load(R.mipmap.user_default_head).resizeDimen(R.dimen.head_user_size,
                    R.dimen.head_user_size).transform(new CircleTransform()).into(holder.iv_head);
        }
        holder.tv_name.setText(answers.get(position).nknm);
        holder.iv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerPraise(position, holder.iv_praise);
            }
        });
        // Prefixing an empty string turns the int into text; setText with a bare int would treat
        // it as a string resource id.
        holder.tv_praise.setText("" + answers.get(position).pnum);
        holder.iv_stamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerStamp(position, holder.iv_stamp);
            }
        });
        // Same int-to-text conversion as the praise count.
        holder.tv_stamp.setText("" + answers.get(position).snum);
        holder.tv_content.setText(answers.get(position).text);
        // The update time is shown when present, otherwise the creation time, so an edited answer
        // shows when it was edited.
        if (answers.get(position).utme != null && !"".equals(answers.get(position).utme)) {
            holder.tv_date.setText(answers.get(position).utme);
        } else {
            holder.tv_date.setText(answers.get(position).ctme);
        }
        // Only the viewer's own answers get the bar; a null usid never matches, and the GONE
        // branch hides a bar that a recycled row showed before.
        if (answers.get(position).usid != null && answers.get(position).usid.equals(uuid)) {
            holder.ll_self.setVisibility(View.VISIBLE);
            holder.tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping update on another row overwrites the text, isEdit and selected
                    // together, so only one answer is in edit at a time.
                    isEdit = true;
                    et.setText(answers.get(position).text);
                    et.requestFocus();
                    selected = position;
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A delete clears any open edit first, so selected never points at a row that
                    // may vanish or shift after the delete.
                    if (isEdit) {
                        isEdit = false;
                        selected = -1;
                        et.setText("");
                    }
                    // The Answer object is kept rather than the position, since the list can
                    // change while the dialog is open.
                    final Answer answer = answers.get(position);
                    // Confirming runs the delete; cancelling only closes the dialog, and an edit
                    // cleared above stays cleared.
                    new AlertDialog.Builder(context)
                            .setTitle("是否删除")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The tapped answer, wherever earlier deletes moved it.
                                    deleteAnswer(answers.indexOf(answer));
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        } else {
            holder.ll_self.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Child views of a row, cached in the view's tag, plus the id of the answer last bound to that
     * row.
     */
    private class ViewHolder {
        ImageView iv_head;
        ImageView iv_praise;
        ImageView iv_stamp;
        TextView tv_name;
        TextView tv_praise;
        TextView tv_stamp;
        TextView tv_content;
        TextView tv_date;
        LinearLayout ll_self;
        TextView tv_update;
        TextView tv_delete;
        Long reid;
    }

    /**
     * Requests deletion of the answer at position, which must be a current index in answers; the
     * list changes only in the callback after the server returns code 120000.
     */
    private void deleteAnswer(final int position) {
        // The object is captured so the callback removes by object rather than by index,
        // unaffected by rows removed while the request runs.
        final Answer answer = answers.get(position);
        try {
            JSONObject jo = new JSONObject();
            jo.put("usid", uuid);
            jo.put("sour", 1);
            jo.put("reid", answers.get(position).reid);
            RetrofitUtil.answerDelete(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    // Any other body with a message shows that message; a null body, or one
                    // without a message, changes nothing and shows nothing.
                    if (br != null && br.code == 120000) {
                        answers.remove(answer);
                        notifyDataSetChanged();
                    } else if (br != null && br.message != null) {
                        Toast.makeText(context, br.message, Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    // A failed call leaves the list as it was and shows the generic network error.
                    t.printStackTrace();
                    Toast.makeText(context, R.string.network_failed, Toast.LENGTH_LONG).show();
                }
            }, jo.toString());
        } catch (JSONException e) {
            // If building the body fails, no request is sent and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Adds one praise from the viewing user to the answer at position, then swaps iv to the
     * pressed icon; a uuid of -1 makes no request.
     */
    private void answerPraise(final int position, final ImageView iv) {
        if (uuid.equals(-1L)) {
            Toast.makeText(context, R.string.not_login, Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("usid", uuid);
                jo.put("sour", 1);
                jo.put("reid", answers.get(position).reid);
                RetrofitUtil.answerPraise(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null && br.code == 120000) {
                            Answer answer = answers.get(position);
                            // The count rises by one locally instead of being reloaded, for the
                            // position captured when the icon was tapped.
                            answer.pnum += 1;
                            notifyDataSetChanged();
                            // The pressed icon goes into the tapped view; if that view has since
                            // been rebound to another answer, the reid check in getView clears it.
                            Picasso.with(context).load(R.mipmap.answer_praise_pressed).into(iv);
                        } else if (br != null && br.message != null) {
                            Toast.makeText(context, br.message, Toast.LENGTH_LONG).show();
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
     * Same flow as answerPraise, but for the stamp endpoint, the snum count and the pressed stamp
     * icon.
     */
    private void answerStamp(final int position, final ImageView iv) {
        if (uuid.equals(-1L)) {
            Toast.makeText(context, R.string.not_login, Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("usid", uuid);
                jo.put("sour", 1);
                jo.put("reid", answers.get(position).reid);
                RetrofitUtil.answerStamp(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null && br.code == 120000) {
                            Answer answer = answers.get(position);
                            // As with praise, the count rises by one locally and the row redraws.
                            answer.snum += 1;
                            notifyDataSetChanged();
                            Picasso.with(context).load(R.mipmap.answer_stamp_pressed).into(iv);
                        } else if (br != null && br.message != null) {
                            Toast.makeText(context, br.message, Toast.LENGTH_LONG).show();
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
}
