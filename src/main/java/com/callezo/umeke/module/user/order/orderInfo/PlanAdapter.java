/*
 * Lists the plan rows attached to one order, reusing row views through a ViewHolder and filling
 * each row with an image, names, title and text. The order's oste decides whether a choose button
 * appears and what it reads. That button opens PayActivity with the order's reid, its oste and the
 * row's fields. sflg decides which screen the detail link opens and which id it passes. rows is
 * read directly on every call, so count and content always follow the list the caller passed in.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.order.Order;
import com.callezo.umeke.bean.order.OrderRepo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlanAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<OrderRepo.RowBean> rows;
    private Order order;
    /**
     * Chooses the detail target: 0 opens SimpleActivity with the row's reid, 1 opens
     * DetailActivity with the order's reid, and any other value does nothing.
     */
    private Integer sflg;

    public PlanAdapter(Context context, List<OrderRepo.RowBean> rows, Order order, Integer sflg) {
        this.context = context;
        this.rows = rows;
        this.order = order;
        this.sflg = sflg;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and has its views looked up. A recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_plan, viewGroup, false);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_custom = (TextView) convertView.findViewById(R.id.tv_custom);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.tv_choose = (TextView) convertView.findViewById(R.id.tv_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置数据
        Picasso.with(context).load("http://images.example" + rows.get(position).timg).into(holder.iv_head);
        holder.tv_custom.setText(rows.get(position).tanm + "\n" + rows.get(position).trnm);
        holder.tv_title.setText(rows.get(position).tite);
        holder.tv_content.setText(rows.get(position).thik);
        // Only oste 3, 4, 6 and 7 show the button: 3 reads 选我定制, 4 reads 支付定金, and 6 and 7 read
        // 支付尾款. Other states hide the button. The hiding matters because a recycled row may still
        // show the button from an earlier position.
        if (order.oste == 3 || order.oste == 4 || order.oste == 6 || order.oste == 7) {
            //设置付款信息
            if (order.oste == 3) {
                holder.tv_choose.setText("选我定制");
            } else if (order.oste == 4) {
                holder.tv_choose.setText("支付定金");
            } else {
                holder.tv_choose.setText("支付尾款");
            }
            // A new listener is attached on every bind with the current position captured, so a
            // recycled row never acts on the position it showed before.
            holder.tv_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("dmid", order.reid);
                    intent.putExtra("oste", order.oste);
                    intent.putExtra("caid", rows.get(position).reid);
                    intent.putExtra("timg", rows.get(position).timg);
                    intent.putExtra("tanm", rows.get(position).tanm);
                    intent.putExtra("trnm", rows.get(position).trnm);
                    intent.putExtra("tite", rows.get(position).tite);
                    intent.putExtra("thik", rows.get(position).thik);
                    // cost is sent in its string form, built by concatenating it with an empty
                    // string.
                    intent.putExtra("cost", rows.get(position).cost + "");
                    context.startActivity(intent);
                }
            });
            holder.tv_choose.setVisibility(View.VISIBLE);
        } else {
            holder.tv_choose.setVisibility(View.GONE);
        }
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs when the link is tapped, so it uses sflg as it is at that moment.
                if (sflg == 0) {
                    Intent intent = new Intent(context, SimpleActivity.class);
                    intent.putExtra("reid", rows.get(position).reid);
                    context.startActivity(intent);
                } else if (sflg == 1) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("reid", order.reid);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_head;
        TextView tv_custom, tv_title, tv_content, tv_detail, tv_choose;
    }
}
