/*
 * Robolectric tests exercise the product page against the local mock server, checking shown text,
 * recorded requests and the records left in `server.data`. Each test logs in, opens a product from
 * the shop tab and works through the page head (price, group buys, coupons, address), the popups
 * it opens (coupons, SKU attributes, group types) and the activities that follow. The three
 * group-buy tests all end at order confirmation. They tell starting a group from joining one by
 * the cart line the server stored, through its `groupId` and `isJoin` fields.
 */
package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.chooseSku;
import static com.welvilin.android.futurecommunity52.AppTestSupport.click;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvilin.android.commonmodule.ui.ImagePagerActivity;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.shop.ui.ProductDetailsActivity;
import com.welvilin.shop.ui.SmallGroupListActivity;
import com.welvilin.shop.ui.SubmitOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flags.ViewIds;

/** The product page: details, promotion, address, coupons and images; SKUs; group buys started and joined. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * Runs before each test, so each one begins from `freshStart`; tests that need more data, such
     * as an address, add it afterwards.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /** The product page's head (price, group buys, coupons, address), the first row of its list. */
    private static View head(ProductDetailsActivity details) {
        // The head is the adapter's header view, not one of the list's children, so it is reached
        // through the `HeaderFooterAdapter` instead of by row position.
        RecyclerView list = details.findViewById(ViewIds.recyclerview);
        return ((app.base.adapter.HeaderFooterAdapter<?>) list.getAdapter()).getHeadView();
    }

    @Test
    public void productPageShowsItsDetailsPromotionAddressAndCouponsAndOpensTheImagesAndTheHotline() throws Exception {
        // The address fields are copied pair by pair from the table.
        JsonObject address = new JsonObject(); // the customer has a default delivery address
        for (String[] field : new String[][] {{"name", "张三"}, {"phone", "13800000001"}, {"province", "广东省"},
                {"city", "深圳市"}, {"area", "南山区"}, {"street", "南头街道"}, {"detailAddress", "未来社区一期1栋101"},
                {"tag", "家"}, {"code", "440305001"}}) {
            address.addProperty(field[0], field[1]);
        }
        address.addProperty("id", 1);
        address.addProperty("customerId", 1001);
        address.addProperty("defaultStatus", 1);
        // The address is appended before login and before the product is opened, so the page can
        // load it.
        server.data.getAsJsonArray("shopAddresses").add(address);

        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "有机大米 5kg");
        // The address loads asynchronously and is awaited. The expected text joins province, area,
        // street and detail, and leaves out the city field.
        await(() -> text(head(details), ViewIds.text_address).contains("南头街道"));
        assertEquals("配送至：广东省 南山区 南头街道 未来社区一期1栋101", text(head(details), ViewIds.text_address));
        assertEquals("正品保障·七天无理由退货", text(details, ViewIds.text_guarantee));
        await(() -> "¥59.9".equals(text(head(details), ViewIds.text_price)));
        await(() -> items(head(details).findViewById(ViewIds.recycler_discount)) == 2);
        assertEquals(View.GONE, details.findViewById(ViewIds.text_product_invalid).getVisibility());

        com.youth.banner.Banner<?, ?> banner = details.findViewById(ViewIds.shopBanner);
        // Two banner images. Clicking the first page's view opens the image pager, whose adapter
        // holds the same two.
        assertEquals(2, banner.getRealCount());
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        ImagePagerActivity images = open(ImagePagerActivity.class);
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2)
                ((android.view.ViewGroup) images.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());

        details.findViewById(ViewIds.lin_chat_service).performClick(); // 客服
        // The hotline tap starts a dial intent instead of an in-app chat.
        Intent call = shadowOf(AppTestSupport.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void couponIsClaimedOnceAndTheServerRefusesItAgain() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "有机大米 5kg");
        await(() -> items(head(details).findViewById(ViewIds.recycler_discount)) == 2);
        head(details).findViewById(ViewIds.text_receive_coupon).performClick(); // 领券
        // Waits for the coupon popup by text found in it; the `满30.0元可用` coupon has not been
        // claimed before.
        View popup = popupShowing("满30.0元可用");
        RecyclerView coupons = popup.findViewById(ViewIds.recyclerview);
        row(coupons, "满30.0元可用").findViewById(ViewIds.text_receive_it_now).performClick(); // 满30减3
        await(() -> "领取成功".equals(toast()));
        // A successful claim leaves a `shopCoupons` record for coupon 201.
        assertNotNull(record("shopCoupons", "couponId", 201));

        row(coupons, "满50.0元可用").findViewById(ViewIds.text_receive_it_now).performClick(); // 满50减5, claimed before (the seed's)
        await(() -> "您已领取过该优惠券".equals(toast()));
        // Both taps reach `/coupon/get`: one claim succeeds and the repeat is refused by the
        // server, not by the app.
        assertEquals(2, server.received("/coupon/get").size());
    }

    @Test
    public void aSkuMustBeChosenAndInStockBeforeItGoesToTheCart() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "土鸡蛋 30枚");
        details.findViewById(ViewIds.text_add_shopping_cart).performClick();
        View popup = popupShowing("礼盒装");
        popup.findViewById(ViewIds.btConfirm).performClick();
        // With no attribute picked, confirm only shows a toast.
        assertEquals("请选择商品属性", toast());
        click(popup, "60枚");
        popup.findViewById(ViewIds.btConfirm).performClick(); // one of two attributes chosen
        assertEquals("请选择商品属性", toast());
        click(popup, "礼盒装"); // 60枚 in a gift box: none in stock
        // Once both attributes are chosen, the popup shows that SKU's price.
        assertEquals("¥89.0", text(popup, ViewIds.text_price));
        popup.findViewById(ViewIds.btConfirm).performClick();
        assertEquals("库存为0", toast());
        // Neither the missing choice nor zero stock lets a `/cart/insert` request out.
        assertEquals(0, server.received("/cart/insert").size());
    }

    @Test
    public void startingAGroupBuyPicksAGroupTypeAndReachesTheOrderConfirmation() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "纯牛奶 250ml×12");
        // The launch button appears only after the product's group-buy data has loaded.
        await(() -> head(details).findViewById(ViewIds.btn_launch_group).getVisibility() == View.VISIBLE);
        head(details).findViewById(ViewIds.btn_launch_group).performClick(); // 发起拼团
        View popup = popupShowing("250ml×12");
        // In the 发起拼团 popup, the price shown is the group price.
        await(() -> "¥39.9".equals(text(popup, ViewIds.text_price))); // the group price
        chooseSku("250ml×12");
        // Choosing the SKU opens a second popup with that SKU's group types, fetched once through
        // `/group/getBySku`.
        View groups = popupShowing("5人团"); // the SKU's group types
        row(groups.findViewById(ViewIds.recyclerView), "5人团").performClick();
        groups.findViewById(ViewIds.clickButton).performClick();
        SubmitOrderActivity order = openWhenStarted(SubmitOrderActivity.class);
        await(() -> shows(order, "纯牛奶 250ml×12"));
        assertTrue(shows(order, "36.9"));
        // The stored cart line records the chosen group type in `groupId` and `isJoin` false,
        // which marks a group started.
        JsonObject line = server.data.getAsJsonArray("shopCartLines").get(0).getAsJsonObject();
        assertEquals(62, line.get("groupId").getAsInt());
        assertEquals(false, line.get("isJoin").getAsBoolean());
        assertEquals(1, server.received("/group/getBySku").size());
    }

    @Test
    public void joiningAGroupBuyFromTheProductPageReachesTheOrderConfirmation() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "纯牛奶 250ml×12");
        RecyclerView groups = head(details).findViewById(ViewIds.recycler_small_group);
        await(() -> items(groups) == 2);
        // Joining an existing group from the head passes that group's id (501) and sets `isJoin`
        // on both the cart line and the confirmation's intent.
        row(groups, "3人团").findViewById(ViewIds.clickButton).performClick(); // 去参团
        chooseSku("250ml×12");
        SubmitOrderActivity order = openWhenStarted(SubmitOrderActivity.class);
        await(() -> shows(order, "纯牛奶 250ml×12"));
        JsonObject line = server.data.getAsJsonArray("shopCartLines").get(0).getAsJsonObject();
        assertEquals(501, line.get("groupId").getAsInt());
        assertTrue(line.get("isJoin").getAsBoolean());
        assertTrue(order.getIntent().getBooleanExtra("isJoin", false));
    }

    @Test
    public void joiningAGroupBuyFromTheGroupListReachesTheOrderConfirmation() throws Exception {
        MainActivity main = shopTab(logIn());
        ProductDetailsActivity details = openProduct(main, "纯牛奶 250ml×12");
        await(() -> head(details).findViewById(ViewIds.text_all_small_group).getVisibility() == View.VISIBLE);
        head(details).findViewById(ViewIds.text_all_small_group).performClick(); // 查看全部
        SmallGroupListActivity list = open(SmallGroupListActivity.class);
        RecyclerView groups = list.findViewById(ViewIds.recyclerview);
        await(() -> items(groups) == 2);
        // The full group list offers the same join flow; here the 2人团 group's id, 502, reaches the
        // cart line.
        row(groups, "2人团").findViewById(ViewIds.clickButton).performClick();
        chooseSku("250ml×12");
        SubmitOrderActivity order = openWhenStarted(SubmitOrderActivity.class);
        await(() -> shows(order, "纯牛奶 250ml×12"));
        assertEquals(502, server.data.getAsJsonArray("shopCartLines").get(0).getAsJsonObject().get("groupId").getAsInt());
    }
}
