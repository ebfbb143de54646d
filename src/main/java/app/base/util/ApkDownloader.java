/*
 * Downloads an APK over HTTP with Retrofit, saves it to a fixed file in the root of external
 * storage and then opens the system installer for it. download enqueues the request with a
 * DownloadCallback, which hands the response body to writeResponse on a new thread. writeResponse
 * copies the body to disk, reports progress through downIng as (true, percent), reports failure as
 * (false, 0), and calls installApk once the whole file is written. The stream fields are static,
 * so every download shares them.
 */
package app.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.net.api.ApiService;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApkDownloader {
    public static final ApkDownloader INSTANCE = new ApkDownloader();

    /**
     * Kept in static fields so the finally block in writeResponse can close them; every call
     * shares them, not just one download.
     */
    public static InputStream inputStream;

    public static FileOutputStream outputStream;

    public static final OkHttpClient client;

    static {
        // The single client is reused by each Retrofit built in download; the read timeout applies
        // to each read of the body, so a stalled download fails after 20 seconds without data.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        client = builder.build();
    }

    public final void download(Context context, String downloadPath, Function2<? super Boolean, ? super Integer, Unit> downIng) {
        LogUtils.INSTANCE.log("下载链接=", downloadPath);
        // A new Retrofit is built on each call around the shared client; the builder requires a
        // base URL even though downloadPath itself is handed to getByUrl.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        builder.baseUrl(AppUrls.getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        Retrofit retrofit = builder.build();
        // enqueue returns at once; the result arrives in DownloadCallback, which does the file
        // writing off the callback thread.
        retrofit.create(ApiService.class).getByUrl(downloadPath).enqueue(new DownloadCallback(downIng, context));

    }
    /**
     * 安装APK
     *
     * @param context
     */
    public final void installApk(Context context) {
        // Must match the file writeResponse writes; if no such file exists the method does
        // nothing.
        File fileDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + "AiJiaLi.apk");
        if (fileDir.isFile() && fileDir.exists()) {
            try {
                // Changing this global setting needs a system-level permission; the
                // SecurityException is swallowed so installation goes on either way.
                Settings.Global.putInt(context.getContentResolver(), "install_non_market_apps", 1);
            } catch (SecurityException ex) {
            }
            String name = fileDir.getName();
            name = name.substring(name.lastIndexOf(".") + 1, name.length());
            if ("apk".equals(name)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets startActivity work when the context passed in is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileDir);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(fileDir), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * 保存文件到本地目录
     *
     * @param response
     * @param context
     * @param downIng  下载进度
     */
    public final void writeResponse(ResponseBody response, Context context, Function2<? super Boolean, ? super Integer, Unit> downIng) {
        try {
            inputStream = response.byteStream();
            // 文件大小(long类型)
            long total = response.contentLength();
            LogUtils.INSTANCE.log("文件大小=", total + "KB");
            long current = 0;
            // 文件存放路径
            if (inputStream != null) {
                File outputFile = new File(Environment.getExternalStorageDirectory(), "AiJiaLi.apk");
                if (outputFile.exists()) {
                    // Removes any earlier download so the new file starts empty.
                    outputFile.delete();
                }
                outputStream = new FileOutputStream(outputFile);
                // 文件流
                byte[] byteArr = new byte[4096];

                // 文件流的长度
                int byteIndex;
                // read returns -1 at end of stream, which ends the loop; each pass copies up to
                // 4096 bytes.
                while ((byteIndex = inputStream.read(byteArr)) > 0) {
                    // 写入到已有地址
                    if (outputStream != null) {
                        outputStream.write(byteArr, 0, byteIndex);
                    }
                    current += byteIndex;
                    // The 1.0f forces float division: 4096 of 10000 bytes gives 40.96, cast down
                    // to 40; with long division the result would stay 0 until the last chunk.
                    int progress = (int) (1.0f * current / total * 100);
                    // Called on the download thread once per chunk, so receivers run off the main
                    // thread.
                    downIng.invoke(true, progress);
                    LogUtils.INSTANCE.log("APK下载进度", progress + "%");
                }
            }
            if (outputStream != null) {
                outputStream.flush();
            }
            if (outputStream != null && outputStream != null) {
                outputStream.close();
            }
            // 下载完成后，安装app
            LogUtils.INSTANCE.log("APK=", "下载完成");
            // Installation starts only when the whole stream was copied without an exception.
            installApk(context);
        } catch (Exception e) {
            // Any failure while opening, reading or writing reports (false, 0) and skips
            // installation.
            downIng.invoke(false, 0);
            LogUtils.INSTANCE.log("Apk下载", "异常" + e.getMessage());
        } finally {
            try {
                if (inputStream != null && inputStream != null){
                    inputStream.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (outputStream != null && outputStream != null){
                    outputStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
