/*
 * Drives the staff-mode face screens through Robolectric against the test server: a staff member's
 * own face for a community, and the face registrations they enter for residents. Each test starts
 * from freshStart. The registration tests share openAgentListAsStaff, which logs in as staff,
 * opens 代办人脸 from the second tab and waits until the seeded list has loaded. A registration passes
 * through two screens, AgentComInfoActivity for the house and then AgentUserInfoActivity for the
 * person, and a successful send finishes both. Results are confirmed through server.received
 * requests and the stored agencies rows.
 */
package com.welvilin.android.home;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pick;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickPhotos;
import static com.welvilin.android.futurecommunity52.AppTestSupport.record;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.selectTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.home.ui.AgentComInfoActivity;
import com.welvilin.android.home.ui.AgentFaceListActivity;
import com.welvilin.android.home.ui.AgentUserInfoActivity;
import com.welvilin.android.home.ui.HomeMyHouseActivity;
import com.welvilin.android.me.ui.MyComActivity;
import com.welvilin.android.opendoor.ui.ComInfoActivity;
import com.welvilin.android.opendoor.ui.ProFaceMActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.flags.ViewIds;

/** The property staff's own face and the faces they register for residents (代办人脸), in staff mode. */
@RunWith(RobolectricTestRunner.class)
public class StaffFaceTest {
    @Before
    public void setUp() throws Exception {
        // Resets the app and the test server before each test. No permissions are granted here,
        // unlike in the member tests.
        AppTestSupport.freshStart();
    }

    /**
     * Finds the stored agencies row by realName, so a test can read back what the server saved.
     */
    private static JsonObject agency(String realName) {
        return record("agencies", "realName", realName);
    }

    /** 代办人脸 from the staff's Service tab, once it lists the seed's registration (and its blank last row). */
    private static AgentFaceListActivity openAgentListAsStaff() throws Exception {
        MainActivity main = AppTestSupport.logInAsStaff();
        // Tab 1 holds the service grid, which is read only once all 6 entries are in; the fourth
        // (index 3) must be 代办人脸.
        selectTab(main, 1);
        RecyclerView services = main.findViewById(ViewIds.recycler_service);
        await(() -> services.getAdapter().getItemCount() == 6);
        assertEquals("代办人脸", text(row(services, 3), ViewIds.tv_function));
        row(services, 3).performClick();
        AgentFaceListActivity agents = open(AgentFaceListActivity.class);
        RecyclerView list = agents.findViewById(ViewIds.recycler_agent);
        // A count of 2 is the seeded registration plus that last row, so tests can use row 0 at
        // once.
        await(() -> list.getAdapter().getItemCount() == 2);
        return agents;
    }

    @Test
    public void staffSetsTheirOwnFaceForACommunity() throws Exception {
        // A staff account without a house shows 请绑定小区 in the home header, and tapping it lists the
        // staff's communities, here only one.
        MainActivity main = AppTestSupport.logInAsStaff(AppTestSupport.HOUSELESS_STAFF_PHONE);
        selectTab(main, 0);
        await(() -> "请绑定小区".equals(text(main, ViewIds.tvAddrss)));
        main.findViewById(ViewIds.tvAddrss).performClick();
        HomeMyHouseActivity communities = open(HomeMyHouseActivity.class);
        RecyclerView list = communities.findViewById(ViewIds.recyclerComList);
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();

        ProFaceMActivity face = open(ProFaceMActivity.class);
        await(() -> server.received("/property/detail").size() == 1);
        // Opening the face screen requests /property/detail with the chosen community's id 1 as a
        // query parameter.
        assertEquals("1", server.received("/property/detail").get(0).getRequestUrl().queryParameter("id"));
        face.findViewById(ViewIds.tvCommit).performClick();
        assertEquals("请上传图片", toast()); // nothing on file for this community yet

        pickPhotos(face, face.findViewById(ViewIds.imgPhoto), 1);
        // Once a photo is picked, the add hint is hidden.
        assertEquals(View.GONE, face.findViewById(ViewIds.imgAddHint).getVisibility());
        face.findViewById(ViewIds.tvCommit).performClick();
        await(() -> "提交成功".equals(toast()) && face.isFinishing());
        assertEquals("face/staff1.jpg", // a new photo goes as Base64, the server files it under its own key
                server.data.getAsJsonObject("staffFaces").getAsJsonObject("1").get("key").getAsString());
    }

