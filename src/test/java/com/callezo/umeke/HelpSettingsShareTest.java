/*
 * Checks screens reached from the main screen: help questions and feedback, as a guest and as a
 * logged-in user; the update check in settings, then about; and sharing. Feedback and the version
 * answer are read from or changed in the server's data. Sharing is checked through the line it
 * prints and the image it writes to the cache.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.ExpandableListView;

import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.AboutActivity;
import com.callezo.umeke.module.user.FeedbackActivity;
import com.callezo.umeke.module.user.HelpActivity;
import com.callezo.umeke.module.user.SettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class HelpSettingsShareTest extends AppTest {

    /**
     * The feedback just sent is the last row of the server's feedback array.
     */
    private static JsonObject lastFeedback() {
        JsonArray all = server.data().getAsJsonArray("feedback");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void helpAndFeedbackAsGuestAndLoggedIn() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_help);
        HelpActivity help = next(main, HelpActivity.class);
        ExpandableListView questions = help.findViewById(R.id.elv_help);
        // The help adapter is set after loading; the seed has two question groups, and the first
        // has one answer.
        await(() -> questions.getExpandableListAdapter() != null && questions.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(1, questions.getExpandableListAdapter().getChildrenCount(0));

        click(main, R.id.ll_feedback);
        FeedbackActivity guest = next(main, FeedbackActivity.class);
        type(guest, R.id.et_content, "希望增加更多目的地");
        click(guest, R.id.tv_send);
        await(guest::isFinishing);
        assertEquals("希望增加更多目的地", lastFeedback().get("text").getAsString());

        JsonObject user = newUser();
        login(user);
        // A logged-in user's form starts with their phone filled in, and sending without a name is
        // refused with a toast.
        FeedbackActivity member = start(FeedbackActivity.class);
        assertEquals(user.get("utel").getAsString(), text(member, R.id.et_mobile));
        type(member, R.id.et_content, "订单页很好用");
        click(member, R.id.tv_send);
        awaitToast("姓名不能都为空");
        type(member, R.id.et_name, "周七");
        click(member, R.id.tv_send);
        await(member::isFinishing);
        assertEquals("周七", lastFeedback().get("user").getAsString());
    }

    @Test
    public void checkForUpdateThenAbout() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.iv_settings);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.tv_update);
        awaitToast("已是最新版本");

        JsonObject version = server.data().getAsJsonObject("version");
        String current = version.get("apve").getAsString();
        // Raising apve on the server makes the app see a newer version. It shows a dialog naming
        // 1.1, and confirming it queues exactly one download. The finally restores the old value
        // even when a check fails.
        version.addProperty("apve", "1.1");
        try {
            click(settings, R.id.tv_update);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("新版本:1.1"));
            confirmDialog();
            DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(downloads).getRequestCount());
        } finally {
            version.addProperty("apve", current);
        }

        click(settings, R.id.tv_about);
        AboutActivity about = next(settings, AboutActivity.class);
        assertTrue(text(about, R.id.tv_content).contains(about.getString(R.string.version)));
    }

    @Test
    public void shareFromTheMainScreen() {
        MainActivity main = start(MainActivity.class);
        // System.out is swapped while clicking share because the share is checked through its
        // printed line; the finally puts it back even if the click throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            click(main, R.id.ll_share);
        } finally {
            System.setOut(out);
        }
        String shared = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        File image = new File(main.getCacheDir(), "share_temp.png");
        // The printed line must name the title and the path of share_temp.png in the cache dir,
        // and that file must not be empty.
        assertTrue(shared, shared.contains("share: title=分享示例") && shared.contains("image=" + image.getPath()));
        assertTrue(image.length() > 0);
    }
}
