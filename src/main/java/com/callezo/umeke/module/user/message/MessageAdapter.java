/*
 * Backs a list of messages, one row per Message, and reuses row views through a holder stored in
 * each view's tag. Each row binds the icon from cata, bold or normal text from read, and the
 * title, content and date. The public isDel and selected fields control delete mode: when isDel is
 * set, each row shows a checkbox that is checked if the row's reid appears in selected.
 */
package com.callezo.umeke.module.user.message;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.message.Message;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private List<Message> messages;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Read on every getView call, so the list only changes after its rows are bound again.
     */
    public boolean isDel = false;
    /**
     * Holds reids that each end in a comma, such as "12,40,", to match the check in getView.
     */
    public String selected;

    public MessageAdapter(Context context, List<Message> messages) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selected = "";
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the message's reid.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the child views only when there is no recycled row; a recycled row
        // reuses the holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_message, parent, false);
            holder.cb_del = (CheckBox) convertView.findViewById(R.id.cb_del);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isDel) {
            holder.cb_del.setVisibility(View.VISIBLE);
            // Wrapping both sides in commas matches whole ids only: selected "12,40," becomes
            // ",12,40," and contains ",40,", while reid 4 looks for ",4," and finds nothing.
            if (("," + selected).contains("," + messages.get(position).reid + ",")) {
                holder.cb_del.setChecked(true);
            } else {
                // Unchecked on purpose, because a recycled row may still hold the previous row's
                // checked state.
                holder.cb_del.setChecked(false);
            }
        } else {
            holder.cb_del.setVisibility(View.GONE);
        }

        // cata 4 gets the activity icon and 8 or 9 the payment icon; 1 to 3 and any other value
        // fall through to the system icon.
        switch (messages.get(position).cata) {
            case 4:
                Picasso.with(context).load(R.mipmap.message_ic_act).into(holder.iv_img);
                break;
            case 8:
            case 9:
                Picasso.with(context).load(R.mipmap.message_ic_pay).into(holder.iv_img);
                break;
            case 1:
            case 2:
            case 3:
            default:
                Picasso.with(context).load(R.mipmap.message_ic_sys).into(holder.iv_img);
                break;
        }
        // Unread (0) rows are bold and read (1) rows are normal; only these two values set the
        // typeface.
        if (messages.get(position).read == 0) {
            holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_date.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else if (messages.get(position).read == 1) {
            holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_date.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tv_title.setText(messages.get(position).tite);
        // Keeps only the text before the first space, so "day time" shows "day"; a value with no
        // space is shown whole.
        holder.tv_date.setText(messages.get(position).ctme.split(" ")[0]);
        holder.tv_content.setText(messages.get(position).text);
        return convertView;
    }

    private class ViewHolder {
        private CheckBox cb_del;
        private ImageView iv_img;
        private TextView tv_title, tv_date, tv_content;
    }
}
