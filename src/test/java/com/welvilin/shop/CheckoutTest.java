/*
 * Exercises the order confirmation, reached through cart checkout or through buyNow. It covers the
 * default address, quantity, a coupon, an invoice, changing the address, and submitting with
 * Alipay or WeChat. WeChat's answer is replayed by building WXPayEntryActivity with an intent
 * carrying a PayResp bundle plus the message extras the SDK reads. A shared group-buy link is
 * resolved against the app's intent filters. Outcomes are checked on screen, in server.data's
 * orders, payments and cart lines, and in the server.received request log.
 */
package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.addToCart;
import static com.welvilin.android.futurecommunity52.AppTestSupport.addressContent;
import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.chooseSku;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logIn;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.openProduct;
import static com.welvilin.android.futurecommunity52.AppTestSupport.openWhenStarted;
import static com.welvilin.android.futurecommunity52.AppTestSupport.orderList;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pageList;
import static com.welvilin.android.futurecommunity52.AppTestSupport.popup;
import static com.welvilin.android.futurecommunity52.AppTestSupport.popupShowing;
import static com.welvilin.android.futurecommunity52.AppTestSupport.returnResult;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.sent;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shopTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.futurecommunity52.wxapi.WXPayEntryActivity;
import com.welvilin.shop.ui.AddressListActivity;
import com.welvilin.shop.ui.GroupDetailsActivity;
import com.welvilin.shop.ui.OrderDetailsActivity;
import com.welvilin.shop.ui.OrderListActivity;
import com.welvilin.shop.ui.ShoppingCartActivity;
import com.welvilin.shop.ui.SubmitOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.flags.ViewIds;

