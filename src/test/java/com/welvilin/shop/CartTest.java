package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logIn;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shows;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.shop.ShopScreens.click;
import static com.welvilin.shop.ShopScreens.items;
import static com.welvilin.shop.ShopScreens.openProduct;
import static com.welvilin.shop.ShopScreens.popupShowing;
import static com.welvilin.shop.ShopScreens.shopTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.shop.ui.ProductDetailsActivity;
import com.welvilin.shop.ui.ShoppingCartActivity;
import com.welvilin.shop.ui.SubmitOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flags.ViewIds;

/** The cart: adding a product's SKU from its page, the cart's lines, then 结算 and 立即购买 to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /** On the product page: 加入购物车, choose the SKU in the popup, 确定. */
    static void addToCart(ProductDetailsActivity details, String value) throws InterruptedException {
        details.findViewById(ViewIds.text_add_shopping_cart).performClick();
        View popup = popupShowing(value);
        click(popup, value);
        popup.findViewById(ViewIds.btConfirm).performClick();
        await(() -> "加入购物车成功!".equals(toast()));
    }

    @Test
    public void addToCartThenCheckOutReachesTheOrderConfirmationWithTheLine() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "有机大米 5kg");
        addToCart(details, "10kg");
        assertEquals(1, server.received("/cart/insert").size());

        details.findViewById(ViewIds.lin_anchor_gift).performClick(); // 购物车
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        RecyclerView lines = cart.findViewById(ViewIds.recyclerview);
        await(() -> items(lines) == 1);
        assertTrue(shows(cart, "有机大米 5kg"));
        assertTrue(shows(cart, "规格:10kg"));
        assertEquals("合计：¥0.00", total(cart));

        lines.getChildAt(0).findViewById(ViewIds.check).performClick();
        assertEquals("合计：¥109.90", total(cart));
        cart.findViewById(ViewIds.clickButton).performClick(); // 结算
        SubmitOrderActivity order = open(SubmitOrderActivity.class);
        await(() -> shows(order, "有机大米 5kg"));
        assertTrue(shows(order, "规格:10kg"));
        JsonObject line = server.data.getAsJsonArray("shopCartLines").get(0).getAsJsonObject();
        assertEquals(1012, line.get("skuId").getAsInt());
        assertEquals(1, server.received("/mallOrder/getConfirmOrder").size());
    }

    @Test
    public void buyNowReachesTheOrderConfirmationWithTheLineAndLeavesTheCartAsItWas() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "有机大米 5kg");
        details.findViewById(ViewIds.text_receive_coupon_buy).performClick(); // 立即购买
        View popup = popupShowing("5kg");
        click(popup, "5kg");
        popup.findViewById(ViewIds.btConfirm).performClick();
        SubmitOrderActivity order = openWhenStarted(SubmitOrderActivity.class);
        await(() -> shows(order, "有机大米 5kg"));
        assertTrue(shows(order, "规格:5kg"));
        assertEquals(1, server.received("/product/buyNow").size());

        details.findViewById(ViewIds.lin_anchor_gift).performClick();
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        await(() -> cart.findViewById(ViewIds.noShopCart).getVisibility() == View.VISIBLE);
        assertEquals(0, items(cart.findViewById(ViewIds.recyclerview)));
    }

    /** The cart's 合计 (the bar's, which the screen keeps; each line has a price view of the same id). */
    static String total(ShoppingCartActivity cart) {
        return ((android.widget.TextView) cart.findView(ViewIds.text_price)).getText().toString();
    }

    /** The screen the app starts next, once it has started it (after a server's answer). */
    static <T extends android.app.Activity> T openWhenStarted(Class<T> type) throws InterruptedException {
        await(() -> org.robolectric.Shadows.shadowOf(AppTestSupport.app).peekNextStartedActivity() != null);
        return open(type);
    }
}
