package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.shop.ui.OrderListActivity;

import java.time.Duration;

import app.flags.ViewIds;

/** Steps through the shop's screens that the shop tests share. */
final class Shop {
    private Shop() {
    }

    /** Logged in, on the 惊喜 tab once it shows the server's goods. */
    static MainActivity shopTab() throws InterruptedException {
        return ShopScreens.shopTab(AppTestSupport.logIn());
    }

    /** The 订单 entry of the shop tab. */
    static OrderListActivity orders(MainActivity main) {
        main.findViewById(ViewIds.tvClassOrder).performClick();
        return open(OrderListActivity.class);
    }

    /** The shop tab's 分类 popup, tapped open; its views. */
    static View classifyPopup(MainActivity main) {
        main.findViewById(ViewIds.tvClassification).performClick();
        PopupWindow popup = shadowOf(AppTestSupport.app).getLatestPopupWindow();
        return popup.getContentView();
    }

    static TabLayout tabs(FragmentActivity screen) {
        return screen.findViewById(ViewIds.tabLayout);
    }

    /** Taps a tab and lets the pager scroll to its page. */
    static void tab(FragmentActivity screen, int index) {
        tabs(screen).getTabAt(index).view.performClick();
        for (int i = 0; i < 50 && list(screen, index) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The list of a pager's page, or null while the page's fragment is not made yet. */
    static RecyclerView list(FragmentActivity screen, int page) {
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("f" + page);
        return f == null || f.getView() == null ? null : f.requireView().findViewById(ViewIds.recyclerview);
    }

    /** The row of a list at an adapter position, laid out so that it can be tapped. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(View root, int id, String text) {
        ((android.widget.EditText) root.findViewById(id)).setText(text);
    }

    /** Taps a photo tile, and picks a picture in the image picker the app opens. */
    static void pickPhoto(android.app.Activity screen, View tile) throws Exception {
        shadowOf(AppTestSupport.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        tile.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        java.io.File file = new java.io.File(AppTestSupport.app.getCacheDir(), "photo.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** The last value of a field that the app sent to a path (form field or query). */
    static String sent(String path, String field) {
        java.util.List<okhttp3.mockwebserver.RecordedRequest> all = AppTestSupport.server.received(path);
        okhttp3.mockwebserver.RecordedRequest request = all.get(all.size() - 1);
        String form = okhttp3.HttpUrl.parse("http://form/?" + request.getBody().clone().readUtf8()).queryParameter(field);
        return form != null ? form : request.getRequestUrl().queryParameter(field);
    }

    /** The content of an address row (the part beside the slide-out 删除). */
    static View content(View row) {
        View v = row.findViewById(ViewIds.text_address_name);
        while (((android.view.ViewGroup) v.getParent()).findViewById(ViewIds.text_delete) == null) {
            v = (View) v.getParent();
        }
        return v;
    }
}
