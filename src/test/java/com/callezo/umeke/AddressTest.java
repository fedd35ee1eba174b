/*
 * Drives the address screens as a logged-in user, reached from the main screen through user info.
 * It adds an address, edits it, deletes it, and then deletes two of three rows in one batch. Each
 * step is checked against the server's address rows for that user, after waiting for the screen to
 * finish or for the rows to change.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callezo.umeke.module.user.address.AddressDetailActivity;
import com.callezo.umeke.module.user.address.AddressManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class AddressTest extends AppTest {

    private static void fill(AddressDetailActivity detail, String name) {
        type(detail, R.id.et_name, name);
        type(detail, R.id.et_mobile, "13911112222");
        type(detail, R.id.et_address, "天河路1号");
        type(detail, R.id.et_short, "家");
    }

    @Test
    public void addEditDeleteAndDeleteSeveral() {
        JsonObject user = newUser();
        login(user);
        com.callezo.umeke.module.main.MainActivity main = start(com.callezo.umeke.module.main.MainActivity.class);
        click(main, R.id.tv_full_name);
        com.callezo.umeke.module.user.UserInfoActivity info = next(main, com.callezo.umeke.module.user.UserInfoActivity.class);
        click(info, R.id.rl_address);
        AddressManageActivity manage = next(info, AddressManageActivity.class);

        click(manage, R.id.rl_add);
        AddressDetailActivity add = next(manage, AddressDetailActivity.class);
        fill(add, "李四");
        // The area is picked only once regions has loaded. The saved arnm comes from confirming
        // the wheel with tv_wvb, and the ardf flag checked below follows the ll_cb click.
        awaitLoaded(add, "regions");
        click(add, R.id.tv_area);
        click(add, R.id.tv_wvb);
        click(add, R.id.ll_cb);
        click(add, R.id.tv_right);
        await(add::isFinishing);
        assertEquals(1, rows("address", user).size());
        JsonObject saved = rows("address", user).get(0);
        assertEquals("东城区", saved.get("arnm").getAsString());
        assertTrue(saved.get("ardf").getAsBoolean());

        // saved is the server's own row object, so the edit checks below read it directly instead
        // of calling rows() again.
        AddressManageActivity list = start(AddressManageActivity.class);
        clickInRow(list, R.id.lv_address, 0, R.id.tv_update);
        AddressDetailActivity edit = next(list, AddressDetailActivity.class);
        awaitText(edit, R.id.et_name, "李四");
        type(edit, R.id.et_name, "李四四");
        click(edit, R.id.tv_right);
        await(edit::isFinishing);
        assertEquals("李四四", saved.get("usnm").getAsString());
        assertTrue("an edit keeps the default flag", saved.get("ardf").getAsBoolean());

        clickInRow(list, R.id.lv_address, 0, R.id.tv_delete);
        // confirmDialog presses the positive button of the latest alert dialog, which sends the
        // delete.
        confirmDialog();
        await(() -> rows("address", user).isEmpty());

        // Adds three rows with distinct names, so deleting rows 0 and 2 in one batch must leave
        // only the middle one, 乙.
        for (String name : new String[]{"甲", "乙", "丙"}) {
            AddressDetailActivity more = start(AddressDetailActivity.class);
            fill(more, name);
            awaitLoaded(more, "regions");
            click(more, R.id.tv_area);
            click(more, R.id.tv_right);
            await(more::isFinishing);
        }
        AddressManageActivity batch = start(AddressManageActivity.class);
        await(() -> count(batch, R.id.lv_address) == 3);
        // The first tv_right click enters selection mode, and the second one deletes the marked
        // rows.
        click(batch, R.id.tv_right);
        clickItem(batch, R.id.lv_address, 0);
        clickItem(batch, R.id.lv_address, 2);
        click(batch, R.id.tv_right);
        await(() -> rows("address", user).size() == 1);
        assertEquals("乙", rows("address", user).get(0).get("usnm").getAsString());
        await(() -> count(batch, R.id.lv_address) == 1);
        // Turning selection mode on and off once more must bring back the 选择 label.
        click(batch, R.id.tv_right);
        click(batch, R.id.tv_right);
        assertEquals("deleted rows are no longer selected", "选择", text(batch, R.id.tv_right));
    }
}
