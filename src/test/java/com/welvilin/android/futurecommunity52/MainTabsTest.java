package com.welvilin.android.futurecommunity52;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logIn;
import static com.welvilin.android.futurecommunity52.AppTestSupport.selectTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shows;
import static com.welvilin.android.futurecommunity52.AppTestSupport.startMain;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapService;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvilin.android.futurecommunity52.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.util.AppPrefs;
import app.flags.ViewIds;

/** The main screen, started as the splash starts it, with its four tabs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Set again by each setUp to the Application this test runs in.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before any screen is built: it points the app at a reset server and routes the
        // io scheduler through the counter that await watches.
        app = AppTestSupport.freshStart();
        // Robolectric reports a permission as denied until it is granted here.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Takes the oldest intent the app has started and not yet handed out, or null when none is
     * left, so each call uses up one launch.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void mainScreenHasFourTabsAndTheLoginBarWhenLoggedOut() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(ViewIds.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // Tab index 2 is the shop tab, and its custom tab view holds the label in tvName.
        assertEquals("惊喜", text(tabs.getTabAt(2).getCustomView(), ViewIds.tvName));
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.rela_not_login).getVisibility());

        main.findViewById(ViewIds.bt_to_login).performClick();
        assertEquals("com.welvilin.android.register.ui.LoginActivity", nextStarted().getComponent().getClassName());

        // On the Me tab (index 3) the login bar is hidden even while logged out.
        selectTab(main, 3);
        assertEquals(View.GONE, main.findViewById(ViewIds.rela_not_login).getVisibility());

        main.onBackPressed(); // the first press only warns
        assertTrue(!main.isFinishing());
        // A second press straight after the warning finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void addressBarAsksToLogInThenForTheRealNameThenToBindAHouse() throws Exception {
        // Follows the address bar through three states: logged out it starts login, logged in but
        // not verified it shows a dialog, verified it starts the house list.
        MainActivity main = startMain();
        main.findViewById(ViewIds.tvAddrss).performClick();
        assertEquals("com.welvilin.android.register.ui.LoginActivity", nextStarted().getComponent().getClassName());

        // logIn builds a new main screen and returns it, so main now points at that screen.
        main = logIn();
        main.findViewById(ViewIds.tvAddrss).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // not yet verified: real-name dialog
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // Marks the user as verified in the saved prefs directly, without going through the
        // real-name flow.
        AppPrefs.getInstance().setAuth(true);
        // A final copy, because the lambda below cannot capture main, which is reassigned.
        MainActivity home = main;
        await(() -> "未来社区一期".equals(text(home, ViewIds.tvAddrss))); // the default house's community
        await(() -> !AppTestSupport.server.received("/customer/getNotice").isEmpty()); // and its notices
        // The notices are asked for with the default house's community id, which is 1 in the seed.
        assertEquals("1", AppTestSupport.server.received("/customer/getNotice").get(0).getRequestUrl().queryParameter("cId"));
        main.findViewById(ViewIds.tvAddrss).performClick();
        assertEquals("com.welvilin.android.me.ui.MyHouseListActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeTabShowsTheServersData() throws Exception {
        MainActivity main = startMain();
        // Logged out, the address bar reads 请登录.
        assertEquals("请登录", text(main.getWindow().getDecorView(), ViewIds.tvAddrss));
        // Seven service tiles and at least one assistant item come from the seed.
        await(() -> items(main.findViewById(ViewIds.recyclerFunctionM)) == 7);
        await(() -> items(main.findViewById(ViewIds.recy_assistant)) > 0);
        assertEquals(1 + 3, items(main.findViewById(ViewIds.recy_preferred))); // header + the seed's three products
    }

    @Test
    public void bannerOpensTheWebView() throws Exception {
        MainActivity main = startMain();
        com.youth.banner.Banner<?, ?> banner = main.findViewById(ViewIds.banner);
        // getRealCount counts the two seed banners themselves, not the extra pages a looping
        // Banner adds.
        await(() -> banner.getRealCount() == 2);
        // The first page view held by the ViewPager2's inner RecyclerView; clicking it starts the
        // web view.
        View page = ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0);
        page.performClick();
        Intent web = nextStarted();
        assertNotNull(web);
        assertEquals("app.base.ui.WebViewActivity", web.getComponent().getClassName());
    }

    @Test
    public void serviceTileOpensItsScreen() throws Exception {
        MainActivity main = startMain();
        // tapService waits for the seven tiles, then finds the row by its text.
        tapService(main, "一键开门");
        assertEquals("com.welvilin.android.home.ui.RemoteOpenDoorActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void serviceTabListsTheServices() throws Exception {
        MainActivity main = startMain();
        selectTab(main, 1);
        // The seed has five services and one community service.
        await(() -> items(main.findViewById(ViewIds.recycler_service)) == 5);
        assertEquals(1, items(main.findViewById(ViewIds.recycler_comservice)));
    }

    @Test
    public void shopTabShowsSpecialOffersFromTheServer() throws Exception {
        MainActivity main = startMain();
        selectTab(main, 2);
        // Waits until the seed's product shows on a visible view, then checks that the tab fetched
        // both the special offers and the hot searches.
        await(() -> shows(main, "有机大米 5kg"));
        assertTrue(AppTestSupport.server.received("/home/specialOffer").size() > 0);
        assertTrue(AppTestSupport.server.received("/home/getHotSearch").size() > 0);
    }

    @Test
    public void meTabShowsTheLoggedInUser() throws Exception {
        MainActivity main = logIn();
        selectTab(main, 3);
        // The name view must be shown and already filled before its text is checked.
        await(() -> main.findViewById(ViewIds.tvUseName).getVisibility() == View.VISIBLE
                && text(main.getWindow().getDecorView(), ViewIds.tvUseName).length() > 0);
        assertTrue(text(main.getWindow().getDecorView(), ViewIds.tvUseName).contains("张三"));
        // The customer service entry starts a dial intent, not a screen.
        main.findViewById(ViewIds.tv_cus_server).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
    }
}
