/*
 * Adapts a Kotlin Function1 to AMap's AMapLocationListener: each location the SDK delivers is
 * passed to the function, and a null result from the function fails the null check.
 */
package app.base.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationListenerAdapter implements AMapLocationListener {
    public final Function1 callback;

    public LocationListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(location), "invoke(...)");
    }
}
