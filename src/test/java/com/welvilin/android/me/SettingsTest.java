/*
 * Robolectric tests that drive the Me tab's settings flows end to end through AppTestSupport
 * helpers. Each test logs in or starts the main screen, taps through to a screen, types into its
 * fields, and then checks toasts, view visibility, the login kept in AppPrefs, and the records and
 * requests held by the shared test server. setUp resets that state before every test. The private
 * helpers open account management, confirm the app's message dialog, change the avatar through the
 * photo picker, find the key of the last uploaded picture, and start screens only after the Me tab
 * has saved the user's info.
 */
package com.welvilin.android.me;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.awaitToast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.customer;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.openSettings;
import static com.welvilin.android.futurecommunity52.AppTestSupport.pickPhotos;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.smsCode;
import static com.welvilin.android.futurecommunity52.AppTestSupport.tap;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toastOnTap;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.android.me.ui.AboutUsActivity;
import com.welvilin.android.me.ui.AccountManagerActivity;
import com.welvilin.android.me.ui.ChangePhoneActivity;
import com.welvilin.android.me.ui.CompanyProfileActivity;
import com.welvilin.android.me.ui.MyWalletActivity;
import com.welvilin.android.me.ui.OffAccountActivity;
import com.welvilin.android.me.ui.RealNameActivity;
import com.welvilin.android.me.ui.SettingActivity;
import com.welvilin.android.me.ui.UserInfoActivity;
import com.welvilin.android.register.ui.ForgetActivity;
import com.welvilin.android.register.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.base.util.AppPrefs;
import app.flags.ViewIds;

