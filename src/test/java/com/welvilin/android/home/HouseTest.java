/*
 * Drives the house screens through their taps: the address bar and default house, the My houses
 * list with its review states, staff seeing communities, the registration form (community,
 * building, unit, lease dates, face photo, terms), editing, deleting, and adding or replacing a
 * face. Most tests log in as OWNER_PHONE or TWO_HOUSES and start from the main activity. Each test
 * checks both the screens and the server side: sent() gives the parameters a path received, and
 * house()/record() read the stored server record afterwards. Location, camera and storage
 * permissions are granted before each test, so no screen stops to ask for them.
 */
package com.welvilin.android.home;

import static com.welvilin.android.futurecommunity52.AppTestSupport.OWNER_PHONE;
import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.awaitLoaded;
import static com.welvilin.android.futurecommunity52.AppTestSupport.find;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logInAs;
import static com.welvilin.android.futurecommunity52.AppTestSupport.myHouses;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickDate;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickPhotos;
import static com.welvilin.android.futurecommunity52.AppTestSupport.record;
import static com.welvilin.android.futurecommunity52.AppTestSupport.returnResult;
import static com.welvilin.android.futurecommunity52.AppTestSupport.returnTo;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.selectTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.sent;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shown;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapDialog;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapService;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.app.Application;
import android.view.View;


import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.home.ui.HomeMyHouseActivity;
import com.welvilin.android.home.ui.SearchComActivity;
import com.welvilin.android.home.ui.SelectComActivity;
import com.welvilin.android.me.ui.MyHouseListActivity;
import com.welvilin.android.opendoor.ui.AddDoorActivity;
import com.welvilin.android.opendoor.ui.AddFaceActivity;
import com.welvilin.android.opendoor.ui.AddIcActivity;
import com.welvilin.android.opendoor.ui.ComInfoActivity;
import com.welvilin.android.opendoor.ui.EntryInfoActivity;

import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.util.AppPrefs;
import app.flags.ViewIds;

