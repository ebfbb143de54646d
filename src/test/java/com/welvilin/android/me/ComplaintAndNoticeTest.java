/*
 * Robolectric UI tests drive the resident app from its main screen through complaints, property
 * notices, community news, help tutorials and life services. They assert on shown text, toasts,
 * and the records kept by the shared test server. Each test taps views found by ViewIds, takes the
 * next screen with open, and waits with await, because lists and details fill in asynchronously. A
 * submission is checked twice: in the server's data JSON (record, files, received requests), and
 * by returning to the list to see the new row. The static app and server from AppTestSupport are
 * the state every test shares.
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
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.lifeservice.ui.LifeServiceActivity;
import com.welvilin.android.me.ui.AddComplaintActivity;
import com.welvilin.android.me.ui.ComplaintActivity;
import com.welvilin.android.me.ui.HelpActivity;
import com.welvilin.android.me.ui.MyHouseListActivity;
import com.welvilin.android.me.ui.PropertyNoticeActivity;
import com.welvilin.android.me.ui.PropertyNoticeDesActivity;
import com.welvilin.android.me.ui.QuestDetailsActivity;
import com.welvilin.android.propertyheandlinesmodule.ui.activity.ComNoticeDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.flags.ViewIds;

/** Complaints, property notices, the community's daily news, door tutorials with a question, life services. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintAndNoticeTest {
    /**
     * Runs before each test, so seeded counts asserted later, such as one existing complaint, hold
     * in every test.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        // Storage and camera permissions are granted before any screen opens, for the flows that
        // attach photos through addPhotos.
        shadowOf(AppTestSupport.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /** The Me tab's 投诉建议 entry. */
    private static ComplaintActivity complaints(MainActivity main) throws InterruptedException {
        // Index 3 is the Me tab. The entry is awaited until shown before it is tapped, since the
        // tab's content appears after selection.
        AppTestSupport.selectTab(main, 3);
        await(() -> main.findViewById(ViewIds.tv_perposal).isShown());
        tap(main, ViewIds.tv_perposal);
        return open(ComplaintActivity.class);
    }

    @Test
    public void anonymousComplaintWithAPhotoIsFiledAndListedFirst() throws Exception {
        // The seed holds one complaint, so the list waits for exactly one row before the form is
        // opened.
        ComplaintActivity list = complaints(resident());
        await(() -> items(list.findViewById(ViewIds.recyCom)) == 1);
        tap(list, ViewIds.tvAdd);
        AddComplaintActivity add = open(AddComplaintActivity.class);
        // The form starts with the resident's current community and house, written with a single
        // space.
        assertEquals("未来社区一期 1-1-101", text(add, ViewIds.tvComName));
        type(add, ViewIds.editQuest, "垃圾桶满了没人清");
        addPhotos(add, 1);
        // Clicking the check box itself turns anonymity on; the stored complaint then has
        // anonymous "1".
        add.findViewById(ViewIds.checkAnony).performClick();
        tap(add, ViewIds.tvCommit);
        await(add::isFinishing);
        assertEquals("提交成功", toast());
        // The new complaint is read at index 1, after the seeded one at index 0.
        JsonObject filed = record("complaints", 1);
        assertEquals("1", filed.get("anonymous").getAsString());
        assertEquals("1", filed.get("communityId").getAsString());
        // The upload is proven by finding the pic1 value as a key of the server's files object.
        assertTrue(server.data.getAsJsonObject("files").has(filed.get("pic1").getAsString()));

        returnTo(list);
        // Back on the list, it reloads to two rows and the new complaint is row 0, so the newest
        // is listed first.
        await(() -> items(list.findViewById(ViewIds.recyCom)) == 2);
        assertEquals("垃圾桶满了没人清", text(row(list, ViewIds.recyCom, 0), ViewIds.tvConent));
    }

    @Test
    public void complaintFormChecksTheTextAndTakesAnotherHouse() throws Exception {
        ComplaintActivity list = complaints(resident());
        tap(list, ViewIds.tvAdd);
        AddComplaintActivity add = open(AddComplaintActivity.class);
        type(add, ViewIds.editQuest, "太吵");
        tap(add, ViewIds.tvCommit);
        // Two characters fail the five-character minimum, and the form stays open.
        assertEquals("问题描述不得小于5个字", toast());

        // The house header opens the house picker, and pick takes row 0. The name then comes back
        // with two spaces, unlike the pre-filled one, so this path formats it differently.
        tap(add, ViewIds.conTop);
        pick(add, MyHouseListActivity.class, ViewIds.recyclerHouse, 0);
        assertEquals("未来社区一期  1-1-101", text(add, ViewIds.tvComName));

        type(add, ViewIds.editQuest, "夜里装修太吵了");
        tap(add, ViewIds.tvCommit);
        await(add::isFinishing);
        // With the box left unchecked the server stores "2", and with no photo added pic1 is
        // empty.
        assertEquals("2", record("complaints", 1).get("anonymous").getAsString());
        assertEquals("", record("complaints", 1).get("pic1").getAsString());
    }

    @Test
    public void complaintsArePagedByTwenty() throws Exception {
        // 22 copies of the seeded complaint make 23 in all, so page one shows 20 rows and page two
        // adds the last 3.
        for (int i = 0; i < 22; i++) {
            JsonObject earlier = record("complaints", 0).deepCopy();
            earlier.addProperty("complaint", "第" + i + "条建议");
            server.data.getAsJsonArray("complaints").add(earlier);
        }
        ComplaintActivity list = complaints(resident());
        androidx.recyclerview.widget.RecyclerView complaints = list.findViewById(ViewIds.recyCom);
        await(() -> items(complaints) == 20);
        // Scrolling to row 19 and waiting until the list cannot scroll further puts its end on
        // screen before the pull-up gesture.
        complaints.scrollToPosition(19);
        await(() -> !complaints.canScrollVertically(1)); // the list's end shows
        AppTestSupport.pullUp(list.findViewById(ViewIds.smartRefresh));
        await(() -> items(complaints) == 23);
        // The load-more request is the second /complaint/list call received, and it asks for page
        // 2.
        assertEquals("2", server.received("/complaint/list").get(1).getRequestUrl().queryParameter("pageIndex"));
    }

    @Test
    public void propertyNoticesOpenFromTheHomeMarqueeAndTheMeTab() throws Exception {
        MainActivity main = resident();
        ViewGroup marquee = main.findViewById(ViewIds.tv_notice);
        // The home marquee holds the two seeded notices as child views, and clicking the first
        // opens its detail.
        await(() -> marquee.getChildCount() == 2);
        marquee.getChildAt(0).performClick();
        PropertyNoticeDesActivity notice = open(PropertyNoticeDesActivity.class);
        assertEquals("小区停水通知", text(notice, ViewIds.title_des));
        assertEquals("2026-12-01 09:00:00", text(notice, ViewIds.time_des));

        AppTestSupport.selectTab(main, 3);
        await(() -> main.findViewById(ViewIds.relaNotice).isShown());
        // The Me tab's notice entry lists the same two notices; row 1 opens the second notice with
        // its full content.
        tap(main, ViewIds.relaNotice);
        PropertyNoticeActivity notices = open(PropertyNoticeActivity.class);
        await(() -> items(notices.findViewById(ViewIds.recyclerPro)) == 2);
        row(notices, ViewIds.recyclerPro, 1).performClick();
        PropertyNoticeDesActivity second = open(PropertyNoticeDesActivity.class);
        assertEquals("电梯年检公告", text(second, ViewIds.title_des));
        assertEquals("1幢电梯将于12月10日进行年检，届时暂停使用。", text(second, ViewIds.content_des));
    }

    @Test
    public void dailyNewsListOpensItsDetail() throws Exception {
        resident();
        // nothing in the tree hosts the news list: it is taken from its route and shown in a plain screen
        Fragment news = (Fragment) ARouter.getInstance().build("/homeComNotice/fragment").navigation();
        // A bare FragmentActivity after setup serves as host. commitNow adds the fragment
        // synchronously, so its views exist before the await.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        await(() -> items(host.findViewById(ViewIds.recyclerProHeandLiens)) == 2);
        assertEquals("社区冬季健康讲座", text(row(host, ViewIds.recyclerProHeandLiens, 0), ViewIds.tvNoticeContent));
        // The second row opens its detail. The title and time are checked at once, while the
        // publisher name is awaited because it fills in after the screen opens.
        row(host, ViewIds.recyclerProHeandLiens, 1).performClick();
        ComNoticeDetailsActivity detail = open(ComNoticeDetailsActivity.class);
        assertEquals("垃圾分类宣传周", text(detail, ViewIds.tvNoticeTitle));
        await(() -> "未来社区物业".equals(text(detail, ViewIds.tvNoticeUserName)));
        assertEquals("2026-12-03 09:00:00", text(detail, ViewIds.tvIssueTime));

        // nor the property headlines beside it, which are placeholder rows
        Fragment headlines = (Fragment) ARouter.getInstance().build("/homeProHeandLineas/fragment").navigation();
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, headlines).commitNow();
        // The headlines fragment has its 14 rows as soon as commitNow returns, so no await is
        // used.
        assertEquals(14, items(other.findViewById(ViewIds.recyclerProHeandLiens)));
    }

    @Test
    public void doorTutorialsOpenAndTakeAFollowUpQuestion() throws Exception {
        MainActivity main = resident();
        // The Home tab's all-help entry opens the tutorial list of three seeded questions.
        tap(main, ViewIds.tv_all_help);
        HelpActivity help = open(HelpActivity.class);
        await(() -> items(help.findViewById(ViewIds.recyQuest)) == 3);
        row(help, ViewIds.recyQuest, 1).performClick();
        QuestDetailsActivity detail = open(QuestDetailsActivity.class);
        await(() -> "如何录入人脸".equals(text(detail, ViewIds.tvQueTitle)));

        type(detail, ViewIds.editInput, "还是不行");
        // The counter shows typed length over a limit of 200, so four characters read 4/200.
        assertEquals("4/200", text(detail, ViewIds.tvPutSize));
        tap(detail, ViewIds.btCommit);
        // Four characters fail the same five-character minimum the complaint form uses.
        assertEquals("问题描述不得小于5个字", toast());
        type(detail, ViewIds.editInput, "拍完照片一直提示审核中");
        tap(detail, ViewIds.btCommit);
        await(detail::isFinishing);
        assertEquals("问题反馈成功", toast());
        // The follow-up is stored as the first entry of questionsAsked.
        assertEquals("拍完照片一直提示审核中",
                server.data.getAsJsonArray("questionsAsked").get(0).getAsJsonObject().get("question").getAsString());

        // a tutorial card on the Home tab opens its page directly
        row(main, ViewIds.recy_assistant, 2).performClick();
        QuestDetailsActivity card = open(QuestDetailsActivity.class);
        await(() -> "一键开门使用说明".equals(text(card, ViewIds.tvQueTitle)));
    }

    @Test
    public void lifeServicesListEntriesByCategoryAndOpenOne() throws Exception {
        MainActivity main = resident();
        AppTestSupport.selectTab(main, 1); // the Service tab's commercial tiles
        RecyclerView commercial = main.findViewById(ViewIds.recycler_comservice);
        // The Service tab's commercial list holds one tile, which is found by its label rather
        // than by position.
        await(() -> items(commercial) == 1);
        row(commercial, "生活服务").performClick();
        LifeServiceActivity life = open(LifeServiceActivity.class);
        assertEquals("生活服务", text(life, ViewIds.tvTitle));
        // Both panes must load: two categories on the left, and two entries of the first category
        // on the right.
        await(() -> items(life.findViewById(ViewIds.recyclerLeftModule)) == 2
                && items(life.findViewById(ViewIds.recyclerRightModule)) == 2);
        assertEquals("日常保洁", text(row(life, ViewIds.recyclerRightModule, 0), ViewIds.tvModuleName));
        // Selecting the second category narrows the right pane to its single entry.
        row(life, ViewIds.recyclerLeftModule, 1).performClick();
        await(() -> items(life.findViewById(ViewIds.recyclerRightModule)) == 1);
        row(life, ViewIds.recyclerRightModule, 0).performClick();
        // An entry starts a web view screen. Its intent is read from the shadow application and
        // carries the entry as the serializable menu extra.
        Intent web = shadowOf(AppTestSupport.app).getNextStartedActivity();
        assertEquals("app.base.ui.WebViewActivity", web.getComponent().getClassName());
        assertEquals("水电维修", ((com.welvilin.android.commonmodule.entity.HomeMenuDesEntity)
                web.getSerializableExtra("menu")).getMenuName());
    }
}
