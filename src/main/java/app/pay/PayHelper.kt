/*
 * Starts Alipay and WeChat payments for an activity and reports Alipay outcomes to the rest of the
 * app. Both Alipay methods call PayTask.payV2 on a new thread and wrap its result, with an
 * optional tag, in a PayTagResult. They send that as a message to PayHandler, which shows a toast
 * and posts an EventBus event. The WeChat path only builds and sends a PayReq, and no result is
 * handled here.
 */
package app.pay

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.banner.model.OrderDetailsEvent
import app.banner.model.OrderPayEvent
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welvilin.android.commonmodule.entity.WechatPayEntity
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class PayHelper(act: AppCompatActivity) {

    companion object {
        private var SDK_PAY_FLAG = 10001

        fun getSdkPayFlag(): Int {
            return SDK_PAY_FLAG
        }
    }

    /**
     * Held weakly, so the helper does not keep the activity alive; get() may return null once it
     * is gone.
     */
    var activityRef: WeakReference<Activity>? = WeakReference(act)

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so PayHelper must be
     * created on a thread with a Looper, normally the main thread, for handleMessage and its
     * toasts to run there.
     */
    var handler: PayHandler? = PayHandler()


    //支付宝
    fun payAlipay(payEntity: WechatPayEntity) {
        val payRunnable = Runnable {
            val activity = activityRef?.get()
            val alipay = PayTask(activity)

            // payV2 blocks until the payment flow ends, which is why it runs on its own thread;
            // its map result is passed on unchanged.
            val resultPay = alipay.payV2(payEntity.payMes, true)
            Log.i("msp", resultPay.toString());

            val msg = Message()
            msg.what = getSdkPayFlag()
            // A null tag makes PayHandler post OrderPayEvent, the same as any tag other than
            // OrderDetails.
            msg.obj = PayTagResult(null, resultPay)
            handler?.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    fun payAlipayWithTag(payEntity: WechatPayEntity, tag: String) {
        val payRunnable = Runnable {
            val activity = activityRef?.get()
            val alipay = PayTask(activity)

            val resultPay = alipay.payV2(payEntity.payMes, true)
            Log.i("msp", resultPay.toString());

            val msg = Message()
            msg.what = getSdkPayFlag()
            msg.obj = PayTagResult(tag, resultPay)
            handler?.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    //微信支付
    fun payWeChat(payEntity: WechatPayEntity, tag: String?) {
        val activity = activityRef?.get()
        val msgApi = WXAPIFactory.createWXAPI(activity, "wx56b4d651bbeb44a7", false)
        msgApi.registerApp("wx56b4d651bbeb44a7")
        val req = PayReq()
        // A missing partner or prepay id stops the request with a toast, after the API has already
        // been registered.
        if (payEntity.partnerid.isNullOrEmpty() || payEntity.prepayid.isNullOrEmpty()) {
            ToastUtils.showShort("支付参数有误，请重试")
            return
        }
        req.appId = "wx56b4d651bbeb44a7"
        req.partnerId = payEntity.partnerid
        req.prepayId = payEntity.prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr = payEntity.noncestr
        req.timeStamp = payEntity.timestamp
        req.sign = payEntity.sign
        // 放置特殊标记
        tag?.let { req.extData = it }
        msgApi.sendReq(req)
    }

    /**
     * 支付宝支付结果处理
     */
    class PayHandler : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Messages with any other what value are ignored.
                getSdkPayFlag() -> {
                    val payTagEntity = msg.obj as PayTagResult
                    val tag = payTagEntity.payTag

                    val payResult = PayResult(payTagEntity.map)

                    payResult.parse()
                    val resultInfo = payResult.resultStatus

                    // Only the exact tag OrderDetails selects OrderDetailsEvent; every other case,
                    // null included, falls to OrderPayEvent. In both branches only a resultStatus
                    // of 9000 sets status 1, and any other value, including null, sets status 0.
                    if (tag != null&&tag == "OrderDetails"){
                        //订单详情
                        val mEvent = OrderDetailsEvent()
                        if (TextUtils.equals(resultInfo, "9000")) {

                            ToastUtils.showShort("支付成功")
                            mEvent.status = 1
                        } else {

                            ToastUtils.showShort("支付失败")
                            mEvent.status = 0
                        }
                        EventBus.getDefault().post(mEvent)
                    }else{

                        val mEvent = OrderPayEvent()
                        if (TextUtils.equals(resultInfo, "9000")) {

                            ToastUtils.showShort("支付成功")
                            mEvent.status = 1
                        } else {

                            ToastUtils.showShort("支付失败")
                            mEvent.status = 0

                        }
                        EventBus.getDefault().post(mEvent)
                    }


                }
            }
        }
    }
}
