/*
 * Drives the shop tab's 分类 popup in Robolectric through three flows: the delivery address list
 * with its add/edit form and four-level region picker, the coupon list split by state, and the
 * shop feedback form. Every test logs in, opens the shop tab and the popup, then taps through real
 * screens. Because screens fill from server answers asynchronously, each step waits with await
 * before it reads or taps. Results are checked twice: on screen, and in server.data records and
 * the server.received request log. The helpers addresses, newAddress or form, then pickRegion must
 * run in that order, since each waits on what the step before loaded.
 */
package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.addressContent;
import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.classifyPopup;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logIn;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pageList;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickPhotos;
import static com.welvilin.android.futurecommunity52.AppTestSupport.popup;
import static com.welvilin.android.futurecommunity52.AppTestSupport.record;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shopTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.shop.ui.AddressAddOrUpdateActivity;
import com.welvilin.shop.ui.AddressListActivity;
import com.welvilin.shop.ui.CouponListActivity;
import com.welvilin.shop.ui.ProblemFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flags.ViewIds;

/** The shop tab's 分类 popup: delivery addresses with the region picker, my coupons, and shop feedback. */
@RunWith(RobolectricTestRunner.class)
public class AddressAndCouponTest {
    @Before
    public void setUp() throws Exception {
        // Every test starts from freshStart; the counts below, such as two saved addresses with id
        // 2 at 国贸大厦10层, rely on the state it sets up, not on what an earlier test added or
        // deleted.
        AppTestSupport.freshStart();
    }

    /** 分类 → 收货地址, once the list shows the given number of addresses. */
    private static AddressListActivity addresses(int count) throws Exception {
        // logIn's result feeds shopTab, whose screen opens the 分类 popup; lin_address is the
        // popup's 收货地址 entry.
        classifyPopup(shopTab(logIn())).findViewById(ViewIds.lin_address).performClick();
        AddressListActivity list = open(AddressListActivity.class);
        // The count must match exactly. A caller passing the wrong count keeps waiting until await
        // gives up, instead of getting a half-loaded list.
        await(() -> items(list.findViewById(ViewIds.recyclerview)) == count);
        return list;
    }

    /** The list's 新建, the form once it shows the server's tags. */
    private static AddressAddOrUpdateActivity newAddress(AddressListActivity list) throws Exception {
        // tvTitleRight is the title bar's right-hand action, which is 新建 on this screen.
        list.findViewById(ViewIds.tvTitleRight).performClick();
        return form();
    }

    private static AddressAddOrUpdateActivity form() throws Exception {
        AddressAddOrUpdateActivity form = open(AddressAddOrUpdateActivity.class);
        // The form only counts as ready once the server's three tags are laid out as children.
        // Callers tap children by index, for example index 2 for 学校, so tapping earlier would
        // miss.
        await(() -> ((LinearLayout) form.findViewById(ViewIds.lin_address_tags)).getChildCount() == 3);
        return form;
    }

    /** Taps through the region picker: a province, a city, a district and a street, each once its list shows it. */
    private static void pickRegion(AddressAddOrUpdateActivity form, String... names) throws Exception {
        form.findViewById(ViewIds.lin_region).performClick();
        // The picker reuses this one RecyclerView for every level and replaces its adapter data
        // after each tap, so it is looked up once.
        RecyclerView regions = popup().findViewById(ViewIds.recyclerview);
        // This is a one-element array because the await lambda can only capture effectively final
        // locals. It holds the first row object of the list before the last tap.
        Object[] shownBefore = {null};
        for (String name : names) { // each list, once the server's answer to the tap before replaced the last
            // Three checks, in order: the list is not empty, its first element is a different
            // object (compared with !=) from before the last tap, and the wanted name is present.
            // Example: province 北京市 then city 北京市. Checking the name alone would pass at once on
            // the province list and tap the province twice. The identity check waits until the
            // city list has replaced it.
            await(() -> shown(regions).size() > 0 && shown(regions).get(0) != shownBefore[0] && position(regions, name) >= 0);
            // Recorded before the click, so the next round waits for the list that this tap
            // brings.
            shownBefore[0] = shown(regions).get(0);
            row(regions, position(regions, name)).performClick();
        }
    }

    private static java.util.List<?> shown(RecyclerView regions) {
        // Assumes the picker's adapter is a HeaderFooterAdapter. getData gives the data rows only,
        // so positions line up with row().
        return ((app.base.adapter.HeaderFooterAdapter<?>) regions.getAdapter()).getData();
    }

