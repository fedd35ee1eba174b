/*
 * Checks what MainActivity shows to a guest and to a logged-in user, and that switching to the
 * question tab reloads questions from the first page. Test data is added to the server.data()
 * arrays before the activity starts, so the first load already sees it. Counts and texts are
 * polled with await because the screen fills from asynchronous requests.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabHost;

import com.callezo.umeke.module.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    @Test
    public void guestSeesServerContentAndNotLoggedInHeader() {
        MainActivity main = start(MainActivity.class);
        // Both the hot list and the ad strip, with three child views, must be filled before the
        // exact count below is asserted.
        await(() -> count(main, R.id.lv_hot) > 0 && ((android.view.ViewGroup) main.findViewById(R.id.ll_ad)).getChildCount() == 3);
        assertEquals(3, count(main, R.id.lv_hot));
        await(() -> count(main, R.id.lv_custom) == 2 && count(main, R.id.lv_question) >= 1 && count(main, R.id.lv_information) == 3);
        assertEquals(main.getString(R.string.not_login), text(main, R.id.tv_full_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_3).getVisibility());
    }

    @Test
    public void loggedInHeaderShowsNameAndUnreadCount() {
        JsonObject user = newUser();
        user.addProperty("nknm", "小游");
        // Two unread messages for this user should make the header badge tv_unread_3 read "2" once
        // logged in.
        for (int i = 0; i < 2; i++) {
            JsonObject m = new JsonObject();
            m.add("usid", user.get("usid"));
            m.addProperty("read", 0);
            server.data().getAsJsonArray("message").add(m);
        }
        login(user);
        MainActivity main = start(MainActivity.class);
        awaitText(main, R.id.tv_full_name, "小游");
        awaitText(main, R.id.tv_unread_3, "2");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unread_0).getVisibility());
    }
    @Test
    public void questionTabReloadsFromTheFirstPage() {
        com.google.gson.JsonArray questions = server.data().getAsJsonArray("question");
        // Copies of the first question get reids 602 to 615, making 15 questions that the first
        // load is expected to show in full.
        for (int i = 1; i < 15; i++) {
            JsonObject q = questions.get(0).getAsJsonObject().deepCopy();
            q.addProperty("reid", 601 + i);
            questions.add(q);
        }
        MainActivity main = start(MainActivity.class);
        await(() -> count(main, R.id.lv_question) == 15);
        TabHost tabs = main.findViewById(R.id.tabhost);
        // A sixteenth question added after the first load only appears if the tab switch reloads.
        // Waiting for at least 16 and then asserting exactly 16 shows the list restarted from page
        // one instead of appending a repeated page.
        JsonObject q = questions.get(0).getAsJsonObject().deepCopy();
        q.addProperty("reid", 700);
        questions.add(q);
        tabs.setCurrentTab(2);
        await(() -> count(main, R.id.lv_question) >= 16);
        assertEquals(16, count(main, R.id.lv_question));
    }
}
