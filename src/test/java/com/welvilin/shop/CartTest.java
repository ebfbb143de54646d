/*
 * Covers the shopping cart end to end. Tests add SKUs from a product page, then open the cart and
 * check its lines, totals, quantity buttons, deletes, coupon claiming and the footer for lines no
 * longer on sale. They also follow both routes to the order confirmation: cart checkout and buy
 * now. Screen values are compared with server.data's shopCartLines and shopProducts and with the
 * server.received request log. Totals are read through total(), because every cart line has a view
 * with the same id as the bar's total.
 */
package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.addToCart;
import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.chooseSku;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logIn;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.openProduct;
import static com.welvilin.android.futurecommunity52.AppTestSupport.openWhenStarted;
import static com.welvilin.android.futurecommunity52.AppTestSupport.popupShowing;
import static com.welvilin.android.futurecommunity52.AppTestSupport.record;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shopTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shows;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // The totals and SKU ids below rely on the product data freshStart leaves: 有机大米 5kg at
        // 59.90 (SKU 1011) and 10kg at 109.90 (SKU 1012).
        AppTestSupport.freshStart();
    }

    @Test
    public void addToCartThenCheckOutReachesTheOrderConfirmationWithTheLine() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "有机大米 5kg");
        // addToCart chooses the SKU by its label; exactly one /cart/insert request must follow.
        addToCart(details, "10kg");
        assertEquals(1, server.received("/cart/insert").size());

        details.findViewById(ViewIds.lin_anchor_gift).performClick(); // 购物车
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        RecyclerView lines = cart.findViewById(ViewIds.recyclerview);
        await(() -> items(lines) == 1);
        assertTrue(shows(cart, "有机大米 5kg"));
        assertTrue(shows(cart, "规格:10kg"));
        // The total stays 0.00 until a line is checked: unchecked lines don't count.
        assertEquals("合计：¥0.00", total(cart));

        lines.getChildAt(0).findViewById(ViewIds.check).performClick();
        // Checking the one 10kg line at quantity 1 gives 109.90.
        assertEquals("合计：¥109.90", total(cart));
        cart.findViewById(ViewIds.clickButton).performClick(); // 结算
        SubmitOrderActivity order = open(SubmitOrderActivity.class);
        await(() -> shows(order, "有机大米 5kg"));
        assertTrue(shows(order, "规格:10kg"));
        JsonObject line = server.data.getAsJsonArray("shopCartLines").get(0).getAsJsonObject();
        assertEquals(1012, line.get("skuId").getAsInt());
        // The confirmation loads its data once from /mallOrder/getConfirmOrder; skuId 1012 is the
        // 10kg SKU picked above.
        assertEquals(1, server.received("/mallOrder/getConfirmOrder").size());
    }

    @Test
    public void buyNowReachesTheOrderConfirmationWithTheLineAndLeavesTheCartAsItWas() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "有机大米 5kg");
        // On the product page the 立即购买 button has the id text_receive_coupon_buy.
        details.findViewById(ViewIds.text_receive_coupon_buy).performClick(); // 立即购买
        chooseSku("5kg");
        SubmitOrderActivity order = openWhenStarted(SubmitOrderActivity.class);
        await(() -> shows(order, "有机大米 5kg"));
        assertTrue(shows(order, "规格:5kg"));
        assertEquals(1, server.received("/product/buyNow").size());
        // Buy now goes straight to /product/buyNow and never inserts a cart line.
        assertEquals(0, server.received("/cart/insert").size());
    }

    @Test
    public void anEmptyCartShowsItsEmptyViewAndHasNothingToCheckOut() throws Exception {
        MainActivity main = shopTab(logIn());
        main.findViewById(ViewIds.img_cart).performClick(); // the 惊喜 tab's cart icon
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        // An empty cart swaps the list for the noShopCart view.
        await(() -> cart.findViewById(ViewIds.noShopCart).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(ViewIds.recyclerview).getVisibility());
        assertEquals("合计：¥0.00", total(cart));
        cart.findViewById(ViewIds.clickButton).performClick(); // 结算
        // 结算 with nothing selectable starts no activity.
        assertEquals(null, shadowOf(AppTestSupport.app).getNextStartedActivity());
    }

    @Test
    public void quantitiesChangeTheTotalLinesAreDeletedAndTheCartsCouponsAreClaimed() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "有机大米 5kg");
        addToCart(details, "5kg");
        addToCart(details, "10kg");
        details.findViewById(ViewIds.lin_anchor_gift).performClick();
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        RecyclerView lines = cart.findViewById(ViewIds.recyclerview);
        await(() -> items(lines) == 2);

        cart.findViewById(ViewIds.check_select_all).performClick(); // 全选
        // 全选 checks both lines: 59.90 + 109.90 = 169.80.
        assertEquals("合计：¥169.80", total(cart));
        row(lines, "规格:5kg").findViewById(ViewIds.img_add).performClick();
        // Adding one more 5kg: 169.80 + 59.90 = 229.70. The new quantity is written to the server
        // line as well.
        await(() -> "合计：¥229.70".equals(total(cart)));
        assertEquals("2", text(row(lines, "规格:5kg"), ViewIds.text_num));
        assertEquals(2, cartLine(1011).get("quantity").getAsInt());
        row(lines, "规格:5kg").findViewById(ViewIds.img_reduce).performClick();
        // Reducing back to 1 returns the total to 169.80 and the server quantity to 1.
        await(() -> "合计：¥169.80".equals(total(cart)));
        assertEquals(1, cartLine(1011).get("quantity").getAsInt());

        row(lines, "规格:10kg").findViewById(ViewIds.text_delete).performClick(); // 删除
        await(() -> items(lines) == 1);
        // With the 10kg line deleted, only the checked 5kg line at 59.90 remains, and its server
        // record is gone.
        assertEquals("合计：¥59.90", total(cart));
        assertEquals(null, cartLine(1012));

        assertEquals("2张优惠券可用", text(cart, ViewIds.text_coupon_num)); // the coupons for the cart's goods
        cart.findViewById(ViewIds.lin_coupon).performClick();
        // popupShowing waits for a popup that shows this text before it is used.
        View popup = popupShowing("满30.0元可用");
        row(popup.findViewById(ViewIds.recyclerview), "满30.0元可用").findViewById(ViewIds.text_receive_it_now).performClick();
        await(() -> "领取成功".equals(toast()));
        assertEquals(1, server.received("/coupon/get").size());
    }

    @Test
    public void linesNoLongerOnSaleAreListedApartAndCleared() throws Exception {
        MainActivity main = shopTab(logIn());
        addToCart(openProduct(main, "有机大米 5kg"), "5kg");
        // Setting publishStatus to 0 on the first product, before the cart opens, makes the cart
        // treat its line as off sale.
        server.data.getAsJsonArray("shopProducts").get(0).getAsJsonObject().addProperty("publishStatus", 0); // taken off sale

        main.findViewById(ViewIds.img_cart).performClick();
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        RecyclerView lines = cart.findViewById(ViewIds.recyclerview);
        // No line is on sale, yet items counts 1: the footer listing the off-sale goods.
        await(() -> items(lines) == 1); // the footer of goods no longer on sale
        View footer = ((app.base.adapter.HeaderFooterAdapter<?>) lines.getAdapter()).getFooterView();
        assertEquals("失效商品1件", text(footer, ViewIds.text_invalid_num));
        assertEquals(1, items(footer.findViewById(ViewIds.recyclerview)));

        footer.findViewById(ViewIds.text_empty).performClick(); // 清空失效商品
        await(() -> cart.findViewById(ViewIds.noShopCart).getVisibility() == View.VISIBLE);
        // 清空失效商品 removes the line from the server and leaves the cart showing its empty view.
        assertEquals(0, server.data.getAsJsonArray("shopCartLines").size());
    }

    private static JsonObject cartLine(int skuId) {
        // Returns the shopCartLines record with this skuId, or null when none has it.
        return record("shopCartLines", "skuId", skuId);
    }

    /** The cart's 合计 (the bar's, which the screen keeps; each line has a price view of the same id). */
    private static String total(ShoppingCartActivity cart) {
        // findViewById on the activity could return a line's text_price first; findView returns
        // the bar's view, which the screen keeps.
        return ((android.widget.TextView) cart.findView(ViewIds.text_price)).getText().toString();
    }
}
