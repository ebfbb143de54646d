/*
 * Robolectric tests cover repair reports from two identities, reading results from the test
 * server's data and from the screens. A resident files reports with an appointment slot and
 * photos, then moves them between the pending, in-progress and finished tabs by cancelling and
 * confirming. A finished repair is rated, and a staff account files and cancels device repairs.
 * openWork reaches the shared progress screen through the Me tab, whose entry title depends on who
 * is logged in. Reports are stored under reports with numeric state codes, and device repairs
 * under repairs with a text status.
 */
package com.welvilin.android.me;

import static com.welvilin.android.futurecommunity52.AppTestSupport.addPhotos;
import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pick;
import static com.welvilin.android.futurecommunity52.AppTestSupport.record;
import static com.welvilin.android.futurecommunity52.AppTestSupport.resident;
import static com.welvilin.android.futurecommunity52.AppTestSupport.returnTo;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tap;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.me.ui.DevGuarActivity;
import com.welvilin.android.me.ui.MyComActivity;
import com.welvilin.android.me.ui.MyReportActivity;
import com.welvilin.android.me.ui.WorkCommentActivity;
import com.welvilin.android.me.ui.WorkDetailActivity;
import com.welvilin.android.me.ui.WorkProgressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.base.util.AppPrefs;
import app.flags.ViewIds;

