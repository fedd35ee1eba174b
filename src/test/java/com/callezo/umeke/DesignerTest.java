/*
 * Covers the designer pages: opening a designer with their case lines, collecting and uncollecting
 * them, opening their company, applying as a guest, and paging through collections. Each test
 * seeds or reads the server's data arrays directly to check what the screens sent.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.callezo.umeke.module.custom.CompanyDetailActivity;
import com.callezo.umeke.module.custom.CustomPersonApplyActivity;
import com.callezo.umeke.module.custom.CustomPersonDetailActivity;
import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.collection.CollectionListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class DesignerTest extends AppTest {

    @Test
    public void openWithLinesCollectCancelAndCompany() {
        JsonObject user = newUser();
        login(user);
        MainActivity main = start(MainActivity.class);
        clickItem(main, R.id.lv_custom, 0);
        CustomPersonDetailActivity detail = next(main, CustomPersonDetailActivity.class);
        awaitText(detail, R.id.tv_name, "李悠然");
        assertEquals("资深日本线定制师", text(detail, R.id.tv_describe));
        // The first seeded designer must show two case lines.
        await(() -> count(detail, R.id.lv_case) == 2);

        // iv_right toggles collecting. The first click adds a collectTailor row that the
        // collection list shows, and the second click removes it.
        click(detail, R.id.iv_right);
        awaitToast("收藏成功");
        assertEquals(1, rows("collectTailor", user).size());
        click(main, R.id.ll_collection);
        CollectionListActivity collection = next(main, CollectionListActivity.class);
        await(() -> count(collection, R.id.lv_collect) == 1);
        click(detail, R.id.iv_right);
        awaitToast("取消收藏成功");
        assertTrue(rows("collectTailor", user).isEmpty());

        click(detail, R.id.tv_company);
        CompanyDetailActivity company = next(detail, CompanyDetailActivity.class);
        awaitText(company, R.id.tv_name, "悠然旅行社");
        assertEquals("天河区 天河路100号", text(company, R.id.tv_address));
    }

    @Test
    public void applyToBeADesigner() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tobe);
        CustomPersonApplyActivity apply = next(main, CustomPersonApplyActivity.class);
        type(apply, R.id.et_name, "赵六");
        type(apply, R.id.et_mobile, "13944445555");
        type(apply, R.id.et_email, "zhao@mail.example");
        type(apply, R.id.et_weixin, "zhao6");
        // tv_type opens a wheel; choosing item 1 and confirming with tv_wvb must save cata 2.
        click(apply, R.id.tv_type);
        ((com.callezo.library.widget.WheelView) apply.findViewById(R.id.wv_left)).setCurrentItem(1);
        click(apply, R.id.tv_wvb);
        click(apply, R.id.tv_apply);
        await(apply::isFinishing);
        // Reads the newest apply row, the last one in the server array.
        JsonObject saved = server.data().getAsJsonArray("apply").get(server.data().getAsJsonArray("apply").size() - 1).getAsJsonObject();
        assertEquals("赵六", saved.get("usnm").getAsString());
        assertEquals(2, saved.get("cata").getAsInt());
    }
    @Test
    public void collectionsReloadFromTheFirstPageOnReturn() {
        JsonObject user = newUser();
        // Adds 16 copies of a designer with ids 5000 to 5015 and collects the first 15. The list
        // therefore shows one page of 10, then 15 once a second page loads.
        com.google.gson.JsonArray tailors = server.data().getAsJsonArray("tailor");
        com.google.gson.JsonArray collected = new com.google.gson.JsonArray();
        server.data().add("collectTailor", collected);
        for (int i = 0; i < 16; i++) {
            JsonObject t = tailors.get(0).getAsJsonObject().deepCopy();
            t.addProperty("reid", 5000 + i);
            tailors.add(t);
            if (i < 15) {
                JsonObject c = new JsonObject();
                c.add("usid", user.get("usid"));
                c.addProperty("taid", 5000 + i);
                collected.add(c);
            }
        }
        login(user);
        CollectionListActivity collection = start(CollectionListActivity.class);
        await(() -> count(collection, R.id.lv_collect) == 10);
        android.widget.ListView list = collection.findViewById(R.id.lv_collect);
        // Scrolling so that rows 8 and 9 of 10 are visible makes the list's listener ask for the
        // next page, which brings the other 5.
        shadowOf(list).getOnScrollListener().onScroll(list, 8, 2, 10);
        await(() -> count(collection, R.id.lv_collect) == 15);
        // A 16th collection is added on the server before the screen is resumed. The list must
        // then reload from page one and show 10, not stay at 15 or append up to 16.
        JsonObject c = new JsonObject();
        c.add("usid", user.get("usid"));
        c.addProperty("taid", 5015);
        collected.add(c);
        resume(collection);
        await(() -> count(collection, R.id.lv_collect) != 15);
        assertEquals(10, count(collection, R.id.lv_collect));
    }
}