    private static int position(RecyclerView regions, String name) {
        java.util.List<?> shown = shown(regions);
        for (int i = 0; i < shown.size(); i++) {
            // Each row is cast to AddressEntity and compared by exact, case-sensitive equals. With
            // duplicate names, the first match wins.
            if (((com.welvilin.android.commonmodule.entity.AddressEntity) shown.get(i)).getName().equals(name)) {
                return i;
            }
        }
        // A return of -1 means not shown yet; pickRegion's await treats it as not ready rather
        // than as a failure.
        return -1;
    }

    private static JsonObject address(int id) {
        // Looks up the shopAddresses record with this id in server data. It returns null once the
        // record is gone, which the delete test relies on.
        return record("shopAddresses", "id", id);
    }

    /** Back on a screen after the one it opened closed: Android restarts it. */
    private static void back(Activity screen) {
        // Replays pause, stop, restart, start and resume in order through Instrumentation. The
        // list reloads its addresses on this path, so a test can see a record that a form added.
        android.app.Instrumentation android = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(screen);
        android.callActivityOnStop(screen);
        android.callActivityOnRestart(screen);
        android.callActivityOnStart(screen);
        android.callActivityOnResume(screen);
    }

    @Test
    public void addressesListAndDeleteOne() throws Exception {
        AddressListActivity list = addresses(2);
        // Row 1 is the second address, the one with id 2, which address(2) checks after the
        // delete.
        View office = row(list.findViewById(ViewIds.recyclerview), 1);
        assertEquals("国贸大厦10层", text(office, ViewIds.text_address_desc));
        office.findViewById(ViewIds.text_delete).performClick();
        await(() -> items(list.findViewById(ViewIds.recyclerview)) == 1);
        // The delete must reach the server, not only the adapter.
        assertEquals(null, address(2));
    }

    @Test
    public void addAnAddressWithATagAndTheRegionPicker() throws Exception {
        AddressListActivity list = addresses(2);
        AddressAddOrUpdateActivity form = newAddress(list);
        type(form, ViewIds.edit_name, "李四");
        type(form, ViewIds.edit_phone, "13900000002");
        type(form, ViewIds.edit_detailed, "学府路8号");
        ((LinearLayout) form.findViewById(ViewIds.lin_address_tags)).getChildAt(2).performClick(); // 学校
        // Four taps, one per level: province, city, district, street.
        pickRegion(form, "北京市", "北京市", "朝阳区", "建外街道");
        await(() -> text(form, ViewIds.text_region).equals("北京市 北京市 朝阳区 建外街道"));
        ((Switch) form.findViewById(ViewIds.switchCompat)).setChecked(true);
        form.findViewById(ViewIds.clickButton).performClick();
        await(form::isFinishing);
        assertEquals("新增成功", toast());

        JsonObject added = address(3);
        assertEquals("学校", added.get("tag").getAsString());
        // The four picked regions' codes, province first, joined by commas in tap order.
        assertEquals("110000,110100,110105,110105001", added.get("code").getAsString());
        assertEquals(1, added.get("defaultStatus").getAsInt());
        // Saving the new address as default cleared address 1's default flag.
        assertEquals(0, address(1).get("defaultStatus").getAsInt()); // one default only

        // The list does not refresh while the form is open on top of it; back replays its return
        // to the foreground, which loads all three addresses.
        back(list);
        await(() -> items(list.findViewById(ViewIds.recyclerview)) == 3);
    }