/** My houses, the default house, registering, editing and deleting a house, from the main screen's address bar. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {
    /** A verified owner whose default house is in 未来社区二期; a second approved house in 翠苑小区. */
    private static final String TWO_HOUSES = "13800000006";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.freshStart();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Looks up the house with that id in server.data; returns null once the house is gone, as the
     * delete test checks.
     */
    private static JsonObject house(int id) {
        return record("houses", "id", id);
    }

    /** My houses' 房屋录入 opens the registration form, once it has asked for the face on record. */
    private static AddDoorActivity newHouseForm() throws InterruptedException {
        HomeMyHouseActivity houses = myHouses(logInAs(OWNER_PHONE));
        houses.findViewById(ViewIds.tvTitleRight).performClick();
        AddDoorActivity form = open(AddDoorActivity.class);
        awaitLoaded(); // /customer/hasFace
        return form;
    }

    /** The form's community opens the nearby communities. */
    private static SelectComActivity chooseCommunity(Activity form) throws InterruptedException {
        form.findViewById(ViewIds.conVillage).performClick();
        SelectComActivity select = open(SelectComActivity.class);
        await(() -> items(select.findViewById(ViewIds.nearCom)) == 3 + 1); // the seed's three communities and the footer
        return select;
    }

    /**
     * Reads one field of a stored house as a string; throws if the house or the field is missing.
     */
    private static String houseText(int id, String field) {
        return house(id).get(field).getAsString();
    }

    @Test
    public void addressBarShowsTheDefaultHouseAndMyHousesSetAnother() throws Exception {
        MainActivity main = AppTestSupport.logIn(TWO_HOUSES, AppTestSupport.PASSWORD);
        await(() -> "未来社区二期".equals(text(main, ViewIds.tvAddrss))); // the default house, /customerHouse/getDefaultEid
        await(() -> AppPrefs.getInstance().isAuth()); // the user's info has told that the name is verified

        main.findViewById(ViewIds.tvAddrss).performClick();
        MyHouseListActivity list = open(MyHouseListActivity.class);
        await(() -> items(list.findViewById(ViewIds.recyclerHouse)) == 2);
        assertTrue(find(row(list, ViewIds.recyclerHouse, 1), "翠苑小区") != null);
        // Picking row 1 sends that house's eId, 6, as the new default and finishes the list with
        // comName in its result, which the main screen shows once returned to.
        row(list, ViewIds.recyclerHouse, 1).performClick();
        await(list::isFinishing);
        assertEquals("6", sent("/customerHouse/setDefaultEstate").get("eId"));
        assertEquals("翠苑小区", shadowOf(list).getResultIntent().getStringExtra("comName"));

        returnTo(main);
        await(() -> "翠苑小区".equals(text(main, ViewIds.tvAddrss)));
    }

    @Test
    public void myHousesListTheHousesWithTheirReview() throws Exception {
        HomeMyHouseActivity houses = myHouses(logInAs(OWNER_PHONE));
        assertEquals("我的房屋", text(houses, ViewIds.tvTitle));
        assertEquals(3, items(houses.findViewById(ViewIds.recyclerDoorList)));
        assertEquals(View.GONE, houses.findViewById(ViewIds.conDefault).getVisibility()); // no default house yet
        // Rows follow the stored order for OWNER_PHONE: pending, rejected, approved; tvMember
        // shows the member count in parentheses.
        View pending = row(houses, ViewIds.recyclerDoorList, 0);
        assertEquals("待审核", shown(pending, ViewIds.tvStatu));
        assertEquals("1-1-201", shown(pending, ViewIds.tvDoorDetails));
        View rejected = row(houses, ViewIds.recyclerDoorList, 1);
        assertEquals("审核拒绝", shown(rejected, ViewIds.tvStatu));
        assertEquals("拒绝原因:  租赁合同已过期", shown(rejected, ViewIds.tvRefuseRea));
        View approved = row(houses, ViewIds.recyclerDoorList, 2);
        assertEquals("审核通过", shown(approved, ViewIds.tvStatu));
        assertEquals("管理成员(2)", shown(approved, ViewIds.tvMember));
        assertEquals(View.VISIBLE, approved.findViewById(ViewIds.tvAddFace).getVisibility()); // no face yet
    }

    @Test
    public void staffSeeTheirCommunitiesInsteadOfHouses() throws Exception {
        // A staff account with no bound community gets a toast and the community list, loaded by
        // phone through /property/list; no house list request is made.
        MainActivity main = AppTestSupport.logInAsStaff(AppTestSupport.HOUSELESS_STAFF_PHONE);
        selectTab(main, 3);
        main.findViewById(ViewIds.tvWork).performClick(); // no community yet: bind one first
        assertEquals("请先绑定小区", toast());
        HomeMyHouseActivity communities = open(HomeMyHouseActivity.class);
        await(() -> items(communities.findViewById(ViewIds.recyclerComList)) == 1);
        assertEquals("小区列表", text(communities, ViewIds.tvTitle));
        assertEquals(AppTestSupport.HOUSELESS_STAFF_PHONE, sent("/property/list").get("phone"));
        assertTrue(find(row(communities, ViewIds.recyclerComList, 0), "未来社区一期") != null);
        assertTrue(server.received("/customerHouse/listById").isEmpty());
    }

    @Test
    public void registeringAHouseWithAFacePhoto() throws Exception {
        AddDoorActivity form = newHouseForm(); // no face on record: a photo is to be chosen
        // Submit stays unclickable until the form has everything, including the photo and the
        // ticked terms.
        assertFalse(form.findViewById(ViewIds.btSubmit).isClickable());

        SelectComActivity select = chooseCommunity(form);
        // Row 0 is the first nearby community, and returnResult hands the choice back to the form,
        // which shows its name.
        row(select, ViewIds.nearCom, 0).performClick();
        returnResult(form, select);
        assertEquals("未来社区一期", text(form, ViewIds.tvVillName));

        form.findViewById(ViewIds.conVillageNum).performClick();
        ComInfoActivity buildings = open(ComInfoActivity.class);
        // The community has two buildings; picking the second makes the unit request carry
        // buildingNum 2, and that building has a single unit.
        await(() -> items(buildings.findViewById(ViewIds.recycler_info)) == 2);
        row(buildings, ViewIds.recycler_info, 1).performClick();
        returnResult(form, buildings);
        form.findViewById(ViewIds.conVillageUnit).performClick();
        ComInfoActivity units = open(ComInfoActivity.class);
        await(() -> items(units.findViewById(ViewIds.recycler_info)) == 1);
        assertEquals("2", sent("/property/unitList").get("buildingNum"));
        row(units, ViewIds.recycler_info, 0).performClick();
        returnResult(form, units);
        assertEquals("2", text(form, ViewIds.tvVillNumber));
        assertEquals("1", text(form, ViewIds.tvVillUnit));
        type(form, ViewIds.tvHousNum, "303");

        // Choosing tenant brings in the lease dates. pickDate takes the calendar month, as the
        // sent startTime year-12-01 shows: the lease starts December 1 this year and ends November
        // 30 next year.
        form.findViewById(ViewIds.radioTenant).performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        form.findViewById(ViewIds.conStartTime).performClick();
        pickDate(year, 12, 1);
        form.findViewById(ViewIds.conEndTime).performClick();
        pickDate(year + 1, 11, 30);
        // One picked photo serves as the face, and it is sent later as a non-empty faceBase64.
        pickPhotos(form, form.findViewById(ViewIds.imgPhoto), 1);
        form.findViewById(ViewIds.tvDoctrine).performClick(); // 物业法条
        assertTrue(form.findViewById(ViewIds.btSubmit).isClickable());
        form.findViewById(ViewIds.btSubmit).performClick();
        await(() -> "添加成功".equals(toast()));
        assertTrue(form.isFinishing());

        Map<String, String> entry = sent("/customerHouse/entry");
        assertEquals("1", entry.get("comId"));
        assertEquals("2", entry.get("buildingNum"));
        assertEquals("1", entry.get("unitNum"));
        assertEquals("303", entry.get("houseNum"));
        // The tenant choice is sent as relCd 3, while the owner-family choice in the access-card
        // test is sent as 2.
        assertEquals("3", entry.get("relCd"));
        assertEquals(year + "-12-01", entry.get("startTime"));
        assertEquals((year + 1) + "-11-30", entry.get("endTime"));
        assertFalse(entry.get("faceBase64").isEmpty());
        // The new house is stored with id 8 for customer 1005, the OWNER_PHONE login, and status
        // 0.
        JsonObject registered = house(8);
        assertEquals("1005", registered.get("customerId").getAsString());
        assertEquals(0, registered.get("status").getAsInt()); // waits for the property's review
    }

    @Test
    public void searchingACommunityByItsLetterOrName() throws Exception {
        AddDoorActivity form = newHouseForm();
        SelectComActivity select = chooseCommunity(form);
        select.findViewById(ViewIds.tvSelectCom).performClick(); // 查找小区
        SearchComActivity search = open(SearchComActivity.class);
        await(() -> items(search.findViewById(ViewIds.recyclerCom)) == 2); // the letters W and C

        EditText input = search.findViewById(ViewIds.editInput);
        // Firing the IME search action sends the typed text as communityName, and one community
        // comes back.
        input.setText("翠苑");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> items(search.findViewById(ViewIds.recycler_search)) == 1);
        assertEquals("翠苑", sent("/property/search").get("communityName"));
        row(search, ViewIds.recycler_search, 0).performClick();
        assertTrue(search.isFinishing());
        assertTrue(select.isFinishing()); // the pick closes the community choice too
        assertEquals("翠苑小区", text(form, ViewIds.tvVillName));
    }

    @Test
    public void theFormAsksForTheCommunityBeforeItsBuildingsAndForAllItNeeds() throws Exception {
        AddDoorActivity form = newHouseForm();
        // With no community chosen, the building and unit taps only show a toast and start no
        // activity.
        form.findViewById(ViewIds.conVillageNum).performClick();
        assertEquals("请先选择小区", toast());
        form.findViewById(ViewIds.conVillageUnit).performClick();
        assertEquals("请先选择小区", toast());
        assertEquals(null, shadowOf(AppTestSupport.app).getNextStartedActivity());

        SelectComActivity select = chooseCommunity(form);
        // Row 2 is a community with a single building, used to check that the unit step needs a
        // building first.
        row(select, ViewIds.nearCom, 2).performClick();
        returnResult(form, select);
        form.findViewById(ViewIds.conVillageUnit).performClick();
        assertEquals("请先选择楼号", toast());

        // As tenant, the end date is refused until a start date has been chosen.
        form.findViewById(ViewIds.radioTenant).performClick();
        form.findViewById(ViewIds.conEndTime).performClick();
        assertEquals("请先选择开始时间", toast());

        form.findViewById(ViewIds.conVillageNum).performClick();
        ComInfoActivity buildings = open(ComInfoActivity.class);
        await(() -> items(buildings.findViewById(ViewIds.recycler_info)) == 1);
        row(buildings, ViewIds.recycler_info, 0).performClick();
        returnResult(form, buildings);
        type(form, ViewIds.tvHousNum, "101");
        form.findViewById(ViewIds.radioOwner).performClick();
        // tvDoctrine toggles the terms; with the photo still missing, submit stays off even with
        // them ticked.
        form.findViewById(ViewIds.tvDoctrine).performClick();
        assertFalse(form.findViewById(ViewIds.btSubmit).isClickable()); // no face photo yet
        pickPhotos(form, form.findViewById(ViewIds.imgPhoto), 1);
        assertTrue(form.findViewById(ViewIds.btSubmit).isClickable());
        form.findViewById(ViewIds.tvDoctrine).performClick(); // the terms unticked again
        assertFalse(form.findViewById(ViewIds.btSubmit).isClickable());
    }

    @Test
    public void editingARegisteredHouse() throws Exception {
        HomeMyHouseActivity houses = myHouses(logInAs(OWNER_PHONE));
        // Row 0 is house 2, which the form loads through /customerHouse/getInfo, and the form's
        // button switches to the update label.
        row(houses, ViewIds.recyclerDoorList, 0).findViewById(ViewIds.imgEdit).performClick(); // pending, with a face
        AddDoorActivity form = open(AddDoorActivity.class);
        await(() -> "未来社区二期".equals(text(form, ViewIds.tvVillName))); // /customerHouse/getInfo
        assertEquals("2", sent("/customerHouse/getInfo").get("id"));
        assertEquals("1", text(form, ViewIds.tvVillNumber));
        assertEquals("201", text(form, ViewIds.tvHousNum));
        assertEquals("更   新", text(form, ViewIds.btSubmit));

        type(form, ViewIds.tvHousNum, "203");
        form.findViewById(ViewIds.tvDoctrine).performClick();
        form.findViewById(ViewIds.btSubmit).performClick();
        await(() -> "更新成功".equals(toast()));
        assertEquals("2", sent("/customerHouse/update").get("id"));
        assertEquals("203", houseText(2, "houseNum"));
        assertEquals("face/house2.jpg", houseText(2, "faceUrl")); // the shown face is kept
    }

    @Test
    public void editingAHouseRegisteredForAnAccessCard() throws Exception {
        HomeMyHouseActivity houses = myHouses(logInAs(OWNER_PHONE));
        // Row 1, rejected and without a face, opens AddIcActivity rather than AddDoorActivity.
        row(houses, ViewIds.recyclerDoorList, 1).findViewById(ViewIds.imgEdit).performClick(); // rejected, no face
        AddIcActivity form = open(AddIcActivity.class);
        await(() -> "翠苑小区".equals(text(form, ViewIds.tvVillName)));
        assertEquals("门禁卡录入", text(form, ViewIds.tvTitle));
        assertEquals("2026-01-01", text(form, ViewIds.tvStartTime)); // a tenant's lease
        assertEquals("302", text(form, ViewIds.tvHousNum));

        // The owner-family choice is sent as relCd 2, and the update puts the house back into
        // review with status 0.
        form.findViewById(ViewIds.radioOwnerFamily).performClick();
        form.findViewById(ViewIds.tvDoctrine).performClick();
        form.findViewById(ViewIds.btSubmit).performClick();
        await(() -> "更新成功".equals(toast()));
        Map<String, String> update = sent("/customerHouse/update");
        assertEquals("3", update.get("id"));
        assertEquals("2", update.get("relCd"));
        assertEquals("2", houseText(3, "relCd"));
        assertEquals("0", houseText(3, "status")); // reviewed again
    }

    @Test
    public void deletingAHouseAfterConfirming() throws Exception {
        HomeMyHouseActivity houses = myHouses(logInAs(OWNER_PHONE));
        row(houses, ViewIds.recyclerDoorList, 0).findViewById(ViewIds.imgDelete).performClick();
        // Cancelling the dialog must send nothing; the same delete button then confirms.
        tapDialog("取消");
        assertTrue(server.received("/customerHouse/delete").isEmpty());

        row(houses, ViewIds.recyclerDoorList, 0).findViewById(ViewIds.imgDelete).performClick();
        tapDialog("确定");
        await(() -> "删除成功".equals(toast()));
        // The list reloads to two rows, and house 2 is gone from the server's data.
        await(() -> items(houses.findViewById(ViewIds.recyclerDoorList)) == 2);
        assertEquals("2", sent("/customerHouse/delete").get("id"));
        assertEquals(null, house(2));
    }

    @Test
    public void aRefusalFromTheServerIsShown() throws Exception {
        HomeMyHouseActivity houses = myHouses(logInAs(OWNER_PHONE));
        server.sessions.clear(); // the server no longer knows the login
        row(houses, ViewIds.recyclerDoorList, 0).findViewById(ViewIds.imgDelete).performClick();
        tapDialog("确定");
        await(() -> "登录已过期，请重新登录".equals(toast()));
        // The refused delete leaves house 2 stored on the server.
        assertTrue(house(2) != null);
    }

    @Test
    public void addingMyFaceForAHouse() throws Exception {
        HomeMyHouseActivity houses = myHouses(logInAs(OWNER_PHONE));
        row(houses, ViewIds.recyclerDoorList, 2).findViewById(ViewIds.tvAddFace).performClick(); // approved, no face
        EntryInfoActivity entry = open(EntryInfoActivity.class);
        awaitLoaded(); // /customer/hasFace: none yet
        pickPhotos(entry, entry.findViewById(ViewIds.tvFunPhoto), 1); // 选择相册照片
        assertEquals("确认添加", text(entry, ViewIds.btFunOne));
        entry.findViewById(ViewIds.btFunOne).performClick();
        await(() -> "添加成功".equals(toast()));
        Map<String, String> face = sent("/customerHouse/addFace");
        // The id sent is the house row's id, 4 for the third row in OWNER_PHONE's list.
        assertEquals("4", face.get("id"));
        assertFalse(face.get("faceBase64").isEmpty());
        assertFalse(houseText(4, "faceUrl").isEmpty());
    }

    @Test
    public void replacingMyFaceFromTheFaceRoute() throws Exception {
        MainActivity main = logInAs(TWO_HOUSES);
        // nothing in the app opens the face screen in its replace mode (isAddFace false): its route does
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/openDoor/entryFace")
                .withBoolean("isEntryInfo", true).withBoolean("isAddFace", false).withString("id", "5").navigation(main);
        EntryInfoActivity entry = open(EntryInfoActivity.class);
        await(() -> "人脸更换".equals(text(entry, ViewIds.tvTitle))); // the face on record is shown
        entry.findViewById(ViewIds.tvFunPhoto).performClick(); // 更换照片
        pickPhotos(entry, entry.findViewById(ViewIds.tvFunPhoto), 1); // 选择相册照片
        assertEquals("提交", text(entry, ViewIds.btFunOne));
        entry.findViewById(ViewIds.btFunOne).performClick();
        await(() -> "录入成功!".equals(toast()));
        assertFalse(sent("/customerHouse/uploadFace").get("faceBase64").isEmpty());
    }

    @Test
    public void addingAFaceFromItsServiceTile() throws Exception {
        MainActivity main = logInAs(TWO_HOUSES);
        await(() -> "未来社区二期".equals(text(main, ViewIds.tvAddrss))); // the default house has loaded
        tapService(main, "添加人脸");
        AddFaceActivity face = open(AddFaceActivity.class);
        // imCancelPhoto appears once the face on record is shown; tapping it clears that photo so
        // a new one can be picked before submitting.
        await(() -> face.findViewById(ViewIds.imCancelPhoto).getVisibility() == View.VISIBLE); // the face on record
        face.findViewById(ViewIds.imCancelPhoto).performClick();
        pickPhotos(face, face.findViewById(ViewIds.imgPhoto), 1);
        face.findViewById(ViewIds.tvDoctrine).performClick();
        face.findViewById(ViewIds.btSubmit).performClick();
        await(() -> "添加成功".equals(toast()));
        Map<String, String> added = sent("/customerHouse/addFace");
        assertFalse(added.get("faceBase64").isEmpty());
        assertEquals("5", added.get("id")); // the default house
    }
}
