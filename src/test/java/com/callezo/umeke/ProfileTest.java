/*
 * Edits the logged-in user's profile through UserInfoActivity's wheel pickers, date dialog and
 * image picking, and checks the saved fields and uploaded files on the server row.
 * IdentityActivity photos, picked first, are also checked. A second test checks that the overlay
 * closes a picker without applying it and that picks survive reopening a picker. A third binds a
 * mobile number and an email with codes read from server.lastCode. loggedInMain waits until
 * Variables.user holds this user, so later screens see the login.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.callezo.library.widget.WheelView;
import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.UserInfoActivity;
import com.callezo.umeke.module.user.account.BindActivity;
import com.callezo.umeke.module.user.account.IdentityActivity;
import com.callezo.umeke.util.Variables;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProfileTest extends AppTest {

    /**
     * Answers the picker that a, the activity under test, opened for a result with a picture.
     */
    private static void pickImage(Activity a) throws IOException {
        // The pending request the activity started for a result is answered below.
        Intent request = startedForResult(a);
        Uri uri = Uri.parse("content://pictures/" + System.nanoTime());
        byte[] png;
        // The app's launcher asset supplies real PNG bytes; available() is taken as the full
        // length of the asset stream.
        try (InputStream in = a.getAssets().open("ic_launcher.png")) {
            png = new byte[in.available()];
            in.read(png);
        }
        // The content resolver is taught to return those bytes for a unique content URI, which is
        // then sent back as the picker's result.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static MainActivity loggedInMain(JsonObject user) {
        login(user);
        MainActivity main = start(MainActivity.class);
        // Login completes asynchronously, so this waits until the global user carries this usid.
        await(() -> Variables.user != null && user.get("usid").getAsLong() == Variables.user.usid);
        return main;
    }

    @Test
    public void editAndSaveDetailsWithPickersHeadAndIdPhotos() throws IOException {
        JsonObject user = newUser();
        // A copy of the row is taken before any edits.
        JsonObject registered = user.deepCopy();
        MainActivity main = loggedInMain(user);

        IdentityActivity identity = start(IdentityActivity.class);
        click(identity, R.id.iv_front);
        pickImage(identity);
        click(identity, R.id.iv_back);
        pickImage(identity);

        click(main, R.id.tv_full_name);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // tv_right puts the form into edit mode before any field is typed.
        click(info, R.id.tv_right);
        type(info, R.id.et_full_name, "张三");
        WheelView left = info.findViewById(R.id.wv_left);
        awaitLoaded(info, "gender", "credentials", "regions");
        click(info, R.id.tv_credentials_type);
        // Credential item 1 shows "护照" while the wheel moves. tv_wvb then hides the picker overlay
        // rl_wv.
        left.setCurrentItem(1);
        assertEquals("护照", text(info, R.id.tv_credentials_type));
        click(info, R.id.tv_wvb);
        assertEquals(View.GONE, info.findViewById(R.id.rl_wv).getVisibility());
        click(info, R.id.tv_gender);
        left.setCurrentItem(1);
        click(info, R.id.tv_wvb);
        click(info, R.id.tv_birthday);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 4, 20);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(info, R.id.et_contact_number, "13900000000");
        click(info, R.id.tv_area);
        // Left item 1 and center item 1 select the area shown as "广东 深圳市 福田区".
        left.setCurrentItem(1);
        ((WheelView) info.findViewById(R.id.wv_center)).setCurrentItem(1);
        click(info, R.id.tv_wvb);
        assertEquals("广东 深圳市 福田区", text(info, R.id.tv_area));
        type(info, R.id.et_address, "深南大道1号");
        click(info, R.id.rl_head);
        pickImage(info);
        click(info, R.id.tv_right);
        await(info::isFinishing);

        // Resuming main refreshes Variables.user, whose upho must pick up the saved number.
        resume(main);
        await(() -> "13900000000".equals(Variables.user.upho));
        click(main, R.id.tv_full_name);
        UserInfoActivity again = next(main, UserInfoActivity.class);
        awaitLoaded(again, "gender", "credentials");
        assertEquals("13900000000", text(again, R.id.et_contact_number));
        assertEquals("护照", text(again, R.id.tv_credentials_type));
        login(registered);
        assertEquals("张三", user.get("usnm").getAsString());
        assertEquals("护照", user.get("canm").getAsString());
        assertEquals("女", user.get("genm").getAsString());
        assertEquals("1990-05-20", user.get("ubir").getAsString());
        assertEquals("福田区", user.get("arnm").getAsString());
        // Each picture is stored under /user/<usid>/<name>.png, for example /user/42/head.png for
        // usid 42, and the server holds a file at that path.
        for (String image : new String[]{"head", "cpho", "cimg"}) {
            String path = user.get(image).getAsString();
            assertEquals("/user/" + user.get("usid").getAsLong() + "/" + image + ".png", path);
            assertNotNull(server.file(path));
        }
    }

    @Test
    public void pickersKeepPicksAndCloseOnTheOverlay() {
        MainActivity main = loggedInMain(newUser());
        click(main, R.id.tv_full_name);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        click(info, R.id.tv_right);
        awaitLoaded(info, "gender", "credentials", "regions");
        WheelView left = info.findViewById(R.id.wv_left);
        click(info, R.id.tv_credentials_type);
        // Tapping the overlay rl_wv closes the credential picker, so moving the wheel for gender
        // afterwards leaves the credential text unchanged.
        click(info, R.id.rl_wv);
        click(info, R.id.tv_gender);
        left.setCurrentItem(1);
        assertEquals("the closed credential picker stays out", "身份证", text(info, R.id.tv_credentials_type));
        click(info, R.id.rl_wv);
        // Reopening the gender picker keeps item 1, "女", from before.
        click(info, R.id.tv_gender);
        assertEquals("女", text(info, R.id.tv_gender));
        click(info, R.id.tv_wvb);
        click(info, R.id.tv_area);
        left.setCurrentItem(1);
        ((WheelView) info.findViewById(R.id.wv_center)).setCurrentItem(1);
        click(info, R.id.tv_wvb);
        // Reopening the area picker must not reset the area picked before.
        click(info, R.id.tv_area);
        assertEquals("广东 深圳市 福田区", text(info, R.id.tv_area));
    }

    @Test
    public void bindMobileAndEmailWithCodes() {
        JsonObject user = newUser();
        MainActivity main = loggedInMain(user);
        click(main, R.id.tv_full_name);
        UserInfoActivity info = next(main, UserInfoActivity.class);

        // Each pair is the typed target and the user field it must end up in.
        String[][] binds = {{"13700000001", "utel"}, {"me@mail.example", "mail"}};
        for (int i = 0; i < binds.length; i++) {
            click(info, i == 0 ? R.id.rl_mobile : R.id.rl_email);
            BindActivity bind = next(info, BindActivity.class);
            type(bind, R.id.et_bind, binds[i][0]);
            click(bind, R.id.tv_verify);
            String target = binds[i][0];
            // The verify button turning disabled shows the code request went out, so
            // server.lastCode can return the code for that target.
            await(() -> !bind.findViewById(R.id.tv_verify).isEnabled());
            type(bind, R.id.et_verify, server.lastCode(target));
            click(bind, R.id.tv_send);
            await(bind::isFinishing);
            assertEquals(binds[i][0], user.get(binds[i][1]).getAsString());
        }
        assertTrue(info.findViewById(R.id.tv_mobile) != null);
    }
}
