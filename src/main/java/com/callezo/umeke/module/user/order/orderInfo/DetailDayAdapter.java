/*
 * Lists the days of a detailed plan, one row per day bean. getView reuses a row when ListView
 * passes one back, keeping the row's ViewHolder as its tag. It then writes the day number, the
 * bean's text fields and up to three pictures into fixed slots of the holder's lists. The holder's
 * lists come from binding against item_detail_day, so the index each field is written to depends
 * on the id order in @BindViews. The list given to the constructor is stored as given, and the row
 * count and lookups read it directly.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.plan.DetailPlan;
import com.callezo.umeke.util.ImageUrlUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 详版适配器
 */
public class DetailDayAdapter extends BaseAdapter {

    /**
     * The day beans in display order. Its size is the row count, so it must not be null.
     */
    private List<DetailPlan.AtxmBean> beans;
    private LayoutInflater inflater;
    /**
     * Used for Picasso and cast to Activity when building image addresses, so the adapter must be
     * given an Activity.
     */
    private Context context;

    public DetailDayAdapter(Context context, List<DetailPlan.AtxmBean> beans) {
        this.beans = beans;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }
    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot rather than the bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating only when convertView is null lets ListView recycle rows. The holder stored as
        // the tag lets a recycled row find its views without another lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_detail_day, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Index 0 is tv_day, and the count starts at 1, so position 0 shows 第1天 and position 4
        // shows 第5天.
        holder.tvs.get(0).setText("第"+(position+1)+"天");
        holder.tvs.get(1).setText(beans.get(position).stts);
        holder.tvs.get(2).setText(beans.get(position).stmk);
        holder.tvs.get(3).setText(beans.get(position).star);
        holder.tvs.get(4).setText(beans.get(position).trsp);
        holder.tvs.get(5).setText(beans.get(position).spmk);
        // Up to three images fill iv_01 to iv_03 in order; entries past the third are ignored, and
        // itis itself must not be null. A recycled row first drops the images of the day it
        // showed before.
        for (ImageView iv : holder.ivs) {
            Picasso.with(context).cancelRequest(iv);
            iv.setImageDrawable(null);
        }
        // Each address is a fixed base, then the picture name, then the suffix
        // ImageUrlUtil.extraUrl gives for a 375 by 190 size. With two pictures only slots 0 and 1
        // load, and slot 2 stays cleared.
        if (beans.get(position).itis.size()>0)
        Picasso.with(context)
                .load("http://api.travel-app.example/"+ beans.get(position).itis.get(0) + ImageUrlUtil.extraUrl((Activity) context, 375, 190))
                .into(holder.ivs.get(0));
        if (beans.get(position).itis.size()>1)
            Picasso.with(context)
                    .load("http://api.travel-app.example/"+ beans.get(position).itis.get(1) + ImageUrlUtil.extraUrl((Activity) context, 375, 190))
                    .into(holder.ivs.get(1));
        if (beans.get(position).itis.size()>2)
            Picasso.with(context)
                    .load("http://api.travel-app.example/"+ beans.get(position).itis.get(2) + ImageUrlUtil.extraUrl((Activity) context, 375, 190))
                    .into(holder.ivs.get(2));
        holder.tvs.get(6).setText(beans.get(position).fsar);
        holder.tvs.get(7).setText(beans.get(position).foar);
        // For these optional fields a null value is written as an empty string.
        if (beans.get(position).flst!=null)
        holder.tvs.get(8).setText(beans.get(position).flst);
        else
        holder.tvs.get(8).setText("");
        if (beans.get(position).flts!=null)
        holder.tvs.get(9).setText(beans.get(position).flts);
        else
        holder.tvs.get(9).setText("");
        holder.tvs.get(10).setText(beans.get(position).flsh);
        holder.tvs.get(11).setText(beans.get(position).shle);
        holder.tvs.get(12).setText(beans.get(position).aina);
        holder.tvs.get(13).setText(beans.get(position).bsar);
        holder.tvs.get(14).setText(beans.get(position).boar);
        if (beans.get(position).buss!=null)
        holder.tvs.get(15).setText(beans.get(position).buss);
        else
        holder.tvs.get(15).setText("");
        if (beans.get(position).buos!=null)
        holder.tvs.get(16).setText(beans.get(position).buos);
        else
        holder.tvs.get(16).setText("");
        holder.tvs.get(17).setText(beans.get(position).bush);
        holder.tvs.get(18).setText(beans.get(position).sscy);
        holder.tvs.get(19).setText(beans.get(position).socy);
        if (beans.get(position).shst!=null)
        holder.tvs.get(20).setText(beans.get(position).shst);
        else
        holder.tvs.get(20).setText("");
        if (beans.get(position).shot!=null)
        holder.tvs.get(21).setText(beans.get(position).shot);
        else
        holder.tvs.get(21).setText("");
        holder.tvs.get(22).setText(beans.get(position).shna);
        holder.tvs.get(23).setText(beans.get(position).sist);
        holder.tvs.get(24).setText(beans.get(position).sswf);
        holder.tvs.get(25).setText(beans.get(position).sowf);
        holder.tvs.get(26).setText(beans.get(position).shro);
        holder.tvs.get(27).setText(beans.get(position).shco);
        holder.tvs.get(28).setText(beans.get(position).tsar);
        holder.tvs.get(29).setText(beans.get(position).toar);
        if (beans.get(position).trst!=null)
        holder.tvs.get(30).setText(beans.get(position).trst);
        else
        holder.tvs.get(30).setText("");
        if (beans.get(position).trot!=null)
        holder.tvs.get(31).setText(beans.get(position).trot);
        else
        holder.tvs.get(31).setText("");
        holder.tvs.get(32).setText(beans.get(position).trah);
        holder.tvs.get(33).setText(beans.get(position).trle);
        holder.tvs.get(34).setText(beans.get(position).stma);

        // Indexes 35 to 37 are not written, so those text views keep whatever the layout or an
        // earlier row left in them.
        holder.tvs.get(38).setText(beans.get(position).eamk);
        holder.tvs.get(39).setText(beans.get(position).shmk);
        // trco is turned into text with String.valueOf before display, so a value of 3 shows "3".
        holder.tvs.get(40).setText(String.valueOf(beans.get(position).trco));


        return convertView;
    }
    /**
     * Holds the 41 text views and 3 image views of one row, bound once when the row is inflated.
     */
    static class ViewHolder {
        /**
         * The id order sets the list indexes: tv_day is 0, and each tv_NN is index NN.
         */
        @BindViews({R.id.tv_day, R.id.tv_01,R.id.tv_02,R.id.tv_03,R.id.tv_04,R.id.tv_05,R.id.tv_06,R.id.tv_07,R.id.tv_08,R.id.tv_09,
                R.id.tv_10,R.id.tv_11,R.id.tv_12,R.id.tv_13,R.id.tv_14,R.id.tv_15,R.id.tv_16,R.id.tv_17,R.id.tv_18,R.id.tv_19,
                R.id.tv_20,R.id.tv_21,R.id.tv_22,R.id.tv_23,R.id.tv_24,R.id.tv_25,R.id.tv_26,R.id.tv_27,R.id.tv_28,R.id.tv_29,
                R.id.tv_30,R.id.tv_31,R.id.tv_32,R.id.tv_33,R.id.tv_34,R.id.tv_35,R.id.tv_36,R.id.tv_37,R.id.tv_38,R.id.tv_39,
                R.id.tv_40
                })
        List<TextView> tvs;
        @BindViews({R.id.iv_01,R.id.iv_02,R.id.iv_03})
        List<ImageView> ivs;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
