/*
 * HTTP call results are turned into either an onSuccess callback or a message passed to the
 * abstract showMessage. Each value is cast to BaseHttpEntity and routed by its code field. Each
 * error is matched by type to a fixed message. After handling, a(value), onComplete and a(e) each
 * call the inherited no-argument a().
 */
package app.net.api

import android.accounts.NetworkErrorException
import app.base.util.AppPrefs
import app.base.util.LogUtils
import com.welvilin.android.commonmodule.entity.BaseHttpEntity
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

abstract class HttpObserver<T> : e.a.p.a<T>() {

    override fun a(value: T) {
        // T must be a BaseHttpEntity subtype. Any other value throws ClassCastException here,
        // before a() is reached.
        val t = value as BaseHttpEntity<*>
        if (t.code == "0") {
            onSuccess(value)
        } else if (t.code == "10011" || t.code == "10007") {
            AppPrefs.instance.clear()
            showMessage(t.message)
        } else {
            showMessage(t.message)
        }
        // This runs after every code that gets handled, whether it succeeded or not.
        a()
    }

    override fun onComplete() {
        a()
    }

    override fun a(e: Throwable) {
        try {
            if (e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                val response: retrofit2.Response<*> = e.response()
                val code = response.code()
                // HTTP 500 and 502 show a fixed message and return. Any other status is logged,
                // then reaches the later HttpException branch, which shows the status code.
                if (code == 502 || code == 500) {
                    showMessage("服务器正在升级中，请稍候再试")
                    return
                } else {
                    LogUtils.instance.logError("报错啦", "code=$code")
                }
            }
            if (e is SocketTimeoutException) {
                showMessage("网络请求超时")
                return
            }
            if (e is ConnectException) {
                showMessage("网络连接异常")
                return
            }
            if (e is SSLHandshakeException) {
                showMessage("安全证书异常")
                return
            }
            if (e is NetworkErrorException) {
                showMessage("请检查网络是否链接")
                return
            }
            if (e is com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                try {
                    when (e.code()) {
                        500, 502 -> {
                            showMessage("服务器正在升级中，请稍候再试")
                        }
                        else -> {
                            showMessage("错误码" + e.code())

                        }
                    }
                } catch (e1: Exception) {
                    showMessage("错误码")
                }
                return
            }
            if (e is UnknownHostException) {
                showMessage("域名解析失败")
                return
            }
            // Only error types not matched above reach this point; they are logged and then shown
            // a generic message.
            LogUtils.instance.logError("解析异常", e.message.toString())
            showMessage("未知错误")
        } catch (e2: Exception) {
            e2.printStackTrace()
        } finally {
            a()
        }
    }

    abstract fun showMessage(message: String)
    abstract fun onSuccess(`val`: T)
}
