/*
 * Receives the result of the APK request and passes the body to ApkDownloader.writeResponse on a
 * new thread, or reports (false, 0) to the progress callback when the request fails or has no
 * body.
 */
package app.base.util;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadCallback implements Callback<ResponseBody> {
    private final Function2<? super Boolean, ? super Integer, Unit> downIng;
    private final Context context;

    public DownloadCallback(Function2<? super Boolean, ? super Integer, Unit> downIng, Context context) {
        this.downIng = downIng;
        this.context = context;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        LogUtils.INSTANCE.log("下载错误", "错误信息=" + t.getMessage());
        downIng.invoke(false, 0);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        LogUtils.INSTANCE.log("下载开始", "onResponse");
        // Retrofit gives a null body for non-2xx responses, so HTTP errors end here.
        if (response.body() == null){
            downIng.invoke(false, 0);
            return;
        }
        // Writing the file blocks, so it runs on its own thread instead of Retrofit's callback
        // thread, which is the main thread on Android.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                ApkDownloader.INSTANCE.writeResponse(response != null ? response.body() : null, context, downIng);
            }
        }).start();
    }
}
