/*
 * Gets one address fix from the AMap location SDK and reports it as a string through a Kotlin
 * callback. requestLocation sets up a one-shot, battery-saving client with address lookup on. The
 * SDK's listener call goes through LocationListenerAdapter into LocationCallback.handleLocation.
 * That handler reads and writes the saved address and coordinates in AppPrefs, so the callback can
 * receive the cached address rather than the fresh one.
 */
package app.base.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.holder.ApplicationHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationHelper {
    public static final LocationHelper.Companion companion = new LocationHelper.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        /**
         * A new client is built on every call. With setOnceLocation(true) the SDK reports a single
         * fix, which the listener chain passes to getAddress, and setMockEnable(false) turns off
         * mock locations.
         */
        public final void requestLocation(Function1<? super String, Unit> getAddress) {
            Intrinsics.checkParameterIsNotNull(getAddress, "getAddress");
            LocationCallback callback = new LocationCallback(getAddress);
            // The client is given this adapter, not the callback itself. Each SDK result therefore
            // reaches handleLocation through callback.invoke, and the callback's own
            // onLocationChanged is never registered.
            AMapLocationListener mLo = new LocationListenerAdapter(callback);
            AMapLocationClient mLocationClient = new AMapLocationClient(ApplicationHolder.Companion.getApplicationOrInit());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            option.setMockEnable(false);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(mLo);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Carries the SDK result to the caller's getAddress function and is used as a Function1 by
         * LocationListenerAdapter.
         */
        public static final class LocationCallback implements AMapLocationListener, Function1 {
            public final Function1 getAddress;

            public void handleLocation(AMapLocation location) {
                Intrinsics.checkParameterIsNotNull(location, "p1");
                // On any non-zero error code the caller still gets an answer, the last saved
                // address from AppPrefs, and no preference is changed.
                if (location.getErrorCode() != 0) {
                    this.getAddress.invoke(AppPrefs.Companion.getInstance().getAddress());
                    return;
                }
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String address = location.getAddress();
                // The fresh address replaces the saved one before the callback only while the
                // saved one still equals the fixed literal shown. Otherwise the caller receives
                // the previously saved address, and the new one is stored afterwards and is what
                // the next request's callback returns.
                if (Intrinsics.areEqual(AppPrefs.Companion.getInstance().getAddress(), "未知地址")) {
                    AppPrefs.Companion.getInstance().setAddress(address);
                }

                this.getAddress.invoke(AppPrefs.Companion.getInstance().getAddress());
                // Coordinates and address are saved after the callback runs, so code that reads
                // AppPrefs inside getAddress still sees the earlier coordinates.
                AppPrefs.Companion.getInstance().setDoubleOne(latitude);
                AppPrefs.Companion.getInstance().setDoubleTwo(longitude);
                AppPrefs.Companion.getInstance().setAddress(address);
                LogUtils.instance.logInfo("当前地址=", address);
                LogUtils.instance.logInfo("latitude=", String.valueOf(latitude));
                LogUtils.instance.logInfo("longitude=", String.valueOf(longitude));
                LogUtils logger = LogUtils.instance;
                String label = "address=";
                // The whole location object is serialized through GsonUtils only to be logged.
                String json = GsonUtils.Companion.getInstance().toJson(location);
                Intrinsics.checkExpressionValueIsNotNull(json, "GsonUtils.getInstance().toJson(p1)");
                logger.logInfo(label, json);
            }

            @Override
            public Object invoke(Object location) {
                // The cast throws ClassCastException for anything but an AMapLocation, and
                // returning Unit meets the Function1 contract.
                this.handleLocation((AMapLocation) location);
                return Unit.INSTANCE;
            }

            @Override
            public void onLocationChanged(AMapLocation location) {
            }

            public LocationCallback(Function1 getAddress) {
                this.getAddress = getAddress;
            }
        }
    }
}
