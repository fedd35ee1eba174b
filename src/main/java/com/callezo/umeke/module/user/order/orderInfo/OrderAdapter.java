/*
 * Builds order list rows. The title shows the stnm to denm route followed by the order state, or a
 * fixed trip label when isTrip is set. The body shows dates, budget, traveler counts and theme.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.content.Context;

import com.callezo.umeke.bean.order.Order;
import com.callezo.umeke.util.RowAdapter;

import java.util.List;

/**
 * 订单列表行：路线、日期、预算、人数、主题与订单状态；isTrip 为 true 时用于我的行程
 */
public class OrderAdapter extends RowAdapter<Order> {

    private boolean isTrip;

    public OrderAdapter(Context context, List<Order> items, boolean isTrip) {
        super(context, items);
        this.isTrip = isTrip;
    }

    /**
     * 订单状态 oste 的文字
     */
    public static String state(Integer oste) {
        // A null or unlisted code maps to an empty string, and codes 6 and 7 share one label.
        if (oste == null) {
            return "";
        }
        switch (oste) {
            case 1:
                return "待确认";
            case 2:
                return "方案制作中";
            case 3:
                return "待选方案";
            case 4:
                return "待付定金";
            case 5:
                return "已付定金";
            case 6:
            case 7:
                return "待付尾款";
            case 8:
                return "已完成";
            default:
                return "";
        }
    }

    @Override
    protected void bind(Order item, int position, ViewHolder holder) {
        showImage(holder, null);
        holder.tv_title.setText(text("", item.stnm) + " → " + text("", item.denm) + "  " + (isTrip ? "行程" : state(item.oste)));
        // Dates keep only the text before the first space. mnum follows the budget label, and
        // anum, cnum and onum follow the adult, child and elder labels.
        holder.tv_content.setText(text("", item.stme == null ? null : item.stme.split(" ")[0]) + " 至 " + text("", item.otme == null ? null : item.otme.split(" ")[0])
                + "\n预算 " + item.mnum + "  成人 " + item.anum + " 儿童 " + item.cnum + " 老人 " + item.onum
                + text("\n主题：", item.thnm));
    }
}
