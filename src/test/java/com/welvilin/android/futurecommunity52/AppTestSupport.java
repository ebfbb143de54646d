package com.welvilin.android.futurecommunity52;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteRegister;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.base.util.AppPrefs;

/** Puts the app's statics back to a fresh start: each test gets a new Application, the statics survive. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static Application freshStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
