package com.welvilin.android.futurecommunity52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteRegister;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.home.ui.HomeMyHouseActivity;
import com.welvilin.android.me.ui.SettingActivity;
import com.welvilin.android.register.ui.LoginActivity;
import com.welvilin.shop.ui.OrderListActivity;
import com.welvilin.shop.ui.ProductDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import app.base.util.AppPrefs;
import app.flags.ViewIds;
import app.net.api.ApiClient;
import okhttp3.mockwebserver.RecordedRequest;
import standin.StandInServer;

/**
 * What the tests share: a fresh start of the app against the stand-in server, logging in through the login
 * screen, and the user's steps through the screens (taps, typing, lists, dialogs, popups, pickers).
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The stand-in server, back at its seed, with the app pointed at it. */
    public static StandInServer server;
    /** This test's Application. */
    public static Application app;

    /** The seed's account (a verified owner with a default house). */
    public static final String PHONE = "13800000001";
    /** The password of every seed account. */
    public static final String PASSWORD = "123456";
    /** The seed's property staff member (in owner mode until switched). */
    public static final String STAFF_PHONE = "13800000009";
    /** The seed's staff member with no house of their own: the Me tab sends them to their communities. */
    public static final String HOUSELESS_STAFF_PHONE = "13800000008";
    /** The seed's verified owner with no default house: a pending, a rejected and an approved house. */
    public static final String OWNER_PHONE = "13800000005";

    /** The app's requests in flight: RequestHelper subscribes on Schedulers.io(), which runs here. */
    private static final AtomicInteger requests = new AtomicInteger();
    private static final Executor requestThreads = Executors.newCachedThreadPool();

    // ---- start and wait ----

    /** Puts the app's statics back to a fresh start: each test gets a new Application, the statics survive. */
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
        setStatic(app.holder.ApplicationHolder.class, "application", null); // it keeps the first application it finds
        // FileProvider keeps each authority's roots, this test's own directories, in a static cache
        Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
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

    // ---- screens and logging in ----

    /** The main screen as the splash opens it, once its home tab shows the server's goods. */
    public static MainActivity startMain() throws InterruptedException {
        MainActivity main = keep(Robolectric.buildActivity(MainActivity.class).setup()).get();
        await(() -> items(main.findViewById(ViewIds.recy_preferred)) > 1);
        return main;
    }

    /** Starts the screen that the app started last, from its intent, as Android would. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return keep(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** The screen the app starts next, once it has started it (after a server's answer). */
    public static <T extends Activity> T openWhenStarted(Class<T> type) throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return open(type);
    }

    /**
     * Logs in from the main screen's login bar through the login screen's fields, agreement box and button;
     * returns the main screen, shown again after the login screen closed.
     */
    public static MainActivity logIn(String phone, String password) throws InterruptedException {
        ActivityController<MainActivity> controller = keep(Robolectric.buildActivity(MainActivity.class).setup());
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

    /** Logs the seed's account in. */
    public static MainActivity logIn() throws InterruptedException {
        return logIn(PHONE, PASSWORD);
    }

    /** Logs in with the seed's password, once the Me tab has kept the user's info (/customer/info). */
    public static MainActivity logInAs(String phone) throws InterruptedException {
        MainActivity main = logIn(phone, PASSWORD);
        await(() -> AppPrefs.getInstance().getUserInfo() != null);
        return main;
    }

    /** The seed's owner logged in, once the Me tab has kept the user's info and the Home tab the default house. */
    public static MainActivity resident() throws InterruptedException {
        MainActivity main = logInAs(PHONE);
        await(() -> !AppPrefs.getInstance().getComName().isEmpty());
        return main;
    }

    /** Logs the staff member in and switches to the staff identity as the Me tab's settings do (设置 → 切换身份 → 物业). */
    public static MainActivity logInAsStaff() throws InterruptedException {
        return logInAsStaff(STAFF_PHONE);
    }

    /** Logs the seed's staff member with the phone in and switches to the staff identity. */
    public static MainActivity logInAsStaff(String phone) throws InterruptedException {
        MainActivity main = logIn(phone, PASSWORD);
        SettingActivity settings = openSettings(main, customer(phone).get("nickName").getAsString());
        settings.findViewById(ViewIds.tvChange).performClick();
        settings.findViewById(ViewIds.tvProperty).performClick();
        await(settings::isFinishing);
        return main;
    }

    /** The Me tab's 设置, once the tab shows the user's name. */
    public static SettingActivity openSettings(MainActivity main, String name) throws InterruptedException {
        selectTab(main, 3);
        await(() -> text(main, ViewIds.tvUseName).contains(name));
        tap(main, ViewIds.tv_set);
        return open(SettingActivity.class);
    }

    private static final Map<Activity, ActivityController<?>> controllers = new java.util.WeakHashMap<>();

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        controllers.put(controller.get(), controller);
        return controller;
    }

    /** The user is back on a screen (one started by this class) after the screen above it closed: it pauses and resumes. */
    public static void returnTo(Activity activity) {
        controllers.get(activity).pause().resume();
    }

    /** Android destroys a screen that has closed. */
    public static void destroy(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
    }

    /** Hands the result a finished screen set back to the screen that started it for a result, as Android would. */
    public static void returnResult(Activity opener, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Opens the screen that the opener started for a result, taps the row at the position of its list once the
     * list has it, and hands the result the screen finished with back to the opener.
     */
    public static void pick(Activity opener, Class<? extends Activity> type, int listId, int position)
            throws InterruptedException {
        Activity screen = open(type);
        RecyclerView list = screen.findViewById(listId);
        await(() -> items(list) > position);
        row(list, position).performClick();
        await(screen::isFinishing);
        returnResult(opener, screen);
    }

    // ---- the main screen ----

    /** Shows the main screen's tab (0 home, 1 service, 2 shop 惊喜, 3 me). */
    public static void selectTab(MainActivity main, int index) {
        ((androidx.viewpager.widget.ViewPager) main.findViewById(ViewIds.homViewPager)).setCurrentItem(index, false);
    }

    /** Taps the Home tab's service tile with the name, once the tab shows the server's seven tiles. */
    public static void tapService(MainActivity main, String name) throws InterruptedException {
        RecyclerView tiles = main.findViewById(ViewIds.recyclerFunctionM);
        await(() -> items(tiles) == 7);
        row(tiles, name).performClick();
    }

    /** The address bar's 请绑定小区 opens my houses, once they are listed. */
    public static HomeMyHouseActivity myHouses(MainActivity main) throws InterruptedException {
        await(() -> "请绑定小区".equals(text(main, ViewIds.tvAddrss)));
        main.findViewById(ViewIds.tvAddrss).performClick();
        HomeMyHouseActivity houses = open(HomeMyHouseActivity.class);
        await(() -> items(houses.findViewById(ViewIds.recyclerDoorList)) > 0);
        return houses;
    }

    // ---- views ----

    /** Types the text into the field with the id under root (its earlier text is replaced). */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Types the text into the screen's field with the id. */
    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The text of the view under root with the id. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's view with the id. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the view under root with the id, or null while that view is not visible. */
    public static String shown(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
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

    /** The first view of the type under root, shown or not, that passes the test. */
    private static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a visible view of the screen contains the text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps a view as the user would: it must be shown and enabled; what the tap posts runs. */
    public static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the screen's view with the id (see tap(View)). */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the visible view under root that shows the text. */
    public static void click(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
    }

    // ---- lists ----

    /** The number of items of a list's adapter, or -1 while the list or its adapter is not there yet. */
    public static int items(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list's row at the position, after a layout pass (a list on a screen that is not drawn has no rows yet). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at the position of a screen's list. */
    public static View row(Activity screen, int listId, int position) {
        return row((RecyclerView) screen.findViewById(listId), position);
    }

    /** The list's row that shows the text (not in a list nested in the row), scrolled to as the user would. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        await(() -> true);
        // a list not given its room yet (its screen not drawn since it changed) gets a screen's size
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        int height = Math.max(list.getHeight(), 2000);
        for (int position = 0; position < items(list); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (showsItself(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean showsItself(View row, String text) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString().contains(text);
        }
        if (row instanceof ViewGroup && !(row instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && showsItself(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a tab of a screen's TabLayout and lets the pager scroll to its page. */
    public static void tapTab(FragmentActivity screen, int index) {
        ((TabLayout) screen.findViewById(ViewIds.tabLayout)).getTabAt(index).view.performClick();
        for (int i = 0; i < 50 && pageList(screen, index) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The list of a pager's page, or null while the page's fragment is not made yet. */
    public static RecyclerView pageList(FragmentActivity screen, int page) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("f" + page);
        return f == null || f.getView() == null ? null : f.requireView().findViewById(ViewIds.recyclerview);
    }

    // ---- toasts, dialogs, popups ----

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The toast a tap shows at once (null when it shows none). */
    public static String toastOnTap(Activity activity, int id) {
        ShadowToast.reset();
        tap(activity, id);
        ShadowLooper.idleMainLooper();
        return toast();
    }

    /** Waits for a toast after a tap whose answer comes from the server. */
    public static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(toast()));
    }

    /** Waits until the screen's loading dialog has gone. */
    public static void awaitLoaded() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the button with the label in the dialog shown last. */
    public static void tapDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), TextView.class, view -> view.getText().toString().equals(label)).performClick();
    }

    /** Sets the date in the date picker dialog shown last and taps its 确定; months from 1. */
    public static void pickDate(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, DatePicker.class, view -> true).updateDate(year, month - 1, day);
        tapDialog("确定");
    }

    /** The content of the popup window shown last, or null when it does not show. */
    public static View popup() {
        PopupWindow latest = shadowOf(app).getLatestPopupWindow();
        return latest != null && latest.isShowing() ? latest.getContentView() : null;
    }

    /** Waits for a popup that shows the text and returns its content. */
    public static View popupShowing(String text) throws InterruptedException {
        await(() -> popup() != null && find(popup(), text) != null);
        return popup();
    }

    // ---- pictures ----

    /**
     * Taps a view that picks pictures, with the storage and the camera allowed, and answers the system image
     * picker that the screen started through the Matisse stand-in with picture files (several as a clip).
     */
    public static void pickPhotos(Activity screen, View tile, int count) throws Exception {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        tap(tile);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent result = new Intent();
        for (int i = 0; i < count; i++) {
            File file = new File(app.getCacheDir(), "picked" + i + ".png");
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", file);
            if (count == 1) {
                result.setData(Uri.fromFile(file));
            } else if (result.getClipData() == null) {
                result.setClipData(new ClipData("pictures", new String[] {"image/png"}, new ClipData.Item(Uri.fromFile(file))));
            } else {
                result.getClipData().addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** Adds pictures through the photo grid's add cell (the Me forms' recyImg) and waits for their upload. */
    public static void addPhotos(Activity screen, int count) throws Exception {
        int before = server.received("/file/uploadBase64").size();
        RecyclerView grid = screen.findViewById(ViewIds.recyImg);
        pickPhotos(screen, row(grid, items(grid) - 1), count);
        await(() -> server.received("/file/uploadBase64").size() == before + count
                && items(grid) == Math.min(3, count + 1));
    }

    // ---- the stand-in server ----

    /** The parameters (query and form fields) of the last request at a path, as the stand-in read them. */
    public static Map<String, String> sent(String path) {
        List<RecordedRequest> requests = server.received(path);
        assertFalse(path + " not called", requests.isEmpty());
        return server.params(requests.get(requests.size() - 1));
    }

    /** The stand-in's record in a list of its data at an index. */
    public static JsonObject record(String list, int index) {
        return server.data.getAsJsonArray(list).get(index).getAsJsonObject();
    }

    /** The stand-in's first record in a list of its data whose field has the value, or null. */
    public static JsonObject record(String list, String field, Object value) {
        for (JsonElement e : server.data.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stand-in's account for a phone, or null. */
    public static JsonObject customer(String phone) {
        return record("customers", "phone", phone);
    }

    /** The SMS code the stand-in last sent to a phone for a purpose, as the user reads it on the phone. */
    public static String smsCode(String type, String phone) {
        return server.data.getAsJsonObject("smsCodes").get(type + ":" + phone).getAsString();
    }

    // ---- the shop ----

    /** The main screen on its 惊喜 tab, once the tab shows the server's recommended goods. */
    public static MainActivity shopTab(MainActivity main) throws InterruptedException {
        selectTab(main, 2);
        await(() -> items(main.findViewById(ViewIds.recyRecommend)) > 1);
        return main;
    }

    /** Taps the 惊喜 tab's recommended product with this name and opens its page once it shows the product. */
    public static ProductDetailsActivity openProduct(MainActivity main, String name) throws InterruptedException {
        row((RecyclerView) main.findViewById(ViewIds.recyRecommend), name).performClick();
        ProductDetailsActivity details = open(ProductDetailsActivity.class);
        await(() -> name.equals(text(details, ViewIds.text_product_desc)));
        return details;
    }

    /** In the SKU popup once it shows the value: chooses the value and taps 确定; returns the popup. */
    public static View chooseSku(String value) throws InterruptedException {
        View popup = popupShowing(value);
        click(popup, value);
        popup.findViewById(ViewIds.btConfirm).performClick();
        return popup;
    }

    /** On the product page: 加入购物车, choose the SKU in the popup, 确定. */
    public static void addToCart(ProductDetailsActivity details, String value) throws InterruptedException {
        details.findViewById(ViewIds.text_add_shopping_cart).performClick();
        chooseSku(value);
        awaitToast("加入购物车成功!");
    }

    /** The 惊喜 tab's 分类 popup, tapped open, once it shows its entries. */
    public static View classifyPopup(MainActivity main) throws InterruptedException {
        main.findViewById(ViewIds.tvClassification).performClick();
        return popupShowing("浏览记录");
    }

    /** The 订单 entry of the 惊喜 tab. */
    public static OrderListActivity orderList(MainActivity main) {
        main.findViewById(ViewIds.tvClassOrder).performClick();
        return open(OrderListActivity.class);
    }

    /** The part of an address row beside its slide-out 删除, which the user taps to choose or edit the address. */
    public static View addressContent(View row) {
        View v = row.findViewById(ViewIds.text_address_name);
        while (((ViewGroup) v.getParent()).findViewById(ViewIds.text_delete) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The user's finger drags the list up from its end (SmartRefreshLayout loads the next page). */
    public static void pullUp(com.scwang.smart.refresh.layout.SmartRefreshLayout refresh) {
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int y = 290; y >= 50; y -= 10) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300 - y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 100, 50, 0));
    }
}
