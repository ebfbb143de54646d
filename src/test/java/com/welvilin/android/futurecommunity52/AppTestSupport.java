package com.welvilin.android.futurecommunity52;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.register.ui.LoginActivity;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteRegister;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.base.util.AppPrefs;
import app.flags.ViewIds;
import app.net.api.ApiClient;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

import java.util.function.BooleanSupplier;

/** Puts the app's statics back to a fresh start: each test gets a new Application, the statics survive. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The stand-in server, back at its seed, with the app pointed at it. */
    public static StandInServer server;
    public static Application app;

    /** The seed's account (a verified owner with a default house). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    /** The seed's property staff member (in owner mode until switched). */
    public static final String STAFF_PHONE = "13800000009";

    /** The app's requests in flight: RequestHelper subscribes on Schedulers.io(), which runs here. */
    private static final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
    private static final java.util.concurrent.Executor requestThreads = java.util.concurrent.Executors.newCachedThreadPool();

    public static Application freshStart() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what an earlier test's screens still had in flight lands now, and is then wiped with the saved state
        await(() -> true);
        app.getSharedPreferences("mmkv.default", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        server = StandInServer.start();
        server.reset();
        ApiClient.setInstance(null);
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null); // no screen of an earlier test hears this one's events
        io.reactivex.plugins.RxJavaPlugins.reset();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(old -> io.reactivex.schedulers.Schedulers.from(task -> {
            requests.incrementAndGet();
            requestThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        }));
        AppPrefs.setInstance(null);
        // FileProvider keeps each authority's roots, this test's own directories, in a static cache
        Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        setStatic(ARouter.class, "hasInit", false);
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        setStatic(inner, "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        ARouter.init(app);
        RouteRegister.register();
        return app;
    }

    /**
     * Runs the main looper until the app's requests have all come back and been handled and the condition holds,
     * at most 10 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            boolean settled = requests.get() == 0;
            ShadowLooper.idleMainLooper();
            if (settled && requests.get() == 0 && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The main screen as the splash opens it, once its home tab shows the server's goods. */
    public static MainActivity startMain() throws InterruptedException {
        MainActivity main = keep(Robolectric.buildActivity(MainActivity.class).setup()).get();
        await(() -> {
            androidx.recyclerview.widget.RecyclerView goods = main.findViewById(ViewIds.recy_preferred);
            return goods.getAdapter() != null && goods.getAdapter().getItemCount() > 1;
        });
        return main;
    }

    /** Starts the screen that the app started last, from its intent, as Android would. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return keep(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /**
     * Logs in from the main screen's login bar through the login screen's fields, agreement box and button;
     * returns the main screen, shown again after the login screen closed.
     */
    public static MainActivity logIn(String phone, String password) throws InterruptedException {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                keep(Robolectric.buildActivity(MainActivity.class).setup());
        controller.get().findViewById(ViewIds.bt_to_login).performClick();
        LoginActivity login = open(LoginActivity.class);
        type(login, ViewIds.editAccount, phone);
        type(login, ViewIds.editSecCode, password);
        login.findViewById(ViewIds.relaCheck).performClick();
        login.findViewById(ViewIds.btLogin).performClick();
        await(login::isFinishing);
        controller.pause().resume();
        return controller.get();
    }

    public static MainActivity logIn() throws InterruptedException {
        return logIn(PHONE, PASSWORD);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The visible view under root whose text contains the given text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps a view as the user would: it must be shown and enabled; what the tap posts runs. */
    public static void tap(View view) {
        org.junit.Assert.assertTrue("not shown: " + view, view.isShown());
        org.junit.Assert.assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers =
            new java.util.WeakHashMap<>();

    private static <T extends Activity> org.robolectric.android.controller.ActivityController<T> keep(
            org.robolectric.android.controller.ActivityController<T> controller) {
        controllers.put(controller.get(), controller);
        return controller;
    }

    /** The user is back on a screen (one started by this class) after the screen above it closed: it pauses and resumes. */
    public static void returnTo(Activity activity) {
        controllers.get(activity).pause().resume();
    }

    /** The list's row at the position, after a layout pass (a list on a screen that is not drawn has no rows yet). */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the screen that the opener started for a result, taps the row at the position of its list once the
     * list has it, and hands the result the screen finished with back to the opener, as Android would.
     */
    public static <T extends Activity> T pick(Activity opener, Class<T> type, int listId, int position)
            throws InterruptedException {
        Intent started = shadowOf(opener).peekNextStartedActivityForResult().intent;
        T screen = open(type);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        await(screen::isFinishing);
        shadowOf(opener).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    public static void selectTab(MainActivity main, int index) {
        ((androidx.viewpager.widget.ViewPager) main.findViewById(ViewIds.homViewPager)).setCurrentItem(index, false);
    }

    /** Logs the staff member in and switches to the staff identity as the Me tab's settings do (设置 → 切换身份 → 物业). */
    public static MainActivity logInAsStaff() throws InterruptedException {
        MainActivity main = logIn(STAFF_PHONE, PASSWORD);
        selectTab(main, 3);
        await(() -> text(main, ViewIds.tvUseName).contains("王五"));
        main.findViewById(ViewIds.tv_set).performClick();
        com.welvilin.android.me.ui.SettingActivity settings = open(com.welvilin.android.me.ui.SettingActivity.class);
        settings.findViewById(ViewIds.tvChange).performClick();
        settings.findViewById(ViewIds.tvProperty).performClick();
        await(settings::isFinishing);
        return main;
    }
}
