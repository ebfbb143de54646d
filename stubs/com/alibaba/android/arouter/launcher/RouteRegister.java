// What ARouter's Gradle register plugin does at build time, done at start: a dex scan finds no route tables
// on the JVM, so the tables that kapt generated for this build (module "app") and arouter-api's own
// ("arouterapi", which holds the interceptor service) are handed to LogisticsCenter.register by name, as the
// plugin's generated code does, then ARouter's init is finished.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

public final class RouteRegister {
    private static final String[] TABLES = {"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"};

    private RouteRegister() {
    }

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route tables missing from the build", e);
        }
        _ARouter.afterInit();
    }
}
