package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import apistore.ApiServer;

import com.callezo.umeke.module.user.account.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in server in the same JVM; helpers do what a
 * user does: start a screen, type, click, wait for the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;
    /**
     * The intent that next() took last.
     */
    protected static Intent lastIntent;
    private static final AtomicLong PHONE = new AtomicLong(13800000000L);

    @Before
    public void startServer() throws IOException {
        // Each test is a fresh start of the app: its process-wide state begins empty, and the
        // server holds its seed data alone.
        com.callezo.umeke.util.Variables.user = null;
        com.callezo.umeke.util.Variables.taid = null;
        if (server == null) {
            server = new ApiServer(0).start();
            System.setProperty("umeke.server", "http://127.0.0.1:" + server.port());
        }
        server.reset();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * The next activity of class cls that the app starts (waiting for it; others started before it
     * are passed over), created with its intent.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        lastIntent = found[0];
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /**
     * Brings a to the front again, as when the screen above it closes.
     */
    protected static void resume(Activity a) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent that a started for a result last; it leaves the queue of started activities too.
     */
    protected static Intent startedForResult(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        return intent;
    }

    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until the screen's list field (say its regions or gender codes) has loaded, as a user
     * waits for a picker to fill before opening it.
     */
    protected static void awaitLoaded(Activity a, String... fields) {
        await(() -> {
            for (String name : fields) {
                try {
                    java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
                    f.setAccessible(true);
                    java.util.List<?> list = (java.util.List<?>) f.get(a);
                    if (list == null || list.isEmpty()) {
                        return false;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return true;
        });
    }

    /**
     * Waits until each list (by view id) has its adapter, as a user waits for the screen to fill.
     */
    protected static void awaitAdapters(Activity a, int... listIds) {
        await(() -> {
            for (int id : listIds) {
                if (((AdapterView<?>) a.findViewById(id)).getAdapter() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void awaitText(Activity a, int id, String text) {
        await(() -> text.equals(text(a, id)));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickItem(Activity a, int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks for a code in a screen with et_user and tv_verify; the code that the server issued.
     */
    protected static String requestCode(Activity a, String phoneOrMail) {
        type(a, R.id.et_user, phoneOrMail);
        click(a, R.id.tv_verify);
        await(() -> !a.findViewById(R.id.tv_verify).isEnabled());
        return server.lastCode(phoneOrMail);
    }

    /**
     * Clicks view viewId in row position of the list, as drawn by its adapter.
     */
    protected static void clickInRow(Activity a, int listId, int position, int viewId) {
        AdapterView<?> list = a.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void confirmDialog() {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int count(Activity a, int listId) {
        AdapterView<?> list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    protected static java.util.List<JsonObject> rows(String table, JsonObject user) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("usid").getAsLong() == user.get("usid").getAsLong()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    protected static String newPhone() {
        return String.valueOf(PHONE.incrementAndGet());
    }

    /**
     * A user as the server holds one after registering (phone, password "secret1").
     */
    protected static JsonObject newUser() {
        JsonObject u = new JsonObject();
        u.addProperty("usid", PHONE.incrementAndGet());
        u.addProperty("utel", String.valueOf(u.get("usid").getAsLong()));
        u.addProperty("pawd", "secret1");
        server.data().getAsJsonArray("user").add(u);
        return u;
    }

    /**
     * Logs in through the login screen as that user.
     */
    protected static void login(JsonObject user) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_user, user.get("utel").getAsString());
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.tv_login);
        await(login::isFinishing);
    }
}
