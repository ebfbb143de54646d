package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.find;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.shop.ui.ProductDetailsActivity;

import java.lang.reflect.Field;
import java.util.List;

import app.flags.ViewIds;

/** Steps through the shop's screens shared by the shop tests: the 惊喜 tab, a product page, the popups. */
final class ShopScreens {
    private ShopScreens() {
    }

    /** The main screen on its 惊喜 tab, once the tab shows the server's recommended goods. */
    static MainActivity shopTab(MainActivity main) throws InterruptedException {
        ((ViewPager) main.findViewById(ViewIds.homViewPager)).setCurrentItem(2, false);
        await(() -> items(main.findViewById(ViewIds.recyRecommend)) > 1);
        return main;
    }

    /** Taps the 惊喜 tab's recommended product with this name and opens its page once it shows the product. */
    static ProductDetailsActivity openProduct(MainActivity main, String name) throws InterruptedException {
        RecyclerView goods = main.findViewById(ViewIds.recyRecommend);
        clickItem(goods, name);
        ProductDetailsActivity details = open(ProductDetailsActivity.class);
        await(() -> name.equals(((TextView) details.findViewById(ViewIds.text_product_desc)).getText().toString()));
        return details;
    }

    /** The product page's head (price, group buys, coupons, address), the first row of its list. */
    static View head(ProductDetailsActivity details) {
        RecyclerView list = details.findViewById(ViewIds.recyclerview);
        return ((app.base.adapter.HeaderFooterAdapter<?>) list.getAdapter()).getHeadView();
    }

    static int items(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the list's row that shows the text. */
    static void clickItem(RecyclerView list, String text) throws InterruptedException {
        row(list, text).performClick();
    }

    /** Taps the view inside the list's row showing the text that has the id (a row's button). */
    static void clickInItem(RecyclerView list, String text, int id) throws InterruptedException {
        row(list, text).findViewById(id).performClick();
    }

    /** The list's row that shows the text, scrolled to as the user would. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        await(() -> list.isLaidOut() && list.getWidth() > 0);
        int height = Math.max(list.getHeight(), 2000); // a list not given its room yet gets a screen's height
        for (int position = 0; position < items(list); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + height);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (own(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Whether the row itself shows the text (not a list nested in it). */
    private static boolean own(View row, String text) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString().contains(text);
        }
        if (row instanceof android.view.ViewGroup && !(row instanceof RecyclerView)) {
            android.view.ViewGroup group = (android.view.ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && own(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the visible view under root that shows the text. */
    static void click(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
    }

    /** The content of the popup window shown last, or null when no popup shows. */
    static View popup() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<View> shown = (List<View>) views.get(global);
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).getClass().getName().contains("PopupDecorView")) {
                    return shown.get(i);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** In the SKU popup once it shows the value: chooses the value and taps 确定; returns the popup. */
    static View chooseSku(String value) throws InterruptedException {
        View popup = popupShowing(value);
        click(popup, value);
        popup.findViewById(ViewIds.btConfirm).performClick();
        return popup;
    }

    /** Waits for a popup that shows the text and returns it. */
    static View popupShowing(String text) throws InterruptedException {
        await(() -> popup() != null && find(popup(), text) != null);
        return popup();
    }
}
