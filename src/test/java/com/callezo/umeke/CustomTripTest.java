/*
 * Tests the custom trip request across the line, destination and options screens, for a logged-in
 * user and for a guest whose phone is confirmed by a code. requestTrip does the shared steps and
 * returns the options screen once it finishes. The tests then read the saved order from the server
 * or from the order list; the guest's order must belong to them once they log in with the same
 * phone.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;

import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.order.newOrder.CustomLineActivity;
import com.callezo.umeke.module.user.order.newOrder.CustomSendActivity;
import com.callezo.umeke.module.user.order.newOrder.SelectCityActivity;
import com.callezo.umeke.module.user.account.LoginActivity;
import com.callezo.umeke.module.user.order.orderInfo.OrderListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class CustomTripTest extends AppTest {

    /**
     * Clicks id to open the date dialog, sets it daysFromNow days after today and confirms. Start
     * at 30 days and end at 36 keeps the end after the start.
     */
    private static void pickDate(Activity a, int id, int daysFromNow) {
        click(a, id);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A custom trip request from the screen that starts it (tv_start on from), by a logged-in user
     * or by a guest with a phone and its code: Guangzhou to Tokyo and Osaka, a theme, a guide, two
     * adults. Sending before the dates are picked is refused.
     */
    static CustomSendActivity requestTrip(Activity from, String guestPhone) {
        click(from, R.id.tv_start);
        CustomLineActivity line = next(from, CustomLineActivity.class);
        click(line, R.id.tv_start_city);
        // The city picker is started for a result, so it is built by hand from that intent. Area
        // item 1 and the first city are picked, the result is handed back to line, and line is
        // then resumed.
        android.content.Intent pick = startedForResult(line);
        SelectCityActivity start = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        clickItem(start, R.id.lv_area, 1);
        clickItem(start, R.id.gv_city, 0);
        shadowOf(line).receiveResult(pick, shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());
        resume(line);
        assertEquals("广州", text(line, R.id.tv_start_city));
        type(line, R.id.et_price, "20000");
        // Sending before any date is picked must be refused with a toast, leaving the screen open.
        click(line, R.id.tv_send);
        assertEquals("请选择假期范围", ShadowToast.getTextOfLatestToast());
        pickDate(line, R.id.tv_start, 30);
        pickDate(line, R.id.tv_end, 36);
        // A guest types a phone and asks for a code. Once tv_verify turns disabled, they enter the
        // code the server issued for that phone.
        if (guestPhone != null) {
            type(line, R.id.et_mobile, guestPhone);
            click(line, R.id.tv_verify);
            await(() -> !line.findViewById(R.id.tv_verify).isEnabled());
            type(line, R.id.et_verify, server.lastCode(guestPhone));
        }
        click(line, R.id.tv_send);
        SelectCityActivity dest = next(line, SelectCityActivity.class);
        GridView cities = dest.findViewById(R.id.gv_city);
        // Waits for at least two cities so the first two can be checked; the saved denm joins
        // their names.
        await(() -> count(dest, R.id.gv_city) > 1);
        ((CheckBox) cities.getAdapter().getView(0, null, cities)).setChecked(true);
        ((CheckBox) cities.getAdapter().getView(1, null, cities)).setChecked(true);
        click(dest, R.id.tv_send);
        CustomSendActivity send = next(dest, CustomSendActivity.class);
        GridView themes = send.findViewById(R.id.gv_theme);
        // Waits until every option grid is filled before choosing theme 2 and guide 1 and tapping
        // iv_adult_a once, which the first test reads back as anum 2.
        await(() -> count(send, R.id.gv_theme) > 2 && count(send, R.id.gv_ticket) > 0 && count(send, R.id.gv_guide) > 1
                && count(send, R.id.gv_experience) > 0 && count(send, R.id.gv_todo) > 0);
        ((CheckBox) themes.getAdapter().getView(2, null, themes)).setChecked(true);
        clickItem(send, R.id.gv_guide, 1);
        click(send, R.id.iv_adult_a);
        click(send, R.id.tv_send);
        await(send::isFinishing);
        return send;
    }

    @Test
    public void requestATripAndSeeTheOrder() {
        JsonObject user = newUser();
        login(user);
        MainActivity main = start(MainActivity.class);
        requestTrip(main, null);
        JsonObject order = rows("order", user).get(0);
        assertEquals("广州", order.get("stnm").getAsString());
        assertEquals("东京，大阪", order.get("denm").getAsString());
        assertEquals("美食", order.get("thnm").getAsString());
        assertEquals("中文导游", order.get("plnm").getAsString());
        assertEquals(2, order.get("anum").getAsInt());

        click(main, R.id.ll_order);
        OrderListActivity orders = next(main, OrderListActivity.class);
        await(() -> count(orders, R.id.lv_order) == 1);
        assertEquals("全部(1)", text(orders, R.id.tv_all));
    }

    @Test
    public void guestTripWithACheckedPhoneIsTheirsOnLogin() {
        JsonObject user = newUser();
        // The guest's request ends by opening the login screen; next waits for it before logging
        // in.
        next(requestTrip(start(MainActivity.class), user.get("utel").getAsString()), LoginActivity.class);
        login(user);
        OrderListActivity orders = start(OrderListActivity.class);
        await(() -> count(orders, R.id.lv_order) == 1);
    }
}
