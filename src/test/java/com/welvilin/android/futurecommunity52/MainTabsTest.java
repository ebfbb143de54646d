package com.welvilin.android.futurecommunity52;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.futurecommunity52.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.base.util.AppPrefs;
import app.flags.ViewIds;
import app.login.model.LoginModel;
import app.mvp.base.ModelCallback;

/** The main screen, started as the splash starts it, with its four tabs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshStart();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
    }

    /** Logs in as LoginActivity does on success. */
    private static void login() throws Exception {
        final LoginEntity[] result = new LoginEntity[1];
        new LoginModel().loginByPassword("13800000001", "123456", new ModelCallback<BaseHttpEntity<LoginEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<LoginEntity> obj) {
                result[0] = obj.getData();
            }
        });
        await(() -> result[0] != null);
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.setProperty("1".equals(result[0].isProperty()));
        prefs.setLoggedIn(true);
        prefs.setLoginInfo(result[0]);
        prefs.setToken(result[0].getToken());
    }

    private MainActivity start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> count(main, ViewIds.recy_preferred) > 1);
        return main;
    }

    private static int count(MainActivity main, int recyclerId) {
        RecyclerView list = main.findViewById(recyclerId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void selectTab(MainActivity main, int index) {
        ((ViewPager) main.findViewById(ViewIds.homViewPager)).setCurrentItem(index, false);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void mainScreenHasFourTabsAndTheLoginBarWhenLoggedOut() throws Exception {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(ViewIds.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("惊喜", text(tabs.getTabAt(2).getCustomView(), ViewIds.tvName));
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.rela_not_login).getVisibility());

        main.findViewById(ViewIds.bt_to_login).performClick();
        assertEquals("com.welvilin.android.register.ui.LoginActivity", nextStarted().getComponent().getClassName());

        selectTab(main, 3);
        assertEquals(View.GONE, main.findViewById(ViewIds.rela_not_login).getVisibility());

        main.onBackPressed(); // the first press only warns
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void addressBarAsksToLogInThenForTheRealNameThenOpensTheHouses() throws Exception {
        MainActivity main = start();
        main.findViewById(ViewIds.tvAddrss).performClick();
        assertEquals("com.welvilin.android.register.ui.LoginActivity", nextStarted().getComponent().getClassName());

        login();
        main.findViewById(ViewIds.tvAddrss).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // not yet verified: real-name dialog
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        AppPrefs.getInstance().setAuth(true);
        main.findViewById(ViewIds.tvAddrss).setEnabled(true);
        main.findViewById(ViewIds.tvAddrss).performClick();
        assertEquals("com.welvilin.android.me.ui.MyHouseListActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginBarHidesWhenLoggedIn() throws Exception {
        login();
        MainActivity main = start();
        assertEquals(View.GONE, main.findViewById(ViewIds.rela_not_login).getVisibility());
    }

    @Test
    public void homeTabShowsTheServersData() throws Exception {
        MainActivity main = start();
        assertEquals("请登录", text(main.getWindow().getDecorView(), ViewIds.tvAddrss));
        await(() -> count(main, ViewIds.recyclerFunctionM) == 7);
        await(() -> count(main, ViewIds.recy_assistant) > 0);
        assertEquals(1 + 3, count(main, ViewIds.recy_preferred)); // header + the seed's three products
    }

    @Test
    public void bannerOpensTheWebView() throws Exception {
        MainActivity main = start();
        com.youth.banner.Banner<?, ?> banner = main.findViewById(ViewIds.banner);
        await(() -> banner.getRealCount() == 2);
        View page = ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0);
        page.performClick();
        Intent web = nextStarted();
        assertNotNull(web);
        assertEquals("app.base.ui.WebViewActivity", web.getComponent().getClassName());
    }

    @Test
    public void serviceTileOpensItsScreen() throws Exception {
        MainActivity main = start();
        await(() -> count(main, ViewIds.recyclerFunctionM) == 7);
        RecyclerView tiles = main.findViewById(ViewIds.recyclerFunctionM);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.welvilin.android.home.ui.RemoteOpenDoorActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void serviceTabListsTheServices() throws Exception {
        MainActivity main = start();
        selectTab(main, 1);
        await(() -> count(main, ViewIds.recycler_service) == 5);
        assertEquals(1, count(main, ViewIds.recycler_comservice));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void shopTabShowsSpecialOffersFromTheServer() throws Exception {
        MainActivity main = start();
        selectTab(main, 2);
        await(() -> shows(main.getWindow().getDecorView(), "有机大米 5kg"));
        assertTrue(AppTestSupport.server.received("/home/specialOffer").size() > 0);
        assertTrue(AppTestSupport.server.received("/home/getHotSearch").size() > 0);
    }

    @Test
    public void meTabShowsTheLoggedInUser() throws Exception {
        login();
        MainActivity main = start();
        selectTab(main, 3);
        await(() -> main.findViewById(ViewIds.tvUseName).getVisibility() == View.VISIBLE
                && text(main.getWindow().getDecorView(), ViewIds.tvUseName).length() > 0);
        assertTrue(text(main.getWindow().getDecorView(), ViewIds.tvUseName).contains("张三"));
        main.findViewById(ViewIds.tv_cus_server).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
    }
}
