/*
 * Binds a list of Question objects to item_question rows, each showing a circular avatar, two rows
 * of labels, the question text and a line with the nickname and the creation date. getView reads
 * straight from the shared list and builds a new LabAdapter for each label row on every bind.
 * Changes to the list therefore appear on the next redraw.
 */
package com.callezo.umeke.module.user.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.library.util.CircleTransform;
import com.callezo.library.widget.HorizontalListView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.question.Question;
import com.callezo.umeke.module.user.adapter.LabAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private Context context;
    private List<Question> questions;
    private LayoutInflater inflater;
    public Long uuid;
    /**
     * The list is kept by reference, so the caller's changes show after notifyDataSetChanged.
     */
    public QuestionAdapter(Context context, List<Question> questions, Long uuid) {
        this.context = context;
        this.questions = questions;
        inflater = LayoutInflater.from(context);
        this.uuid = uuid;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_question, parent, false);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.hlv_area = (HorizontalListView) convertView.findViewById(R.id.hlv_area);
            holder.hlv_type = (HorizontalListView) convertView.findViewById(R.id.hlv_type);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty head URL uses the default avatar; both paths resize to
        // head_question_size and crop to a circle.
        if (questions.get(position).head != null && !"".equals(questions.get(position).head)) {
            Picasso.with(context).load(questions.get(position).head).resizeDimen(R.dimen.head_question_size,
                  R.dimen.head_question_size).transform(new CircleTransform()).into(holder.iv_head);
        } else {
            Picasso.with(context).load(R.mipmap.user_default_head).resizeDimen(R.dimen.head_question_size,
                  R.dimen.head_question_size).transform(new CircleTransform()).into(holder.iv_head);
        }
        // denm is split on the full-width comma into blue labels: "a，b" gives two labels and "a"
        // gives one. A null or empty value hides the row.
        String denm = questions.get(position).denm;
        if (denm != null && !"".equals(denm)) {
            if (denm.contains("，")) {
                String[] area = denm.split("，");
                holder.hlv_area.setAdapter(new LabAdapter(context, area, LabAdapter.ColorType.BLUE));
                holder.hlv_area.setEnabled(false);
            } else {
                holder.hlv_area.setAdapter(new LabAdapter(context, new String[] {denm}, LabAdapter.ColorType.BLUE));
                holder.hlv_area.setEnabled(false);
            }
            holder.hlv_area.setVisibility(View.VISIBLE);
        } else {
            holder.hlv_area.setVisibility(View.GONE);
        }
        // lanm follows the same rules as denm but gives orange labels.
        String lanm = questions.get(position).lanm;
        if (lanm != null && !"".equals(lanm)) {
            if (lanm.contains("，")) {
                String[] type = lanm.split("，");
                holder.hlv_type.setAdapter(new LabAdapter(context, type, LabAdapter.ColorType.ORANGE));
                holder.hlv_type.setEnabled(false);
            } else {
                holder.hlv_type.setAdapter(new LabAdapter(context, new String[] {lanm}, LabAdapter.ColorType.ORANGE));
                holder.hlv_type.setEnabled(false);
            }
            holder.hlv_type.setVisibility(View.VISIBLE);
        } else {
            holder.hlv_type.setVisibility(View.GONE);
        }
        holder.tv_title.setText(questions.get(position).text);
        // Only the part of ctme before its first space is shown: a value "X Y" shows as "X", and a
        // value with no space shows whole.
        holder.tv_info.setText(questions.get(position).nknm + " " + questions.get(position).ctme.split(" ")[0]);
        return convertView;
    }

    /**
     * Child views of a row, cached in its tag so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        ImageView iv_head;
        HorizontalListView hlv_area;
        HorizontalListView hlv_type;
        TextView tv_title;
        TextView tv_info;
    }

}
