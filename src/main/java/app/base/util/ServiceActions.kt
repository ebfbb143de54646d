package app.base.util

import android.content.Context

/**
 * 公共操作
 */
object ServiceActions {

    // 友盟 appKey
    fun getAppKey(): String = "YOUR_UMENG_APP_KEY"

    // 友盟渠道
    fun getDeviceType(context: Context): String = "android"
}