/** The Me tab's jobs: settings, account management, identity, real name, avatar, profile, wallet, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The seed's account that has not verified its real name (no house either). */
    private static final String UNVERIFIED_PHONE = "13800000002";

    @Before
    public void setUp() throws Exception {
        // Every test starts from freshStart because the tests below change seeded customers: a
        // password, a phone, an identity, or the account's existence. Without the reset, their
        // results would depend on the order they run in.
        AppTestSupport.freshStart();
    }

    @Test
    public void identitySwitchTurnsTheServiceAndMeTabsToTheStaffs() throws Exception {
        // The staff account's name is what openSettings waits for. Before the switch, the work
        // entry still shows the owner's label, and the switch link must be visible for the tap
        // below to do anything.
        MainActivity main = AppTestSupport.logIn(AppTestSupport.STAFF_PHONE, AppTestSupport.PASSWORD);
        SettingActivity settings = openSettings(main, "王五");
        assertEquals("报事报修", text(main, ViewIds.tvWork));
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.tvChange).getVisibility());

        // The first tap only reveals the chooser panel (conChange). Tapping the property option
        // sends the switch, and the settings screen finishes once the reply has been handled,
        // which the await waits for.
        tap(settings, ViewIds.tvChange);
        assertEquals(View.VISIBLE, settings.findViewById(ViewIds.conChange).getVisibility());
        tap(settings, ViewIds.tvProperty);
        await(settings::isFinishing);
        assertEquals("切换成功", AppTestSupport.toast());
        // The switch is checked on both sides, and both must hold "1" for isProperty: the server's
        // customer record and the login info kept in AppPrefs.
        assertEquals("1", customer(AppTestSupport.STAFF_PHONE).get("isProperty").getAsString());
        assertEquals("1", AppPrefs.getInstance().getLoginInfo().isProperty());

        // Selecting the tab again makes it load its services for the current identity. The staff
        // identity gives 6 items, against 5 after switching back below, so the count tells which
        // list was loaded.
        AppTestSupport.selectTab(main, 1); // the service tab asks for the staff's services
        await(() -> items(main.findViewById(ViewIds.recycler_service)) == 6);
        AppTestSupport.selectTab(main, 3);
        await(() -> "设备报修".equals(text(main, ViewIds.tvWork)));
        assertEquals("物业", text(main, ViewIds.tv_identity));
        // With the staff identity, the Me tab shows the property label and hides the notice row.
        assertEquals(View.GONE, main.findViewById(ViewIds.relaNotice).getVisibility());

        // and back to the owner: account management shows again in the settings
        settings = openSettings(main, "王五");
        // While the staff identity is active, the account management row stays hidden. The switch
        // back then goes through the owner option, and the tab counts and labels return to the
        // owner's.
        assertEquals(View.GONE, settings.findViewById(ViewIds.conAccountM).getVisibility());
        tap(settings, ViewIds.tvChange);
        tap(settings, ViewIds.tvOwner);
        await(settings::isFinishing);
        AppTestSupport.selectTab(main, 1);
        await(() -> items(main.findViewById(ViewIds.recycler_service)) == 5);
        AppTestSupport.selectTab(main, 3);
        await(() -> "报事报修".equals(text(main, ViewIds.tvWork)));
    }

    /** Opens 账号管理 from the settings. */
    private static AccountManagerActivity openAccountManagement(SettingActivity settings) {
        // Tapping the row starts AccountManagerActivity, which open returns so the test can drive
        // it. The settings screen must be the one in front for the tap to land.
        tap(settings, ViewIds.conAccountM);
        return open(AccountManagerActivity.class);
    }

    /** Confirms the app's message dialog (UpdateDialog.showMessageDialog). */
    private static void confirmDialog(String message) {
        // The dialog is taken as the latest one ShadowDialog saw, so this helper must run right
        // after the tap that shows it. The content text must match exactly before the confirm
        // button is tapped.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(app.base.R.id.tv_dialog_content)).getText().toString());
        tap(dialog.findViewById(app.base.R.id.bt_confirm));
    }

    @Test
    public void logOutClearsTheSavedLoginAndTheMeTabAsksToLogIn() throws Exception {
        MainActivity main = AppTestSupport.logIn();
        SettingActivity settings = openSettings(main, "张三");
        // Logging out asks for confirmation first. After confirming, the settings screen finishes
        // and AppPrefs reports no login and no login info.
        tap(settings, ViewIds.tvExitLogin);
        confirmDialog("确定退出登录吗？");
        assertTrue(settings.isFinishing());
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        assertNull(AppPrefs.getInstance().getLoginInfo());

        // returnTo brings the main screen back to the front so the Me tab refreshes. The
        // visibility is polled because the refresh may not finish within the same step.
        AppTestSupport.returnTo(main);
        await(() -> main.findViewById(ViewIds.tvGoLogin).getVisibility() == View.VISIBLE);
        assertEquals("去登录", AppTestSupport.text(main, ViewIds.tvGoLogin));
        assertEquals(View.GONE, main.findViewById(ViewIds.tvUseName).getVisibility());
        // The Home tab (index 0) also shows its not-logged-in panel once the login is cleared.
        AppTestSupport.selectTab(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.rela_not_login).getVisibility());
    }

    @Test
    public void changePasswordFromAccountManagement() throws Exception {
        MainActivity main = AppTestSupport.logIn();
        AccountManagerActivity account = openAccountManagement(openSettings(main, "张三"));
        // Account management shows the phone with its middle four digits masked. For example,
        // 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(account, ViewIds.tvPhone));
        tap(account, ViewIds.tvChangePsd);
        // The change-password screen is ForgetActivity, told apart from the forgotten-password
        // flow only by its title.
        ForgetActivity change = open(ForgetActivity.class);
        assertEquals("修改密码", text(change, ViewIds.tvTitle));
        type(change, ViewIds.editPhone, AppTestSupport.PHONE);
        tap(change, ViewIds.tvGetCode);
        // The test waits for the /sms/send request so that a code exists before smsCode looks it
        // up under the "forgot" type.
        await(() -> server.received("/sms/send").size() == 1);
        type(change, ViewIds.editSecCodes, smsCode("forgot", AppTestSupport.PHONE));
        type(change, ViewIds.editPwd, "changed123");
        tap(change, ViewIds.tvRegister);
        awaitToast("修改成功");
        assertTrue(change.isFinishing());
        // The server's customer record holds the new password exactly as it was typed.
        assertEquals("changed123", customer(AppTestSupport.PHONE).get("password").getAsString());
    }

    @Test
    public void changePhoneThenTheNewPhoneLogsIn() throws Exception {
        MainActivity main = AppTestSupport.logIn();
        AccountManagerActivity account = openAccountManagement(openSettings(main, "张三"));
        tap(account, ViewIds.conOne);
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        // The first entry has only 10 digits, so the format check refuses it with a toast before
        // any request is sent. The full 11-digit number then goes out.
        String phone = "13900000088";
        type(change, ViewIds.editPhone, "1390000008");
        assertEquals("请输入正确的手机号", toastOnTap(change, ViewIds.tvGetCode));
        type(change, ViewIds.editPhone, phone);
        tap(change, ViewIds.tvGetCode);
        await(() -> server.received("/sms/send").size() == 1);
        // The SMS request carries its purpose in the "type" query parameter, and the code is then
        // looked up under that same type.
        assertEquals("changePhone", server.received("/sms/send").get(0).getRequestUrl().queryParameter("type"));
        type(change, ViewIds.editSecCodes, smsCode("changePhone", phone));
        type(change, ViewIds.editPwd, "1234567");
        // The submit button stays disabled while the password has 7 characters. With 8 characters
        // it becomes enabled and the tap goes through.
        assertFalse(change.findViewById(ViewIds.tvRegister).isEnabled()); // the password has 8 to 12 characters
        type(change, ViewIds.editPwd, "12345678");
        tap(change, ViewIds.tvRegister);
        awaitToast("修改成功");
        assertTrue(change.isFinishing());

        // Back on account management, the masked phone shows the new number, and the server no
        // longer has a record under the old phone. The new phone then logs in with the old
        // password, which the change kept.
        AppTestSupport.returnTo(account);
        assertEquals("139****0088", text(account, ViewIds.tvPhone));
        assertNull(customer(AppTestSupport.PHONE));
        MainActivity again = AppTestSupport.logIn(phone, AppTestSupport.PASSWORD);
        assertEquals(phone, AppPrefs.getInstance().getLoginInfo().getPhone());
        assertEquals(View.GONE, again.findViewById(ViewIds.rela_not_login).getVisibility());
    }

    @Test
    public void deregisterLogsOutAndTheOldLoginIsRefused() throws Exception {
        MainActivity main = AppTestSupport.logIn();
        SettingActivity settings = openSettings(main, "张三");
        AccountManagerActivity account = openAccountManagement(settings);
        tap(account, ViewIds.conTwo);
        OffAccountActivity off = open(OffAccountActivity.class);
        // Deregistering is confirmed in a dialog. On success the OffAccount, account management
        // and settings screens all finish together, the saved login is cleared, and exactly one
        // /customer/del request reaches the server.
        tap(off, ViewIds.btOffAccount);
        confirmDialog("确定注销账号?");
        awaitToast("注销成功");
        assertTrue(off.isFinishing() && account.isFinishing() && settings.isFinishing());
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        assertEquals(1, server.received("/customer/del").size());

        // A fresh main screen goes to login with the deregistered phone and its old password. The
        // agreement box (relaCheck) must be ticked, or the form stops before sending and the
        // server's refusal would never show.
        MainActivity fresh = AppTestSupport.startMain();
        tap(fresh, ViewIds.bt_to_login);
        LoginActivity login = open(LoginActivity.class);
        type(login, ViewIds.editAccount, AppTestSupport.PHONE);
        type(login, ViewIds.editSecCode, AppTestSupport.PASSWORD);
        tap(login, ViewIds.relaCheck);
        tap(login, ViewIds.btLogin);
        awaitToast("账号或密码错误");
    }

    @Test
    public void realNameVerificationChangesTheMeTabAndTheDialog() throws Exception {
        // This account has not verified its real name, so tapping the work entry shows an
        // AlertDialog. Its positive button opens RealNameActivity.
        MainActivity main = AppTestSupport.logIn(UNVERIFIED_PHONE, AppTestSupport.PASSWORD);
        AppTestSupport.selectTab(main, 3);
        await(() -> text(main, ViewIds.tvUseName).contains("李四"));
        assertEquals("未认证", text(main, ViewIds.tv_identity));
        tap(main, ViewIds.tvWork);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE)); // 去认证
        RealNameActivity real = open(RealNameActivity.class);
        // The phone field is filled in from the logged-in account.
        assertEquals(UNVERIFIED_PHONE, text(real, ViewIds.editPhone));
        assertEquals("请输入真实姓名", toastOnTap(real, ViewIds.btRealCommit));
        type(real, ViewIds.editRealName, "李四");
        // A 17-character ID number is refused by the form's own check. The 18-character one passes
        // and is sent.
        type(real, ViewIds.editCardId, "11010119900101123");
        assertEquals("请输入正确的证件号码", toastOnTap(real, ViewIds.btRealCommit));
        type(real, ViewIds.editCardId, "110101199001011234");
        tap(real, ViewIds.btRealCommit);
        awaitToast("实名认证成功");
        assertTrue(real.isFinishing());
        // On success the server sets isAuth to 1 on the customer record, and the Me tab later
        // shows the verified label.
        assertEquals(1, customer(UNVERIFIED_PHONE).get("isAuth").getAsInt());

        AppTestSupport.returnTo(main);
        await(() -> "已认证".equals(text(main, ViewIds.tv_identity)));
        // The reset clears the earlier dialog, so getLatestDialog returns null unless the next tap
        // shows a new one.
        ShadowDialog.reset();
        tap(main, ViewIds.tvWork); // verified now: no dialog, but a house is still to be bound
        assertNull(ShadowDialog.getLatestDialog());
        // Once verified, the next check is the house. A toast appears and HomeMyHouseActivity is
        // started instead of the dialog.
        assertEquals("请先绑定小区", AppTestSupport.toast());
        assertEquals("com.welvilin.android.home.ui.HomeMyHouseActivity",
                shadowOf(AppTestSupport.app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the avatar row, picks a picture in the picker the app opens, and waits for 头像修改成功. */
    private static void changeAvatar(Activity screen) throws Exception {
        // pickPhotos taps the avatar row and picks one picture in the picker. awaitToast then
        // waits for the success message that follows the upload.
        pickPhotos(screen, screen.findViewById(ViewIds.conIcon), 1);
        awaitToast("头像修改成功");
    }

    @Test
    public void avatarChangeUploadsThePictureAndTheMeTabShowsIt() throws Exception {
        MainActivity main = AppTestSupport.logIn();
        SettingActivity settings = openSettings(main, "张三");
        changeAvatar(settings);
        assertEquals(1, server.received("/customer/setAvatar").size());
        // uploadedKey finds where the picture was stored, and fileUrl turns that key into the URL
        // the server saved as avatarUrl.
        String key = uploadedKey();
        String url = server.fileUrl(key);
        assertEquals(url, customer(AppTestSupport.PHONE).get("avatarUrl").getAsString());

        // The settings screen is finished by hand so the main screen resumes. It then refreshes
        // the saved user info and requests the new picture under /files/.
        settings.finish();
        AppTestSupport.returnTo(main);
        await(() -> url.equals(AppPrefs.getInstance().getUserInfo().getAvatarUrl()));
        await(() -> server.received("/files/" + key).size() > 0); // the Me tab loads the new picture
    }

    /** The key under which the stand-in keeps the last uploaded picture. */
    private static String uploadedKey() {
        // Walks every key of the server's files object and keeps the last one under
        // androidUserIcon/. Gson's JsonObject keeps insertion order, so "last" is the latest
        // upload. Returns null if no picture was uploaded.
        String last = null;
        for (String name : server.data.getAsJsonObject("files").keySet()) {
            if (name.startsWith("androidUserIcon/")) {
                last = name;
            }
        }
        return last;
    }

    /** Logs in, lets the Me tab load and keep the user's info, then starts a screen from its own intent. */
    private static <T extends Activity> T startAfterTheMeTab(Class<T> screen) throws InterruptedException {
        // The wait on getUserInfo matters: the screens started here are expected to show the saved
        // user's name and values. Starting them before the Me tab has stored that info would leave
        // those views without the expected text.
        MainActivity main = AppTestSupport.logIn();
        AppTestSupport.selectTab(main, 3);
        await(() -> AppPrefs.getInstance().getUserInfo() != null);
        // buildActivity with no intent creates, starts and resumes the screen directly. This
        // reaches screens that no tap in the app opens.
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void profileScreenFromItsOwnStartShowsTheUserAndChangesTheAvatar() throws Exception {
        UserInfoActivity profile = startAfterTheMeTab(UserInfoActivity.class); // nothing opens it
        assertEquals("张三", text(profile, ViewIds.tvRealName));
        assertEquals("男", text(profile, ViewIds.tvSex));
        changeAvatar(profile);
        assertEquals(server.fileUrl(uploadedKey()), customer(AppTestSupport.PHONE).get("avatarUrl").getAsString());
    }

    @Test
    public void walletFromItsOwnStartShowsPointsAndLevels() throws Exception {
        MyWalletActivity wallet = startAfterTheMeTab(MyWalletActivity.class); // nothing opens it
        // The wallet shows the seeded points (120) in its label and one grade row per level, 5
        // rows in all.
        assertEquals("我的积分: 120", text(wallet, ViewIds.tvJifen));
        assertEquals("张三", text(wallet, ViewIds.tvUserName));
        assertEquals(5, ((RecyclerView) wallet.findViewById(ViewIds.recyGrade)).getAdapter().getItemCount());
    }

    @Test
    public void aboutUsChecksForAnUpdateDownloadsItAndAsksToInstall() throws Exception {
        // No login is needed for the about screen. It shows the app's version with a "v" prefix.
        MainActivity main = AppTestSupport.startMain();
        AppTestSupport.selectTab(main, 3);
        tap(main, ViewIds.tv_about);
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals("v1.0.0", text(about, ViewIds.tv_app_version));

        // Setting the server's version to 1.0.0 makes it equal to the app's own version, so the
        // check reports that the app is up to date. server.reset then restores the seeded version,
        // so the next check finds an update.
        server.data.getAsJsonObject("version").addProperty("version", "1.0.0");
        tap(about, ViewIds.tv_check);
        awaitToast("已是最新版本");
        server.reset(); // the seed's version 1.1.0

        // The storage permissions are granted before the check, because the download writes the
        // APK into external storage.
        shadowOf(AppTestSupport.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        tap(about, ViewIds.tv_check);
        // The await requires a showing dialog that has the tvVersion view. This picks out the
        // update dialog rather than any earlier dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(app.base.R.id.tvVersion) != null);
        android.app.Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("最新版本V1.1.0", ((TextView) update.findViewById(app.base.R.id.tvVersion)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) update.findViewById(app.base.R.id.tvUpdateCon)).getText().toString());
        tap(update.findViewById(app.base.R.id.tvStartUpdate));

        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // may only capture effectively final locals.
        android.content.Intent[] install = new android.content.Intent[1];
        await(() -> (install[0] = shadowOf(AppTestSupport.app).getNextStartedActivity()) != null);
        // The install intent is ACTION_VIEW with the APK MIME type and a content URI from the
        // app's FileProvider authority. Exactly one download request must have reached the server.
        assertEquals(android.content.Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.welvilin.android.futurecommunity52.fileprovider", install[0].getData().getAuthority());
        assertEquals(1, server.received("/files/AiJiaLi-1.1.0.apk").size());
        // The server keeps files as Base64 strings. Decoding gives the served bytes, which must
        // equal the file written to the external storage root that the intent's URI points to.
        byte[] served = java.util.Base64.getDecoder().decode(
                server.data.getAsJsonObject("files").get("AiJiaLi-1.1.0.apk").getAsString());
        java.io.File apk = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "AiJiaLi.apk");
        assertEquals(androidx.core.content.FileProvider.getUriForFile(AppTestSupport.app,
                "com.welvilin.android.futurecommunity52.fileprovider", apk), install[0].getData());
        assertTrue(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aboutUsOpensTheCompanyProfileAndTheAgreementsAndTheMeTabCallsCustomerService() throws Exception {
        MainActivity main = AppTestSupport.startMain();
        AppTestSupport.selectTab(main, 3);
        // The customer-service row starts ACTION_DIAL with a tel: URI. That only fills in the
        // dialer and places no call.
        tap(main, ViewIds.tv_cus_server);
        android.content.Intent dial = shadowOf(AppTestSupport.app).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        tap(main, ViewIds.tv_about);
        AboutUsActivity about = open(AboutUsActivity.class);
        // The company profile screen is opened from the about screen and must show the expected
        // text somewhere on screen.
        tap(about, ViewIds.tv_company);
        CompanyProfileActivity company = open(CompanyProfileActivity.class);
        assertTrue(AppTestSupport.shows(company, "关于我们"));

        // Each agreement opens WebViewActivity with its own title. The user agreement's WebView
        // must have loaded its URL last.
        tap(about, ViewIds.tvUserProtocol);
        app.base.ui.WebViewActivity agreement = open(app.base.ui.WebViewActivity.class);
        assertEquals("用户协议", text(agreement, ViewIds.tvTitle));
        assertEquals("https://activity.example/useragreement",
                shadowOf((android.webkit.WebView) agreement.findViewById(ViewIds.webView)).getLastLoadedUrl());
        tap(about, ViewIds.tvPriPolicy);
        app.base.ui.WebViewActivity policy = open(app.base.ui.WebViewActivity.class);
        assertEquals("隐私政策", text(policy, ViewIds.tvTitle));
    }
}
