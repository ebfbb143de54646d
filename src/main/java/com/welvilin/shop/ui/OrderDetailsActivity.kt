/*
 * Shows one order, or one refund application, and drives the actions allowed in its current
 * status. initView resets the screen, cancels pending countdown ticks, reads the order id from a
 * deep link or an extra, and asks the presenter to load it. The presenter answers through
 * showOrder, which stores the entity in `order`, fills the views and, through showOrderDetails,
 * picks which buttons show. The click handlers read `order` at tap time and send each tap to a
 * presenter call or another screen. Three countdowns re-enter themselves once a second through
 * ActivityHandler. When they expire they rewrite the screen and `order.status`, so later taps
 * follow the new status.
 */
package com.welvilin.shop.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.model.OrderDetailsEvent
import app.banner.model.RefreshEvent
import app.base.adapter.OnItemLongClickListener
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.pay.PayHelper
import app.base.util.ServiceActions
import app.module.shop.R
import app.adapter2.OrderDetailsProductAdapter
import app.adapter2.OrderGroupAdapter
import app.contract.OrderView
import app.presenter2.OrderDetailPresenter as OrderPresenter
import app.address.InvoicePopup
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.internal.LinkedTreeMap
import com.welvilin.android.commonmodule.entity.OrderEntity
import com.welvilin.android.commonmodule.entity.OrderItem
import com.welvilin.android.commonmodule.entity.WechatPayEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * desc 订单详情
 */
class OrderDetailsActivity : BaseMvpActivity<OrderView>(), OrderView {

    /**
     * Shared by all three countdown loops. It is null until showOrderDetails first starts a
     * countdown, and it is kept, not nulled, when initView clears its messages. The show*Countdown
     * methods post through `activityHandler?.`, so a null handler shows one frame and never ticks.
     */
    private var activityHandler: ActivityHandler? = null

    /**
     * Assigned only inside createPresenter. Using it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: OrderPresenter

    // 维护当前Activity的弱引用，避免将Activity传入Handler时，引起的内存泄露
    class ActivityHandler(activity: OrderDetailsActivity) : Handler() {
        /**
         * get() returns null once the activity has been collected. handleMessage then drops the
         * message, and that countdown loop stops.
         */
        val weakReference = WeakReference<OrderDetailsActivity>(activity)

