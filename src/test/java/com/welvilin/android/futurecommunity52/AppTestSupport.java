package com.welvilin.android.futurecommunity52;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteRegister;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.base.util.AppPrefs;
import app.net.api.ApiClient;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

import java.util.function.BooleanSupplier;

/** Puts the app's statics back to a fresh start: each test gets a new Application, the statics survive. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The stand-in server, back at its seed, with the app pointed at it. */
    public static StandInServer server;

    public static Application freshStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        server.reset();
        ApiClient.setInstance(null);
        AppPrefs.setInstance(null);
        setStatic(ARouter.class, "hasInit", false);
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        setStatic(inner, "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        ARouter.init(app);
        RouteRegister.register();
        return app;
    }

    /** Runs the main looper until the condition holds (background work included), at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
