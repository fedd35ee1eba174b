/*
 * Seeds four unread messages for a new user, then follows them through the app. The badge count is
 * checked first, then opening the newest message, which marks it read on the server and lowers the
 * badge. Deleting that message from its detail screen comes next, and finally a batch delete of
 * two rows from a fresh list. The seeded JsonObjects are the server's own rows, so their "read"
 * field and the row counts show what the app did.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;

import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.message.MessageDetailActivity;
import com.callezo.umeke.module.user.message.MessageListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MessageTest extends AppTest {

    @Test
    public void listOpenReadDeleteAndDeleteSeveral() {
        JsonObject user = newUser();
        // Ids are spread per user. For example, usid 1234 gives 1234 % 1000 * 10 = 2340 and a base
        // of 902340. The messages are then 902341, 902342, 9023420 and 902344.
        long base = 900000 + user.get("usid").getAsLong() % 1000 * 10;
        for (int i = 1; i <= 4; i++) {
            JsonObject m = new JsonObject();
            m.add("usid", user.get("usid"));
            // Message 3's id holds message 2's digits, and both are selected together below.
            m.addProperty("reid", i == 3 ? (base + 2) * 10 : base + i);
            m.addProperty("cata", i);
            m.addProperty("tite", "消息" + i);
            m.addProperty("text", "内容" + i);
            m.addProperty("ctme", "2026-12-0" + i + " 08:00:00");
            m.addProperty("read", 0);
            server.data().getAsJsonArray("message").add(m);
        }
        login(user);
        MainActivity main = start(MainActivity.class);
        awaitText(main, R.id.tv_unread_3, "4");
        click(main, R.id.rl_message);
        MessageListActivity list = next(main, MessageListActivity.class);
        await(() -> count(list, R.id.lv_message) == 4);

        // Row 0 is message 4, the one with the latest ctme, which is also the fourth seeded row
        // read back by rows(...).get(3).
        clickItem(list, R.id.lv_message, 0);
        MessageDetailActivity detail = next(list, MessageDetailActivity.class);
        assertEquals("消息4", text(detail, R.id.tv_title));
        JsonObject newest = rows("message", user).get(3);
        await(() -> newest.get("read").getAsInt() == 1);
        // A newly started MainActivity reloads the badge and must show one unread fewer.
        awaitText(start(MainActivity.class), R.id.tv_unread_3, "3");

        click(detail, R.id.tv_delete);
        await(() -> rows("message", user).size() == 3);

        MessageListActivity batch = start(MessageListActivity.class);
        await(() -> count(batch, R.id.lv_message) == 3);
        // The first tv_right click enters selection mode and the second deletes the selection.
        // Rows 0 and 1 are messages 3 and 2, so only message 1 is left.
        click(batch, R.id.tv_right);
        clickItem(batch, R.id.lv_message, 0);
        clickItem(batch, R.id.lv_message, 1);
        click(batch, R.id.tv_right);
        await(() -> rows("message", user).size() == 1);
        assertEquals("消息1", rows("message", user).get(0).get("tite").getAsString());
    }
}
