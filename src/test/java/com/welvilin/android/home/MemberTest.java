/*
 * Drives the house-member screens through Robolectric as the owner account, checking both what
 * each screen shows and what reaches the test server. Each test starts from
 * AppTestSupport.freshStart in setUp. The list, add and edit tests then go through members(),
 * which logs in, opens the approved house's member list and waits for it to load. After a UI
 * action, sent(path) reads back that request's parameters, while record and member look up the
 * rows the server stored, so a test confirms both the outgoing request and its effect. The review
 * test instead enters from MainActivity's fourth tab.
 */
package com.welvilin.android.home;

import static com.welvilin.android.futurecommunity52.AppTestSupport.OWNER_PHONE;
import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.awaitLoaded;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logInAs;
import static com.welvilin.android.futurecommunity52.AppTestSupport.myHouses;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickDate;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickPhotos;
import static com.welvilin.android.futurecommunity52.AppTestSupport.popup;
import static com.welvilin.android.futurecommunity52.AppTestSupport.record;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.selectTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.sent;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shown;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapDialog;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;


import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.home.ui.HomeMyHouseActivity;
import com.welvilin.android.me.ui.MemberActivity;
import com.welvilin.android.opendoor.ui.AgencyActivity;
import com.welvilin.android.opendoor.ui.EntryInfoActivity;
import com.welvilin.android.opendoor.ui.MemberManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import app.flags.ViewIds;