        /**
         * Each `what` code maps to one countdown. obj holds the seconds value that was last
         * displayed. The handler subtracts one and calls back into the activity, which posts the
         * next message only while the value stays above zero. Example: obj 2 calls
         * showPayCountdown(1), which posts obj 1. That next tick calls showPayCountdown(0), which
         * runs the expiry branch and posts nothing.
         */
        override fun handleMessage(msg: Message) {
            if (weakReference.get() != null) {
                val activity = weakReference.get()
                when (msg.what) {
                    1001 -> {
                        // The cast relies on showPayCountdown always putting an Int into
                        // message.obj for code 1001. The same holds for 1002 and 1003 with their
                        // own methods.
                        var recLen = msg.obj as Int
                        recLen--
                        activity?.showPayCountdown(recLen)
                    }
                    1002 -> {
                        var recLen = msg.obj as Int
                        recLen--
                        activity?.showDeliveryCountdown(recLen)
                    }
                    1003 -> {
                        var recLen = msg.obj as Int
                        recLen--
                        activity?.showGroupCountdown(recLen)
                    }
                }
            }
        }
    }

    /**
     * The presenter is kept as its concrete type, so the handlers can call cancelOrder, pay,
     * addToCart and the other order calls without casting the BasePresenter.
     */
    override fun createPresenter(): BasePresenter<OrderView> {
        mPresenter = OrderPresenter(this)
        return mPresenter
    }

    override fun getLayoutId(): Int = R.layout.activity_order_details

    /**
     * initData also checks isRegistered before registering. EventBus throws if the same subscriber
     * is registered twice, so the guard keeps both registration paths from failing.
     */
    override fun needEventBus(): Boolean {
        return true
    }

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Mirrors the back-key branch in onKeyDown. A caller that passed a position (through
        // start) gets the position, the refund flag and the current order back as RESULT_OK. When
        // the order has not loaded yet, the screen finishes without setting a result. Callers that
        // passed no position get a RefreshEvent instead.
        setBackListener(View.OnClickListener {
            if (intent.hasExtra(OrderDetailsActivity.INTENT_INT_POSITION)) {
                if (order != null) {
                    val intentResult = Intent()
                    intentResult.putExtra(OrderDetailsActivity.INTENT_INT_POSITION, intent.getIntExtra(OrderDetailsActivity.INTENT_INT_POSITION, 0))
                    intentResult.putExtra(OrderDetailsActivity.INTENT_BOOLEAN_IS_RETURN_APPLY, isReturnApply)
                    intentResult.putExtra(OrderDetailsActivity.INTENT_ORDER_ENTITY, order)
                    setResult(Activity.RESULT_OK, intentResult)
                }
            } else {
                EventBus.getDefault().post(RefreshEvent())
            }
            finish()
        })

        // The list starts empty. showOrder later sets its display type and fills it with the
        // order's items.
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        adapter = OrderDetailsProductAdapter(getContext(), ArrayList())
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        setListeners()
    }

    /**
     * Every handler reads `order` when the tap happens, not when the listener is set. A status
     * changed locally by a countdown expiry (5 for unpaid, 3 for delivered) therefore changes what
     * the next tap does. Most branches use `order!!`, so a tap before showOrder has run throws.
     */
    private fun setListeners() {
        findViewById<TextView>(R.id.button_cancel_order).setOnClickListener {
            // Status 0 cancels the unpaid order. Statuses 1, 2, 3 and 6 open the refund screen
            // with the whole item list and the flag true, unlike the per-item refund in the
            // adapter listener. Any other status, or a null order, does nothing.
            var status = order?.status
            when (status) {
                0 -> {
                    mPresenter.cancelOrder(order!!.id!!)
                }
                1, 2, 3, 6 -> {
                    InitiateRefundActivity.start(this, order!!.id!!, true,
                            order!!.orderItemList)
                }
            }
        }
        // The label text itself holds the state. "展开" (expand) means the extra invoice rows are
        // hidden now. The tap then shows all four rows, turns the arrow 180 degrees, switches the
        // arrow and label to the grey colour, and sets the label to "收起" (collapse). A second tap
        // reverses every step.
        findViewById<LinearLayout>(R.id.lin_invoice_more).setOnClickListener(View.OnClickListener {
            val status = findViewById<TextView>(R.id.text_open).text.toString()
            val open = status == "展开"
            findViewById<LinearLayout>(R.id.lin_invoice_address).visibility = if (open) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.lin_invoice_fixed_phone).visibility = if (open) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.lin_invoice_bank).visibility = if (open) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.lin_invoice_account).visibility = if (open) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.img_open).rotation = if (open) 180f else 0f
            findViewById<ImageView>(R.id.img_open).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, if (open) R.color.font_010a1c_60 else R.color.ajlblue))
            findViewById<TextView>(R.id.text_open).setTextColor(resources.getColor(if (open) R.color.font_010a1c_60 else R.color.ajlblue))
            findViewById<TextView>(R.id.text_open).text = if (open) "收起" else "展开"
            findViewById<NestedScrollView>(R.id.order_scrollview).fullScroll(130)
        })
        // A non-null billHeaderType means an invoice has already been issued, so the handler only
        // shows a toast. This popup gets no callback, so issuing an invoice here leaves
        // order.billHeaderType unchanged on this screen.
        findViewById<TextView>(R.id.button_open).setOnClickListener {
            if (order!!.billHeaderType != null) {
                ToastUtils.showShort("您已经开过发票了")
                return@setOnClickListener
            }
            val window = InvoicePopup(this, findViewById<ConstraintLayout>(R.id.fatherView))
            window.setOrderId(order!!.id!!)
            window.show()
        }
        // This button changes meaning with the mode and the status. In refund mode it cancels the
        // refund application, using the applyId of the first item only, so the item list must not
        // be empty. Status 1 opens the invoice popup. Its callback writes the chosen header type
        // into `order`, so a second tap shows the toast. Status 2 opens logistics. Every other
        // status adds the order to the cart.
        findViewById<TextView>(R.id.button_add_cart).setOnClickListener {
            if (isReturnApply) {
                mPresenter.cancelRefundApply(order!!.orderItemList[0].applyId)
            } else when (order!!.status) {
                1 -> {
                    if (order!!.billHeaderType != null) {
                        ToastUtils.showShort("您已经开过发票了")
                        return@setOnClickListener
                    }
                    var window = InvoicePopup(this, findViewById<ConstraintLayout>(R.id.fatherView), {
                        order!!.billHeaderType = it
                    })
                    window.setOrderId(order!!.id!!)
                    window.show()
                }
                2 -> {
                    (LogisticsDetailsActivity.Companion).start(this, order!!.id!!)
                }
                else -> mPresenter.addToCart(order!!.id!!)
            }
        }
        findViewById<TextView>(R.id.button_pay).setOnClickListener {
            // The order of checks matters. An unpaid order of type 3 is paid through presenter.pay
            // before anything else is checked. A non-null reason then wins over the status switch.
            // In refund mode showOrder prints the reason and labels this button "联系客服" (contact
            // customer service), so the tap dials a phone number instead.
            if (order!!.orderType == 3 && order!!.status == 0) {
                mPresenter.pay(order!!.id!!, order!!.payType)
                return@setOnClickListener
            }
            if (order!!.reason != null) {
                ServiceActions.callPhone(getContext(), "400-000-0000")
                return@setOnClickListener
            }
            // Each branch matches the label that showOrderDetails gives button_pay for that
            // status. Status 0 pays, 2 confirms receipt, 1, 4 and 5 add to cart, 3 opens the
            // invoice popup and 6 shares the group. A new status or label must be changed in both
            // places.
            when (order!!.status) {
                0 -> {
                    mPresenter.payWithBill(order!!.id!!, order!!.payType, null)
                }
                2 -> {
                    mPresenter.confirmReceipt(order!!.id!!)
                }
                1, 4, 5 -> {
                    mPresenter.addToCart(order!!.id!!)
                }
                3 -> {
                    if (order!!.billHeaderType != null) {
                        ToastUtils.showShort("您已经开过发票了")
                        return@setOnClickListener
                    }
                    val window = InvoicePopup(this, findViewById<ConstraintLayout>(R.id.fatherView))
                    window.setOrderId(order!!.id!!)
                    window.show()
                }
                6 -> {
                    // The share link, title and description all come from the order id and the
                    // first item, so a group order needs at least one item in orderItemList. The
                    // thumbnail is the bitmap of the app icon resource.
                    val url = String.format("https://h5.shop.example/groupDetail?orderId=%s", order!!.id)
                    val title = String.format("快来加入我的拼团吧！%s", order!!.orderItemList[0].productName)
                    val d = resources.getDrawable(R.mipmap.img_login_icon) as BitmapDrawable
                    val bitmap = d.bitmap
                    ServiceActions.shareWebpageToWechat(getContext(), title, url, order!!.orderItemList[0].productBrand, bitmap)
                }
            }
        }
        // The adapter reports child-view taps through this long-click interface. The view id tells
        // which child was tapped.
        adapter?.setOnChildClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int) {
                val entity = adapter?.getData()!![position] as OrderItem
                val id = view.id
                if (id == R.id.btn_refund) {
                    // A single-item refund is allowed only while that item's returnStatus is zero
                    // or below. It passes the item's own id and false, unlike the whole-order
                    // refund from the cancel button.
                    if (entity.returnStatus <= 0) {
                        val list = ArrayList<OrderItem>()
                        list.add(entity)
                        InitiateRefundActivity.start(this@OrderDetailsActivity, entity.id!!, false, list)
                    }
                } else if (id == R.id.btn_add_cart) {
                    // Adds the item's whole order to the cart by its orderId, not just this one
                    // item.
                    mPresenter.addToCart(entity.orderId!!)
                }
            }
        })
    }


    /**
     * Puts every status-dependent view back to its default before a reload. Each status branch in
     * showOrderDetails shows only the buttons it needs, so buttons left visible from an earlier
     * status would otherwise stay on screen. Pending countdown messages are removed here so an old
     * loop cannot overwrite the new order's text. The handler object itself is reused.
     */
    override fun initView() {
        findViewById<TextView>(R.id.button_cancel_order).visibility = View.GONE
        findViewById<TextView>(R.id.button_add_cart).visibility = View.GONE
        findViewById<TextView>(R.id.button_open).visibility = View.GONE
        findViewById<TextView>(R.id.button_pay).visibility = View.GONE
        findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_010a1c_60))
        findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)
        findViewById<TextView>(R.id.text_order_status).text = ""
        findViewById<TextView>(R.id.text_large_group_end_time).visibility = View.GONE

        if (null != activityHandler) {
            activityHandler?.removeMessages(1001)
            activityHandler?.removeMessages(1002)
            activityHandler?.removeMessages(1003)
            activityHandler?.removeCallbacksAndMessages(null)
        }

        // Deep-link example: data ".../orderDetail?orderId=42" splits on "orderDetail?" into a
        // prefix and "orderId=42". Splitting that on "=" gives "42", which parses to 42. A missing
        // query, a non-number, or an extra parameter such as "orderId=42&x=1" (giving "42&x")
        // yields 0.
        var orderId = 0
        if (intent.data != null) {
            orderId = intent.data.toString().split("orderDetail?").getOrNull(1)?.split("=")?.getOrNull(1)?.toIntOrNull() ?: 0
        } else {
            orderId = intent.getIntExtra(OrderDetailsActivity.INTENT_INT_ID, 0)
        }

        // isReturnApply must be set before loadOrder. The presenter receives it as an argument,
        // and showOrder reads the field to choose between the refund layout and the order layout.
        isReturnApply = intent.getBooleanExtra(OrderDetailsActivity.INTENT_BOOLEAN_IS_RETURN_APPLY, false)
        mPresenter.loadOrder(orderId, isReturnApply)
    }

    /**
     * Set from the launching intent in initView. onActivityResult can switch it to true by
     * rewriting the intent extra and reloading.
     */
    private var isReturnApply = false
    /**
     * Null until the first showOrder. Countdown expiry mutates its status in place, and the back
     * handlers return this same object to the caller.
     */
    private var order: OrderEntity? = null
    /**
     * Created once in initData and reused across reloads. onActivityResult clears it before
     * switching to refund mode.
     */
    private var adapter: OrderDetailsProductAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun showOrder(entity: OrderEntity) {
        order = entity
        setTitleText(getString(if (isReturnApply) R.string.refund_details else R.string.order_details))
        if (isReturnApply) {
            findViewById<ConstraintLayout>(R.id.view_refund).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin_refund_desc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin_refund_title).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin_refund_data).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin_pay_status).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_group).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.view_address).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_price).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_invite).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_order_data).visibility = View.GONE
            findViewById<TextView>(R.id.text_refund_progress).text = entity.title
            findViewById<TextView>(R.id.text_refund_progress_desc).text = entity.content
            findViewById<TextView>(R.id.text_refund_reason).text = entity.reason
            findViewById<TextView>(R.id.text_refund_price).text = "¥" + entity.returnAmount
            findViewById<TextView>(R.id.text_refund_time).text = entity.createTime
            findViewById<TextView>(R.id.text_refund_num).text = entity.returnOrderSn
            findViewById<TextView>(R.id.button_pay).text = "联系客服"
            findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
            // 退款进度
            when (entity.status) {
                0 -> {
                    findViewById<View>(R.id.view_submit_apply_for).background = ServiceActions.createRoundedDrawable(5, R.color.font_fe0349)
                    findViewById<View>(R.id.view_examine).background = ServiceActions.createRoundedDrawable(5, R.color.colorCCC)
                    findViewById<View>(R.id.view_success).background = ServiceActions.createRoundedDrawable(5, R.color.colorCCC)
                    findViewById<View>(R.id.view_left).setBackgroundColor(resources.getColor(R.color.font_fe0349))
                    findViewById<View>(R.id.view_right).setBackgroundColor(resources.getColor(R.color.colorCCC))
                    findViewById<TextView>(R.id.text_submit_apply_for).setTextColor(resources.getColor(R.color.font_fe0349))
                    findViewById<TextView>(R.id.button_add_cart).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.button_add_cart).text = "撤销申请"
                }
                1 -> {
                    findViewById<View>(R.id.view_submit_apply_for).background = ServiceActions.createRoundedDrawable(5, R.color.font_fe0349)
                    findViewById<View>(R.id.view_examine).background = ServiceActions.createRoundedDrawable(5, R.color.font_fe0349)
                    findViewById<View>(R.id.view_success).background = ServiceActions.createRoundedDrawable(5, R.color.colorCCC)
                    findViewById<View>(R.id.view_left).setBackgroundColor(resources.getColor(R.color.font_fe0349))
                    findViewById<View>(R.id.view_right).setBackgroundColor(resources.getColor(R.color.font_fe0349))
                    findViewById<TextView>(R.id.text_submit_apply_for).setTextColor(resources.getColor(R.color.font_fe0349))
                    findViewById<TextView>(R.id.text_examine).setTextColor(resources.getColor(R.color.font_fe0349))
                    findViewById<TextView>(R.id.button_add_cart).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.button_add_cart).text = "撤销申请"
                }
                // 已完成
                2 -> {
                    findViewById<LinearLayout>(R.id.lin_refund_desc).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lin_pay_status).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.view_refund).visibility = View.GONE
                    findViewById<TextView>(R.id.text_order_status).text = "退款成功"
                    findViewById<TextView>(R.id.text_order_status).textSize = 16F
                    findViewById<TextView>(R.id.text_in_payment_desc).text = entity.createTime
                    findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_refund)
                }

                3 -> {
                    findViewById<ConstraintLayout>(R.id.view_refund).visibility = View.GONE
                }

                5 -> {
                    findViewById<ConstraintLayout>(R.id.view_refund).visibility = View.GONE
                }
            }

        } else {
            findViewById<ConstraintLayout>(R.id.view_address).visibility = View.VISIBLE
            // 订单详情
            findViewById<TextView>(R.id.text_detailed_address).text = entity.getAddress()
            findViewById<TextView>(R.id.text_address_name).text = entity.getAddresseeOrPhone()
            //商品总额
            findViewById<TextView>(R.id.text_product_price).text = "¥" + if (entity.totalAmount > 0) entity.totalAmount.toString() else "0"
            //优惠券
            findViewById<TextView>(R.id.text_coupon_price).text = "¥" + if (entity.couponAmount > 0) entity.couponAmount.toString() else "0"
            //运费
            findViewById<TextView>(R.id.text_freight).text = "¥" + if (entity.freightAmount > 0) entity.freightAmount.toString() else "0"

            // Only the exact string "1" counts as a special invoice ("专票"). Any other value, null
            // included, shows the ordinary invoice label ("普票").
            findViewById<TextView>(R.id.text_invoice_type).text = if ("1" == entity.billIsSpecial) "专票" else "普票"
            findViewById<TextView>(R.id.text_invoice_phone).text = entity.billReceiverPhone
            findViewById<TextView>(R.id.text_invoice_email).text = entity.billReceiverEmail
            findViewById<TextView>(R.id.text_invoice_tax_num).text = entity.dutyParagraph
            findViewById<TextView>(R.id.text_invoice_address).text = entity.billCompanyAddress
            findViewById<TextView>(R.id.text_invoice_fixed_phone).text = entity.billRegistPhone
            findViewById<TextView>(R.id.text_invoice_bank).text = entity.billRegistBank
            findViewById<TextView>(R.id.text_invoice_account).text = entity.billRegistBankCard

            findViewById<TextView>(R.id.text_order_num).text = entity.orderSn
            findViewById<TextView>(R.id.text_order_time).text = entity.createTime
            // payType 1 shows Alipay ("支付宝"). Every other value shows WeChat ("微信"). The payment
            // code in showOrderCancelled and showOrderResult splits differently: 2 goes the WeChat
            // way, and everything else goes the Alipay way.
            findViewById<TextView>(R.id.text_order_pay_type).text = if (entity.payType == 1) "支付宝" else "微信"
            // Closed orders (status 4) show a blank payment time, whatever the entity holds.
            findViewById<TextView>(R.id.text_order_pay_time).text = if (entity.status != 4) entity.paymentTime else ""

            // Order type 3 has no shipping address and no coupon. The product amount comes from
            // promotionAmount, and the freight row is relabelled as a service row reading
            // "不支持无理由退款" (no refunds without reason).
            if (entity.orderType == 3) {
                findViewById<ConstraintLayout>(R.id.view_address).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_coupon_price).visibility = View.GONE
                findViewById<View>(R.id.view_line).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_product_price).text = "¥" + if (entity.promotionAmount > 0) entity.promotionAmount.toString() else "0"
                findViewById<TextView>(R.id.text_freight_desc).text = "商品服务"
                findViewById<TextView>(R.id.text_freight).text = "不支持无理由退款"
            } else {
                findViewById<LinearLayout>(R.id.lin_invite_group).visibility = View.VISIBLE
                findViewById<View>(R.id.view_bottom_line).visibility = View.VISIBLE
            }

            // Header type "0" is a personal invoice and hides the tax number and the expandable
            // company rows. "1" is a company invoice and shows them. null or any other value
            // leaves these rows as the layout had them.
            if (entity.billHeaderType != null) {
                when (entity.billHeaderType) {
                    "0" -> {
                        findViewById<TextView>(R.id.text_invoice_header).text = "个人"
                        findViewById<TextView>(R.id.text_invoice_name).text = entity.billHeader
                        findViewById<LinearLayout>(R.id.lin_invoice_more).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.lin_invoice_tax_num).visibility = View.GONE
                    }
                    "1" -> {
                        findViewById<TextView>(R.id.text_invoice_header).text = "公司"
                        findViewById<TextView>(R.id.text_invoice_name).text = entity.billHeader
                        findViewById<LinearLayout>(R.id.lin_invoice_more).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.lin_invoice_tax_num).visibility = View.VISIBLE
                    }
                }
            }

            // billType 0 hides the invoice section, and 1 or 2 shows it. Other values leave its
            // visibility unchanged.
            when (entity.billType) {
                0 -> findViewById<LinearLayout>(R.id.lin_invite).visibility = View.GONE
                1 -> findViewById<LinearLayout>(R.id.lin_invite).visibility = View.VISIBLE
                2 -> findViewById<LinearLayout>(R.id.lin_invite).visibility = View.VISIBLE
            }

            showOrderDetails(entity)

            // The colour span covers the last characters of the formatted string: the length of
            // payAmount.toString() plus one more. Example: a string ending in "¥99" with payAmount
            // 99 colours those last 3 characters. This holds only while the resource puts the
            // amount last and formats it the same way toString does.
            val text = String.format(getContext().getString(R.string.actual_payment), entity.payAmount)
            val builder = SpannableString(text)
            builder.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_fe0349)!!), text.length - entity.payAmount.toString().length - 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.text_actual_payment).text = builder
        }

        // Adapter display type: 2 in refund mode, 3 for order type 3, 0 for status 1, 2, 3 or 6,
        // and 1 for every other status. Example: a normal order in status 5 uses type 1, and the
        // same order in status 2 uses type 0.
        val type: Int = if (isReturnApply) {
            2
        } else if (order!!.orderType == 3) {
            // Only order type 3 passes the receiver phone and total amount to the adapter. Other
            // types keep whatever values it held before.
            adapter?.phone = entity.receiverPhone
            adapter?.totalAmount = entity.totalAmount
            3
        } else {
            when (entity.status) {
                1, 2, 3, 6 -> {
                    0
                }
                else -> {
                    1
                }
            }
        }
        adapter?.setType(type)
        adapter?.setData(entity.orderItemList)
    }

    /**
     * Sets the header icon, status text and the three bottom buttons for each order status. The
     * labels set here must stay in step with the status switches in setListeners, which decide
     * what each button does. Statuses with a time limit (0, 2 and group status 6) create the
     * handler if needed and start their countdown. Statuses 7 and 8 only change the header for
     * order type 3.
     */
    private fun showOrderDetails(entity: OrderEntity) {
        when (entity.status) {
            0 -> { //待付款
                findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
                findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.VISIBLE
                // delayTimeSet is a number of minutes, copied into the text as it is.
                val payDesc = "快去支付吧，超时" + entity.delayTimeSet + "分钟未支付，订单将自动取消"
                findViewById<TextView>(R.id.text_in_payment_desc).text = payDesc
                findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_02aab0))
                findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_group_pay)

                // The handler must exist before showPayCountdown runs, because that method posts
                // its next tick through it.
                if (null == activityHandler) activityHandler = ActivityHandler(this)

                // A null or non-positive overTime starts no countdown. The status text then stays
                // empty, as initView left it.
                entity.overTime?.let {
                    if (it > 0) showPayCountdown(it)
                }
                // An unpaid order of type 3 offers only the highlighted pay button. The pay
                // handler checks this case first and calls presenter.pay. Other unpaid orders
                // offer cancel, add to cart and pay, and their pay tap goes to payWithBill.
                if (entity.orderType == 3) {
                    findViewById<LinearLayout>(R.id.lin_invite_group).visibility = View.VISIBLE
                    findViewById<View>(R.id.view_bottom_line).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.button_pay).text = "立即支付"
                    findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.white)!!)
                    findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.gradual_20_ff5e1f)
                } else {
                    findViewById<TextView>(R.id.button_cancel_order).text = "取消订单"
                    findViewById<TextView>(R.id.button_cancel_order).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.button_add_cart).text = "加购物车"
                    findViewById<TextView>(R.id.button_add_cart).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.button_pay).text = "立即支付"
                    findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_fe0349)!!)
                    findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_fe0349)
                }
            }
            1 -> {
                findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
                findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.GONE
                findViewById<TextView>(R.id.text_order_status).text = "等待商家发货"
                findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c))
                findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_pay_success)
                // Any positive returnStatus hides the whole-order refund button. Statuses 2 and 6
                // follow the same rule, but status 3 always shows it.
                if (entity.returnStatus > 0) {
                    findViewById<TextView>(R.id.button_cancel_order).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.button_cancel_order).text = "退款"
                    findViewById<TextView>(R.id.button_cancel_order).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.button_add_cart).text = "申请开票"
                findViewById<TextView>(R.id.button_add_cart).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).text = "加购物车"
                findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_010a1c_60)!!)
                findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)

                // For order type 3 the paid status reads "充值中" (recharging) instead of waiting for
                // shipment.
                if (entity.orderType == 3) {
                    findViewById<TextView>(R.id.text_order_status).text = "充值中"
                    findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c)!!)
                }
            }
            2 -> {
                findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
                findViewById<TextView>(R.id.text_order_status).text = "已发货"
                findViewById<TextView>(R.id.button_open).text = "申请开票"
                findViewById<TextView>(R.id.button_open).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c)!!)
                findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_logistics)

                // deliveryOverTime is in seconds. When it is zero or less, no automatic-confirm
                // countdown starts and its line is hidden.
                if (entity.deliveryOverTime > 0) {
                    findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.VISIBLE
                    if (null == activityHandler) activityHandler = ActivityHandler(this)
                    showDeliveryCountdown(entity.deliveryOverTime)
                } else {
                    findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.GONE
                }

                if (entity.returnStatus > 0) {
                    findViewById<TextView>(R.id.button_cancel_order).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.button_cancel_order).text = "退款"
                    findViewById<TextView>(R.id.button_cancel_order).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.button_add_cart).text = "查看物流"
                findViewById<TextView>(R.id.button_add_cart).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).text = "确认收货"
                findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_fe0349)!!)
                findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_fe0349)
            }
            3 -> {
                findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
                findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.GONE
                findViewById<TextView>(R.id.text_order_status).text = "交易成功"
                findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c_60)!!)
                findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_transaction_success)
                findViewById<TextView>(R.id.button_cancel_order).text = "退款"
                findViewById<TextView>(R.id.button_cancel_order).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_add_cart).text = "加购物车"
                findViewById<TextView>(R.id.button_add_cart).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).text = "申请开票"
                findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_010a1c_60)!!)
                findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)
            }
            4 -> { //已关闭
                findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
                findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.GONE
                // Unlike the other branches, status 4 sets no icon here and keeps whatever the
                // image view already shows.
                findViewById<ImageView>(R.id.img_order_status).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_order_status).text = "交易关闭"
                findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c_60)!!)
                // INVISIBLE keeps the cancel button's space, so the remaining button does not
                // shift in the row.
                findViewById<TextView>(R.id.button_cancel_order).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.button_add_cart).visibility = View.GONE
                findViewById<TextView>(R.id.button_pay).text = "加购物车"
                findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_010a1c_60)!!)
                findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)
            }
            5 -> { //已取消
                findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
                findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.GONE
                findViewById<TextView>(R.id.text_order_status).text = "订单已取消"
                findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c)!!)
                findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_pay_cancel)
                findViewById<TextView>(R.id.button_cancel_order).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.button_add_cart).visibility = View.GONE
                findViewById<TextView>(R.id.button_pay).text = "加购物车"
                findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_010a1c_60)!!)
                findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)
                if (entity.orderType == 3) {
                    findViewById<LinearLayout>(R.id.lin_order_pay_time).visibility = View.GONE
                }
            }
            6 -> {
                findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
                findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_start_group)
                if (entity.returnStatus > 0) {
                    findViewById<TextView>(R.id.button_cancel_order).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.button_cancel_order).text = "退款"
                    findViewById<TextView>(R.id.button_cancel_order).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.button_add_cart).text = "加购物车"
                findViewById<TextView>(R.id.button_add_cart).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).text = "邀请好友拼团"
                findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_fe0349)!!)
                findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_fe0349)
                val groupInfo = entity.groupInfo
                findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_fe0349)!!)
                // Group statuses 1 and 4 both count as waiting to form. Only group type 2 shows
                // the missing-member count and the avatar row. Other types show the number who
                // joined. Statuses 2, 3, 5 and 6 only set the header text.
                when (entity.groupStatus) {
                    1, 4 -> {
                        findViewById<TextView>(R.id.text_order_status).text = "待成团"
                        if (entity.groupType == 2) {
                            val text = String.format("还差%s位小伙伴参与，快去邀请好友吧！", groupInfo.remain)
                            findViewById<TextView>(R.id.text_in_payment_desc).text = text
                            findViewById<LinearLayout>(R.id.lin_group).visibility = View.VISIBLE
                            // 不足成团人数的位置用空头像补齐
                            for (i in 0 until groupInfo.groupNum) {
                                if (i >= groupInfo.avatarUrlList.size) {
                                    groupInfo.avatarUrlList.add("")
                                }
                            }
                            findViewById<RecyclerView>(R.id.recycler_group).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                            // This local adapter hides the field of the same name. A new group
                            // adapter is built on every call, and the product list adapter is left
                            // alone.
                            val adapter = OrderGroupAdapter(getContext(), ArrayList())
                            findViewById<RecyclerView>(R.id.recycler_group).adapter = adapter
                            adapter.setData(groupInfo.avatarUrlList)
                        } else {
                            val text = String.format("已有%s位小伙伴参与，快邀请好友一起参加吧！", groupInfo.totalCount)
                            findViewById<TextView>(R.id.text_in_payment_desc).text = text
                        }
                        // A remaining time of zero or less skips the countdown and hides the
                        // large-group end-time line.
                        if (groupInfo.timeRemain > 0) {
                            if (null == activityHandler) activityHandler = ActivityHandler(this)
                            showGroupCountdown(groupInfo.timeRemain)
                        } else findViewById<TextView>(R.id.text_large_group_end_time).visibility = View.GONE
                    }

                    2 -> {
                        findViewById<TextView>(R.id.text_order_status).text = "拼团成功"
                    }

                    3 -> {
                        findViewById<TextView>(R.id.text_order_status).text = "拼团失败"
                    }

                    5 -> {
                        findViewById<TextView>(R.id.text_order_status).text = "开团成功"
                    }

                    6 -> {
                        findViewById<TextView>(R.id.text_order_status).text = "开团失败"
                    }
                }
            }
            // Status 8 hides the payment-status block except for order type 3. That type shows a
            // recharge-failed header and reuses the payment-time row to print the refund amount
            // from promotionAmount.
            8 -> {
                findViewById<LinearLayout>(R.id.lin_pay_status).visibility = View.GONE
                if (entity.orderType == 3) {
                    findViewById<LinearLayout>(R.id.lin_pay_status).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_order_status).text = "充值失败"
                    findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c_60)!!)
                    findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_group_fail)
                    findViewById<TextView>(R.id.text_pay_time_desc).text = "退款金额"
                    findViewById<TextView>(R.id.text_order_pay_time).text = "¥" + entity.promotionAmount
                }
            }
            // Status 7 follows the same pattern for order type 3, showing a recharge-succeeded
            // header. Other order types get the block hidden.
            7 -> {
                findViewById<LinearLayout>(R.id.lin_pay_status).visibility = View.GONE
                if (entity.orderType == 3) {
                    findViewById<LinearLayout>(R.id.lin_pay_status).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_order_status).text = "充值成功"
                    findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_02aab0)!!)
                    findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_start_group)
                }
            }
        }
    }


    /**
     * Starts payment with the data the presenter returns. For payType 2 the data must be the map
     * Gson builds for a JSON object. Its string fields become a WechatPayEntity for payWeChat. Any
     * other payType passes the whole data as a string in the last field to payAlipayWithTag. Both
     * calls use the tag "OrderDetails".
     */
    override fun showOrderCancelled(data: Any) {
        val payUtils = PayHelper(this)
        if (order!!.payType == 2) {
            var mapData = data as LinkedTreeMap<String, Any>
            var partnerid = mapData["partnerid"].toString()
            var prepayid  = mapData["prepayid"].toString()
            var sign  =mapData["sign"].toString()
            var timestamp =mapData["timestamp"].toString()
            var noncestr  =mapData["noncestr"].toString()
            var wealPayBean = WechatPayEntity(0,partnerid,prepayid,sign,timestamp,noncestr,"")
            payUtils.payWeChat(wealPayBean,"OrderDetails")
        } else {
            val bean= WechatPayEntity(0, "","","","","",data.toString())
            payUtils.payAlipayWithTag(bean,"OrderDetails")
        }
    }

    /**
     * Casts the data to a map before branching, so both payment types need a JSON-object response.
     * The WeChat branch matches showOrderCancelled. The Alipay branch reads orderId and payMes.
     * Gson stores untyped JSON numbers as Double, which is why orderId goes through Double before
     * toInt.
     */
    override fun showOrderResult(data: Any) {
        val payUtils = PayHelper(this)
        var mapData = data as LinkedTreeMap<String, Any>
        if (order!!.payType == 2) {
            var partnerid = mapData["partnerid"].toString()
            var prepayid  = mapData["prepayid"].toString()
            var sign  =mapData["sign"].toString()
            var timestamp =mapData["timestamp"].toString()
            var noncestr  =mapData["noncestr"].toString()
            var wealPayBean = WechatPayEntity(0,partnerid,prepayid,sign,timestamp,noncestr,"")
            payUtils.payWeChat(wealPayBean,"OrderDetails")
        } else {
            val bean= WechatPayEntity((mapData["orderId"] as Double).toInt(), "","","","","", mapData["payMes"].toString())
            payUtils.payAlipayWithTag(bean,"OrderDetails")
        }
    }

    /**
     * Only status 1 triggers a full reload through initView. Delivery on the main thread is
     * required because initView touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccess(event: OrderDetailsEvent) {
        if (event.status == 1) {
            initView()
        }
    }

    /**
     * Loading more, refreshing and the empty state all reload the same single order through
     * initView.
     */
    override fun onLoadMore() {
        initView()
    }

    override fun onRefresh() {
        initView()
    }

    override fun showEmpty() {
        initView()
    }

    /**
     * Minutes are not capped at 60. Example: 125 seconds shows "02:05", and 3725 shows "62:05".
     * The span starts at index 5, just after the four-character label and its space, so the
     * remaining-time part is red at 12sp. Posting recLen itself works because handleMessage
     * subtracts one before calling back.
     */
    private fun showPayCountdown(recLen: Int) {
        if (recLen > 0) {
            var minute = (recLen / 60)
            val second = recLen % 60
            var m = minute.toString()
            var s = second.toString()
            if (minute < 10) m = "0$minute"
            if (second < 10) s = "0$second"
            var text = String.format("等待支付 剩余%s:%s", m, s)
            val builder = SpannableStringBuilder(text)
            builder.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_fe0349)!!), 5, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(12, true), 5, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.text_order_status).text = builder
            val message = Message()
            message.what = 1001
            message.obj = recLen
            activityHandler?.sendMessageDelayed(message, 1000)
        } else {
            findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
            findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.GONE
            findViewById<TextView>(R.id.text_order_status).text = "订单已取消"
            findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c_40)!!)
            findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_pay_cancel)
            order!!.status = 5
            if (order!!.orderType != 3) {
                findViewById<TextView>(R.id.button_cancel_order).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.button_add_cart).visibility = View.GONE
                findViewById<TextView>(R.id.button_pay).text = "加购物车"
                findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_010a1c_60)!!)
                findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)
            } else {
                findViewById<LinearLayout>(R.id.lin_invite_group).visibility = View.GONE
                findViewById<View>(R.id.view_bottom_line).visibility = View.GONE
            }
        }
    }

    /**
     * Counts down to automatic receipt confirmation. Example: 90061 seconds is 1 day with 3661
     * left over, shown as "还剩1天01时01分自动确认". Under a day, 3661 shows "还剩01时01分01秒自动确认". The day
     * format still refreshes every second, though it shows only minutes.
     */
    private fun showDeliveryCountdown(deliveryOverTime: Int) {
        if (deliveryOverTime > 0) {
            var payDesc: String? = null
            if (deliveryOverTime / 24 / 60 / 60 > 0) {
                val day = deliveryOverTime / 24 / 60 / 60
                val hour = deliveryOverTime % (24 * 60 * 60) / 60 / 60
                val minute = deliveryOverTime % (24 * 60 * 60) % (60 * 60) / 60
                val second = deliveryOverTime % (24 * 60 * 60) % (60 * 60) % 60
                var h = hour.toString()
                var m = minute.toString()
                var s = second.toString()
                if (hour < 10) h = "0$hour"
                if (minute < 10) m = "0$minute"
                if (second < 10) s = "0$second"
                payDesc = String.format("还剩%s天%s时%s分自动确认", day, h, m)
            } else {
                val hour = deliveryOverTime / 60 / 60
                val minute = deliveryOverTime % (60 * 60) / 60
                val second = deliveryOverTime % (60 * 60) % 60
                var h = hour.toString()
                var m = minute.toString()
                var s = second.toString()
                if (hour < 10) h = "0$hour"
                if (minute < 10) m = "0$minute"
                if (second < 10) s = "0$second"
                payDesc = String.format("还剩%s时%s分%s秒自动确认", h, m, s)
            }
            findViewById<TextView>(R.id.text_in_payment_desc).text = payDesc
            val message = Message()
            message.what = 1002
            message.obj = deliveryOverTime
            activityHandler?.sendMessageDelayed(message, 1000)
        } else {
            findViewById<ImageView>(R.id.img_refresh).visibility = View.GONE
            findViewById<TextView>(R.id.text_in_payment_desc).visibility = View.GONE
            findViewById<TextView>(R.id.text_order_status).text = "交易成功"
            findViewById<TextView>(R.id.text_order_status).setTextColor(resources.getColor(R.color.font_010a1c_60)!!)
            findViewById<ImageView>(R.id.img_order_status).setImageResource(R.mipmap.img_order_details_transaction_success)
            findViewById<TextView>(R.id.button_open).visibility = View.GONE
            findViewById<TextView>(R.id.button_cancel_order).text = "退款"
            findViewById<TextView>(R.id.button_cancel_order).visibility = View.VISIBLE
            findViewById<TextView>(R.id.button_add_cart).text = "加购物车"
            findViewById<TextView>(R.id.button_add_cart).visibility = View.VISIBLE
            findViewById<TextView>(R.id.button_pay).text = "申请开票"
            findViewById<TextView>(R.id.button_pay).visibility = View.VISIBLE
            findViewById<TextView>(R.id.button_pay).setTextColor(getContext().resources.getColor(R.color.font_010a1c_60)!!)
            findViewById<TextView>(R.id.button_pay).setBackgroundResource(R.drawable.shape_15_stroke_f5f5f5)
            findViewById<TextView>(R.id.text_in_payment_desc).text = ""
            order!!.status = 3
        }
    }

    /**
     * Group type 2 writes into the group row with the number still missing. Other types write into
     * the large-group end-time line. Example for type 2 with one missing member:
     * "本团将于1天01时01分后结束，还差1人". The span from index 4 to length minus 8 then covers exactly the time
     * part. For other types the span starts after the five-character label and its space.
     */
    private fun showGroupCountdown(timeRemain: Int) {
        if (timeRemain > 0) {
            val day = timeRemain / 24 / 60 / 60
            var text: String
            if (day > 0) {
                val hour = timeRemain % (24 * 60 * 60) / 60 / 60
                val minute = timeRemain % (24 * 60 * 60) % (60 * 60) / 60
                val second = timeRemain % (24 * 60 * 60) % (60 * 60) % 60
                var h = hour.toString()
                var m = minute.toString()
                var s = second.toString()
                if (hour < 10) h = "0$hour"
                if (minute < 10) m = "0$minute"
                if (second < 10) s = "0$second"
                text = String.format("结束倒计时 %s天%s时%s分", day, h, m)
                if (order!!.groupType == 2)
                    text = String.format("本团将于%s天%s时%s分后结束，还差%s人", day, h, m, order!!.groupInfo.remain)
            } else {
                val hour = timeRemain / 60 / 60
                val minute = timeRemain % (60 * 60) / 60
                val second = timeRemain % (60 * 60) % 60
                var h = hour.toString()
                var m = minute.toString()
                var s = second.toString()
                if (hour < 10) h = "0$hour"
                if (minute < 10) m = "0$minute"
                if (second < 10) s = "0$second"
                text = String.format("结束倒计时 %s时%s分%s秒", h, m, s)
                if (order!!.groupType == 2)
                    text = String.format("本团将于%s时%s分%s秒后结束，还差%s人", h, m, s, order!!.groupInfo.remain)
            }
            val builder = SpannableString(text)
            when (order!!.groupType) {
                2 -> {
                    builder.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_fe0349)!!), 4, text.length - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.text_group_time_desc).text = builder
                }
                else -> {
                    builder.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.font_fe0349)!!), 5, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.text_large_group_end_time).text = builder
                }
            }
            val message = Message()
            message.what = 1003
            message.obj = timeRemain
            activityHandler?.sendMessageDelayed(message, 1000)
        } else {
            findViewById<TextView>(R.id.text_group_time_desc).text = ""
            findViewById<TextView>(R.id.text_group_time_desc).visibility = View.INVISIBLE
        }
    }

    /**
     * After a refund request succeeds, the screen reloads itself in refund mode. It writes the
     * returned id and a true refund flag into its own intent, so initView reads the new values,
     * and clears the old item list first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            adapter?.clearData()
            intent.putExtra(INTENT_INT_ID, data?.getIntExtra("id", 0))
            intent.putExtra(INTENT_BOOLEAN_IS_RETURN_APPLY, true)
            initView()
        }
    }

    /**
     * Both branches handle the back key, so back is always consumed here. Launches with a position
     * hand the order back as a result, and launches without one post RefreshEvent before
     * finishing. The same logic runs for the toolbar back button set in initData.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {

            KeyEvent.KEYCODE_BACK -> {
                if (intent.hasExtra(OrderDetailsActivity.INTENT_INT_POSITION)) {
                    if (order != null) {
                        val intentResult = Intent()
                        intentResult.putExtra(OrderDetailsActivity.INTENT_INT_POSITION, intent.getIntExtra(OrderDetailsActivity.INTENT_INT_POSITION, 0))
                        intentResult.putExtra(OrderDetailsActivity.INTENT_BOOLEAN_IS_RETURN_APPLY, isReturnApply)
                        intentResult.putExtra(OrderDetailsActivity.INTENT_ORDER_ENTITY, order)
                        setResult(Activity.RESULT_OK, intentResult)
                    }
                    finish()
                    return true
                }
                if (!intent.hasExtra(OrderDetailsActivity.INTENT_INT_POSITION)) {
                    EventBus.getDefault().post(RefreshEvent())
                    finish()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Removing the pending ticks leaves the handler with no messages after the activity is gone.
     * Unregistering pairs with the registration in initData.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (null != activityHandler) {
            activityHandler?.removeMessages(1001)
            activityHandler?.removeMessages(1002)
            activityHandler?.removeMessages(1003)
            activityHandler?.removeCallbacksAndMessages(null)
        }

        EventBus.getDefault().unregister(this)
    }

    /**
     * The presence of INTENT_INT_POSITION decides how this screen ends. startActivity omits it, so
     * leaving posts a RefreshEvent. start includes it, so leaving returns a result to the calling
     * activity.
     */
    companion object {

        private const val INTENT_INT_ID = "intent_id"
        private const val INTENT_INT_POSITION = "intent_position"
        private const val INTENT_BOOLEAN_IS_RETURN_APPLY = "intent_isReturnApply"
        private const val INTENT_ORDER_ENTITY = "intent_order_entity"

        /**
         * The request code start uses with startActivityForResult. The caller sees it when this
         * screen returns its result.
         */
        private const val INITIATE_REFUND = 8888

        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra(INTENT_INT_ID, id)
            context.startActivity(intent)
        }

        /**
         * Starts the screen for a result. The position is sent back unchanged together with the
         * refund flag and the loaded order, so the caller can update that one row.
         */
        fun start(context: FragmentActivity, id: Int, isReturnApply: Boolean, position: Int) {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra(INTENT_INT_ID, id)
            intent.putExtra(INTENT_INT_POSITION, position)
            intent.putExtra(INTENT_BOOLEAN_IS_RETURN_APPLY, isReturnApply)
            context.startActivityForResult(intent, INITIATE_REFUND)
        }
    }
}
