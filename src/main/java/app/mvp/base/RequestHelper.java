/*
 * Starts RxJava network requests and routes their results to callbacks. fetchHomeCity takes its
 * service from the shared ApiClient. It wraps the ModelCallback through ApiCallbackFactory and
 * hands both to subscribe.
 */
package app.mvp.base;

import android.accounts.NetworkErrorException;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;

import com.blankj.utilcode.util.NetworkUtils;

import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public class RequestHelper {

    /** 简单设置一下 observer */
    public final <T> e.a.p.a<T> subscribe(Observable<T> observable, e.a.p.a<T> disposableObserver) {
        Intrinsics.checkParameterIsNotNull(observable, "observable");
        Intrinsics.checkParameterIsNotNull(disposableObserver, "disposableObserver");
        // When offline the observable is never subscribed: the observer's a method gets a
        // NetworkErrorException and the same observer is returned at once.
        if (!NetworkUtils.isConnected()) {
            disposableObserver.a(new NetworkErrorException("请检查网络是否链接"));
            return disposableObserver;
        }
        // Work runs on the io scheduler and results arrive on the Android main thread, so
        // callbacks may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
        return disposableObserver;
    }

    public final e.a.p.a<BaseHttpEntity<HomeCityEntity>> fetchHomeCity(String communityId, ModelCallback<BaseHttpEntity<HomeCityEntity>> model) {
        Intrinsics.checkParameterIsNotNull(communityId, "communityId");
        Intrinsics.checkParameterIsNotNull(model, "model");
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // The declared type of getApiService allows null; here a null becomes a
        // NullPointerException.
        if (apiService == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return subscribe(apiService.getDefaultEstateId(communityId),
                ApiCallbackFactory.INSTANCE.wrap(model));
    }

}