/** The order confirmation from the cart's 结算 or a product's 立即购买, payment, and sharing a group buy. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Before
    public void setUp() throws Exception {
        // The orders, addresses and coupons counted below, such as seven orders and two usable
        // coupons, rely on the state freshStart leaves.
        AppTestSupport.freshStart();
    }

    /** 立即购买 on a product's page, choosing a SKU: the order confirmation once it shows the line. */
    private static SubmitOrderActivity buyNow(MainActivity main, String product, String sku) throws Exception {
        // This is the same buy-now path as in CartTest: the product page's 立即购买, then the SKU
        // chooser.
        openProduct(main, product).findViewById(ViewIds.text_receive_coupon_buy).performClick();
        chooseSku(sku);
        SubmitOrderActivity order = openWhenStarted(SubmitOrderActivity.class);
        // Two items means the order line plus the footer that holds the coupon, invoice and
        // payment rows.
        await(() -> items(order.findViewById(ViewIds.recyclerView)) == 2); // the line and the footer
        return order;
    }

    private static View footer(SubmitOrderActivity order) {
        RecyclerView list = order.findViewById(ViewIds.recyclerView);
        // The footer is read from the adapter on each call rather than kept in a field.
        return ((app.base.adapter.HeaderFooterAdapter<?>) list.getAdapter()).getFooterView();
    }

    /** The order the stand-in made last. */
    private static JsonObject lastOrder() {
        JsonArray orders = server.data.getAsJsonArray("orders");
        // The newest order is the array's last element; calling this with no orders throws
        // IndexOutOfBoundsException.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** The intent WeChat starts the app's WXPayEntryActivity with after a payment, as its SDK reads it. */
    private static Intent fromWeChat(int errCode, String extData) {
        PayResp resp = new PayResp();
        // errCode is what the entry activity reports as paid or failed; extData tags which screen
        // the result is for, and may be null.
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle, which then becomes the intent's
        // extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx56b4d651bbeb44a7";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The checksum is computed from the same content, version and package that go into the
        // extras. Changing one of them without recomputing gives a different checksum.
        return new Intent(AppTestSupport.app, WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    @Test
    public void theOrderConfirmationFromTheCart() throws Exception {
        MainActivity main = shopTab(logIn());
        addToCart(openProduct(main, "有机大米 5kg"), "5kg");
        main.findViewById(ViewIds.img_cart).performClick();
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        RecyclerView cartLines = cart.findViewById(ViewIds.recyclerview);
        await(() -> items(cartLines) == 1);
        // The single line must be checked, or 结算 has nothing to send.
        cartLines.getChildAt(0).findViewById(ViewIds.check).performClick();
        cart.findViewById(ViewIds.clickButton).performClick(); // 结算
        SubmitOrderActivity order = open(SubmitOrderActivity.class);
        RecyclerView lines = order.findViewById(ViewIds.recyclerView);
        await(() -> items(lines) == 2);
        // The default address loads asynchronously after the lines.
        await(() -> "张三 13800000001".equals(text(order, ViewIds.text_receiving_name))); // the default address
        assertTrue(text(order, ViewIds.text_receiving_address).contains("未来社区一期1栋101"));

        // Raising the quantity also updates the server's cart line: 2 × 59.9 = 119.8.
        row(lines, 0).findViewById(ViewIds.img_add).performClick(); // quantity 2
        await(() -> "2".equals(text(row(lines, 0), ViewIds.text_num)));
        assertEquals(2, server.data.getAsJsonArray("shopCartLines").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertTrue(text(order, ViewIds.text_order_num_price).contains("119.8"));

        footer(order).findViewById(ViewIds.lin_coupon).performClick(); // a coupon
        // The popup title counts the usable coupons; the pager's first page is the usable list.
        View coupons = popupShowing("可用优惠券(2)");
        app.address.CouponPopup2.CouponPagerAdapter pages =
                (app.address.CouponPopup2.CouponPagerAdapter) ((ViewPager) coupons.findViewById(ViewIds.viewPager)).getAdapter();
        RecyclerView usable = pages.getViewlist().get(0).findViewById(ViewIds.recyclerview);
        // The ¥10 coupon brings the amount from 119.8 to 109.8.
        row(usable, "¥10.0").findViewById(ViewIds.text_receive_it_now).performClick(); // 新人立减10元
        assertEquals("-¥10.0", text(footer(order), ViewIds.text_coupon_price));
        assertTrue(text(order, ViewIds.text_order_num_price).contains("109.8"));

        footer(order).findViewById(ViewIds.lin_invoice).performClick(); // an invoice
        View invoice = popup();
        invoice.findViewById(ViewIds.check_invoice_personal).performClick();
        type(invoice, ViewIds.edit_rise_name, "张三");
        type(invoice, ViewIds.edit_phone, "13800000001");
        type(invoice, ViewIds.edit_email, "zhangsan@example.com");
        // Confirming saves the invoice through /bill/insert, and the footer then names its kind.
        invoice.findViewById(ViewIds.btConfirm).performClick();
        await(() -> "商品明细-个人".equals(text(footer(order), ViewIds.text_invoice)));
        assertEquals(1, server.received("/bill/insert").size());

        order.findViewById(ViewIds.view_address_bg).performClick(); // another address
        AddressListActivity addresses = open(AddressListActivity.class);
        await(() -> items(addresses.findViewById(ViewIds.recyclerview)) == 2);
        addressContent(row(addresses.findViewById(ViewIds.recyclerview), 1)).performClick();
        // The chosen address is handed back to the confirmation as the list's activity result.
        returnResult(order, addresses);
        assertTrue(text(order, ViewIds.text_receiving_address).contains("国贸大厦10层"));

        footer(order).findViewById(ViewIds.lin_pay_aliPay).performClick();
        order.findViewById(ViewIds.clickButton).performClick(); // 提交订单
        await(() -> server.received("/mallOrder/generateOrder").size() == 1);
        JsonObject placed = lastOrder();
        assertEquals("国贸大厦10层", placed.get("receiverDetailAddress").getAsString());
        // Coupon 102 is the ¥10 coupon chosen above; the amount and quantity must survive the
        // submit.
        assertEquals(102, placed.get("couponId").getAsInt());
        assertEquals(109.8, placed.get("payAmount").getAsDouble(), 0.001);
        assertEquals("张三", placed.get("billHeader").getAsString());
        assertEquals(2, placed.getAsJsonArray("orderItemList").get(0).getAsJsonObject().get("productQuantity").getAsInt());
        // Placing the order from the cart removes the line from the cart.
        assertEquals(0, server.data.getAsJsonArray("shopCartLines").size()); // the line left the cart
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrdersPageShowsItUnpaid() throws Exception {
        SubmitOrderActivity order = buyNow(shopTab(logIn()), "有机大米 5kg", "5kg");
        await(() -> "张三 13800000001".equals(text(order, ViewIds.text_receiving_name)));
        footer(order).findViewById(ViewIds.lin_pay_aliPay).performClick();
        order.findViewById(ViewIds.clickButton).performClick();
        // Alipay's PayTask answers a failure. The confirmation then finishes and opens the order's
        // details.
        await(() -> "支付失败".equals(toast())); // the PayTask stand-in: the user cancelled
        OrderDetailsActivity page = openWhenStarted(OrderDetailsActivity.class);
        assertTrue(order.isFinishing());
        await(() -> text(page, ViewIds.text_order_status).startsWith("等待支付"));
        assertEquals("立即支付", text(page, ViewIds.button_pay));
        assertEquals(lastOrder().get("orderSn").getAsString(), text(page, ViewIds.text_order_num));
        assertEquals(0, lastOrder().get("status").getAsInt());
        // The payment record carries payType "1" for the Alipay route.
        assertEquals("1", server.data.getAsJsonArray("payments").get(0).getAsJsonObject().get("payType").getAsString());
    }

    @Test
    public void weChatIsNotInstalledThenItsPayResponseReachesTheConfirmation() throws Exception {
        SubmitOrderActivity order = buyNow(shopTab(logIn()), "有机大米 5kg", "10kg");
        await(() -> "张三 13800000001".equals(text(order, ViewIds.text_receiving_name)));
        footer(order).findViewById(ViewIds.lin_pay_weChat).performClick();
        order.findViewById(ViewIds.clickButton).performClick();
        await(() -> "请安装微信".equals(toast()));
        // The order is created with payType "2" before WeChat is found missing, so the
        // confirmation stays open.
        assertEquals("2", lastOrder().get("payType").getAsString());
        assertTrue(!order.isFinishing());

        // WeChat answers the payment (cancelled): WXPayEntryActivity posts the event the confirmation waits for
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(-2, null)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", toast());
        OrderDetailsActivity page = open(OrderDetailsActivity.class);
        assertTrue(order.isFinishing());
        await(() -> text(page, ViewIds.text_order_status).startsWith("等待支付"));

        page.findViewById(ViewIds.button_pay).performClick(); // 立即支付 hands the request to the real SDK, which finds no WeChat
        await(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("pay fail"))); // no WeChat app to take the payment
        // payNow still sends payType "2", but no activity starts and the order stays unpaid with
        // status 0.
        assertEquals("2", sent("/mallOrder/payNow").get("payType"));
        assertEquals(null, shadowOf(AppTestSupport.app).getNextStartedActivity());
        assertEquals(0, lastOrder().get("status").getAsInt());
    }

    @Test
    public void noAddressAtCheckout() throws Exception {
        // Emptying the addresses before login leaves the confirmation with no default address to
        // fill.
        server.data.add("shopAddresses", new JsonArray());
        SubmitOrderActivity order = buyNow(shopTab(logIn()), "有机大米 5kg", "5kg");
        await(() -> order.findViewById(ViewIds.text_empty_desc).getVisibility() == View.VISIBLE);
        assertEquals("", text(order, ViewIds.text_receiving_name));
        order.findViewById(ViewIds.clickButton).performClick();
        // The missing address is caught on the client, so no order is generated.
        assertEquals("请选择地址", toast());
        assertEquals(0, server.received("/mallOrder/generateOrder").size());
    }

    @Test
    public void weChatsPayResultTaggedForTheOrdersPageReloadsIt() throws Exception {
        OrderListActivity orders = orderList(shopTab(logIn()));
        // Page 0 holds seven orders; row 6 is the unpaid one.
        await(() -> items(pageList(orders, 0)) == 7);
        row(pageList(orders, 0), 6).performClick(); // the unpaid order
        OrderDetailsActivity page = open(OrderDetailsActivity.class);
        await(() -> text(page, ViewIds.text_order_status).startsWith("等待支付"));
        // The count of detail loads so far, so one reload can be told apart.
        int loads = server.received("/mallOrder/detail").size();

        // errCode 0 with extData "OrderDetails" tags the result for the details page, which asks
        // the server again. The server's order is unchanged, so the status still reads 等待支付.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(0, "OrderDetails")).setup(); // the test's own "paid"
        assertEquals("支付成功", toast());
        await(() -> server.received("/mallOrder/detail").size() == loads + 1); // the page asks the server again
        await(() -> text(page, ViewIds.text_order_status).startsWith("等待支付")); // which has not been told it is paid
    }

    @Test
    public void shareAGroupBuyToWeChatWhichIsNotInstalled() throws Exception {
        OrderListActivity orders = orderList(shopTab(logIn()));
        // Tab 2 is 拼团中, listing the one group buy in progress.
        tapTab(orders, 2); // 拼团中
        await(() -> items(pageList(orders, 2)) == 1);
        View row = row(pageList(orders, 2), 0);
        assertEquals("邀请好友参团", text(row, ViewIds.button_pay));
        row.findViewById(ViewIds.button_pay).performClick();
        assertEquals("请安装微信", toast()); // the real WeChat SDK finds no WeChat
    }

    @Test
    public void aSharedGroupBuyLinkOpensItsDetails() throws Exception {
        // ACTION_VIEW with the BROWSABLE category is how a tapped web link arrives; the package
        // manager resolves it against the manifest's intent filters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.shop.example/groupDetail?orderId=2007"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = AppTestSupport.app.getPackageManager().resolveActivity(link, 0);
        assertEquals(GroupDetailsActivity.class.getName(), target.activityInfo.name);
        GroupDetailsActivity group = Robolectric.buildActivity(GroupDetailsActivity.class,
                link.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup().get();
        await(() -> "土鸡蛋 30枚".equals(text(group, ViewIds.text_name)));
        assertEquals("已省6.0元", text(group, ViewIds.textGroupNum));
        assertEquals("规格:30枚 ", text(group, ViewIds.text_attribute));
        assertEquals(2, items(group.findViewById(ViewIds.recyclerview)));
        // The orderId query parameter from the link must reach /group/info unchanged.
        assertEquals("2007", server.received("/group/info").get(0).getRequestUrl().queryParameter("orderId"));
    }
}
