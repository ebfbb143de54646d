package com.welvilin.android.register;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.util.AppPrefs;
import app.flags.ViewIds;

/** The account jobs, from the main screen's login bar and the Me tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void passwordLoginShowsOnTheMeTabAndGoesOutInTheHeaders() throws Exception {
        MainActivity main = AppTestSupport.logIn();
        assertEquals(View.GONE, main.findViewById(ViewIds.rela_not_login).getVisibility());
        assertTrue(AppPrefs.getInstance().getFlagFive());

        ((ViewPager) main.findViewById(ViewIds.homViewPager)).setCurrentItem(3, false);
        await(() -> text(main, ViewIds.tvUseName).contains("张三"));
        String token = server.received("/customer/info").get(0).getHeader("token");
        assertEquals(AppPrefs.getInstance().loadToken(), token);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        MainActivity main = AppTestSupport.startMain();
        main.findViewById(ViewIds.bt_to_login).performClick();
        com.welvilin.android.register.ui.LoginActivity login = AppTestSupport.open(com.welvilin.android.register.ui.LoginActivity.class);
        AppTestSupport.type(login, ViewIds.editAccount, AppTestSupport.PHONE);
        AppTestSupport.type(login, ViewIds.editSecCode, "654321");
        login.findViewById(ViewIds.relaCheck).performClick();
        login.findViewById(ViewIds.btLogin).performClick();
        await(() -> "账号或密码错误".equals(AppTestSupport.toast()));
        assertTrue(!login.isFinishing());
        assertTrue(!AppPrefs.getInstance().getFlagFive());
    }
}
