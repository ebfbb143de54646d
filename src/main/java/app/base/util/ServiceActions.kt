/*
 * Shared actions for screens: opening a service by id, prompts about real-name checks and house
 * binding, dialing, sharing a web page to WeChat, building rounded shape drawables at runtime, and
 * keyboard control. Most navigation uses ARouter paths; the visitor screen is started by class
 * name instead, and unknown ids only show a toast. The drawable builders convert dp sizes with the
 * application's display density and resolve color resource ids through the application resources,
 * both taken from ApplicationHolder.
 */
package app.base.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import app.holder.ApplicationHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * 公共操作
 */
object ServiceActions {

    // 服务 id, 与服务端的服务列表一致
    const val SERVICE_OPEN_DOOR = 1
    /**
     * Ids 1 to 7 are the only values openService handles.
     */
    const val SERVICE_QR_CODE_DOOR = 2
    const val SERVICE_VISITOR = 3
    const val SERVICE_AGENT_FACE = 4
    const val SERVICE_LIFE = 5
    const val SERVICE_VIDEO_CALL = 6
    const val SERVICE_ADD_FACE = 7

    private const val WECHAT_APP_ID = "wx56b4d651bbeb44a7"

    // 友盟 appKey
    fun getAppKey(): String = "YOUR_UMENG_APP_KEY"

    // 友盟渠道
    fun getDeviceType(context: Context): String = "android"

    /**
     * If the package has no versionName, an empty name is returned instead of null.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * 打开首页、服务页的服务
     */
    fun openService(id: Int, context: Context) {
        // Each id maps to one screen; e.g. openService(5, ctx) opens /homeService/serviceModule
        // with id 5 and menuName 生活服务, while 0 or 8 only shows the coming-soon toast.
        when (id) {
            SERVICE_OPEN_DOOR -> ARouter.getInstance().build("/home/accessOpen").navigation(context)
            SERVICE_QR_CODE_DOOR -> ARouter.getInstance().build("/me/codeOpen").navigation(context)
            // Started by class name, so a renamed or absent activity is only detected when this
            // runs, as ActivityNotFoundException.
            SERVICE_VISITOR -> context.startActivity(Intent().setClassName(context, "com.welvilin.android.me.ui.MyVisitorActivity"))
            SERVICE_AGENT_FACE -> ARouter.getInstance().build("/home/proAgent").navigation(context)
            SERVICE_LIFE -> ARouter.getInstance().build("/homeService/serviceModule")
                .withInt("id", id).withString("menuName", "生活服务").navigation(context)
            SERVICE_VIDEO_CALL -> ARouter.getInstance().build("/user/videoCall").navigation(context)
            // The face screen receives the stored estate id from AppPrefs as a string extra.
            SERVICE_ADD_FACE -> ARouter.getInstance().build("/owner/proFace")
                .withString("id", AppPrefs.getInstance().loadEstateId()).navigation(context)
            else -> ToastUtils.showShort("敬请期待")
        }
    }

    /**
     * 未实名时提示去实名认证
     */
    fun showRealNameDialog(context: Context) {
        // Cancel only closes the dialog; only the positive button navigates to /me/real.
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("您还未实名认证，请先进行实名认证")
            .setNegativeButton("取消", null)
            .setPositiveButton("去认证") { _, _ -> ARouter.getInstance().build("/me/real").navigation(context) }
            .show()
    }

    /**
     * 未绑定小区时去绑定房屋
     */
    fun loadHouseStatus(context: Context) {
        // No check is made here; each call shows the toast and opens the house list.
        ToastUtils.showShort("请先绑定小区")
        ARouter.getInstance().build("/home/houseList").navigation(context)
    }

    fun dial(context: Context, phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; NEW_TASK lets a non-activity context start it.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun callPhone(context: Context, phone: String) = dial(context, phone)

    fun getWechatPackageName(): String = "com.tencent.mm"

    /**
     * A missing package makes getPackageInfo throw NameNotFoundException, which is caught and
     * turned into false.
     */
    fun isAppInstalled(packageName: String): Boolean = try {
        ApplicationHolder.getApplicationOrInit().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    /**
     * 分享网页到微信
     */
    fun shareWebpageToWechat(context: Context, title: String, url: String, desc: String, icon: Bitmap) {
        val api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false)
        // Returns after the toast when WeChat is not installed, so no request is sent.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("请安装微信")
            return
        }
        val message = WXMediaMessage(WXWebpageObject(url))
        message.title = title
        message.description = desc
        val out = ByteArrayOutputStream()
        // The thumbnail is the icon scaled to 120×120 and JPEG-encoded at quality 90; the icon
        // itself is not altered.
        Bitmap.createScaledBitmap(icon, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 90, out)
        message.thumbData = out.toByteArray()
        val req = SendMessageToWX.Req()
        // Adding the current time in milliseconds gives each request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        // WXSceneSession sends to a chat rather than the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * Takes a color resource id and resolves it through the application's resources, not an
     * activity theme.
     */
    private fun color(colorRes: Int): Int = ApplicationHolder.getApplicationOrInit().resources.getColor(colorRes)

    /**
     * Converts dp to pixels, e.g. 8dp at density 2.75 gives 22px.
     */
    private fun dp(value: Float): Float = value * ApplicationHolder.getApplicationOrInit().resources.displayMetrics.density

    /**
     * radius is in dp; colorRes is a color resource id, not a color value.
     */
    fun createRoundedDrawable(radius: Int, colorRes: Int): GradientDrawable = GradientDrawable().apply {
        cornerRadius = dp(radius.toFloat())
        setColor(color(colorRes))
    }

    fun createStrokedDrawable(radius: Float, colorRes: Int, strokeWidth: Float, strokeColorRes: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = dp(radius)
            setColor(color(colorRes))
            // The stroke width is truncated to whole pixels after dp conversion, e.g. 0.5dp at
            // density 3 becomes 1px.
            setStroke(dp(strokeWidth).toInt(), color(strokeColorRes))
        }

    fun createCornerRadiiDrawable(radii: FloatArray, colorRes: Int): GradientDrawable = GradientDrawable().apply {
        // The radii are used as given, in pixels, with no dp conversion; GradientDrawable expects
        // eight values, an x and a y for each corner.
        cornerRadii = radii
        setColor(color(colorRes))
    }

    /** corners: top-left, top-right, bottom-right, bottom-left */
    fun createCornerRadiiDrawable(corners: IntArray, colorRes: Int): GradientDrawable =
        createCornerRadiiDrawable(FloatArray(8) { corners[it / 2].toFloat() }, colorRes)

    fun hideKeyboard(activity: Activity) {
        // Without a focused view there is no window token, so nothing is hidden.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftInput(activity: Activity) = hideKeyboard(activity)

    fun toggleKeyboard(context: Context) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    // FileProvider 的 authority, 与清单一致
    fun getFileProviderAuthority(): String = ApplicationHolder.getApplicationOrInit().packageName + ".fileprovider"

    // 未配置图片时的默认图
    fun getDefaultImageUrl(): String = ""
}
