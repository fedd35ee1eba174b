/*
 * Drives the line screens end to end for a freshly logged-in user. It opens the line list from the
 * main screen and searches it down to one line, then opens that line's detail and toggles its
 * collected state twice. Each toggle is checked against the toast and against the user's rows in
 * the server's "collect" data. The collection list is also checked in between. Every activity is
 * obtained from the one that launched it, so the steps must run in this order.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.collection.CollectionListActivity;
import com.callezo.umeke.module.user.line.LineDetailActivity;
import com.callezo.umeke.module.user.line.LineListActivity;
import com.callezo.umeke.module.user.line.SearchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class LineTest extends AppTest {

    @Test
    public void listSearchOpenCollectAndCancel() {
        JsonObject user = newUser();
        login(user);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_more);
        LineListActivity list = next(main, LineListActivity.class);
        // The list fills asynchronously, so the row count is polled until it reaches the three
        // rows this test expects.
        await(() -> count(list, R.id.lv_line) == 3);

        click(main, R.id.iv_left_0);
        SearchActivity search = next(main, SearchActivity.class);
        type(search, R.id.et_center, "蜜月");
        await(() -> count(search, R.id.lv_line) == 1);
        clickItem(search, R.id.lv_line, 0);
        LineDetailActivity detail = next(search, LineDetailActivity.class);
        awaitText(detail, R.id.tv_title, "巴黎罗马蜜月十日游");
        assertEquals(3, count(detail, R.id.lv_days));

        click(detail, R.id.iv_right);
        awaitToast("收藏成功");
        assertEquals(1, rows("collect", user).size());
        // The collection list is opened from the main screen while the detail activity stays
        // alive, so the later click on detail still acts on the same line.
        click(main, R.id.ll_collection);
        CollectionListActivity collection = next(main, CollectionListActivity.class);
        awaitAdapters(collection, R.id.lv_collect);
        click(collection, R.id.tv_line);
        // The collection screen is switched to its line view with tv_line before its single
        // collected entry is counted.
        await(() -> count(collection, R.id.lv_collect) == 1);

        // A second click on the same icon reverses the first; the server rows must then be empty
        // again.
        click(detail, R.id.iv_right);
        awaitToast("取消收藏成功");
        assertTrue(rows("collect", user).isEmpty());
    }
}
