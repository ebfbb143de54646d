/*
 * Robolectric tests of the phone top-up flow, each run after AppTestSupport.freshStart resets the
 * app and the fake server. topUp logs in and switches to the shop tab. It waits for the banner to
 * rotate to its third real page, clicks that page, and returns the top-up screen once its three
 * amount rows have loaded. The first test walks the happy path through the tips, the agreement
 * link, the pay screen and the order the server recorded. The second test trips each form check in
 * turn.
 */
package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logIn;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.sent;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shopTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.shop.ui.PhoneRechargeActivity;
import com.welvilin.shop.ui.RechargePayActivity;
import com.welvilin.shop.ui.RechargeTipsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flags.ViewIds;

/** Phone top-up from the 惊喜 tab's top-up banner: amounts, agreement, tips, then payment. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /** Taps the 惊喜 tab's banner whose position is negative (the third): the top-up screen with its amounts. */
    private static PhoneRechargeActivity topUp() throws Exception {
        MainActivity main = shopTab(logIn());
        com.youth.banner.Banner<?, ?> banner = main.findViewById(ViewIds.shopBanner);
        await(() -> banner.getRealCount() == 3);
        // The loop is capped at 30 one-second idles so a banner that never reaches item 3 cannot
        // hang the test.
        for (int i = 0; i < 30 && banner.getCurrentItem() != 3; i++) { // the banners turn until the third shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // This extra idle second runs whether or not the loop reached item 3, so the pager can
        // settle before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so holders can
        // be fetched by adapter position.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // In the looping pager, positions run as 0 = copy of the last banner, 1 to 3 = the real
        // banners, 4 = copy of the first, so position 3 is the third real banner.
        pages.findViewHolderForAdapterPosition(3).itemView.performClick(); // (the pager's first page repeats the last)
        PhoneRechargeActivity recharge = open(PhoneRechargeActivity.class);
        // Opening the screen is not enough: the amounts arrive asynchronously, so wait until all
        // three rows are bound.
        await(() -> items(recharge.findViewById(ViewIds.recyclerView)) == 3);
        return recharge;
    }

    @Test
    public void topUpAPhoneAndPayWithAlipayWhichAnswersUnpaid() throws Exception {
        PhoneRechargeActivity recharge = topUp();
        assertEquals("13800000001", text(recharge, ViewIds.edit_phone)); // the customer's own number
        RecyclerView amounts = recharge.findViewById(ViewIds.recyclerView);
        // Row 1 is the second amount: face value 100元, sold at 99.5元.
        assertEquals("100元", text(row(amounts, 1), ViewIds.text_original_price));
        assertEquals("售价 99.5元", text(row(amounts, 1), ViewIds.text_price));

        recharge.findViewById(ViewIds.text_tips).performClick(); // 充值说明
        open(RechargeTipsActivity.class).findViewById(ViewIds.ivBack).performClick();
        recharge.findViewById(ViewIds.text_agreement).performClick(); // the agreement
        Intent web = shadowOf(AppTestSupport.app).getNextStartedActivity();
        assertEquals("app.base.ui.WebViewActivity", web.getComponent().getClassName());
        assertEquals("https://activity.shop.example/telChargesAgreement", web.getStringExtra("webUrl"));

        // Picking this row is what makes the pay screen and the order use 100 and 99.5.
        row(amounts, 1).performClick(); // 100元
        ((CheckBox) recharge.findViewById(ViewIds.checkbox)).setChecked(true);
        recharge.findViewById(ViewIds.btConfirm).performClick();
        RechargePayActivity pay = open(RechargePayActivity.class);
        assertEquals("充值号码:13800000001", text(pay, ViewIds.text_recharge_phone));
        assertEquals("¥99.5", text(pay, ViewIds.text_recharge_price));

        pay.findViewById(ViewIds.lin_pay_aliPay).performClick();
        pay.findViewById(ViewIds.clickButton).performClick();
        // The PayTask stub answers resultStatus 6001 unless setAnswerForTest changed it, and the
        // app shows that as a failure toast.
        await(() -> "支付失败".equals(toast())); // the PayTask stand-in: the user cancelled
        await(pay::isFinishing);
        // The order just placed is the last one appended to the server's orders array.
        JsonArray orders = server.data.getAsJsonArray("orders");
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(3, placed.get("orderType").getAsInt());
        assertEquals("13800000001", placed.get("receiverPhone").getAsString());
        // totalAmount carries the face value and payAmount the sale price of row 1, 100 and 99.5.
        assertEquals(100.0, placed.get("totalAmount").getAsDouble(), 0.001);
        assertEquals(99.5, placed.get("payAmount").getAsDouble(), 0.001);
        assertEquals(0, placed.get("status").getAsInt());
        assertEquals("9002", sent("/virtual/generateVirtualOrder").get("skuCode"));
        // Choosing lin_pay_aliPay is sent to the server as payType "1".
        assertEquals("1", sent("/virtual/generateVirtualOrder").get("payType"));
    }

    @Test
    public void theTopUpFormsChecks() throws Exception {
        PhoneRechargeActivity recharge = topUp();
        // Clearing the prefilled number makes the first confirm fail on the empty check.
        recharge.findViewById(ViewIds.img_close).performClick(); // clears the number
        recharge.findViewById(ViewIds.btConfirm).performClick();
        assertEquals("请填写充值号码", toast());
        // Seven digits are too short for a phone number.
        type(recharge, ViewIds.edit_phone, "1380000");
        recharge.findViewById(ViewIds.btConfirm).performClick();
        assertEquals("请填写正确的手机号码", toast());
        // This number has eleven digits but starts with 2, so the check looks at more than the
        // length.
        type(recharge, ViewIds.edit_phone, "23800000001");
        recharge.findViewById(ViewIds.btConfirm).performClick();
        assertEquals("请填写正确的手机号码", toast());
        // A well-formed number gets past both phone checks, leaving only the unticked agreement to
        // stop the confirm.
        type(recharge, ViewIds.edit_phone, "13900000002");
        recharge.findViewById(ViewIds.btConfirm).performClick(); // the agreement is not ticked
        assertEquals("请阅读并勾选充值协议", toast());
        // None of the four refused confirms started another screen.
        assertEquals(null, shadowOf(AppTestSupport.app).getNextStartedActivity());
    }
}
