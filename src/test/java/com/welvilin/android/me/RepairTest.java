package com.welvilin.android.me;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.returnTo;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tap;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;

import app.base.util.AppPrefs;
import app.flags.ViewIds;

/** Repairs: a resident's reports with photos, their states, cancel and confirm, a rating; the staff's device repairs. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        shadowOf(AppTestSupport.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /** The Me tab's 报事报修 (or 设备报修) entry, once the tab shows it. */
    static WorkProgressActivity openWork(MainActivity main, String title) throws InterruptedException {
        AppTestSupport.selectTab(main, 3);
        await(() -> title.equals(text(main, ViewIds.tvWork)));
        tap(main, ViewIds.tvWork);
        WorkProgressActivity work = open(WorkProgressActivity.class);
        assertEquals(title, text(work, ViewIds.tvTitle));
        return work;
    }

    /** The list's rows as shown now (the list ends with a blank row). */
    static RecyclerView rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static View row(Activity screen, int id, int position) {
        return rows(screen, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pictures as the system picker hands them back, several at once. */
    static Intent pickedPictures(int count) throws Exception {
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File file = new File(AppTestSupport.app.getCacheDir(), "picked" + i + ".png");
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            javax.imageio.ImageIO.write(image, "png", file);
            if (clip == null) {
                clip = new ClipData("pictures", new String[] {"image/png"}, new ClipData.Item(Uri.fromFile(file)));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        return result;
    }

    /** Taps the photo grid's add cell, picks pictures in the picker the screen opens, and waits for their upload. */
    static void addPhotos(Activity screen, int count) throws Exception {
        int before = server.received("/file/uploadBase64").size();
        rows(screen, ViewIds.recyImg).getChildAt(rows(screen, ViewIds.recyImg).getChildCount() - 1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, pickedPictures(count));
        await(() -> server.received("/file/uploadBase64").size() == before + count
                && rows(screen, ViewIds.recyImg).getAdapter().getItemCount() == Math.min(3, count + 1));
    }

    /** In the list screen the given one started for a result, taps the first row; the result goes back to the screen. */
    static <T extends Activity> void pickFirst(Activity screen, Class<T> type, int listId) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(type.getName(), pick.intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(type, pick.intent).setup().get();
        await(() -> rows(picker, listId).getAdapter().getItemCount() > 0);
        row(picker, listId, 0).performClick();
        await(picker::isFinishing);
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static JsonObject item(String list, int index) {
        return server.data.getAsJsonArray(list).get(index).getAsJsonObject();
    }

    @Test
    public void reportWithPhotosIsFiledFromTheMeTab() throws Exception {
        WorkProgressActivity work = openWork(VisitorTest.resident(), "报事报修");
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 2); // report 1 and the blank end
        tap(work, ViewIds.tvAdd);
        MyReportActivity report = open(MyReportActivity.class);
        assertEquals("未来社区一期 1-1-101", text(report, ViewIds.tvComMsg));

        report.findViewById(ViewIds.radioNetworkReport).performClick();
        tap(report, ViewIds.tvWorkTime);
        assertEquals(View.VISIBLE, report.findViewById(ViewIds.conTimeList).getVisibility());
        report.findViewById(ViewIds.radioTomorrow).performClick();
        row(report, ViewIds.recyTimer, 1).findViewById(ViewIds.tvTime).performClick();
        tap(report, ViewIds.btConfirm);
        assertEquals("预约明天 11:00-13:00", text(report, ViewIds.tvWorkTime));
        AppTestSupport.type(report, ViewIds.editQuest, "小区网线断了，家里上不了网");
        addPhotos(report, 2);
        assertEquals("添加照片（2/3）", text(report, ViewIds.tvFour));

        tap(report, ViewIds.btRealCommit);
        await(report::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject filed = item("reports", 3);
        assertEquals("1", filed.get("type").getAsString()); // 网线故障报修
        assertEquals("11:00", filed.get("start").getAsString());
        assertEquals("13:00", filed.get("end").getAsString());
        assertEquals("小区网线断了，家里上不了网", filed.get("detail").getAsString());
        String[] pics = filed.get("pics").getAsString().split(",");
        assertEquals(2, pics.length);
        assertTrue(server.data.getAsJsonObject("files").has(pics[1]));

        returnTo(work);
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 3);
        assertEquals("网线故障报修", text(row(work, ViewIds.recyclerWork, 1), ViewIds.tvWorkName));
    }

    @Test
    public void reportsByStateAreCancelledAndConfirmed() throws Exception {
        WorkProgressActivity work = openWork(VisitorTest.resident(), "报事报修");
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 2);
        View pending = row(work, ViewIds.recyclerWork, 0);
        assertEquals("取消申报", text(pending, ViewIds.btCancel));
        pending.findViewById(ViewIds.conWork).performClick();
        WorkDetailActivity detail = open(WorkDetailActivity.class);
        await(() -> "厨房水管漏水，需要维修".equals(text(detail, ViewIds.tvWorkDes)));
        assertEquals("取消申报", text(detail, ViewIds.btCancel));
        tap(detail, ViewIds.btCancel);
        await(detail::isFinishing);
        assertEquals("取消成功", toast());
        assertEquals("4", item("reports", 0).get("state").getAsString());
        returnTo(work);
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);

        work.findViewById(ViewIds.radioWIng).performClick(); // 处理中: report 3, taken by 赵师傅
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 2);
        View doing = row(work, ViewIds.recyclerWork, 0);
        assertEquals("维修人员: 赵师傅 ", text(doing, ViewIds.tvRepairPeo));
        assertEquals("确认完成", text(doing, ViewIds.btCancel));
        doing.findViewById(ViewIds.btCancel).performClick();
        await(() -> "已完成".equals(toast()));
        assertEquals("2", item("reports", 2).get("state").getAsString());
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);

        work.findViewById(ViewIds.radioWOver).performClick(); // 已完成: reports 2 and 3, and the cancelled one
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 4);
        assertEquals("已完成", text(row(work, ViewIds.recyclerWork, 2), ViewIds.tvStatu));
    }

    @Test
    public void reportsAreCancelledInTheListAndConfirmedInTheDetail() throws Exception {
        WorkProgressActivity work = openWork(VisitorTest.resident(), "报事报修");
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 2);
        row(work, ViewIds.recyclerWork, 0).findViewById(ViewIds.btCancel).performClick();
        await(() -> "取消成功".equals(toast()));
        assertEquals("4", item("reports", 0).get("state").getAsString());
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);

        work.findViewById(ViewIds.radioWIng).performClick();
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 2);
        row(work, ViewIds.recyclerWork, 0).findViewById(ViewIds.conWork).performClick();
        WorkDetailActivity detail = open(WorkDetailActivity.class);
        await(() -> "确认完成".equals(text(detail, ViewIds.btCancel)));
        assertEquals("卫生间下水道堵塞", text(detail, ViewIds.tvWorkDes));
        tap(detail, ViewIds.btCancel);
        await(detail::isFinishing);
        assertEquals("已完成", toast());
        assertEquals("2", item("reports", 2).get("state").getAsString());
    }

    @Test
    public void finishedRepairIsRatedWithAPhoto() throws Exception {
        AppTestSupport.logIn();
        // nothing in the tree opens the rating screen: it is started as its extras say (id, name)
        Intent start = new Intent(AppTestSupport.app, WorkCommentActivity.class).putExtra("id", "2").putExtra("name", "赵师傅");
        WorkCommentActivity comment = Robolectric.buildActivity(WorkCommentActivity.class, start).setup().get();
        assertEquals("维修人员: 赵师傅", text(comment, ViewIds.tvProName));
        comment.findViewById(ViewIds.radioNor).performClick();
        AppTestSupport.type(comment, ViewIds.editAppraise, "还行");
        tap(comment, ViewIds.btCommit);
        assertEquals("评价不能少于5个字", toast());

        addPhotos(comment, 1);
        AppTestSupport.type(comment, ViewIds.editAppraise, "师傅很准时，修得也很好");
        tap(comment, ViewIds.btCommit);
        await(comment::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject rated = item("reports", 1);
        assertEquals("师傅很准时，修得也很好", rated.get("appraise").getAsString());
        assertEquals("3", rated.get("appraiseLevel").getAsString());
        assertTrue(server.data.getAsJsonObject("files").has(rated.get("appraisePic").getAsString()));
        assertEquals(0, server.received("/customerHouse/uploadFace").size());

        // a report that is not the user's is refused
        WorkCommentActivity other = Robolectric.buildActivity(WorkCommentActivity.class,
                new Intent(start).putExtra("id", "99")).setup().get();
        AppTestSupport.type(other, ViewIds.editAppraise, "师傅很准时，修得也很好");
        tap(other, ViewIds.btCommit);
        await(() -> "记录不存在".equals(toast()));
        assertTrue(!other.isFinishing());
    }

    /** The seed's staff account, switched to the staff's identity in the settings as the user does it. */
    static MainActivity staff() throws InterruptedException {
        // a staff member who lives in the community too: a default house, as one registered through the house jobs
        SettingsTest.customer(AppTestSupport.STAFF_PHONE)
                .add("defaultHouse", SettingsTest.customer(AppTestSupport.PHONE).get("defaultHouse").deepCopy());
        MainActivity main = AppTestSupport.logInAsStaff();
        returnTo(main);
        await(() -> !AppPrefs.getInstance().getComName().isEmpty());
        return main;
    }

    @Test
    public void staffFilesADeviceRepairThenCancelsIt() throws Exception {
        WorkProgressActivity work = openWork(staff(), "设备报修");
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);
        work.findViewById(ViewIds.noMsgWork).findViewById(ViewIds.tvButton).performClick();
        DevGuarActivity repair = open(DevGuarActivity.class);

        tap(repair, ViewIds.tvCommit);
        assertEquals("请选择小区", toast());
        tap(repair, ViewIds.tvVillName);
        pickFirst(repair, MyComActivity.class, ViewIds.recyCom);
        assertEquals("未来社区一期", text(repair, ViewIds.tvVillName));

        tap(repair, ViewIds.tvCommit);
        assertEquals("请输入设备位置", toast());
        AppTestSupport.type(repair, ViewIds.tvDevLoca, "1幢1单元单元门");
        tap(repair, ViewIds.tvCommit);
        assertEquals("请输入问题描述", toast());
        AppTestSupport.type(repair, ViewIds.editQuest, "坏了");
        tap(repair, ViewIds.tvCommit);
        assertEquals("问题描述不得小于5个字", toast());
        AppTestSupport.type(repair, ViewIds.editQuest, "门禁刷脸没有反应");
        addPhotos(repair, 1);
        assertEquals(0, server.received("/repair/insert").size());
        tap(repair, ViewIds.tvCommit);
        await(repair::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject filed = item("repairs", 0);
        assertEquals("1", filed.get("communityId").getAsString());
        assertEquals(AppTestSupport.STAFF_PHONE, filed.get("phone").getAsString());
        assertTrue(server.data.getAsJsonObject("files").has(filed.get("picsUrls").getAsString()));

        returnTo(work);
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 2);
        View row = row(work, ViewIds.recyclerWork, 0);
        assertEquals("设备位置: 1幢1单元单元门", text(row, ViewIds.tvWorkName));
        row.findViewById(ViewIds.conWork).performClick();
        WorkDetailActivity detail = open(WorkDetailActivity.class);
        await(() -> "门禁刷脸没有反应".equals(text(detail, ViewIds.tvWorkDes)));
        assertEquals("未来社区一期", text(detail, ViewIds.tvDoorTime));
        detail.finish();

        row(work, ViewIds.recyclerWork, 0).findViewById(ViewIds.btCancel).performClick();
        await(() -> "取消成功".equals(toast()));
        assertEquals("CANCEL", item("repairs", 0).get("status").getAsString());
        await(() -> work.findViewById(ViewIds.noMsgWork).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reportFormChecksTheTimeAndTheText() throws Exception {
        WorkProgressActivity work = openWork(VisitorTest.resident(), "报事报修");
        await(() -> rows(work, ViewIds.recyclerWork).getAdapter().getItemCount() == 2);
        tap(work, ViewIds.tvAdd);
        MyReportActivity report = open(MyReportActivity.class);
        AppTestSupport.type(report, ViewIds.editQuest, "楼道灯坏了");
        tap(report, ViewIds.btRealCommit);
        assertEquals("请选择上门时间", toast());
        tap(report, ViewIds.tvWorkTime);
        tap(report, ViewIds.btConfirm);
        assertTrue(text(report, ViewIds.tvWorkTime).startsWith("预约今天 "));
        AppTestSupport.type(report, ViewIds.editQuest, "灯坏了");
        tap(report, ViewIds.btRealCommit);
        assertEquals("问题描述不得小于5个字", toast());
        assertEquals(0, server.received("/report/insert").size());
    }
}
