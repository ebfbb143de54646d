/*
 * Exercises door opening reached from the main screen's service tiles: the remote-open list of the
 * default house's doors, opening a door and a refused opening, switching house, the QR code screen
 * and its timed renewal, and the video intercom's permission check. Tests read and change
 * server.data directly, adding a house or taking a device offline, so that the server's later
 * answers differ from its first ones. Each activity started by a tap is picked up with open().
 * Asynchronous results are waited for with await instead of being asserted at once.
 */
package com.welvilin.android.home;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logInAs;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pick;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.selectTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tapService;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.home.ui.RemoteOpenDoorActivity;
import com.welvilin.android.home.ui.VideoCallActivity;
import com.welvilin.android.me.ui.MyHouseListActivity;
import com.welvilin.android.me.ui.QRCodeOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.flags.ViewIds;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Door opening (remote, QR code) and the video intercom, reached from the main screen's service tiles. */
@RunWith(RobolectricTestRunner.class)
public class DoorTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /** Logs in, waits for the Me tab's profile, and taps the Home tab's service tile with the name. */
    private static void logInAndTapService(String name) throws Exception {
        tapService(logInAs(AppTestSupport.PHONE), name);
    }

    /**
     * Reads the tvOpen label of one door row; that label carries the door's state text, from idle
     * through opening to success or failure.
     */
    private static String doorState(RecyclerView doors, int position) {
        return text(row(doors, position), ViewIds.tvOpen);
    }

    /** A second approved house of the seed's owner, in the second community (as the property approved it). */
    private static void addSecondHouse() {
        // Appended to the houses array before login, so the house list and later requests see two
        // houses; isDefault 0 keeps the first house as the default, and status 1 marks it
        // approved.
        server.data.getAsJsonArray("houses").add(new JsonParser().parse("{\"customerId\": 1001, \"id\": 2, \"estateId\": 2,"
                + " \"communityId\": 2, \"comName\": \"未来社区二期\", \"buildingNum\": \"1\", \"unitNum\": 1, \"houseNum\": \"201\","
                + " \"relCd\": \"1\", \"status\": 1, \"isDefault\": 0, \"faceUrl\": \"\", \"members\": \"1\", \"refuseReason\": \"\","
                + " \"startTime\": \"\", \"endTime\": \"\", \"realName\": \"张三\", \"phone\": \"13800000001\"}"));
    }

    @Test
    public void remoteOpeningListsTheDefaultHousesDoorsAndOpensOneOverTheSocket() throws Exception {
        logInAndTapService("一键开门");
        RemoteOpenDoorActivity screen = open(RemoteOpenDoorActivity.class);
        RecyclerView doors = screen.findViewById(ViewIds.recyAccees);
        // The default house has three doors; rows 0 and 1 are online, and row 2 is offline.
        await(() -> doors.getAdapter().getItemCount() == 3);
        assertEquals("未来社区一期", text(screen, ViewIds.tvComName));
        assertEquals("1-1-101", text(screen, ViewIds.tvComDes));
        assertEquals("开门", doorState(doors, 0));
        assertEquals("设备离线", doorState(doors, 2));

        row(doors, 0).findViewById(ViewIds.tvOpen).performClick();
        assertEquals("开门中....", doorState(doors, 0));
        doors.getAdapter().notifyDataSetChanged(); // the rows are bound again, as on a scroll
        assertEquals("开门", doorState(doors, 1)); // only the tapped door shows its opening
        await(() -> "开门成功".equals(doorState(doors, 0)));
        // One message goes to the user1001 path, and the server records the opened door's serial
        // in doorOpenings.
        assertEquals(1, server.received("/server/user1001").size());
        assertTrue(server.data.getAsJsonArray("doorOpenings").contains(new JsonPrimitive("WL0001")));
        await(() -> "开门".equals(doorState(doors, 0))); // back to idle after the success shows
    }

    @Test
    public void aDoorTheServerCannotOpenShowsTheFailureAndAnOfflineDoorIsNotTried() throws Exception {
        logInAndTapService("一键开门");
        RemoteOpenDoorActivity screen = open(RemoteOpenDoorActivity.class);
        RecyclerView doors = screen.findViewById(ViewIds.recyAccees);
        await(() -> doors.getAdapter().getItemCount() == 3);

        // An offline door is refused on the client with a toast, and no request reaches the
        // server.
        row(doors, 2).findViewById(ViewIds.tvOpen).performClick();
        assertEquals("设备已离线", AppTestSupport.toast());
        assertEquals(0, server.received("/server/user1001").size());

        // the south gate drops off after the list was loaded: the server answers that it did not open
        for (JsonElement d : server.data.getAsJsonArray("devices")) {
            if (d.getAsJsonObject().get("sn").getAsString().equals("WL0002")) {
                d.getAsJsonObject().addProperty("isOnline", false);
            }
        }
        row(doors, 1).findViewById(ViewIds.tvOpen).performClick();
        await(() -> "开门失败".equals(doorState(doors, 1)));
        assertEquals(0, server.data.getAsJsonArray("doorOpenings").size());
    }

    @Test
    public void switchingHouseReloadsTheDoors() throws Exception {
        addSecondHouse();
        logInAndTapService("一键开门");
        RemoteOpenDoorActivity screen = open(RemoteOpenDoorActivity.class);
        RecyclerView doors = screen.findViewById(ViewIds.recyAccees);
        await(() -> doors.getAdapter().getItemCount() == 3);

        screen.findViewById(ViewIds.imgComChange).performClick();
        // Position 1 picks the added house; the screen then reloads its doors, and the second
        // getDevices request carries cId 2.
        pick(screen, MyHouseListActivity.class, ViewIds.recyclerHouse, 1);
        assertEquals("未来社区二期", text(screen, ViewIds.tvComName));
        assertEquals("1-1-201", text(screen, ViewIds.tvComDes));
        await(() -> doors.getAdapter().getItemCount() == 1);
        assertEquals("二期1幢1单元单元门", text(row(doors, 0), ViewIds.tvAcceesName));
        assertEquals("2", server.received("/property/getDevices").get(1).getRequestUrl().queryParameter("cId"));

        row(doors, 0).findViewById(ViewIds.tvOpen).performClick();
        await(() -> "开门成功".equals(doorState(doors, 0)));
        assertTrue(server.data.getAsJsonArray("doorOpenings").contains(new JsonPrimitive("WL0101")));
    }

    /** The text the QR code on the screen reads as, or null while none is drawn. */
    private static String qrText(QRCodeOpenActivity screen) {
        // Returns null until a BitmapDrawable is set, so await can poll it; a drawn image that
        // does not decode fails the test rather than counting as absent.
        Drawable drawable = ((ImageView) screen.findViewById(ViewIds.imgQrCode)).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // The top byte is alpha. The luminance source reads only RGB, so a fully transparent
            // 0x00000000 pixel would count as black; such pixels are made opaque white before
            // decoding.
            if (pixels[i] >>> 24 == 0) {
                pixels[i] = 0xffffffff; // clear pixels show the white screen behind
            }
        }
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError("not a readable QR code", e);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the logo is scaled onto the code as on a device
    public void qrCodeShowsTheServersCodeForTheDefaultHouseAndIsRenewedWhenItsTimerEnds() throws Exception {
        // RxJava's computation scheduler is replaced with a TestScheduler, so the renewal timer
        // advances only when the test moves the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        logInAndTapService("二维码开门");
        QRCodeOpenActivity screen = open(QRCodeOpenActivity.class);
        await(() -> qrText(screen) != null);
        // The prefix is the same on renewal; the next test shows the -1- part becoming -2- when
        // the second house is chosen.
        assertTrue(qrText(screen), qrText(screen).startsWith("FC52-1001-1-"));
        assertEquals(1, server.received("/visitor/getQRCode").size());
        assertEquals("未来社区一期", text(screen, ViewIds.tvComName));
        assertEquals("房间号:  101", text(screen, ViewIds.tv_house));

        ((ImageView) screen.findViewById(ViewIds.imgQrCode)).setImageDrawable(null);
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.received("/visitor/getQRCode").size()); // the timer has not run out yet
        // After 29 seconds, only one request has been made; the 30th second ends the timer, and
        // await waits for both the second request and the redrawn image.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        await(() -> server.received("/visitor/getQRCode").size() == 2 && qrText(screen) != null);
        assertTrue(qrText(screen).startsWith("FC52-1001-1-"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the logo is scaled onto the code as on a device
    public void qrCodeFollowsTheHouseChosenAndShowsTheServersRefusal() throws Exception {
        addSecondHouse();
        logInAndTapService("二维码开门");
        QRCodeOpenActivity screen = open(QRCodeOpenActivity.class);
        await(() -> qrText(screen) != null);

        // conTop opens the house list, and position 1 switches the screen to the added house.
        screen.findViewById(ViewIds.conTop).performClick();
        pick(screen, MyHouseListActivity.class, ViewIds.recyclerHouse, 1);
        assertEquals("未来社区二期", text(screen, ViewIds.tvComName));
        assertEquals("房间号:  201", text(screen, ViewIds.tv_house));
        await(() -> qrText(screen).startsWith("FC52-1001-2-")); // the server's code for the chosen house

        // the property withdraws its approval of the house: the next code is refused
        for (JsonElement h : server.data.getAsJsonArray("houses")) {
            h.getAsJsonObject().addProperty("status", 0);
        }
        screen.findViewById(ViewIds.tvRefresh).performClick();
        await(() -> "该房屋未通过审核".equals(AppTestSupport.toast()));
    }

    @Test
    public void videoIntercomAsksForTheCameraAndSaysSoWhenRefused() throws Exception {
        // No permissions have been granted yet, so opening the intercom shows the camera
        // permission toast.
        MainActivity main = AppTestSupport.startMain();
        tapService(main, "可视对讲");
        open(VideoCallActivity.class);
        assertEquals("请同意权限，否则无法使用相机", AppTestSupport.toast());

        // Storage and camera are granted, and the toast record is reset, so the final null check
        // sees only what the second opening shows.
        shadowOf(AppTestSupport.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        ShadowToast.reset();
        selectTab(main, 1);
        RecyclerView services = main.findViewById(ViewIds.recycler_service);
        // The Service tab lists five services, and row 3 is the intercom, reached here instead of
        // the Home tab's tile.
        await(() -> services.getAdapter().getItemCount() == 5);
        assertEquals("可视对讲", text(row(services, 3), ViewIds.tv_function));
        row(services, 3).performClick(); // the same service from the Service tab
        open(VideoCallActivity.class);
        assertEquals(null, AppTestSupport.toast());
    }
}
