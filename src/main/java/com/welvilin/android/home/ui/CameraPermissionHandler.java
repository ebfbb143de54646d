/*
 * A shared one-argument Kotlin function object that takes a permission result as a boxed Boolean,
 * shows a short toast when the result is false, and returns Unit.
 */
package com.welvilin.android.home.ui;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CameraPermissionHandler extends Lambda implements Function1 {
    public static final CameraPermissionHandler INSTANCE = new CameraPermissionHandler();

    @Override
    public Object invoke(Object it) {
        // Unboxing a null argument throws NullPointerException, and a non-Boolean argument fails
        // the cast.
        handleCameraPermission((Boolean) it);
        return Unit.INSTANCE;
    }

    public final void handleCameraPermission(boolean isGranted) {
        if (!isGranted) {
            ToastUtils.showShort(("请同意权限，否则无法使用相机"), new Object[0]);
        }
    }

    public CameraPermissionHandler() {
        super(1);
    }
}
