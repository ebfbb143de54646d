/*
 * Covers the welcome flow: the privacy hint's disagree and agree cycle, skipping to the main
 * screen, a later launch through the splash, and a link in the hint opening a web page. Flags kept
 * in AppPrefs carry decisions between screens. flagTwo records agreement to the hint, and flagOne
 * records that the welcome pages were passed; with flagOne set, WecomePageActivity hands off to
 * StartPagerActivity at once. Robolectric records started intents rather than launching them, so
 * each next screen is read from the application's shadow and built by hand.
 */
package com.welvilin.android.futurecommunity52;

import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.futurecommunity52.ui.StartPagerActivity;
import com.welvilin.android.futurecommunity52.ui.WecomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base.ui.WebViewActivity;
import app.base.util.AppPrefs;
import app.flags.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshStart();
    }

    @Test
    public void firstLaunchDisagreeTwiceQuits() {
        WecomePageActivity activity = Robolectric.setupActivity(WecomePageActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.con_hint).getVisibility());
        assertEquals(app.getString(R.string.hint), text(activity, ViewIds.tv_hint_content));
        assertEquals(3, ((ViewPager) activity.findViewById(ViewIds.wecomePager)).getAdapter().getCount());

        activity.findViewById(ViewIds.tv_disagree).performClick();
        assertEquals("退出应用", text(activity, ViewIds.tv_disagree));
        assertEquals(app.getString(R.string.hintAgain), text(activity, ViewIds.tv_hint_content));
        assertFalse(activity.isFinishing());

        activity.findViewById(ViewIds.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AppPrefs.Companion.getInstance().getFlagTwo(false));
    }

    @Test
    public void firstLaunchAgreeAndSkipOpensMain() {
        WecomePageActivity activity = Robolectric.setupActivity(WecomePageActivity.class);
        activity.findViewById(ViewIds.tv_disagree).performClick();
        activity.findViewById(ViewIds.tv_agree).performClick(); // 去同意: back to the first hint
        assertEquals("同意并继续", text(activity, ViewIds.tv_agree));

        // Agreeing hides the hint and sets flagTwo but leaves flagFive false, so agreement and
        // login stay separate.
        activity.findViewById(ViewIds.tv_agree).performClick();
        assertEquals(View.GONE, activity.findViewById(ViewIds.con_hint).getVisibility());
        assertTrue(AppPrefs.Companion.getInstance().getFlagTwo(false));
        assertFalse("agreeing is not logging in", AppPrefs.Companion.getInstance().getFlagFive());

        activity.findViewById(ViewIds.tvSkip).performClick();
        assertTrue(AppPrefs.Companion.getInstance().getFlagOne(false));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the hint was agreed to: the next first-run start does not show it again
        AppPrefs.Companion.getInstance().setFlagOne(false);
        WecomePageActivity again = Robolectric.setupActivity(WecomePageActivity.class);
        assertEquals(View.GONE, again.findViewById(ViewIds.con_hint).getVisibility());
    }

    @Test
    public void laterLaunchGoesThroughSplashToMain() throws Exception {
        AppPrefs.Companion.getInstance().setFlagOne(true);
        WecomePageActivity activity = Robolectric.setupActivity(WecomePageActivity.class);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(StartPagerActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        StartPagerActivity start = Robolectric.buildActivity(StartPagerActivity.class, splash).setup().get();
        Intent main = null;
        // Polls up to 50 times at 100 ms, about five seconds in all, because the splash moves on
        // only after time passes; each pass idles the looper so that posted work can run.
        for (int i = 0; i < 50 && main == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            main = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the splash opens the main screen", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void hintLinkOpensWebView() {
        WecomePageActivity activity = Robolectric.setupActivity(WecomePageActivity.class);
        TextView content = activity.findViewById(ViewIds.tv_hint_content);
        // The hint text is a Spanned carrying three clickable spans; clicking the first must open
        // WebViewActivity with the user agreement page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        links[0].onClick(content);

        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(ViewIds.tvTitle)).getText().toString());
        assertEquals("https://activity.community.example/useragreement",
                shadowOf((WebView) page.findViewById(ViewIds.webView)).getLastLoadedUrl());
    }
}