    @Test
    public void editAnAddress() throws Exception {
        AddressListActivity list = addresses(2);
        addressContent(row(list.findViewById(ViewIds.recyclerview), 1)).performClick();
        AddressAddOrUpdateActivity form = form();
        // Opening an existing address fetches it once from /deliveryAddress/info before the fields
        // are filled.
        await(() -> server.received("/deliveryAddress/info").size() == 1);
        assertEquals("国贸大厦10层", text(form, ViewIds.edit_detailed));
        assertEquals("北京市 北京市 朝阳区 建外街道", text(form, ViewIds.text_region));
        type(form, ViewIds.edit_detailed, "国贸大厦12层");
        form.findViewById(ViewIds.clickButton).performClick();
        await(form::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("国贸大厦12层", address(2).get("detailAddress").getAsString());
        // The tag is not touched in the form, so it must come back unchanged as 公司.
        assertEquals("公司", address(2).get("tag").getAsString());
    }

    @Test
    public void theAddressFormsChecks() throws Exception {
        AddressAddOrUpdateActivity form = newAddress(addresses(2));
        type(form, ViewIds.edit_phone, "13900000002");
        type(form, ViewIds.edit_detailed, "学府路8号");
        pickRegion(form, "北京市", "北京市", "朝阳区", "建外街道");
        await(() -> text(form, ViewIds.text_region).startsWith("北京市"));
        // Name check: the form refuses to send with an empty name, so no insert request reaches
        // the server.
        form.findViewById(ViewIds.clickButton).performClick(); // no name: nothing is sent
        assertEquals(0, server.received("/deliveryAddress/insert").size());

        type(form, ViewIds.edit_name, "李四");
        type(form, ViewIds.edit_phone, "1390000");
        // The short phone passes the form's own checks, so the request is sent; the server answers
        // with this toast, the form stays open and no record is added.
        form.findViewById(ViewIds.clickButton).performClick(); // a bad phone: the server refuses it
        await(() -> "请输入正确的手机号".equals(toast()));
        assertTrue(!form.isFinishing());
        assertEquals(2, server.data.getAsJsonArray("shopAddresses").size());

        // A second form is opened on a fresh list. The insert count stays at 1, left over from the
        // bad-phone attempt, which proves the missing region blocks the request.
        AddressAddOrUpdateActivity second = newAddress(addresses(2));
        type(second, ViewIds.edit_name, "李四");
        type(second, ViewIds.edit_phone, "13900000002");
        type(second, ViewIds.edit_detailed, "学府路8号");
        second.findViewById(ViewIds.clickButton).performClick(); // no region: nothing is sent
        assertEquals(1, server.received("/deliveryAddress/insert").size());
        assertTrue(!second.isFinishing());
    }

    @Test
    public void myCouponsByStateWithTheirCountsAndUseOne() throws Exception {
        MainActivity main = shopTab(logIn());
        classifyPopup(main).findViewById(ViewIds.lin_coupon).performClick();
        CouponListActivity coupons = open(CouponListActivity.class);
        TabLayout tabs = coupons.findViewById(ViewIds.tabLayout);
        // Tab titles carry the counts loaded from the server, so they are read only once all three
        // tabs exist.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("未使用(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("已使用(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("已过期(0)", tabs.getTabAt(2).getText().toString());
        await(() -> items(pageList(coupons, 0)) == 2);

        // Each page's list loads when its tab is shown, hence the wait for page 1.
        tapTab(coupons, 1);
        await(() -> items(pageList(coupons, 1)) == 1);
        assertEquals("已使用", text(row(pageList(coupons, 1), 0), ViewIds.text_receive_it_now));

        tapTab(coupons, 0);
        View coupon = row(pageList(coupons, 0), 0);
        assertEquals("立即使用", text(coupon, ViewIds.text_receive_it_now));
        // 立即使用 finishes the coupon screen with RESULT_OK instead of opening another screen.
        coupon.findViewById(ViewIds.text_receive_it_now).performClick(); // back to the shop
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
    }

    @Test
    public void shopFeedbackWithTypeTextPhoneAndAPhoto() throws Exception {
        classifyPopup(shopTab(logIn())).findViewById(ViewIds.lin_problem).performClick();
        ProblemFeedbackActivity feedback = open(ProblemFeedbackActivity.class);
        RecyclerView types = feedback.findViewById(ViewIds.recyclerView);
        await(() -> items(types) == 3);
        row(types, 1).performClick(); // 物流问题
        type(feedback, ViewIds.edit_problem, "快递三天没动");
        type(feedback, ViewIds.edit_phone, "13800000001");
        // Picks one photo through the first image cell; the grid then grows from one item to two.
        pickPhotos(feedback, row(feedback.findViewById(ViewIds.recycler_image), 0), 1);
        await(() -> items(feedback.findViewById(ViewIds.recycler_image)) == 2);
        feedback.findViewById(ViewIds.clickButton).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功", toast());
        JsonArray sent = server.data.getAsJsonArray("feedbacks");
        assertEquals(1, sent.size());
        JsonObject one = sent.get(0).getAsJsonObject();
        assertEquals("物流问题", one.get("title").getAsString());
        assertEquals("快递三天没动", one.get("describe").getAsString());
        assertEquals("13800000001", one.get("phone").getAsString());
        // Only checks that the first picture field is non-empty, not what it holds.
        assertTrue(one.get("pic1").getAsString().length() > 0);
    }
}
