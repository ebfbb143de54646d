/*
 * Starts app-wide services once per process. Multidex is enabled in attachBaseContext. onCreate
 * then sets up routing, MMKV storage and Umeng pre-initialisation, and turns on crash reporting
 * only outside debug mode.
 */
package com.welvilin.android.futurecommunity52;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteRegister;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import app.base.util.ServiceActions;
import app.flags.Flags;

public final class MyApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 开启分包
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter's log and debug switches must be set before ARouter.init to take effect, so they
        // come first.
        if (Flags.DEBUG_MODE) {
            ARouter.openLog();         // 打印日志
            ARouter.openDebug();       // 开启调试模式
        }
        ARouter.init(this);
        RouteRegister.register();
        MMKV.initialize(this);

        UMConfigure.preInit(this, ServiceActions.INSTANCE.getAppKey(), ServiceActions.INSTANCE.getDeviceType(this));

        // Crash reporting is limited to non-debug builds, so crashes during development are not
        // reported.
        if (!Flags.DEBUG_MODE) {
            // 上报 bug 日志到腾讯 Bugly 异常追踪系统
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }
}
