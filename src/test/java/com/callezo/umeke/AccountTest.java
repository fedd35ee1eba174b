/*
 * Robolectric UI tests of the account flows, using AppTest helpers to start activities, type,
 * click and wait. They cover phone-code registration followed by login and logout, a wrong
 * password, a taken phone and a wrong code, third-party bind and register, and password reset with
 * a code. Login state is read from the "isLogin" flag in the "config" preferences. Failure toasts
 * are expected to read the local failure string, a newline, and the server's message.
 */
package com.callezo.umeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.callezo.umeke.module.main.MainActivity;
import com.callezo.umeke.module.user.SettingActivity;
import com.callezo.umeke.module.user.account.ForgetActivity;
import com.callezo.umeke.module.user.account.LoginActivity;
import com.callezo.umeke.module.user.account.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    private static boolean loggedIn(Context c) {
        // Returns false when the flag has never been written.
        return c.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isLogin", false);
    }

    @Test
    public void registerWithPhoneCodeThenLogInAndOut() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_full_name);
        // next yields the LoginActivity that main started, so later steps act on that same
        // instance.
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.et_verify, requestCode(register, phone));
        type(register, R.id.et_pwd, "secret1");
        click(register, R.id.tv_register);
        // Success is detected by the register screen finishing, and then by its success toast.
        await(register::isFinishing);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());

        // The login screen is still open under the finished register screen, so the new phone is
        // tried on it directly.
        type(login, R.id.et_user, phone);
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.tv_login);
        await(login::isFinishing);
        assertTrue(loggedIn(main));

        click(main, R.id.iv_settings);
        SettingActivity settings = next(main, SettingActivity.class);
        // No await follows the logout click, so the flag is cleared and the screen finished before
        // the click returns.
        click(settings, R.id.tv_logout);
        assertFalse(loggedIn(main));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithServersMessage() {
        JsonObject user = newUser();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_user, user.get("utel").getAsString());
        type(login, R.id.et_pwd, "wrong-pass");
        click(login, R.id.tv_login);
        // The expected text is the login_failed string, a newline, and the server's message, 密码错误.
        awaitToast(login.getString(R.string.login_failed) + "\n密码错误");
        assertFalse(login.isFinishing());
        assertFalse(loggedIn(login));
    }

    @Test
    public void registeringATakenPhoneOrAWrongCodeFails() {
        JsonObject user = newUser();
        RegisterActivity register = start(RegisterActivity.class);
        String phone = user.get("utel").getAsString();
        // The phone belongs to an existing user, so registration must fail with 该手机号已注册.
        type(register, R.id.et_verify, requestCode(register, phone));
        type(register, R.id.et_pwd, "secret1");
        click(register, R.id.tv_register);
        awaitToast(register.getString(R.string.register_failed) + "\n该手机号已注册");

        String other = newPhone();
        RegisterActivity again = start(RegisterActivity.class);
        // A code is chosen that cannot match the one received: "000000" unless that was sent, and
        // then "111111".
        type(again, R.id.et_verify, "000000".equals(requestCode(again, other)) ? "111111" : "000000");
        type(again, R.id.et_pwd, "secret1");
        click(again, R.id.tv_register);
        awaitToast(again.getString(R.string.register_failed) + "\n验证码错误");
        assertFalse(again.isFinishing());
    }

    @Test
    public void thirdPartyAccountBindsToExistingUserThenLogsIn() {
        JsonObject user = newUser();
        LoginActivity login = start(LoginActivity.class);
        // The property is set before the click that starts the QQ flow and carries the user's
        // usid.
        System.setProperty("sharesdk.QQ.id", "qq-" + user.get("usid").getAsString());
        click(login, R.id.ll_qq);
        // Waiting until the third-party row is hidden confirms that the screen has switched to
        // bind mode and that the button reads 绑定登录.
        await(() -> login.findViewById(R.id.ll_third).getVisibility() == View.GONE);
        assertEquals("绑定登录", text(login, R.id.tv_login));
        type(login, R.id.et_user, user.get("utel").getAsString());
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.tv_login);
        await(login::isFinishing);
        assertTrue(loggedIn(login));
        // Reads nknm from the user object after the bind and expects QQ用户.
        assertEquals("QQ用户", user.get("nknm").getAsString());
    }

    @Test
    public void unboundThirdPartyAccountRegistersThenLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        // A fresh phone as the WeChat id gives an account that is bound to no user, so the screen
        // stays in bind mode.
        System.setProperty("sharesdk.Wechat.id", "wx-" + newPhone());
        click(login, R.id.ll_wx);
        await(() -> "绑定登录".equals(text(login, R.id.tv_login)));
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.et_verify, requestCode(register, phone));
        type(register, R.id.et_email, "wx@mail.example");
        type(register, R.id.et_pwd, "secret1");
        click(register, R.id.tv_register);
        await(register::isFinishing);
        // Feeds result code 1 for the last started intent back to the login screen, which
        // completes the login after registration.
        org.robolectric.Shadows.shadowOf(login).receiveResult(lastIntent, 1, null);
        await(login::isFinishing);
        assertTrue(loggedIn(login));
    }

    @Test
    public void forgottenPasswordIsResetWithCode() {
        JsonObject user = newUser();
        String phone = user.get("utel").getAsString();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.et_verify, requestCode(forget, phone));
        type(forget, R.id.et_pwd, "newpass1");
        click(forget, R.id.tv_confirm);
        await(forget::isFinishing);
        // Reads pawd from the user object after the reset and expects it to hold the new password
        // before logging in with it.
        assertEquals("newpass1", user.get("pawd").getAsString());
        type(login, R.id.et_user, phone);
        type(login, R.id.et_pwd, "newpass1");
        click(login, R.id.tv_login);
        await(login::isFinishing);
        assertTrue(loggedIn(login));
    }
}