    @Test
    public void staffRegistersAResidentsFace() throws Exception {
        AgentFaceListActivity agents = openAgentListAsStaff();
        // Row 0 of the list is the seeded registration.
        assertEquals("赵六", text(row(agents.findViewById(ViewIds.recycler_agent), 0), ViewIds.tv_name));

        agents.findViewById(ViewIds.bt_add).performClick();
        AgentComInfoActivity house = open(AgentComInfoActivity.class);
        house.findViewById(ViewIds.tvVillName).performClick();
        // pick opens the chooser screen, takes the given row and comes back to the form. The
        // community must come before building and unit, as the validation test shows.
        pick(house, MyComActivity.class, ViewIds.recyCom, 0);
        assertEquals("未来社区一期", text(house, ViewIds.tvVillName));
        house.findViewById(ViewIds.tvVillNumber).performClick();
        // Building is row 0 (shown as 1) and unit is row 1 (shown as 2), so house 202 gives the
        // address 1-2-202.
        pick(house, ComInfoActivity.class, ViewIds.recycler_info, 0);
        assertEquals("1", text(house, ViewIds.tvVillNumber));
        house.findViewById(ViewIds.tvVillUnit).performClick();
        pick(house, ComInfoActivity.class, ViewIds.recycler_info, 1);
        assertEquals("2", text(house, ViewIds.tvVillUnit));
        type(house, ViewIds.tvHousNum, "202");
        house.findViewById(ViewIds.bt_next).performClick();

        AgentUserInfoActivity person = open(AgentUserInfoActivity.class);
        // The certificate type starts as 身份证号, and the 18-character number is accepted.
        assertEquals("身份证号", text(person, ViewIds.tv_card_type));
        type(person, ViewIds.edit_card_no, "330100199202022222");
        type(person, ViewIds.edit_real_name, "钱七");
        type(person, ViewIds.edit_phone, "13800000007");
        pickPhotos(person, person.findViewById(ViewIds.imgPhoto), 1);
        person.findViewById(ViewIds.bt_add).performClick();
        await(() -> "更新成功!".equals(toast()) && person.isFinishing()); // the code's own words for an addition
        assertTrue(house.isFinishing());

        assertEquals(1, server.received("/property/agencyUpdate").size()); // the endpoint the code calls to add
        JsonObject added = agency("钱七");
        // The stored community, building, unit and house are joined to compare them against the
        // address picked on screen.
        assertEquals("未来社区一期 1-2-202", added.get("comName").getAsString() + " " + added.get("buildingNum").getAsString()
                + "-" + added.get("unitNum").getAsString() + "-" + added.get("houseNum").getAsString());
        assertEquals("330100199202022222", added.get("cardNo").getAsString());
        // A new registration is stored with status 0, the same status the edit test's resubmitted
        // registration is given.
        assertEquals(0, added.get("status").getAsInt());
        assertTrue(added.get("faceUrl").getAsString().length() > 0);
    }

