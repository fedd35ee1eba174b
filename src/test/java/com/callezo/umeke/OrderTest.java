/*
 * Creates two orders through CustomTripTest.requestTrip, a general one from the main screen and a
 * designer one from a designer's page. It then walks the order list filters, both kinds of plan
 * detail, a failed payment, an edit, the finished-trips list and a long-press delete. Order rows
 * are the server's JsonObjects, which the app changes in place, so assertions read general and
 * designed directly after each action. The second test seeds fifteen rows for the order list and
 * the trips list and checks that returning to either screen reloads from the first page of ten.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;

import com.callezo.umeke.module.custom.CustomPersonDetailActivity;
import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.order.finishOrder.FinishOrderActivity;
import com.callezo.umeke.module.user.order.orderInfo.DetailActivity;
import com.callezo.umeke.module.user.order.orderInfo.OrderDetailActivity;
import com.callezo.umeke.module.user.order.orderInfo.OrderListActivity;
import com.callezo.umeke.module.user.order.orderInfo.OrderUpdateActivity;
import com.callezo.umeke.module.user.order.orderInfo.PayActivity;
import com.callezo.umeke.module.user.order.orderInfo.SimpleActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class OrderTest extends AppTest {

    @Test
    public void listOpenPlansEditPayTripsAndDelete() {
        JsonObject user = newUser();
        login(user);
        MainActivity main = start(MainActivity.class);
        CustomTripTest.requestTrip(main, null);
        clickItem(main, R.id.lv_custom, 0);
        CustomPersonDetailActivity designer = next(main, CustomPersonDetailActivity.class);
        awaitText(designer, R.id.tv_name, "李悠然");
        CustomTripTest.requestTrip(designer, null);
        // Rows come back in creation order: index 0 is the general request and index 1 the
        // designer one, flagged by sflg 1.
        JsonObject general = rows("order", user).get(0);
        JsonObject designed = rows("order", user).get(1);
        assertEquals(1, designed.get("sflg").getAsInt());

        click(main, R.id.ll_order);
        OrderListActivity list = next(main, OrderListActivity.class);
        // Tab labels carry counts, and both new orders are counted under all and under confirm.
        awaitText(list, R.id.tv_all, "全部(2)");
        assertEquals("待确认(2)", text(list, R.id.tv_confirm));
        click(list, R.id.tv_pay);
        // Neither order is on the pay tab, so that filter empties the list before tv_all restores
        // both rows.
        await(() -> count(list, R.id.lv_order) == 0);
        click(list, R.id.tv_all);
        await(() -> count(list, R.id.lv_order) == 2);

        // Row 1 is the general order, as the later checks on general show.
        clickItem(list, R.id.lv_order, 1);
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        awaitText(detail, R.id.tv_area, "东京，大阪");
        await(() -> count(detail, R.id.lv_plan) == 2);
        clickInRow(detail, R.id.lv_plan, 0, R.id.tv_detail);
        SimpleActivity simple = next(detail, SimpleActivity.class);
        awaitText(simple, R.id.tv_title, "轻松休闲方案");

        // Choosing a plan opens payment. Payment fails with a toast, yet the general order's oste
        // is already 3, so the choice alone changes the stored state.
        clickInRow(detail, R.id.lv_plan, 0, R.id.tv_choose);
        PayActivity pay = next(detail, PayActivity.class);
        click(pay, R.id.tv_pay);
        awaitToast("支付服务暂不可用，订单未支付");
        assertEquals(3, general.get("oste").getAsInt());

        click(detail, R.id.tv_update);
        OrderUpdateActivity update = next(detail, OrderUpdateActivity.class);
        // The price field is prefilled from the order as "20000.0". awaitAdapters waits for every
        // option grid and the passenger list, so the send that follows carries plnm as well as the
        // new price.
        awaitText(update, R.id.et_price, "20000.0");
        awaitAdapters(update, R.id.gv_theme, R.id.gv_ticket, R.id.gv_guide, R.id.gv_experience, R.id.gv_todo, R.id.lv_common);
        type(update, R.id.et_price, "25000");
        click(update, R.id.tv_send);
        await(update::isFinishing);
        assertEquals("25000", general.get("mnum").getAsString());
        assertEquals("中文导游", general.get("plnm").getAsString());

        clickItem(list, R.id.lv_order, 0);
        OrderDetailActivity designedDetail = next(list, OrderDetailActivity.class);
        await(() -> count(designedDetail, R.id.lv_plan) == 1);
        clickInRow(designedDetail, R.id.lv_plan, 0, R.id.tv_detail);
        DetailActivity plan = next(designedDetail, DetailActivity.class);
        awaitText(plan, R.id.tv_title, "专属详细方案");

        // Setting oste 5 directly on the designed row makes it the single entry in the
        // finished-trips list.
        designed.addProperty("oste", 5);
        click(main, R.id.ll_line);
        FinishOrderActivity trips = next(main, FinishOrderActivity.class);
        await(() -> count(trips, R.id.lv_order) == 1);

        OrderListActivity again = start(OrderListActivity.class);
        await(() -> count(again, R.id.lv_order) == 2);
        AdapterView<?> orders = again.findViewById(R.id.lv_order);
        // The long-click listener is called directly with a null view. Position 1 is the general
        // order, so only designed is left.
        orders.getOnItemLongClickListener().onItemLongClick(orders, null, 1, 1);
        confirmDialog();
        await(() -> rows("order", user).size() == 1);
        // The identity check confirms the remaining row is the very object held as designed, not
        // an equal copy.
        assertTrue(rows("order", user).get(0) == designed);
    }
    /**
     * Every seeded row has oste 5, as designed did when it appeared in the trips list, and a
     * distinct reid of 7000 plus i.
     */
    private static JsonObject order(JsonObject user, int i) {
        JsonObject o = new JsonObject();
        o.add("usid", user.get("usid"));
        o.addProperty("reid", 7000 + i);
        o.addProperty("oste", 5);
        return o;
    }

    @Test
    public void ordersAndTripsReloadFromTheFirstPageOnReturn() {
        JsonObject user = newUser();
        login(user);
        // The same scenario runs for both screens. Each pass installs a fresh "order" array, so
        // rows from the first pass are gone.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(OrderListActivity.class, FinishOrderActivity.class)) {
            com.google.gson.JsonArray orders = new com.google.gson.JsonArray();
            server.data().add("order", orders);
            for (int i = 0; i < 15; i++) {
                orders.add(order(user, i));
            }
            android.app.Activity list = start(screen);
            await(() -> count(list, R.id.lv_order) == 10);
            android.widget.ListView view = list.findViewById(R.id.lv_order);
            // The scroll call reports first visible row 8 and two visible rows out of 10, which
            // reaches the end and loads the remaining five rows.
            shadowOf(view).getOnScrollListener().onScroll(view, 8, 2, 10);
            await(() -> count(list, R.id.lv_order) == 15);
            orders.add(order(user, 15));
            // After a sixteenth row is added, resuming must reset to the first page of 10. The
            // message names the screen that failed.
            resume(list);
            await(() -> count(list, R.id.lv_order) != 15);
            assertEquals(screen.getSimpleName(), 10, count(list, R.id.lv_order));
        }
    }
}
