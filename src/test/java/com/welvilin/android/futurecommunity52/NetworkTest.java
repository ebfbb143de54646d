/*
 * Drives real requests through LoginModel and RequestHelper to a local HTTP server and checks what
 * reaches the ModelCallback: the parsed entity on success, the server's message on refusal, fixed
 * messages for HTTP 5xx answers and refused connections, and the saved login being cleared when
 * the token is rejected. login() saves the returned entity and its token into AppPrefs, so it must
 * run before any call that should go out signed in. Results arrive asynchronously, so every call
 * is followed by await on the callback's done() before its fields are read.
 */
package com.welvilin.android.futurecommunity52;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import app.base.util.AppPrefs;
import app.login.model.LoginModel;
import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A request out and back through RequestHelper, a model, ApiClient and HttpObserver, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Records what the model hands back. */
    static final class Result<T> extends ModelCallback<T> {
        /**
         * Stays null until onSuccess stores the parsed body, and error stays null until onError
         * runs, so after await exactly one of them is normally set.
         */
        T value;
        String error;

        @Override
        public void onSuccess(T obj) {
            value = obj;
        }

        @Override
        public void onError(String str) {
            error = str;
        }

        /**
         * Polled by await: the wait ends once either callback has stored a non-null argument, so a
         * callback that delivers null would leave await polling.
         */
        boolean done() {
            return value != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, which all assume no saved login at the start; the header test
        // relies on that when its first request carries no customerId.
        AppTestSupport.freshStart();
    }

    /**
     * Logs in with a phone and password the server accepts, waits for the reply, then stores the
     * entity and its token in AppPrefs so later requests are sent signed in; if the login is
     * refused, login.value is null and getData() throws.
     */
    private static LoginEntity login() throws Exception {
        Result<BaseHttpEntity<LoginEntity>> login = new Result<>();
        new LoginModel().loginByPassword("13800000001", "123456", login);
        await(login::done);
        LoginEntity entity = login.value.getData();
        // Both the login info and the token are saved; the header test expects the token header to
        // equal entity.getToken(), and the expiry test overwrites only the token.
        AppPrefs.getInstance().setLoginInfo(entity);
        AppPrefs.getInstance().setStringNine(entity.getToken());
        return entity;
    }

    private static Result<BaseHttpEntity<HomeCityEntity>> fetchHomeCity(String customerId) throws Exception {
        Result<BaseHttpEntity<HomeCityEntity>> house = new Result<>();
        new RequestHelper().fetchHomeCity(customerId, house);
        await(house::done);
        return house;
    }

    @Test
    public void successReachesOnSuccessWithTheParsedEntity() throws Exception {
        LoginEntity entity = login();
        assertEquals(1001, entity.getCustomerId());
        assertEquals("张三", entity.getNickName());

        Result<BaseHttpEntity<HomeCityEntity>> house = fetchHomeCity("1001");
        assertNull(house.error);
        assertEquals("未来社区一期", house.value.getData().getComName());
        assertEquals(1, house.value.getData().getEstateId());
    }

    @Test
    public void refusalReachesOnErrorWithTheServersMessage() throws Exception {
        Result<BaseHttpEntity<LoginEntity>> login = new Result<>();
        new LoginModel().loginByPassword("13800000001", "wrong", login);
        await(login::done);
        assertNull(login.value);
        assertEquals("账号或密码错误", login.error);
    }

    @Test
    public void expiredLoginClearsTheSavedLogin() throws Exception {
        LoginEntity entity = login();
        // Keeps the logged-in flag set but replaces the token with one the server does not accept,
        // so the next request is answered as an expired login; the assertions then check that flag
        // and the saved login were cleared.
        AppPrefs.getInstance().setFlagFive(true);
        AppPrefs.getInstance().setStringNine("expired");

        Result<BaseHttpEntity<HomeCityEntity>> house = fetchHomeCity(String.valueOf(entity.getCustomerId()));
        assertEquals("登录已过期，请重新登录", house.error);
        assertNull(AppPrefs.getInstance().getLoginInfo());
        assertEquals(false, AppPrefs.getInstance().getFlagFive());
    }

    @Test
    public void serverErrorsAndRefusedConnectionsGiveTheirMessages() throws Exception {
        MockWebServer failing = new MockWebServer();
        failing.enqueue(new MockResponse().setResponseCode(500));
        failing.enqueue(new MockResponse().setResponseCode(502));
        failing.start();
        // The base URL comes from the app.baseUrl system property, and setInstance(null) drops the
        // cached client so the next request is sent to the new URL.
        System.setProperty("app.baseUrl", failing.url("/").toString());
        ApiClient.setInstance(null);
        // Two responses were queued, 500 then 502; each fetch consumes one, and both status codes
        // map to the same message.
        assertEquals("服务器正在升级中，请稍候再试", fetchHomeCity("1001").error);
        assertEquals("服务器正在升级中，请稍候再试", fetchHomeCity("1001").error);
        failing.shutdown();

        int closedPort;
        // Binding port 0 asks the OS for a free port, and try-with-resources closes it again,
        // leaving a port nothing listens on, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("app.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        ApiClient.setInstance(null);
        assertEquals("网络连接异常", fetchHomeCity("1001").error);
    }

    @Test
    public void authHeadersCarryTheCustomerOnlyWhenLoggedIn() throws Exception {
        fetchHomeCity("1001");
        // Requests are recorded per path in arrival order: index 0 is the anonymous fetch, and
        // index 1 is the fetch made after login().
        RecordedRequest anonymous = AppTestSupport.server.received("/customerHouse/getDefaultEid").get(0);
        assertEquals("android", anonymous.getHeader("client"));
        assertNull(anonymous.getHeader("customerId"));

        LoginEntity entity = login();
        fetchHomeCity("1001");
        RecordedRequest signedIn = AppTestSupport.server.received("/customerHouse/getDefaultEid").get(1);
        assertEquals(entity.getToken(), signedIn.getHeader("token"));
        assertEquals("android", signedIn.getHeader("client"));
        assertEquals("1001", signedIn.getHeader("customerId"));
    }
}
