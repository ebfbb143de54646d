/*
 * Sets up the app's shared HTTP access: a client builder with a logging interceptor and a
 * header-adding interceptor. From it two ApiService instances are made, one on the AppUrls base
 * URL and one on the URL in the system property app.mallUrl, which has a fixed fallback. Both use
 * GsonConverterFactory and RxJava2CallAdapterFactory, so endpoints return RxJava types.
 * Companion.getInstance creates the client on first use and keeps it in the static field. Every
 * request passes through AuthHeaderInterceptor, which rereads login data from AppPrefs each time.
 */
package app.net.api;

import android.util.Log;

import com.welvilin.android.commonmodule.entity.LoginEntity;

import app.base.util.AppPrefs;
import app.base.util.AppUrls;
import app.base.util.LogUtils;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import i.a0;
import i.c0;
import i.u;
import i.x;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import l.s;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

	public s retrofit;

	public x.b_2 okHttpBuilder = new x.b_2();

	public ApiService apiService;

	public ApiService mallApiService;

	public ApiClient() {
		u header = AuthHeaderInterceptor.INSTANCE;
		i.j0.a logLoggingInterceptor = new i.j0.a(HttpLogInterceptor.INSTANCE);
		logLoggingInterceptor.a(i.j0.a.a_2.BODY);

		okHttpBuilder.a(logLoggingInterceptor);
		okHttpBuilder.a(header);
		okHttpBuilder.a(10, TimeUnit.SECONDS);
		okHttpBuilder.c(10, TimeUnit.SECONDS);
		okHttpBuilder.b(10, TimeUnit.SECONDS);
		okHttpBuilder.a(true);
        String baseUrl = AppUrls.Companion.getBaseUrl();
		GsonBuilder gson= new GsonBuilder();
		gson.setLenient();
		gson.create();

		s.b_2 retrofitBuilder = new s.b_2();
		retrofitBuilder.a(baseUrl);
		retrofitBuilder.a(okHttpBuilder.a());
		retrofitBuilder.a(GsonConverterFactory.create());
		retrofitBuilder.a(RxJava2CallAdapterFactory.create());
		s retrofit = retrofitBuilder.a();
		this.retrofit=retrofit;
		if (retrofit == null) {
			Intrinsics.throwNpe();
			throw null;
		}

		apiService = retrofit.a(ApiService.class);
		// The second service takes the same client settings but its own base URL; the property
		// lets a run point it elsewhere without changing code.
		s mallRetrofit = new s.b_2()
				.a(okHttpBuilder.a())
				.a(GsonConverterFactory.create())
				.a(RxJava2CallAdapterFactory.create())
				.a(System.getProperty("app.mallUrl", "https://file.api.example/"))
				.a();
		mallApiService = mallRetrofit.a(ApiService.class);
	}

	public final ApiService getApiService(){
		return apiService;
	}

	public final ApiService getMallApiService(){
		return mallApiService;
	}

    /**
     * Receives each log line from the logging interceptor and writes it through LogUtils under the
     * tag okhttp.
     */
    public static final class HttpLogInterceptor implements i.j0.a.b_2 {

        public static final HttpLogInterceptor INSTANCE = new HttpLogInterceptor();

        private HttpLogInterceptor() {
        }

        @Override
        public final void log(String it) {
            LogUtils logUtils = LogUtils.instance;
            Intrinsics.checkExpressionValueIsNotNull(it, "message");
            logUtils.logInfo("okhttp", it);
        }
    }
    public static final class AuthHeaderInterceptor implements u {

        public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

        private AuthHeaderInterceptor() {
        }

        @Override
        public final c0 a(u.a chain) throws IOException {
            a0   originalRequest   = ((i.i0.g.g_2) chain).g();
            LoginEntity loadLoginMsg        = AppPrefs.Companion.getInstance().getLoginInfo();
            // Logs the stored customerId at error level, or null when no login info is saved.
            Log.e("customerId", String.valueOf(loadLoginMsg != null ? Integer.valueOf(loadLoginMsg.getCustomerId()) : null));

            a0   request;
            // Because getCustomerId is boxed with Integer.valueOf, this is true whenever login
            // info exists, whatever the id is. With no saved login it is false and the branch
            // without a customerId header runs.
            boolean   hasCustomerId           = (loadLoginMsg != null ? Integer.valueOf(loadLoginMsg.getCustomerId()) : null) != null;
            if (hasCustomerId) {
                //登录成功后
                a0.a requestBuilder = originalRequest.f();
                requestBuilder.a("Accept", "application/json");
                requestBuilder.a("Content-Type", "application/json; charset=utf-8");
                // The token is reread from AppPrefs on each request, so a newly saved token
                // applies to the next call without rebuilding the client.
                requestBuilder.a("token", AppPrefs.Companion.getInstance().getStringNine());
                requestBuilder.a("client", "android");
                requestBuilder.a("type", "mall");
                requestBuilder.a("origin", "mall");
                // The id is sent as decimal text, e.g. 1024 becomes "1024".
                requestBuilder.a("customerId", (loadLoginMsg != null ? Integer.valueOf(loadLoginMsg.getCustomerId()) : null) != null ? String.valueOf(loadLoginMsg.getCustomerId()) : "0");
                // The original request's e() and a() values are passed back into the builder
                // before it is built.
                requestBuilder.a(originalRequest.e(), originalRequest.a());
                request = requestBuilder.a();
                Intrinsics.checkExpressionValueIsNotNull(request, "requestBuilder.build()");
            }else{
                //未登录
                a0.a requestBuilder = originalRequest.f();
                requestBuilder.a("Accept", "application/json");
                requestBuilder.a("Content-Type", "application/json; charset=utf-8");
                requestBuilder.a("token", AppPrefs.Companion.getInstance().getStringNine());
                requestBuilder.a("client", "android");
                requestBuilder.a("type", "mall");
                requestBuilder.a("origin", "mall");
                requestBuilder.a(originalRequest.e(), originalRequest.a());
                request = requestBuilder.a();
                Intrinsics.checkExpressionValueIsNotNull(request, "requestBuilder.build()");
            }
            // chain is cast to a concrete type, so any other chain implementation would raise
            // ClassCastException. The rebuilt request is passed on through its a method and the
            // result returned.
            return ((i.i0.g.g_2) chain).a(request);
        }
    }

    /**
     * Null until Companion.getInstance first runs or setInstance assigns it.
     */
    public static ApiClient instance;
    public static final Companion Companion= new Companion();
    public static final void setInstance(ApiClient instance) {
        ApiClient.instance = instance;
    }

    public static final ApiClient getInstance() {
        return instance;
    }
    public static final class Companion {

        //懒加载实例对象
        public final ApiClient getInstance() {
            // The first call constructs and stores the client; later calls return the stored one.
            if (ApiClient.getInstance() == null) {
                ApiClient.setInstance(new ApiClient());
            }
            ApiClient apiClient = ApiClient.getInstance();
            if(apiClient!=null)return apiClient;
            Intrinsics.throwNpe();
            throw null;
        }

        public Companion() {
        }
    }
}
