package com.welvilin.android.me;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.me.ui.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.util.AppPrefs;
import app.flags.ViewIds;

/** The Me tab's settings and the screens beside them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The seed's property staff member, who is an owner too (in owner mode at start). */
    static final String STAFF_PHONE = "13800000009";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    static void selectTab(MainActivity main, int index) {
        ((ViewPager) main.findViewById(ViewIds.homViewPager)).setCurrentItem(index, false);
    }

    static int count(MainActivity main, int recyclerId) {
        RecyclerView list = main.findViewById(recyclerId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Logs in, waits for the Me tab to show the user, and opens 设置 from it. */
    static SettingActivity openSettings(MainActivity main, String name) throws InterruptedException {
        selectTab(main, 3);
        await(() -> text(main, ViewIds.tvUseName).contains(name));
        main.findViewById(ViewIds.tv_set).performClick();
        return open(SettingActivity.class);
    }

    /** The stand-in server's account for a phone. */
    static com.google.gson.JsonObject customer(String phone) {
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void identitySwitchTurnsTheServiceAndMeTabsToTheStaffs() throws Exception {
        MainActivity main = AppTestSupport.logIn(STAFF_PHONE, AppTestSupport.PASSWORD);
        SettingActivity settings = openSettings(main, "王五");
        assertEquals("报事报修", text(main, ViewIds.tvWork));
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.tvChange).getVisibility());

        settings.findViewById(ViewIds.tvChange).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.conChange).getVisibility());
        settings.findViewById(ViewIds.tvProperty).performClick();
        await(settings::isFinishing);
        assertEquals("切换成功", AppTestSupport.toast());
        assertEquals("1", customer(STAFF_PHONE).get("isProperty").getAsString());
        assertEquals("1", AppPrefs.getInstance().getLoginInfo().isProperty());

        selectTab(main, 1); // the service tab asks for the staff's services
        await(() -> count(main, ViewIds.recycler_service) == 6);
        selectTab(main, 3);
        await(() -> "设备报修".equals(text(main, ViewIds.tvWork)));
        assertEquals("物业", text(main, ViewIds.tv_identity));
        assertEquals(View.GONE, main.findViewById(ViewIds.relaNotice).getVisibility());

        // and back to the owner: account management shows again in the settings
        settings = openSettings(main, "王五");
        assertEquals(View.GONE, settings.findViewById(ViewIds.conAccountM).getVisibility());
        settings.findViewById(ViewIds.tvChange).performClick();
        settings.findViewById(ViewIds.tvOwner).performClick();
        await(settings::isFinishing);
        selectTab(main, 1);
        await(() -> count(main, ViewIds.recycler_service) == 5);
        selectTab(main, 3);
        await(() -> "报事报修".equals(text(main, ViewIds.tvWork)));
    }
}