/** Repairs: a resident's reports with photos, their states, cancel and confirm, a rating; the staff's device repairs. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    /**
     * Resets the app before each test, so the seeded reports and their states are the same for
     * every test.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        shadowOf(AppTestSupport.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /** The Me tab's 报事报修 (or 设备报修) entry, once the tab shows it. */
    private static WorkProgressActivity openWork(MainActivity main, String title) throws InterruptedException {
        // The tvWork label is awaited until it equals the expected title, because it changes with
        // the identity. The progress screen then shows the same title.
        AppTestSupport.selectTab(main, 3);
        await(() -> title.equals(text(main, ViewIds.tvWork)));
        tap(main, ViewIds.tvWork);
        WorkProgressActivity work = open(WorkProgressActivity.class);
        assertEquals(title, text(work, ViewIds.tvTitle));
        return work;
    }

    @Test
    public void reportWithPhotosIsFiledFromTheMeTab() throws Exception {
        WorkProgressActivity work = openWork(resident(), "报事报修");
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 2); // report 1 and the blank end
        tap(work, ViewIds.tvAdd);
        MyReportActivity report = open(MyReportActivity.class);
        assertEquals("未来社区一期 1-1-101", text(report, ViewIds.tvComMsg));

        // Choosing the network radio makes the stored type "1".
        report.findViewById(ViewIds.radioNetworkReport).performClick();
        // Tapping the time opens the slot panel. Choosing tomorrow, then slot row 1, then confirm
        // writes 11:00-13:00, which is stored as start 11:00 and end 13:00.
        tap(report, ViewIds.tvWorkTime);
        assertEquals(View.VISIBLE, report.findViewById(ViewIds.conTimeList).getVisibility());
        report.findViewById(ViewIds.radioTomorrow).performClick();
        row(report, ViewIds.recyTimer, 1).findViewById(ViewIds.tvTime).performClick();
        tap(report, ViewIds.btConfirm);
        assertEquals("预约明天 11:00-13:00", text(report, ViewIds.tvWorkTime));
        type(report, ViewIds.editQuest, "小区网线断了，家里上不了网");
        addPhotos(report, 2);
        // The photo label counts the two added photos against a maximum of 3.
        assertEquals("添加照片（2/3）", text(report, ViewIds.tvFour));

        tap(report, ViewIds.btRealCommit);
        await(report::isFinishing);
        assertEquals("提交成功", toast());
        // The new report is index 3, after the three seeded ones at indexes 0 to 2.
        JsonObject filed = record("reports", 3);
        assertEquals("1", filed.get("type").getAsString()); // 网线故障报修
        assertEquals("11:00", filed.get("start").getAsString());
        assertEquals("13:00", filed.get("end").getAsString());
        assertEquals("小区网线断了，家里上不了网", filed.get("detail").getAsString());
        // pics joins the uploaded file names with commas; the second name is looked up among the
        // server's files.
        String[] pics = filed.get("pics").getAsString().split(",");
        assertEquals(2, pics.length);
        assertTrue(server.data.getAsJsonObject("files").has(pics[1]));

        returnTo(work);
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 3);
        // The new report is row 1, after the seeded pending report, and the blank end row follows
        // it.
        assertEquals("网线故障报修", text(row(work, ViewIds.recyclerWork, 1), ViewIds.tvWorkName));
    }

    @Test
    public void reportsByStateAreCancelledAndConfirmed() throws Exception {
        WorkProgressActivity work = openWork(resident(), "报事报修");
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 2);
        // A pending report's button offers cancel, both in the list and in the detail.
        View pending = row(work, ViewIds.recyclerWork, 0);
        assertEquals("取消申报", text(pending, ViewIds.btCancel));
        pending.findViewById(ViewIds.conWork).performClick();
        WorkDetailActivity detail = open(WorkDetailActivity.class);
        await(() -> "厨房水管漏水，需要维修".equals(text(detail, ViewIds.tvWorkDes)));
        assertEquals("取消申报", text(detail, ViewIds.btCancel));
        tap(detail, ViewIds.btCancel);
        await(detail::isFinishing);
        assertEquals("取消成功", toast());
        // Cancelling stores state "4"; confirming, further down, stores "2".
        assertEquals("4", record("reports", 0).get("state").getAsString());
        returnTo(work);
        // Cancelling the only pending report leaves the tab empty, so the no-message view shows.
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);

        work.findViewById(ViewIds.radioWIng).performClick(); // 处理中: report 3, taken by 赵师傅
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 2);
        View doing = row(work, ViewIds.recyclerWork, 0);
        // The in-progress row shows the repairer with a trailing space, and its button confirms
        // completion instead of cancelling.
        assertEquals("维修人员: 赵师傅 ", text(doing, ViewIds.tvRepairPeo));
        assertEquals("确认完成", text(doing, ViewIds.btCancel));
        doing.findViewById(ViewIds.btCancel).performClick();
        await(() -> "已完成".equals(toast()));
        // Confirming from the list sets state "2" and moves the report out of the in-progress tab,
        // which then shows empty.
        assertEquals("2", record("reports", 2).get("state").getAsString());
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);

        work.findViewById(ViewIds.radioWOver).performClick(); // 已完成: reports 2 and 3, and the cancelled one
        // The finished tab counts four items: three finished reports and the blank end row.
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 4);
        assertEquals("已完成", text(row(work, ViewIds.recyclerWork, 2), ViewIds.tvStatu));
    }

    @Test
    public void reportsAreCancelledInTheListAndConfirmedInTheDetail() throws Exception {
        WorkProgressActivity work = openWork(resident(), "报事报修");
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 2);
        // Cancelling works straight from the list row as well, without opening the detail.
        row(work, ViewIds.recyclerWork, 0).findViewById(ViewIds.btCancel).performClick();
        await(() -> "取消成功".equals(toast()));
        assertEquals("4", record("reports", 0).get("state").getAsString());
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);

        work.findViewById(ViewIds.radioWIng).performClick();
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 2);
        row(work, ViewIds.recyclerWork, 0).findViewById(ViewIds.conWork).performClick();
        WorkDetailActivity detail = open(WorkDetailActivity.class);
        // The detail's button text is awaited because it follows the report's loaded state.
        await(() -> "确认完成".equals(text(detail, ViewIds.btCancel)));
        assertEquals("卫生间下水道堵塞", text(detail, ViewIds.tvWorkDes));
        tap(detail, ViewIds.btCancel);
        await(detail::isFinishing);
        assertEquals("已完成", toast());
        assertEquals("2", record("reports", 2).get("state").getAsString());
    }

    @Test
    public void finishedRepairIsRatedWithAPhoto() throws Exception {
        AppTestSupport.logIn();
        // nothing in the tree opens the rating screen: it is started as its extras say (id, name)
        Intent start = new Intent(AppTestSupport.app, WorkCommentActivity.class).putExtra("id", "2").putExtra("name", "赵师傅");
        WorkCommentActivity comment = Robolectric.buildActivity(WorkCommentActivity.class, start).setup().get();
        assertEquals("维修人员: 赵师傅", text(comment, ViewIds.tvProName));
        // The radioNor choice is stored as appraiseLevel "3".
        comment.findViewById(ViewIds.radioNor).performClick();
        type(comment, ViewIds.editAppraise, "还行");
        tap(comment, ViewIds.btCommit);
        // Two characters fail the five-character minimum for an appraisal.
        assertEquals("评价不能少于5个字", toast());

        addPhotos(comment, 1);
        type(comment, ViewIds.editAppraise, "师傅很准时，修得也很好");
        tap(comment, ViewIds.btCommit);
        await(comment::isFinishing);
        assertEquals("提交成功", toast());
        // Report id 2 is read at index 1.
        JsonObject rated = record("reports", 1);
        assertEquals("师傅很准时，修得也很好", rated.get("appraise").getAsString());
        assertEquals("3", rated.get("appraiseLevel").getAsString());
        assertTrue(server.data.getAsJsonObject("files").has(rated.get("appraisePic").getAsString()));
        // The rating's photo reaches the files store without any call to the face-upload endpoint.
        assertEquals(0, server.received("/customerHouse/uploadFace").size());

        // a report that is not the user's is refused
        WorkCommentActivity other = Robolectric.buildActivity(WorkCommentActivity.class,
                new Intent(start).putExtra("id", "99")).setup().get();
        type(other, ViewIds.editAppraise, "师傅很准时，修得也很好");
        tap(other, ViewIds.btCommit);
        await(() -> "记录不存在".equals(toast()));
        assertTrue(!other.isFinishing());
    }

    /** The seed's staff account, switched to the staff's identity in the settings as the user does it. */
    private static MainActivity staff() throws InterruptedException {
        // After the staff login the main screen is taken again, and the helper waits until the
        // community name in AppPrefs is non-empty, since it fills in asynchronously.
        MainActivity main = AppTestSupport.logInAsStaff();
        returnTo(main);
        await(() -> !AppPrefs.getInstance().getComName().isEmpty());
        return main;
    }

    @Test
    public void staffFilesADeviceRepairThenCancelsIt() throws Exception {
        // The staff account starts with no device repairs, so the empty view's button opens the
        // form.
        WorkProgressActivity work = openWork(staff(), "设备报修");
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);
        work.findViewById(ViewIds.noMsgWork).findViewById(ViewIds.tvButton).performClick();
        DevGuarActivity repair = open(DevGuarActivity.class);

        // Checks run in order: community, device location, description, then the five-character
        // length. Each failure stops before the next check.
        tap(repair, ViewIds.tvCommit);
        assertEquals("请选择小区", toast());
        tap(repair, ViewIds.tvVillName);
        pick(repair, MyComActivity.class, ViewIds.recyCom, 0);
        assertEquals("未来社区一期", text(repair, ViewIds.tvVillName));

        tap(repair, ViewIds.tvCommit);
        assertEquals("请输入设备位置", toast());
        type(repair, ViewIds.tvDevLoca, "1幢1单元单元门");
        tap(repair, ViewIds.tvCommit);
        assertEquals("请输入问题描述", toast());
        type(repair, ViewIds.editQuest, "坏了");
        tap(repair, ViewIds.tvCommit);
        assertEquals("问题描述不得小于5个字", toast());
        type(repair, ViewIds.editQuest, "门禁刷脸没有反应");
        addPhotos(repair, 1);
        // No insert request goes out until every check passes.
        assertEquals(0, server.received("/repair/insert").size());
        tap(repair, ViewIds.tvCommit);
        await(repair::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject filed = record("repairs", 0);
        // The repair stores the picked community's id and the staff phone, and picsUrls holds the
        // single uploaded file name.
        assertEquals("1", filed.get("communityId").getAsString());
        assertEquals(AppTestSupport.STAFF_PHONE, filed.get("phone").getAsString());
        assertTrue(server.data.getAsJsonObject("files").has(filed.get("picsUrls").getAsString()));

        returnTo(work);
        // Two items: the new repair and the blank end row.
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 2);
        View row = row(work, ViewIds.recyclerWork, 0);
        assertEquals("设备位置: 1幢1单元单元门", text(row, ViewIds.tvWorkName));
        row.findViewById(ViewIds.conWork).performClick();
        WorkDetailActivity detail = open(WorkDetailActivity.class);
        await(() -> "门禁刷脸没有反应".equals(text(detail, ViewIds.tvWorkDes)));
        // For device repairs the detail's door-time field shows the community name.
        assertEquals("未来社区一期", text(detail, ViewIds.tvDoorTime));
        // Finishing the detail returns straight to the list for the cancel step.
        detail.finish();

        row(work, ViewIds.recyclerWork, 0).findViewById(ViewIds.btCancel).performClick();
        await(() -> "取消成功".equals(toast()));
        // Device repairs record the cancel as the text status "CANCEL" rather than a numeric
        // state.
        assertEquals("CANCEL", record("repairs", 0).get("status").getAsString());
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reportFormChecksTheTimeAndTheText() throws Exception {
        WorkProgressActivity work = openWork(resident(), "报事报修");
        await(() -> items(work.findViewById(ViewIds.recyclerWork)) == 2);
        tap(work, ViewIds.tvAdd);
        MyReportActivity report = open(MyReportActivity.class);
        type(report, ViewIds.editQuest, "楼道灯坏了");
        tap(report, ViewIds.btRealCommit);
        // The time is checked before the text, so a five-character description still fails without
        // a slot.
        assertEquals("请选择上门时间", toast());
        tap(report, ViewIds.tvWorkTime);
        tap(report, ViewIds.btConfirm);
        // Confirming without picking a day or slot defaults to today.
        assertTrue(text(report, ViewIds.tvWorkTime).startsWith("预约今天 "));
        type(report, ViewIds.editQuest, "灯坏了");
        tap(report, ViewIds.btRealCommit);
        assertEquals("问题描述不得小于5个字", toast());
        // Neither failed attempt sent a report request.
        assertEquals(0, server.received("/report/insert").size());
    }
}
