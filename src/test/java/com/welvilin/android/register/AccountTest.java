package com.welvilin.android.register;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.awaitToast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.selectTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.smsCode;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tap;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toastOnTap;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;


import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.register.ui.ForgetActivity;
import com.welvilin.android.register.ui.LoginActivity;
import com.welvilin.android.register.ui.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.base.util.AppManager;
import app.base.util.AppPrefs;
import app.flags.ViewIds;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The account jobs of the login screen (password, SMS code, register, forgotten password) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() throws Exception {
        // Without this reset a test would inherit an earlier test's saved login, server data,
        // routes and event subscribers, and await could not tell when the app's requests have come
        // back.
        AppTestSupport.freshStart();
    }

    private static LoginActivity openLogin() throws InterruptedException {
        // startMain waits until the home tab's goods are listed, so the main screen's own requests
        // are done before the login screen opens.
        MainActivity main = AppTestSupport.startMain();
        tap(main, ViewIds.bt_to_login);
        return open(LoginActivity.class);
    }

    @Test
    public void passwordLoginShowsOnTheMeTabAndGoesOutInTheHeaders() throws Exception {
        MainActivity main = AppTestSupport.logIn();
        // logIn pauses and resumes the main screen after the login screen closes, which is what
        // lets the not-logged-in bar be hidden here.
        assertEquals(View.GONE, main.findViewById(ViewIds.rela_not_login).getVisibility());
        assertTrue(AppPrefs.getInstance().getFlagFive());

        selectTab(main, 3);
        await(() -> text(main, ViewIds.tvUseName).contains("张三"));
        // The Me tab's first /customer/info call must carry the token the login saved, checked
        // against AppPrefs.
        String token = server.received("/customer/info").get(0).getHeader("token");
        assertEquals(AppPrefs.getInstance().loadToken(), token);
    }

    @Test
    public void aClosedLoginScreenLeavesTheAppsScreenList() throws Exception {
        LoginActivity login = openLogin();
        assertTrue(AppManager.getInstance().activities.contains(login));
        // A back press only finishes the screen; the list is checked again after the controller
        // has destroyed it.
        login.onBackPressed();
        AppTestSupport.destroy(login);
        assertFalse(AppManager.getInstance().activities.contains(login));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        type(login, ViewIds.editAccount, AppTestSupport.PHONE);
        type(login, ViewIds.editSecCode, "654321");
        tap(login, ViewIds.relaCheck);
        tap(login, ViewIds.btLogin);
        // The refusal comes from the server's answer, so the screen stays open and the flag set by
        // a good login stays false.
        awaitToast("账号或密码错误");
        assertTrue(!login.isFinishing());
        assertTrue(!AppPrefs.getInstance().getFlagFive());
    }

    @Test
    public void loginFormIsCheckedBeforeItIsSent() throws Exception {
        LoginActivity login = openLogin();
        // toastOnTap resets the recorded toasts first, so each assertion sees only the message of
        // that tap; the order is empty phone, 10-digit phone, empty password, 5-character
        // password, then the unticked agreement box.
        assertEquals("请输入手机号", toastOnTap(login, ViewIds.btLogin));
        type(login, ViewIds.editAccount, "1380000000");
        assertEquals("请输入正确的手机号", toastOnTap(login, ViewIds.btLogin));
        type(login, ViewIds.editAccount, AppTestSupport.PHONE);
        assertEquals("请输入密码", toastOnTap(login, ViewIds.btLogin));
        type(login, ViewIds.editSecCode, "12345");
        assertEquals("请输入6-12位密码", toastOnTap(login, ViewIds.btLogin));
        type(login, ViewIds.editSecCode, AppTestSupport.PASSWORD);
        assertEquals("请同意用户隐私权限", toastOnTap(login, ViewIds.btLogin)); // the agreement box is not ticked

        // The second field now takes the SMS code, so a 3-digit entry fails the 6-digit rule.
        tap(login, ViewIds.btLoginType); // SMS mode: a 6-digit code
        type(login, ViewIds.editSecCode, "123");
        assertEquals("请输入6位验证码", toastOnTap(login, ViewIds.btLogin));
        type(login, ViewIds.editAccount, "");
        // The code button checks the phone too: with it emptied, no code is requested.
        assertEquals("请输入手机号", toastOnTap(login, ViewIds.tvGetCode));
        tap(login, ViewIds.btLoginType); // back to the password, hidden as the unticked box says
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) login.findViewById(ViewIds.editSecCode)).getInputType());
        // All the refusals above come from the app's own checks: not one of the three endpoints
        // was called.
        assertEquals(0, server.received("/customer/loginByAccount").size() + server.received("/sms/send").size()
                + server.received("/customer/loginByPhone").size());
    }

    @Test
    public void smsCodeLoginWithTheCountdownAndARefusedCode() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The countdown runs on the computation scheduler; this TestScheduler holds its ticks
        // until the test moves the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LoginActivity login = openLogin();
        tap(login, ViewIds.btLoginType);
        assertEquals("账号密码登录", text(login, ViewIds.btLoginType));
        assertEquals(View.GONE, login.findViewById(ViewIds.relaPsd).getVisibility());

        type(login, ViewIds.editAccount, AppTestSupport.PHONE);
        tap(login, ViewIds.tvGetCode);
        awaitToast("发送验证码成功");
        assertEquals("login", server.received("/sms/send").get(0).getRequestUrl().queryParameter("type"));
        // Triggering at time zero runs the first tick: 60s; 20 seconds later it reads 40s.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        assertEquals("60s", text(login, ViewIds.tvGetCode));
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("40s", text(login, ViewIds.tvGetCode));
        // A tap while counting only shows a toast, so the server still has one send.
        assertEquals("短信验证码已发送，请稍候...", toastOnTap(login, ViewIds.tvGetCode));
        assertEquals(1, server.received("/sms/send").size());
        // 40 more seconds bring the count to zero and the button reads 重新获取 again.
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("重新获取", text(login, ViewIds.tvGetCode));

        tap(login, ViewIds.relaCheck);
        String code = smsCode("login", AppTestSupport.PHONE);
        type(login, ViewIds.editSecCode, code.equals("000000") ? "111111" : "000000");
        tap(login, ViewIds.btLogin);
        awaitToast("验证码错误");
        assertFalse(AppPrefs.getInstance().getFlagFive());

        type(login, ViewIds.editSecCode, code);
        tap(login, ViewIds.btLogin);
        await(login::isFinishing);
        assertTrue(AppPrefs.getInstance().getFlagFive());
        // The kept login info carries the phone that logged in by code.
        assertEquals(AppTestSupport.PHONE, AppPrefs.getInstance().getLoginInfo().getPhone());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = openLogin();
        tap(login, ViewIds.tvNewRegister);
        RegisterActivity register = open(RegisterActivity.class);
        String phone = "13900000077";
        // 11 digits but starting with 2, so the phone check refuses it before any code is
        // requested.
        type(register, ViewIds.editPhone, "23900000077");
        assertEquals("请输入正确的手机号", toastOnTap(register, ViewIds.tvGetCode));
        type(register, ViewIds.editPhone, phone);
        tap(register, ViewIds.tvGetCode);
        await(() -> server.received("/sms/send").size() == 1);
        type(register, ViewIds.editSecCodes, "12345");
        type(register, ViewIds.editPwd, "abc12345");
        // With a valid 8-character password the 5-digit code is what gets refused.
        assertEquals("请输入正确的验证码", toastOnTap(register, ViewIds.tvRegister));
        String code = smsCode("register", phone);
        type(register, ViewIds.editSecCodes, code);
        type(register, ViewIds.editPwd, "abc1234");
        // abc1234 is 7 characters, one short; abc12345 passes.
        assertEquals("请输入规范的密码", toastOnTap(register, ViewIds.tvRegister)); // 8 to 12 characters
        type(register, ViewIds.editPwd, "abc12345");
        tap(register, ViewIds.tvRegister);
        awaitToast("注册成功");
        assertTrue(register.isFinishing());

        // A fresh account's Me tab shows its phone in the name line.
        MainActivity main = AppTestSupport.logIn(phone, "abc12345");
        selectTab(main, 3);
        await(() -> text(main, ViewIds.tvUseName).contains(phone));
    }

    @Test
    public void registeringTwiceOrWithAnotherCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        tap(login, ViewIds.tvNewRegister);
        RegisterActivity register = open(RegisterActivity.class);
        type(register, ViewIds.editPhone, AppTestSupport.PHONE);
        tap(register, ViewIds.tvGetCode);
        await(() -> server.received("/sms/send").size() == 1);
        String code = smsCode("register", AppTestSupport.PHONE);
        // A wrong code is refused first; the right code then reaches the duplicate check, since
        // this phone belongs to a seed account.
        type(register, ViewIds.editSecCodes, code.equals("000000") ? "111111" : "000000");
        type(register, ViewIds.editPwd, "abc12345");
        tap(register, ViewIds.tvRegister);
        awaitToast("验证码错误");
        type(register, ViewIds.editSecCodes, code);
        tap(register, ViewIds.tvRegister);
        awaitToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        LoginActivity login = openLogin();
        // The title bar's right-hand button opens the forgotten-password screen.
        tap(login, ViewIds.tvTitleRight);
        ForgetActivity forget = open(ForgetActivity.class);
        assertEquals("忘记密码", text(forget, ViewIds.tvTitle));
        type(forget, ViewIds.editPhone, AppTestSupport.PHONE);
        tap(forget, ViewIds.tvGetCode);
        await(() -> server.received("/sms/send").size() == 1);
        // The send request names the purpose as its type parameter, and the code is read back
        // under that purpose.
        assertEquals("forgot", server.received("/sms/send").get(0).getRequestUrl().queryParameter("type"));
        type(forget, ViewIds.editSecCodes, smsCode("forgot", AppTestSupport.PHONE));
        type(forget, ViewIds.editPwd, "1234567");
        assertEquals("请输入规范的密码", toastOnTap(forget, ViewIds.tvRegister));
        type(forget, ViewIds.editPwd, "newpass88");
        tap(forget, ViewIds.tvRegister);
        awaitToast("修改成功");
        assertTrue(forget.isFinishing());

        // The login screen is still open beneath the closed reset screen, so its fields can be
        // filled again.
        type(login, ViewIds.editAccount, AppTestSupport.PHONE);
        type(login, ViewIds.editSecCode, AppTestSupport.PASSWORD);
        tap(login, ViewIds.relaCheck);
        tap(login, ViewIds.btLogin);
        awaitToast("账号或密码错误"); // the old password no longer logs in
        type(login, ViewIds.editSecCode, "newpass88");
        tap(login, ViewIds.btLogin);
        await(login::isFinishing);
        // Only the new password logs in; the kept login flag confirms it.
        assertTrue(AppPrefs.getInstance().getFlagFive());
    }
}