/** The members of a house: the list, adding and editing a family member or tenant, and reviewing applications. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Runs before each test so every test starts from freshly reset state. It grants location,
     * camera and storage permissions on what freshStart returns, so screens that use them, such as
     * photo picking, are not held at a permission request.
     */
    @Before
    public void setUp() throws Exception {
        shadowOf(AppTestSupport.freshStart()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** My houses' approved house (2-1-402 of 未来社区一期): its 管理成员 opens its members. */
    private static MemberManageActivity members() throws InterruptedException {
        // Index 2 of the house list is taken as the approved house, and the member button is
        // looked up inside that row.
        HomeMyHouseActivity houses = myHouses(logInAs(OWNER_PHONE));
        row(houses, ViewIds.recyclerDoorList, 2).findViewById(ViewIds.tvMember).performClick();
        // open returns the activity that the click started, and awaitLoaded then waits for the
        // member list request, so callers can read the list straight away.
        MemberManageActivity members = open(MemberManageActivity.class);
        awaitLoaded(); // /customerHouse/customerList
        return members;
    }

    /** Chooses an item of the wheel picker that the screen shows in a popup window, and confirms it. */
    private static void pickWheel(String item) {
        View picker = popup();
        WheelView wheel = picker.findViewById(ViewIds.wheelView);
        // setValue takes an index, so the item's text is mapped to its position among the
        // displayed values; indexOf gives -1 for text the wheel does not show.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        picker.findViewById(ViewIds.btConfirm).performClick();
    }

    /**
     * Searches the server's houseMembers rows first and falls back to memberApplications, so one
     * helper covers accepted members and applications alike. Null means the id is in neither
     * collection, which is how the removal checks are made.
     */
    private static JsonObject member(int relationId) {
        JsonObject member = record("houseMembers", "relationId", relationId);
        return member != null ? member : record("memberApplications", "relationId", relationId);
    }

    @Test
    public void membersOfAHouseAndRemovingOne() throws Exception {
        MemberManageActivity members = members();
        // The header joins the community name and the house number with two spaces, and the list
        // request carries estateId 4 for this house.
        assertEquals("未来社区一期  2-1-402", text(members, ViewIds.tvHousN));
        assertEquals("4", sent("/customerHouse/customerList").get("estateId"));
        assertEquals(1, items(members.findViewById(ViewIds.recyMemberList)));
        // The only row is the tenant with relation id 12, the same row the edit test opens.
        View tenant = row(members, ViewIds.recyMemberList, 0);
        assertEquals("吴九", shown(tenant, ViewIds.tvUserName));
        assertEquals("已过期", shown(tenant, ViewIds.tvUserState));

        // Removal asks for confirmation first. The test waits for the toast and the empty view
        // before reading the request, since the delete completes asynchronously.
        tenant.findViewById(ViewIds.tvRemove).performClick();
        tapDialog("确定");
        await(() -> "删除成功".equals(toast()));
        await(() -> members.findViewById(ViewIds.noMember).getVisibility() == View.VISIBLE);
        assertEquals("12", sent("/customerHouse/deleteList").get("relationIds"));
        assertEquals(null, member(12));
    }

    @Test
    public void addingAFamilyMemberWithAFace() throws Exception {
        MemberManageActivity members = members();
        members.findViewById(ViewIds.tvTitleRight).performClick(); // 添加成员
        AgencyActivity agency = open(AgencyActivity.class);
        assertEquals("新增住户", text(agency, ViewIds.tvTitle));
        // Tapping the relation row loads its choices from the server, so awaitLoaded must finish
        // before the wheel popup can be read.
        agency.findViewById(ViewIds.conRelation).performClick(); // /common/listView
        awaitLoaded();
        pickWheel("子女");
        assertEquals("子女", text(agency, ViewIds.tvRelation));
        type(agency, ViewIds.editRealName, "孙小七");
        type(agency, ViewIds.tvCardNo, "330100201001011234");
        type(agency, ViewIds.tvPhone, "13800000011");
        // With relation, name, ID number and phone filled in, submit is clickable; the form-check
        // test shows it is not when the relation is 其他 and no relation is typed.
        assertTrue(agency.findViewById(ViewIds.btSubmit).isClickable());
        agency.findViewById(ViewIds.btSubmit).performClick();

        EntryInfoActivity entry = open(EntryInfoActivity.class);
        // One album photo serves as the face, and it reaches the server as a non-empty faceBase64.
        pickPhotos(entry, entry.findViewById(ViewIds.tvFunPhoto), 1); // 选择相册照片
        assertEquals("确认添加", text(entry, ViewIds.btFunOne));
        entry.findViewById(ViewIds.btFunOne).performClick(); // /customerHouse/outOfRange, then /customerHouse/agency
        await(() -> "添加代办成功".equals(toast()));
        // Success finishes both EntryInfoActivity and the AgencyActivity beneath it.
        assertTrue(entry.isFinishing());
        assertTrue(agency.isFinishing());
        assertEquals("4", sent("/customerHouse/outOfRange").get("estateId"));
        Map<String, String> added = sent("/customerHouse/agency");
        assertEquals("孙小七", added.get("name"));
        // relCd carries the picked relation's code, here 2 for 子女, alongside its text in relation.
        assertEquals("2", added.get("relCd"));
        assertEquals("子女", added.get("relation"));
        assertEquals("330100201001011234", added.get("cardNo"));
        assertFalse(added.get("faceBase64").isEmpty());
    }

    @Test
    public void editingATenantsLease() throws Exception {
        MemberManageActivity members = members();
        row(members, ViewIds.recyMemberList, 0).findViewById(ViewIds.imgEdit).performClick();
        AgencyActivity agency = open(AgencyActivity.class);
        // The form fills asynchronously, so the test waits for the name before it reads the other
        // fields.
        await(() -> "吴九".equals(text(agency, ViewIds.editRealName))); // /customerHouse/agencyInfo
        assertEquals("编辑住户", text(agency, ViewIds.tvTitle));
        assertEquals("2027-06-30", text(agency, ViewIds.tvEndTime));
        // The new end date is counted from the current year, so it lies ahead whenever the test
        // runs: year + 2, month 6 and day 30 give (year + 2)-06-30.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        agency.findViewById(ViewIds.conEndTime).performClick();
        pickDate(year + 2, 6, 30);
        agency.findViewById(ViewIds.btSubmit).performClick();

        EntryInfoActivity entry = open(EntryInfoActivity.class);
        assertEquals("确认添加", text(entry, ViewIds.btFunOne)); // the face on record is kept
        entry.findViewById(ViewIds.btFunOne).performClick();
        await(() -> "更新成功".equals(toast()));
        Map<String, String> update = sent("/customerHouse/agencyUpdate");
        assertEquals("12", update.get("id"));
        // With no new photo picked, the update names the stored face by its path instead of
        // sending image data.
        assertEquals("face/member12.jpg", update.get("faceUrl"));
        assertEquals((year + 2) + "-06-30", member(12).get("endTime").getAsString());
        // The ID number was not retyped, and the stored card number is still the same after the
        // update.
        assertEquals("330100199202021234", member(12).get("card").getAsString());
    }

    @Test
    public void theMemberFormChecksWhatItSends() throws Exception {
        MemberManageActivity members = members();
        members.findViewById(ViewIds.tvTitleRight).performClick();
        AgencyActivity agency = open(AgencyActivity.class);
        // Each submit stops at the first bad field, in the order name, ID number, phone, relation,
        // and shows a single toast; fixing a field moves the check on to the next.
        agency.findViewById(ViewIds.btSubmit).performClick();
        assertEquals("请输入正确的姓名", toast());
        type(agency, ViewIds.editRealName, "孙小七");
        // A 14-character ID number is rejected, while the 18-character one passes.
        type(agency, ViewIds.tvCardNo, "33010020100101");
        agency.findViewById(ViewIds.btSubmit).performClick();
        assertEquals("请输入正确的身份证号", toast());
        type(agency, ViewIds.tvCardNo, "330100201001011234");
        // A phone number that starts with 2 is rejected. The field is then cleared, and an empty
        // phone does not block the later checks.
        type(agency, ViewIds.tvPhone, "23800000011");
        agency.findViewById(ViewIds.btSubmit).performClick();
        assertEquals("请输入正确的手机号", toast());
        type(agency, ViewIds.tvPhone, "");

        agency.findViewById(ViewIds.conRelation).performClick();
        awaitLoaded();
        pickWheel("其他");
        assertFalse(agency.findViewById(ViewIds.btSubmit).isClickable()); // the relation is to be named
        agency.findViewById(ViewIds.btSubmit).performClick();
        assertEquals("请输入业主关系", toast());

        // Picking tenant makes the lease dates apply: the end date cannot be opened before a start
        // date is chosen, and no screen is started for it.
        agency.findViewById(ViewIds.radioTenant).performClick();
        agency.findViewById(ViewIds.conEndTime).performClick();
        assertEquals("请先选择开始时间", toast());
        assertEquals(null, shadowOf(agency).getNextStartedActivity());
    }

    @Test
    public void reviewingApplicationsFromTheMeTab() throws Exception {
        MainActivity main = logInAs(OWNER_PHONE);
        // The fourth tab's to-do count of 2 matches the two pending applications listed on the
        // review screen.
        selectTab(main, 3);
        await(() -> "2".equals(text(main, ViewIds.tvManageTodoNum)));
        main.findViewById(ViewIds.conManageTodo).performClick();
        MemberActivity review = open(MemberActivity.class);
        await(() -> items(review.findViewById(ViewIds.recyEx)) == 2 + 1); // two applications and the footer
        // The pending list is requested with status 0.
        assertEquals("0", sent("/customerHouse/inspectList").get("status"));
        assertEquals("郑十    13800000008", shown(row(review, ViewIds.recyEx, 0), ViewIds.tvUserMsg));

        row(review, ViewIds.recyEx, 0).findViewById(ViewIds.tvAgree).performClick(); // 同意
        await(() -> "操作成功".equals(toast()));
        await(() -> items(review.findViewById(ViewIds.recyEx)) == 1 + 1);
        // Approval goes to /customerHouse/deleteList with status 1 and the single parameter
        // relationId 22, where the member removal sent relationIds; the approved row then leaves
        // the pending list.
        Map<String, String> approve = sent("/customerHouse/deleteList");
        assertEquals("1", approve.get("status"));
        assertEquals("22", approve.get("relationId"));

        // Refusal needs a reason of at least 5 characters. The 4-character 不是本户 only brings the
        // warning and keeps the dialog open, while the 8-character reason is sent.
        row(review, ViewIds.recyEx, 0).findViewById(ViewIds.tvRefuse).performClick(); // 拒绝: asks for a reason
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(ViewIds.editContnt)).setText("不是本户");
        tapDialog("确定");
        assertEquals("请最少输入5个字", toast());
        ((EditText) reason.findViewById(ViewIds.editContnt)).setText("不是本户家庭成员");
        tapDialog("确定");
        // The second deleteList request is the refusal, which stores the reason on application 23.
        await(() -> server.received("/customerHouse/deleteList").size() == 2);
        await(() -> review.findViewById(ViewIds.conNoHistory).getVisibility() == View.VISIBLE); // none waiting
        assertEquals("不是本户家庭成员", member(23).get("refuseReason").getAsString());

        review.findViewById(ViewIds.radioExOver).performClick(); // 已审核
        // The reviewed tab shows 3 records plus the footer, with the refusal third, showing its
        // status and reason.
        await(() -> items(review.findViewById(ViewIds.recyEx)) == 3 + 1);
        View refused = row(review, ViewIds.recyEx, 2);
        assertEquals("已拒绝", shown(refused, ViewIds.tvResultType));
        assertEquals("拒绝原因：不是本户家庭成员", shown(refused, ViewIds.tvReasonHint));
        // On a reviewed row this button deletes, via /customerHouse/inspect with relationIds 22,
        // and the member then leaves the server's records.
        row(review, ViewIds.recyEx, 1).findViewById(ViewIds.tvRefuse).performClick(); // 删除
        tapDialog("确定");
        await(() -> items(review.findViewById(ViewIds.recyEx)) == 2 + 1);
        Map<String, String> removal = sent("/customerHouse/inspect");
        assertEquals("22", removal.get("relationIds"));
        assertEquals(null, member(22));
    }
}
