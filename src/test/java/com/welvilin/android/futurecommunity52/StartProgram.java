/*
 * Walks through the first-run start as a user would and records each screen: it agrees to the
 * welcome hint, skips to the main activity, then shows each of the main pager's four tabs. show()
 * idles the main looper, prints every visible non-empty TextView in the window, and draws the
 * decor view into a PNG named with a running number and the activity's class. The screen counter
 * is shared across calls, so file names follow the order in which screens were shown.
 */
package com.welvilin.android.futurecommunity52;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.futurecommunity52.ui.WecomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.flags.ViewIds;

/**
 * The program's start (README): the launcher in Robolectric, each screen it reaches printed as text and
 * drawn to target/screens/NN-Name.png. Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Incremented before use in show(), so the first screen is saved as 01-WecomePageActivity.png.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        AppTestSupport.freshStart();
        Activity welcome = show(Robolectric.setupActivity(WecomePageActivity.class));
        welcome.findViewById(ViewIds.tv_agree).performClick();
        show(welcome);
        welcome.findViewById(ViewIds.tvSkip).performClick();
        // The skip starts MainActivity through the application, and Robolectric only records that
        // intent, so it is replayed into a MainActivity built here.
        Intent next = shadowOf(welcome.getApplication()).getNextStartedActivity();
        System.out.println("=> " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(ViewIds.homViewPager);
        // Each tab gets about a second of idling (100 passes of 10 ms) so that its requests can
        // answer and post their results to the main thread before it is drawn.
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab, false);
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            show(main);
        }
    }

    private Activity show(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        System.out.println("== screen " + name);
        print(root);
        // A view that has not been laid out has width or height 0, and createBitmap rejects sizes
        // below 1, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    /**
     * Depth-first over the view tree; a view that is not VISIBLE is skipped along with all its
     * children, so text on hidden pages stays out of the dump.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