    @Test
    public void staffEditsARefusedRegistration() throws Exception {
        AgentFaceListActivity agents = openAgentListAsStaff();
        RecyclerView list = agents.findViewById(ViewIds.recycler_agent);
        // The seeded registration was refused, and its row shows the status and the reason;
        // tapping the row opens it for editing.
        assertEquals("审核拒绝", text(row(list, 0), ViewIds.tvStatu));
        assertEquals("照片不清晰", text(row(list, 0), ViewIds.tv_reason));
        row(list, 0).performClick();

        AgentComInfoActivity house = open(AgentComInfoActivity.class);
        // The house form fills from /property/agencyInfo using the row's id 1, so the test waits
        // for the community name before it reads the other fields.
        await(() -> "未来社区一期".equals(text(house, ViewIds.tvVillName)));
        assertEquals("1", server.received("/property/agencyInfo").get(0).getRequestUrl().queryParameter("id"));
        assertEquals("1", text(house, ViewIds.tvVillNumber));
        assertEquals("102", text(house, ViewIds.tvHousNum));
        house.findViewById(ViewIds.bt_next).performClick();

        AgentUserInfoActivity person = open(AgentUserInfoActivity.class);
        assertEquals("赵六", text(person, ViewIds.edit_real_name));
        assertEquals("330100198501011111", text(person, ViewIds.edit_card_no));
        // Only the phone changes; the name and ID number come prefilled.
        type(person, ViewIds.edit_phone, "13800000008");
        person.findViewById(ViewIds.bt_add).performClick();
        await(() -> "添加成功!".equals(toast()) && person.isFinishing()); // the code's own words for an update
        assertTrue(house.isFinishing());

        assertEquals(1, server.received("/property/agency").size()); // the endpoint the code calls to update
        JsonObject edited = agency("赵六");
        assertEquals("13800000008", edited.get("phone").getAsString());
        assertEquals("330100198501011111", edited.get("cardNo").getAsString()); // unchanged: sent empty, kept
        assertEquals("http://127.0.0.1/face/agency1.jpg", edited.get("faceUrl").getAsString());
        assertEquals(0, edited.get("status").getAsInt()); // back to the property for review
    }

    @Test
    public void registrationFormChecksTheCommunityTheCertificateAndTheFaceBeforeItSends() throws Exception {
        AgentFaceListActivity agents = openAgentListAsStaff();
        agents.findViewById(ViewIds.bt_add).performClick();
        AgentComInfoActivity house = open(AgentComInfoActivity.class);

        // Without a community, both next and the building row only show a toast, and
        // peekNextStartedActivity returning null shows that neither opened a screen.
        house.findViewById(ViewIds.bt_next).performClick();
        assertEquals("请选择小区", toast());
        house.findViewById(ViewIds.tvVillNumber).performClick();
        assertEquals("请先选择小区", toast());
        assertEquals(null, shadowOf(AppTestSupport.app).peekNextStartedActivity());

        house.findViewById(ViewIds.tvVillName).performClick();
        pick(house, MyComActivity.class, ViewIds.recyCom, 0);
        house.findViewById(ViewIds.tvVillNumber).performClick();
        pick(house, ComInfoActivity.class, ViewIds.recycler_info, 0);
        // No unit is picked here, yet next still opens the person form, so the unit is not
        // required.
        type(house, ViewIds.tvHousNum, "203");
        house.findViewById(ViewIds.bt_next).performClick();
        AgentUserInfoActivity person = open(AgentUserInfoActivity.class);

        // The person form checks that the number is present, then its length, then the photo; the
        // name is typed before the photo check, and the phone stays empty.
        person.findViewById(ViewIds.bt_add).performClick();
        assertEquals("请输入证件号码", toast());
        type(person, ViewIds.edit_card_no, "33010019920202");
        person.findViewById(ViewIds.bt_add).performClick();
        assertEquals("请输入正确的证件号码", toast()); // an ID card number has 18 characters
        type(person, ViewIds.edit_card_no, "330100199202022222");
        type(person, ViewIds.edit_real_name, "钱七");
        person.findViewById(ViewIds.bt_add).performClick();
        assertEquals("选择本人照片", toast());

        assertTrue(!person.isFinishing());
        // Neither the add endpoint nor the update endpoint received a request, so every rejected
        // submit was stopped before it reached the server.
        assertEquals(0, server.received("/property/agencyUpdate").size() + server.received("/property/agency").size());
    }
}
