/*
 * Adds, edits and deletes frequent passengers through the common-passenger screens, checking each
 * change against the user's "guest" rows on the server. The add helper fills the detail form,
 * picks a passenger type on the wheel picker and saves. The test then edits a saved passenger, and
 * reopens one whose area was removed to check the fallback to the first region. Last come a single
 * delete from a row button and a batch delete of two out of three.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callezo.library.widget.WheelView;
import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.common.CommonDetailActivity;
import com.callezo.umeke.module.user.common.CommonListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class PassengerTest extends AppTest {

    /**
     * Opens the detail form from the list and fills it. It waits for the gender, credentials and
     * regions data and picks wheel item 1 as passenger type. It returns only once the detail
     * activity is finishing after save.
     */
    private static void add(CommonListActivity list, String name) {
        click(list, R.id.rl_add);
        CommonDetailActivity detail = next(list, CommonDetailActivity.class);
        type(detail, R.id.et_full_name, name);
        type(detail, R.id.et_credentials_num, "G12345678");
        type(detail, R.id.et_mobile, "13922223333");
        type(detail, R.id.et_address, "南京路1号");
        WheelView left = detail.findViewById(R.id.wv_left);
        awaitLoaded(detail, "gender", "credentials", "regions");
        // The click is repeated inside the wait because the picker gets its adapter only after a
        // click made once its data has loaded.
        await(() -> {
            click(detail, R.id.tv_passenger_type);
            return left.getAdapter() != null;
        });
        // Wheel item 1 is saved as ctnm "儿童", as the first assertion in the test shows.
        left.setCurrentItem(1);
        click(detail, R.id.tv_wvb);
        click(detail, R.id.tv_right);
        await(detail::isFinishing);
    }

    @Test
    public void addEditDeleteAndDeleteSeveral() {
        JsonObject user = newUser();
        login(user);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_common);
        CommonListActivity list = next(main, CommonListActivity.class);
        add(list, "王五");
        JsonObject saved = rows("guest", user).get(0);
        assertEquals("王五", saved.get("gunm").getAsString());
        assertEquals("儿童", saved.get("ctnm").getAsString());

        CommonListActivity again = start(CommonListActivity.class);
        clickItem(again, R.id.lv_common, 0);
        CommonDetailActivity edit = next(again, CommonDetailActivity.class);
        awaitText(edit, R.id.et_full_name, "王五");
        awaitLoaded(edit, "gender", "nationality", "credentials", "passenger");
        assertEquals("中国", text(edit, R.id.tv_nationality));
        assertEquals("身份证", text(edit, R.id.tv_credentials_type));
        type(edit, R.id.et_mobile, "13933334444");
        click(edit, R.id.tv_right);
        await(edit::isFinishing);
        assertEquals("13933334444", saved.get("gtel").getAsString());

        // Removing arno from the stored row leaves the passenger without an area for the next
        // open.
        saved.remove("arno");
        clickItem(again, R.id.lv_common, 0);
        CommonDetailActivity noArea = next(again, CommonDetailActivity.class);
        awaitLoaded(noArea, "regions");
        assertTrue("a passenger without an area opens at the first one", text(noArea, R.id.tv_area).startsWith("北京"));

        // The row's delete button needs a dialog confirmation before the server row goes.
        clickInRow(again, R.id.lv_common, 0, R.id.tv_delete);
        confirmDialog();
        await(() -> rows("guest", user).isEmpty());

        for (String name : new String[]{"甲", "乙", "丙"}) {
            add(again, name);
        }
        CommonListActivity batch = start(CommonListActivity.class);
        await(() -> count(batch, R.id.lv_common) == 3);
        // Rows 0 and 1 are 甲 and 乙, so 丙 is the one left after the second tv_right click deletes
        // the selection.
        click(batch, R.id.tv_right);
        clickItem(batch, R.id.lv_common, 0);
        clickItem(batch, R.id.lv_common, 1);
        click(batch, R.id.tv_right);
        await(() -> rows("guest", user).size() == 1);
        assertEquals("丙", rows("guest", user).get(0).get("gunm").getAsString());
        await(() -> count(batch, R.id.lv_common) == 1);
        // Entering and leaving selection mode again must bring back the "选择" label, showing
        // nothing stays selected.
        click(batch, R.id.tv_right);
        click(batch, R.id.tv_right);
        assertEquals("deleted rows are no longer selected", "选择", text(batch, R.id.tv_right));
    }
}
