/*
 * Drives the shop's order screens end to end under Robolectric. Each test starts the app fresh and
 * logs in. It opens the order list from the shop tab, then acts on rows, order pages, popups and
 * forms. Results are checked two ways: the request the app sent to the test server (read back with
 * sent or server.received), and the server's order records, which record reads and which some
 * tests edit before opening a screen to set up a case. The helpers wait on item counts rather than
 * time, so assertions run only after the asynchronous loads have shown their data.
 */
package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.awaitToast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logIn;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.orderList;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pageList;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickPhotos;
import static com.welvilin.android.futurecommunity52.AppTestSupport.popup;
import static com.welvilin.android.futurecommunity52.AppTestSupport.record;
import static com.welvilin.android.futurecommunity52.AppTestSupport.returnResult;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.sent;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shopTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.shop.ui.InitiateRefundActivity;
import com.welvilin.shop.ui.LogisticsDetailsActivity;
import com.welvilin.shop.ui.OrderDetailsActivity;
import com.welvilin.shop.ui.OrderListActivity;
import com.welvilin.shop.ui.ShoppingCartActivity;
import com.welvilin.android.futurecommunity52.ui.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.flags.ViewIds;

/** My orders from the 惊喜 tab's 订单 entry: the lists by state, an order's page and what is done with an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /** The order list's tabs: 全部, 待付款, 拼团中, 待收货, 已完成, 退款/售后. */
    private static final int ALL = 0;
    /**
     * Positions in the six-tab bar, passed to tapTab and pageList, so they must follow the order
     * the list builds its tabs in.
     */
    private static final int UNPAID = 1;
    private static final int TO_RECEIVE = 3;
    private static final int COMPLETED = 4;
    private static final int AFTER_SALES = 5;

    /**
     * Runs before each test; several tests add orders to server.data or change their fields, so
     * each test relies on freshStart to begin from the same data.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /** The order list at a tab, once the tab's page shows the given number of orders. */
    private static OrderListActivity ordersAt(int tab, int count) throws Exception {
        // The list opens on its first tab, so only other tabs need a tap before waiting.
        OrderListActivity orders = orderList(shopTab(logIn()));
        if (tab != ALL) {
            tapTab(orders, tab);
        }
        // Waiting for the exact count, not just any rows, makes sure that tab's page has finished
        // loading before callers read rows by position.
        await(() -> items(pageList(orders, tab)) == count);
        return orders;
    }

    /** Taps the order at a position of a tab's list and opens its page once it shows the order. */
    private static OrderDetailsActivity page(OrderListActivity orders, int tab, int position) throws Exception {
        // Clicking a row starts OrderDetailsActivity, and open returns that new activity.
        row(pageList(orders, tab), position).performClick();
        OrderDetailsActivity page = open(OrderDetailsActivity.class);
        // The page's line items arrive asynchronously, so callers get the page only once at least
        // one line is bound.
        await(() -> items(page.findViewById(ViewIds.recyclerview)) > 0);
        return page;
    }

    private static JsonObject order(int id) {
        JsonObject order = record("orders", "id", id);
        // Fails with the id in the message instead of a NullPointerException later in the caller.
        assertNotNull("no order " + id, order);
        return order;
    }

    @Test
    public void ordersByStatusAndAnOrdersPage() throws Exception {
        OrderListActivity orders = ordersAt(ALL, 7); // every order the stand-in holds for the customer
        // The tab bar holds six tabs, matching the constants above.
        assertEquals(6, ((TabLayout) orders.findViewById(ViewIds.tabLayout)).getTabCount());
        // Row 1 of the full list is the unpaid top-up, whose status reads 等待支付.
        assertEquals("等待支付", text(row(pageList(orders, ALL), 1), ViewIds.text_order_status)); // the top-up

        tapTab(orders, UNPAID); // the unpaid order and the unpaid top-up
        await(() -> items(pageList(orders, UNPAID)) == 2);
        // The received list also holds the requests from the first tab, so anyMatch looks for the
        // one that asked for status 0.
        assertTrue(server.received("/mallOrder/list").stream()
                .anyMatch(r -> "0".equals(r.getRequestUrl().queryParameter("status"))));

        tapTab(orders, TO_RECEIVE); // paid: waiting for shipment, and shipped
        await(() -> items(pageList(orders, TO_RECEIVE)) == 2);
        // On a shipped row, button_pay carries 确认收货 instead of a pay label.
        assertEquals("确认收货", text(row(pageList(orders, TO_RECEIVE), 0), ViewIds.button_pay));

        OrderDetailsActivity page = page(orders, TO_RECEIVE, 0);
        assertEquals("已发货", text(page, ViewIds.text_order_status));
        assertEquals("SO202601030003", text(page, ViewIds.text_order_num));
        assertTrue(text(page, ViewIds.text_detailed_address).contains("科技园一路1号"));
        // The shipped order has two line items, which the page's list shows.
        assertEquals(2, items(page.findViewById(ViewIds.recyclerview)));
    }

    @Test
    public void theListLoadsTheNextPageWhenPulledUp() throws Exception {
        // Fourteen copies of order 2004 plus the seven existing orders make 21, one more than the
        // first page of 20.
        for (int id = 3001; id <= 3014; id++) { // 21 orders in all: a page of 20, then one more
            // deepCopy keeps the id change from altering order 2004 itself.
            JsonObject copy = order(2004).deepCopy();
            copy.addProperty("id", id);
            server.data.getAsJsonArray("orders").add(copy);
        }
        OrderListActivity orders = ordersAt(ALL, 20);
        RecyclerView list = pageList(orders, ALL);
        // Scrolls to the last of the 20 rows and waits until the list can't scroll down any
        // further, so the pull-up starts at the end.
        list.scrollToPosition(19);
        await(() -> !list.canScrollVertically(1)); // the list's end shows
        // Walks up the view parents from the list to the SmartRefreshLayout that wraps it, which
        // is what pullUp works on.
        View refresh = list;
        while (!(refresh instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        AppTestSupport.pullUp((com.scwang.smart.refresh.layout.SmartRefreshLayout) refresh);
        // The 21st order arrives and is appended to the 20 already shown.
        await(() -> items(list) == 21);
        List<okhttp3.mockwebserver.RecordedRequest> pages = server.received("/mallOrder/list");
        // The last list request asked for page 2.
        assertEquals("2", pages.get(pages.size() - 1).getRequestUrl().queryParameter("page"));
    }

    @Test
    public void cancelAnUnpaidOrderFromTheList() throws Exception {
        OrderListActivity orders = ordersAt(UNPAID, 2);
        // Row 0 is the top-up, which has no 取消订单 button, so row 1 is order 2001.
        View row = row(pageList(orders, UNPAID), 1); // the unpaid order (the top-up has no 取消订单)
        assertEquals("取消订单", text(row, ViewIds.button_cancel_order));
        row.findViewById(ViewIds.button_cancel_order).performClick();
        await(() -> items(pageList(orders, UNPAID)) == 1); // gone from 待付款
        assertEquals("2001", sent("/mallOrder/cancelUserOrder").get("orderId"));
        // After the cancel, the server record holds status 5.
        assertEquals(5, order(2001).get("status").getAsInt());
    }

    @Test
    public void aRowShowsTheLabelOfTheOrderItIsBoundTo() throws Exception {
        // The copy gets id 2008 and is listed above the top-up, so the 待付款 rows become 2008, the
        // top-up 2006, then 2001.
        JsonObject newer = order(2001).deepCopy(); // a newer unpaid order above the top-up
        newer.addProperty("id", 2008);
        server.data.getAsJsonArray("orders").add(newer);
        // Setting orderType 2 makes order 2001 show the 拼团 label.
        order(2001).addProperty("orderType", 2); // the older one is a group buy
        OrderListActivity orders = ordersAt(UNPAID, 3);
        RecyclerView list = pageList(orders, UNPAID);
        // Before the cancel, the top-up's label is on row 1.
        assertEquals("话费充值", text(row(list, 1), ViewIds.text_group));
        // Cancelling 2008 removes row 0, so each remaining row is bound to a different order; the
        // labels must follow the orders rather than stay with the row views.
        row(list, 0).findViewById(ViewIds.button_cancel_order).performClick();
        await(() -> items(list) == 2); // the rows are bound again: the top-up's row now holds the group buy
        assertEquals("话费充值", text(row(list, 0), ViewIds.text_group));
        assertEquals("拼团", text(row(list, 1), ViewIds.text_group));
    }

    @Test
    public void cancelAnUnpaidOrderFromItsPage() throws Exception {
        OrderDetailsActivity page = page(ordersAt(UNPAID, 2), UNPAID, 1);
        // startsWith, since the status text may carry more after 等待支付.
        assertTrue(text(page, ViewIds.text_order_status).startsWith("等待支付"));
        page.findViewById(ViewIds.button_cancel_order).performClick();
        // The page updates its status text in place after the cancel.
        await(() -> "订单已取消".equals(text(page, ViewIds.text_order_status)));
        assertEquals(5, order(2001).get("status").getAsInt());
    }

    @Test
    public void theServerRefusesToCancelAnOrderShippedMeanwhile() throws Exception {
        OrderListActivity orders = ordersAt(UNPAID, 2);
        // The row was loaded while the order was unpaid, so it still offers 取消订单, but the server
        // now refuses.
        order(2001).addProperty("status", 2); // paid and shipped from another device
        row(pageList(orders, UNPAID), 1).findViewById(ViewIds.button_cancel_order).performClick();
        awaitToast("订单已付款或已发货，无法取消");
        // The refused cancel leaves both rows in the list and the stored status at 2.
        assertEquals(2, items(pageList(orders, UNPAID)));
        assertEquals(2, order(2001).get("status").getAsInt());
    }

    @Test
    public void buyAgainPutsTheOrdersLinesInTheCart() throws Exception {
        MainActivity main = shopTab(logIn());
        OrderListActivity orders = orderList(main);
        await(() -> items(pageList(orders, ALL)) == 7);
        // Row 3 of the full list is order 2004, the completed one with two of one product.
        View row = row(pageList(orders, ALL), 3); // the completed order: 2 × 纯牛奶
        assertEquals("交易成功", text(row, ViewIds.text_order_status));
        assertEquals("加购物车", text(row, ViewIds.button_add_cart));
        row.findViewById(ViewIds.button_add_cart).performClick();
        awaitToast("已加入购物车");
        // The app asks the server to add the whole order to the cart by order id.
        assertEquals("2004", sent("/cart/insertByOrder").get("orderId"));

        // Closing the order list returns to the main activity, whose cart button opens the cart.
        orders.finish();
        main.findViewById(ViewIds.img_cart).performClick(); // the cart holds the order's line
        ShoppingCartActivity cart = open(ShoppingCartActivity.class);
        RecyclerView lines = cart.findViewById(ViewIds.recyclerview);
        await(() -> items(lines) == 1);
        // row(lines, "纯牛奶") finds the cart row by its text; its quantity 2 comes from the order's
        // line.
        assertEquals("2", text(row(lines, "纯牛奶"), ViewIds.text_num));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() throws Exception {
        OrderListActivity orders = ordersAt(TO_RECEIVE, 2);
        // On a shipped row, button_pay is the 确认收货 button.
        row(pageList(orders, TO_RECEIVE), 0).findViewById(ViewIds.button_pay).performClick(); // 确认收货
        await(() -> items(pageList(orders, TO_RECEIVE)) == 1); // no longer waiting to be received
        assertEquals("2003", sent("/mallOrder/confirmReceiveOrder").get("orderId"));
        // Confirming receipt leaves status 3 in the record.
        assertEquals(3, order(2003).get("status").getAsInt());
    }

    @Test
    public void payAPendingOrderAndATopUpWithAlipayWhichAnswersUnpaid() throws Exception {
        OrderListActivity orders = ordersAt(UNPAID, 2);
        // Row 0 is the top-up 2006, which is paid through /virtual/payNow rather than
        // /mallOrder/payNow.
        row(pageList(orders, UNPAID), 0).findViewById(ViewIds.button_pay).performClick(); // the top-up
        awaitToast("支付失败");
        assertEquals("2006", sent("/virtual/payNow").get("orderId"));
        assertEquals("1", sent("/virtual/payNow").get("payType"));

        OrderDetailsActivity page = page(orders, UNPAID, 1);
        // Clears the first 支付失败 toast so the next awaitToast has to see a new one.
        org.robolectric.shadows.ShadowToast.reset();
        assertEquals("立即支付", text(page, ViewIds.button_pay));
        page.findViewById(ViewIds.button_pay).performClick();
        awaitToast("支付失败");
        assertEquals("2001", sent("/mallOrder/payNow").get("orderId"));
        assertTrue(text(page, ViewIds.text_order_status).startsWith("等待支付"));
        // A failed payment changes neither order; both keep status 0.
        assertEquals(0, order(2001).get("status").getAsInt());
        assertEquals(0, order(2006).get("status").getAsInt());
    }

    @Test
    public void confirmReceiptFromAShippedOrdersPage() throws Exception {
        OrderListActivity orders = ordersAt(TO_RECEIVE, 2);
        OrderDetailsActivity page = page(orders, TO_RECEIVE, 0);
        assertEquals("确认收货", text(page, ViewIds.button_pay));
        page.findViewById(ViewIds.button_pay).performClick();
        await(() -> "交易成功".equals(text(page, ViewIds.text_order_status))); // the page reloads the order
        assertEquals("2003", sent("/mallOrder/confirmReceiveOrder").get("orderId"));
        assertEquals(3, order(2003).get("status").getAsInt());

        page.finish();
        tapTab(orders, COMPLETED);
        // The completed tab now lists order 2003 beside 2004.
        await(() -> items(pageList(orders, COMPLETED)) == 2); // the shipped order beside the one completed before
        assertEquals("交易成功", text(row(pageList(orders, COMPLETED), 0), ViewIds.text_order_status));
    }

    @Test
    public void trackTheParcelAndCopyItsNumber() throws Exception {
        OrderDetailsActivity page = page(ordersAt(TO_RECEIVE, 2), TO_RECEIVE, 0);
        assertEquals("查看物流", text(page, ViewIds.button_add_cart));
        page.findViewById(ViewIds.button_add_cart).performClick();
        LogisticsDetailsActivity parcel = open(LogisticsDetailsActivity.class);
        // The parcel number arrives asynchronously, so the wait comes before the other fields are
        // read.
        await(() -> "SF1234567890".equals(text(parcel, ViewIds.text_express_num)));
        assertEquals("顺丰速运", text(parcel, ViewIds.text_company_name));
        assertEquals("共2件", text(parcel, ViewIds.text_product_num));
        // Collapsed, the tracking list shows one step; lin_open expands it to both.
        assertEquals(1, items(parcel.findViewById(ViewIds.recyclerView))); // the latest step
        parcel.findViewById(ViewIds.lin_open).performClick();
        assertEquals(2, items(parcel.findViewById(ViewIds.recyclerView))); // the whole way
        parcel.findViewById(ViewIds.img_copy).performClick();
        awaitToast("已复制至粘贴板");
        // The copy button puts the parcel number into the system clipboard as the primary clip's
        // first item.
        ClipboardManager clipboard = (ClipboardManager) AppTestSupport.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void askForAnInvoiceOnAPaidOrder() throws Exception {
        OrderListActivity orders = ordersAt(TO_RECEIVE, 2);
        // Row 1 of 待收货 is order 2002, paid and not yet shipped; its page offers 申请开票 on
        // button_add_cart.
        OrderDetailsActivity page = page(orders, TO_RECEIVE, 1); // paid, waiting for shipment
        assertEquals("申请开票", text(page, ViewIds.button_add_cart));
        page.findViewById(ViewIds.button_add_cart).performClick();
        View form = popup();
        // Waits for the form's /bill/info request before filling in the fields.
        await(() -> server.received("/bill/info").size() == 1);
        form.findViewById(ViewIds.check_invoice_personal).performClick();
        type(form, ViewIds.edit_rise_name, "张三");
        type(form, ViewIds.edit_phone, "13800000001");
        type(form, ViewIds.edit_email, "zhangsan@example.com");
        form.findViewById(ViewIds.btConfirm).performClick();
        awaitToast("开票成功");
        assertEquals("2002", sent("/bill/apply").get("orderId"));
        // The invoice header typed into the form is stored on order 2002 as billHeader.
        assertEquals("张三", order(2002).get("billHeader").getAsString());

        page.findViewById(ViewIds.button_add_cart).performClick(); // a second time
        // A second request on the same order is refused with a toast.
        awaitToast("您已经开过发票了");

        page.finish();
        tapTab(orders, ALL);
        await(() -> items(pageList(orders, ALL)) == 7);
        // Row 5 of the full list is order 2002, whose page now shows the invoice type and header
        // that were saved.
        OrderDetailsActivity again = page(orders, ALL, 5);
        assertEquals("个人", text(again, ViewIds.text_invoice_header));
        assertEquals("张三", text(again, ViewIds.text_invoice_name));

        again.finish(); // the shipped order's 申请开票 in the list: the form comes filled in with the details saved
        // Row 4 of the full list is the shipped order 2003, whose list row has its own invoice
        // button, button_open.
        row(pageList(orders, ALL), 4).findViewById(ViewIds.button_open).performClick();
        View second = popup();
        // The saved details fill the second form, so it is confirmed without typing.
        await(() -> "zhangsan@example.com".equals(text(second, ViewIds.edit_email)));
        org.robolectric.shadows.ShadowToast.reset();
        second.findViewById(ViewIds.btConfirm).performClick();
        awaitToast("开票成功");
        // A successful request also closes the popup.
        assertTrue(!shadowOf(AppTestSupport.app).getLatestPopupWindow().isShowing());
        assertEquals("2003", sent("/bill/apply").get("orderId"));
    }

    /** In the refund form: the goods' state and a reason through the picker, a text; then 提交. */
    private static void fillRefund(InitiateRefundActivity refund, int reason, String text) throws Exception {
        // The reason picker can only offer reasons once /afterSale/reasonList has answered.
        await(() -> server.received("/afterSale/reasonList").size() == 1);
        refund.findViewById(ViewIds.lin_goods_status).performClick();
        // Position 0 of the goods-state picker is 未收到货.
        pick(0); // 未收到货
        refund.findViewById(ViewIds.lin_reason).performClick();
        pick(reason);
        type(refund, ViewIds.edit_problem, text);
    }

    private static void pick(int position) {
        // The latest popup's content view is the picker's list; clicking a row selects that entry.
        RecyclerView list = (RecyclerView) popup();
        row(list, position).performClick();
    }

    @Test
    public void afterSalesForTheWholeOrderWithAPhotoThenWithdrawIt() throws Exception {
        OrderDetailsActivity page = page(ordersAt(TO_RECEIVE, 2), TO_RECEIVE, 1);
        assertEquals("退款", text(page, ViewIds.button_cancel_order));
        page.findViewById(ViewIds.button_cancel_order).performClick();
        InitiateRefundActivity refund = open(InitiateRefundActivity.class);
        // A refund of the whole order 2002 is prefilled with its full amount.
        assertEquals("¥70.00", text(refund, ViewIds.text_refund_price));
        // Reason position 1 requires a photo, so text_mandatory appears and submitting without one
        // is blocked with a toast and no request.
        fillRefund(refund, 1, "蛋壳碎了"); // 商品破损: needs one photo
        assertEquals(View.VISIBLE, refund.findViewById(ViewIds.text_mandatory).getVisibility());
        refund.findViewById(ViewIds.clickButton).performClick();
        awaitToast("请上传1张凭证");
        assertEquals(0, server.received("/afterSale/returnApply").size());

        pickPhotos(refund, row(refund.findViewById(ViewIds.recycler_image), 0), 1);
        // After one photo the image list holds the photo plus the tile for adding more.
        await(() -> items(refund.findViewById(ViewIds.recycler_image)) == 2); // the photo and the add tile
        refund.findViewById(ViewIds.clickButton).performClick();
        // A submit that passes the checks closes the form.
        await(refund::isFinishing);
        assertEquals("2002", sent("/afterSale/returnApply").get("orderId"));
        assertEquals("商品破损", sent("/afterSale/returnApply").get("reason"));
        assertEquals("未收到货", sent("/afterSale/returnApply").get("state"));
        // The amount is sent as 70.0, matching the ¥70.00 shown.
        assertEquals("70.0", sent("/afterSale/returnApply").get("amount"));
        assertTrue(sent("/afterSale/returnApply").get("pic1").length() > 0);

        // the page shows the request, as the form's result tells it
        returnResult(page, refund);
        // returnResult hands the form's result back to the page, which then shows the request as
        // 退款审核中 with its reason.
        await(() -> "退款审核中".equals(text(page, ViewIds.text_refund_progress)));
        assertEquals("商品破损", text(page, ViewIds.text_refund_reason));
        assertEquals("撤销申请", text(page, ViewIds.button_add_cart));

        page.findViewById(ViewIds.button_add_cart).performClick(); // withdraw it
        await(() -> "退款已撤销".equals(text(page, ViewIds.text_refund_progress)));
        // Once withdrawn, the button is hidden and the first after-sales record holds status 5.
        assertEquals(View.GONE, page.findViewById(ViewIds.button_add_cart).getVisibility());
        assertEquals(5, server.data.getAsJsonArray("afterSales").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void afterSalesForOneItemShowsInTheAfterSalesList() throws Exception {
        OrderListActivity orders = ordersAt(TO_RECEIVE, 2);
        OrderDetailsActivity page = page(orders, TO_RECEIVE, 0); // shipped, two items
        // Line item 1 of shipped order 2003 has its own 退款 button; refunding one line is prefilled
        // with that line's ¥35.00.
        View item = row(page.findViewById(ViewIds.recyclerview), 1);
        assertEquals("退款", text(item, ViewIds.btn_refund));
        item.findViewById(ViewIds.btn_refund).performClick();
        InitiateRefundActivity refund = open(InitiateRefundActivity.class);
        assertEquals("¥35.00", text(refund, ViewIds.text_refund_price));
        fillRefund(refund, 2, "发来的是别的"); // 发错货
        refund.findViewById(ViewIds.clickButton).performClick();
        await(refund::isFinishing);
        // A single-line refund sends the line's itemId and no orderId.
        assertEquals("20032", sent("/afterSale/returnApply").get("itemId"));
        assertEquals(null, sent("/afterSale/returnApply").get("orderId"));

        page.finish();
        tapTab(orders, AFTER_SALES);
        await(() -> items(pageList(orders, AFTER_SALES)) == 1);
        // The new request appears under 退款/售后 as 审核中.
        assertEquals("审核中", text(row(pageList(orders, AFTER_SALES), 0), ViewIds.text_order_status));
    }

    @Test
    public void aRefundWithoutAReasonIsNotSent() throws Exception {
        OrderDetailsActivity page = page(ordersAt(TO_RECEIVE, 2), TO_RECEIVE, 1);
        page.findViewById(ViewIds.button_cancel_order).performClick();
        InitiateRefundActivity refund = open(InitiateRefundActivity.class);
        await(() -> server.received("/afterSale/reasonList").size() == 1);
        refund.findViewById(ViewIds.lin_goods_status).performClick();
        // Only the goods state is picked; the reason label keeps 请选择.
        pick(1); // 已收到货, but no reason
        assertEquals("请选择", text(refund, ViewIds.text_refund_reason));
        refund.findViewById(ViewIds.clickButton).performClick();
        // An await whose condition holds at once, placed before the checks that the form stays
        // open and that nothing was sent.
        AppTestSupport.await(() -> true);
        assertTrue(!refund.isFinishing());
        assertEquals(0, server.received("/afterSale/returnApply").size());
    }
}

