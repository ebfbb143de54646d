/*
 * Robolectric tests of the visitor pass flows, reached from the Home tab's visitor tile. They
 * generate one-time and three-day passwords, invite a visitor for a picked date, and follow each
 * pass into the history list and its detail card. Assertions read the server's "visitors" array,
 * toasts, the clipboard and started intents. dayIn computes the expected end day of a pass, and
 * the helpers build the path from the Home tab to a fresh pass card. freshStart resets state
 * before each test, so record index 0 is the first pass a test creates.
 */
package com.welvilin.android.me;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickDate;
import static com.welvilin.android.futurecommunity52.AppTestSupport.popup;
import static com.welvilin.android.futurecommunity52.AppTestSupport.record;
import static com.welvilin.android.futurecommunity52.AppTestSupport.resident;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapService;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.me.ui.MyVisitorActivity;
import com.welvilin.android.me.ui.VisitorDesActivity;
import com.welvilin.android.me.ui.VisitorHistoryActivity;
import com.welvilin.android.me.ui.VisitorInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.util.ServiceActions;
import app.flags.ViewIds;

/** Visitors: a pass password, an invitation for a date, the pass history, sharing, saving and cancelling a pass. */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /** The day, hours from now, as the server writes a pass's end. */
    private static String dayIn(int hours) {
        // Formats the current time plus the given hours as yyyy-MM-dd. The hours are multiplied by
        // a long (3600_000L), so the product cannot overflow int. For example, dayIn(24) is
        // tomorrow's date and dayIn(72) the date three days ahead.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    @Test
    public void passwordForOnceAndForThreeDaysIsCopied() throws Exception {
        MyVisitorActivity visitor = myVisitor();
        assertEquals("未来社区一期", text(visitor, ViewIds.tvComName));

        // Generating fills the field with 6 characters. The server's first record has type "once",
        // an end 24 hours away, and the same password the field shows.
        visitor.findViewById(ViewIds.btGenpsd).performClick();
        await(() -> text(visitor, ViewIds.editPsd).length() == 6);
        assertEquals("once", record("visitors", 0).get("type").getAsString());
        assertTrue(record("visitors", 0).get("endTime").getAsString().startsWith(dayIn(24)));
        assertEquals(record("visitors", 0).get("PASSWORD").getAsString(), text(visitor, ViewIds.editPsd));
        // Copying puts the shown password on the system clipboard and confirms it with a toast.
        visitor.findViewById(ViewIds.imgCopy).performClick();
        assertEquals("密码已复制到粘贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) visitor.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(visitor, ViewIds.editPsd), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // radioMore switches to the multi-use pass. In the duration popup, wheel item 1 is the
        // three-day choice, which the tvTime label confirms after tapping confirm.
        visitor.findViewById(ViewIds.radioMore).performClick();
        visitor.findViewById(ViewIds.conTime).performClick();
        View picker = popup();
        com.contrarywind.view.WheelView wheel = picker.findViewById(app.res.ViewIds.wheelView);
        wheel.setCurrentItem(1);
        picker.findViewById(app.res.ViewIds.btConfirm).performClick();
        assertEquals("三天", text(visitor, ViewIds.tvTime));
        visitor.findViewById(ViewIds.btGenpsd).performClick();
        // The test waits on the request count because the field already holds 6 characters from
        // the first pass. The second record then has type "more" and ends 72 hours away.
        await(() -> server.received("/visitor/getPassword").size() == 2);
        assertEquals("more", record("visitors", 1).get("type").getAsString());
        assertTrue(record("visitors", 1).get("endTime").getAsString().startsWith(dayIn(72)));
    }

    /** The history's first row, as the list shows it now. */
    private static android.view.View firstRow(VisitorHistoryActivity history) {
        // The row is read again on each call, because the list rebinds its views after a reload.
        return row(history, ViewIds.recyHistory, 0);
    }

    @Test
    public void invitationForADateOpensItsPass() throws Exception {
        MyVisitorActivity visitor = myVisitor();
        visitor.findViewById(ViewIds.conHistory).performClick();
        VisitorHistoryActivity history = open(VisitorHistoryActivity.class);
        // With no passes yet, the empty panel shows. Its button opens the invitation screen.
        await(() -> history.findViewById(ViewIds.conNoHistory).getVisibility() == android.view.View.VISIBLE);
        history.findViewById(ViewIds.conNoHistory).findViewById(ViewIds.tvButton).performClick();
        VisitorInviteActivity invite = open(VisitorInviteActivity.class);
        await(() -> text(invite, ViewIds.tvComName).equals("未来社区一期"));
        // The invitation screen shows the community name and the address of the resident's default
        // house.
        assertEquals("1-1-101", text(invite, ViewIds.tvAddressDes));

        invite.findViewById(ViewIds.editTime).performClick();
        // Tomorrow comes from Calendar. pickDate takes a 1-based month, hence MONTH + 1.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        pickDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH) + 1,
                tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(tomorrow.getTime());
        assertEquals(day, text(invite, ViewIds.editTime).trim());

        // Sending the invitation finishes the screen and opens the pass card. The record's
        // startTime is the picked day at midnight.
        invite.findViewById(ViewIds.tvInvite).performClick();
        await(invite::isFinishing);
        assertEquals(day + " 00:00:00", record("visitors", 0).get("startTime").getAsString());
        VisitorDesActivity pass = open(VisitorDesActivity.class);
        String password = record("visitors", 0).get("PASSWORD").getAsString();
        // The card splits the password across two views: the first four characters in one, the
        // remainder in the other.
        assertEquals(password.substring(0, 4), text(pass, ViewIds.pwdView));
        assertEquals(password.substring(4), text(pass, ViewIds.pwdView2));
        assertEquals("欢迎来到 未来社区一期", text(pass, ViewIds.tvComName));
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1); // a day's pass from the visit's start
        // The end is the start plus one day. A visit picked for day D shows D+1 at 00:00:00 as its
        // end.
        String end = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(tomorrow.getTime());
        assertEquals("截至时间：" + end + " 00:00:00", text(pass, ViewIds.tvValidTime));
    }

    @Test
    public void historyPassIsCancelledThenRemoved() throws Exception {
        MyVisitorActivity visitor = myVisitor();
        visitor.findViewById(ViewIds.btGenpsd).performClick();
        await(() -> text(visitor, ViewIds.editPsd).length() == 6);
        String password = text(visitor, ViewIds.editPsd);

        visitor.findViewById(ViewIds.conHistory).performClick();
        // The history is built from the started intent with a controller, instead of through open.
        // This lets the test drive its lifecycle later and make it reload.
        org.robolectric.android.controller.ActivityController<VisitorHistoryActivity> controller =
                org.robolectric.Robolectric.buildActivity(VisitorHistoryActivity.class,
                        shadowOf(AppTestSupport.app).getNextStartedActivity()).setup();
        VisitorHistoryActivity history = controller.get();
        RecyclerView list = history.findViewById(ViewIds.recyHistory);
        await(() -> list.getAdapter().getItemCount() == 2); // the pass and the list's blank end
        android.view.View row = firstRow(history);
        assertEquals("访客密码：" + password, text(row, ViewIds.tvName));
        assertEquals("未到访", text(row, ViewIds.tvStatu));
        // A pass not yet cancelled shows the not-visited status and hides its remove button.
        assertEquals(android.view.View.GONE, row.findViewById(ViewIds.tvRemove).getVisibility());

        row.performClick();
        VisitorDesActivity pass = open(VisitorDesActivity.class);
        // The card's cancel button is visible for this pass. Tapping it finishes the card and sets
        // the record's status to 1.
        assertEquals(android.view.View.VISIBLE, pass.findViewById(ViewIds.tvExpired).getVisibility());
        pass.findViewById(ViewIds.tvExpired).performClick();
        await(pass::isFinishing);
        assertEquals("请求成功", toast());
        assertEquals(1, record("visitors", 0).get("status").getAsInt());

        controller.pause().stop().restart().start().resume(); // back on the history, which reloads
        // After the reload, the row shows the cancelled status and its remove button. Removing it
        // deletes the record from the server, and the list falls back to the empty panel.
        await(() -> "已作废".equals(text(firstRow(history), ViewIds.tvStatu)));
        assertEquals(2, list.getAdapter().getItemCount());
        firstRow(history).findViewById(ViewIds.tvRemove).performClick();
        await(() -> history.findViewById(ViewIds.conNoHistory).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, server.data.getAsJsonArray("visitors").size());
    }

    /** The resident taps the Home tab's 访客邀请 tile. */
    private static MyVisitorActivity myVisitor() throws InterruptedException {
        // tapService taps the named tile on the main screen that resident() returns, and open
        // hands back the visitor screen.
        tapService(resident(), "访客邀请");
        return open(MyVisitorActivity.class);
    }

    /** From the Home tab: 访客邀请 → 生成密码 → 访客记录 → the new pass's card. */
    private static VisitorDesActivity newPassFromHistory() throws InterruptedException {
        // Generates a pass, then opens the history and waits for two items (the pass and the
        // list's blank end) before tapping the first row.
        MyVisitorActivity visitor = myVisitor();
        visitor.findViewById(ViewIds.btGenpsd).performClick();
        await(() -> text(visitor, ViewIds.editPsd).length() == 6);
        visitor.findViewById(ViewIds.conHistory).performClick();
        VisitorHistoryActivity history = open(VisitorHistoryActivity.class);
        RecyclerView list = history.findViewById(ViewIds.recyHistory);
        await(() -> list.getAdapter().getItemCount() == 2);
        firstRow(history).performClick();
        VisitorDesActivity pass = open(VisitorDesActivity.class);
        return pass;
    }

    @Test
    public void passIsSharedAsAnImageAndSaved() throws Exception {
        // Storage and camera permissions are granted so that sharing and saving the pass image are
        // not stopped by a permission request.
        shadowOf(AppTestSupport.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        VisitorDesActivity pass = newPassFromHistory();

        // Sharing starts a chooser for result that wraps ACTION_SEND. Its EXTRA_STREAM image URI
        // must use the app's FileProvider authority.
        pass.findViewById(ViewIds.tvShared).performClick();
        android.content.Intent chooser = shadowOf(pass).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, share.getAction());
        android.net.Uri image = share.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals(ServiceActions.INSTANCE.getFileProviderAuthority(), image.getAuthority());

        pass.findViewById(ViewIds.tvSave).performClick();
        assertEquals("保存相册成功", toast());
    }

    @Test
    public void passNeedsAHouseAndARemovedPassCannotBeCancelled() throws Exception {
        // This account has no house. The visitor screen shows its no-message view and hides the
        // generate button, and copying with no password only toasts without a request.
        MainActivity main = AppTestSupport.logIn("13800000002", AppTestSupport.PASSWORD); // no house
        tapService(main, "访客邀请");
        MyVisitorActivity none = open(MyVisitorActivity.class);
        assertEquals(android.view.View.VISIBLE, none.findViewById(ViewIds.tvNoMsg).getVisibility());
        assertEquals(android.view.View.GONE, none.findViewById(ViewIds.btGenpsd).getVisibility());
        none.findViewById(ViewIds.imgCopy).performClick();
        assertEquals("请先生成密码", toast());
        assertEquals(0, server.received("/visitor/getPassword").size());

        none.findViewById(ViewIds.conHistory).performClick();
        VisitorHistoryActivity history = open(VisitorHistoryActivity.class);
        await(() -> history.findViewById(ViewIds.conNoHistory).getVisibility() == android.view.View.VISIBLE);
        history.findViewById(ViewIds.conNoHistory).findViewById(ViewIds.tvButton).performClick();
        VisitorInviteActivity invite = open(VisitorInviteActivity.class);
        // Waiting for the default-house request ensures the screen has tried to load a house. With
        // none found, the invite tap is refused locally and no password request is sent.
        await(() -> server.received("/customerHouse/getDefaultEid").size() > 0);
        invite.findViewById(ViewIds.tvInvite).performClick();
        assertEquals("参数缺失", toast());
        assertEquals(0, server.received("/visitor/getPassword").size());
    }

    @Test
    public void aPassRemovedElsewhereIsRefused() throws Exception {
        VisitorDesActivity pass = newPassFromHistory();

        // Deleting the record straight from the server data makes the cancel request find nothing.
        // The card stays open and shows the server's message.
        server.data.getAsJsonArray("visitors").remove(0); // removed from another phone meanwhile
        pass.findViewById(ViewIds.tvExpired).performClick();
        await(() -> "记录不存在".equals(toast()));
        assertTrue(!pass.isFinishing());
    }
}
