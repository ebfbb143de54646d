/*
 * Runs the order-confirmation screen. It reads cart ids and optional group-buy values from the
 * launching Intent, asks OrderPresenter for the default address and the order preview, and shows
 * the items in a RecyclerView. That list has a footer holding the delivery, coupon, invoice,
 * payment-method and total views. The OrderSubmitView overrides and the showCoupon and showInvoice
 * methods write the address, orderEntity, selectedCoupon and invoiceId fields, which the submit
 * button reads later. After payment parameters arrive, either an OrderPayEvent or a return to
 * onStart with WeChat selected opens the order details and closes this screen.
 */
package com.welvilin.shop.ui

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.AddressEntity
import com.welvilin.android.commonmodule.entity.CouponEntity
import com.welvilin.android.commonmodule.entity.SubmitOrderEntity
import com.welvilin.android.commonmodule.entity.WechatPayEntity

import app.banner.model.RefreshEvent
import app.banner.model.OrderPayEvent
import app.base.util.AppPrefs
import app.base.util.ServiceActions
import app.base.util.PriceFormatter
import app.mall.shop.R
import app.mall.shop.adapter.CartPromotionAdapter
import app.contract.OrderSubmitView
import app.presenter2.OrderPresenter
import app.address.CouponPopup2
import app.address.InvoicePopup
import app.base.ui.BaseMvpActivity
import app.base.adapter.OnItemLongClickListener
import app.mvp.base.BasePresenter
import app.pay.PayHelper

import kotlinx.android.synthetic.main.activity_submit_order.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubmitOrderActivity : BaseMvpActivity<OrderSubmitView>(), OrderSubmitView {

    /**
     * Created on the first coupon tap and then reused, so its coupon lists come from the
     * orderEntity present at that first tap.
     */
    private var couponWindow: CouponPopup2? = null  // 商品优惠券
    /**
     * The payment rows keep these two radios mutually exclusive. The submit button sends payType 1
     * when aliPayRadio is checked and 2 otherwise.
     */
    private var aliPayRadio: RadioButton? = null  // 支付宝支付 单选
    private var weChatRadio: RadioButton? = null  //微信 单选
    /**
     * Footer copy of the count and price text; updateTotalPrice sets it together with the one in
     * the main layout.
     */
    private var orderNumOrPriceText: TextView? = null
    override fun needEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_submit_order

    /**
     * Assigned inside createPresenter. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter:  OrderPresenter
    override fun createPresenter(): BasePresenter<OrderSubmitView> {
        // Keeps a typed reference so that loadAddress, submitOrder, payOrder and
        // changeCartQuantity can be called without a cast.
        return OrderPresenter(this).also { mPresenter = it }//父类用 子类代替
    }
    /**
     * Stays null until showDefaultAddress receives a non-null entity. The submit button refuses to
     * proceed while it is null.
     */
    private var address : AddressEntity? = null
    override fun initData() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        setTitleText(getString(R.string.submit_order))
        setBackVisible(true)
        // Posts RefreshEvent before finishing, the same as the hardware back key in onKeyDown.
        setBackListener { view ->
            EventBus.getDefault().post(RefreshEvent())
            finish()
        }
        val linearLayoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        // Starts empty. Items are added in showSubmitOrder.
        mAdapter = CartPromotionAdapter(getContext(), mutableListOf())
        // This footer is what getFootView later returns to initListener, showCoupon and
        // showInvoice, so those need initData to have run first.
        val footView = LayoutInflater.from(getContext()).inflate(R.layout.footview_submit_order, null, false)
        mAdapter?.addFooterView(footView)
        recyclerView.adapter = mAdapter
    }

    override fun initView() {
        // The !! throws if the Intent lacks cartIds. Launcher.start always puts it.
        val cartIds = intent.getStringExtra("cartIds")!!
        // hasExtra separates an absent value from 0. When Launcher got groupId = null, no extra is
        // put, so null is passed on here instead of 0.
        val groupId = if (intent.hasExtra("groupId")){
            intent.getIntExtra("groupId", 0)
        }else{
            null
        }

        val isJoin = if (intent.hasExtra("isJoin")){
            intent.getBooleanExtra("isJoin", false)
        }else{
            null
        }
        // The listeners capture the same cartIds, isJoin and groupId that submitOrder receives,
        // and the submit button reuses them for payOrder.
        initListener(cartIds, isJoin, groupId)
        mPresenter.loadAddress()
        mPresenter.submitOrder(cartIds, isJoin, groupId )
        // Falls back to 0 when there is no login info. The value is only logged.
        val userId = AppPrefs.getInstance().loginInfo?.customerId ?: 0
        Log.e("customerId", userId.toString())

    }

    fun initListener(cartIds: String, isJoin: Boolean?, groupId: Int?) {
        // The position indexes getData2(). Reduce acts only above 1 and add only below realStock,
        // so quantity stays within 1..realStock. With quantity 3 and realStock 3, tapping add does
        // nothing.
        mAdapter?.setOnChildClickListener(object : OnItemLongClickListener{
            override fun onItemLongClick(view: View, position: Int) {
                val cartPromotion = mAdapter?.getData2()?.get(position)
                when(view.id){
                    R.id.img_reduce ->{
                        if (cartPromotion!!.quantity > 1){
                            cartPromotion.quantity -=1
                            // The local quantity is changed before the request. updateOrderCount
                            // later writes the returned quantity and recomputes the total.
                            mPresenter.changeCartQuantity(cartPromotion.id, cartPromotion.quantity, position)
                        }
                    }
                    R.id.img_add ->{
                        if (cartPromotion!!.quantity < cartPromotion.realStock){
                            cartPromotion.quantity += 1

                            mPresenter.changeCartQuantity(cartPromotion.id, cartPromotion.quantity, position)
                        }
                    }
                }
            }

        })
        // 下面是 foot view中的布局
        val footView =mAdapter?.getFootView()
        // If the footer or a view is missing, these are null and the ?. calls below skip wiring
        // it.
        val lineDeliveryMethod = footView?.findViewById<LinearLayout>(R.id.lin_delivery_method)     // 配送方式
        val lineCoupon = footView?.findViewById<LinearLayout>(R.id.lin_coupon)                      //优惠券
        val lineInvoice = footView?.findViewById<LinearLayout>(R.id.lin_invoice)                    //发票选择
        val lineAliPay = footView?.findViewById<LinearLayout>(R.id.lin_pay_aliPay)                  // 支付宝
        val lineWeChat = footView?.findViewById<LinearLayout>(R.id.lin_pay_weChat)                  // 微信
        aliPayRadio = footView?.findViewById<RadioButton>(R.id.radio_aliPay)                        //单选 支付宝
        weChatRadio = footView?.findViewById<RadioButton>(R.id.radio_weChat)                        // 单选  微信
        orderNumOrPriceText = footView?.findViewById<TextView>(R.id.text_order_num_or_price)             //总价

        // -------------------- 点击监听start -------------------------------------------------------------------
        lineDeliveryMethod?.setOnClickListener(NoOpClickListener)

        // 显示优惠券弹框
        lineCoupon?.setOnClickListener {
            if (couponWindow == null){
                // Needs showSubmitOrder to have stored orderEntity with both coupon lists
                // non-null. Otherwise the !! throws.
                couponWindow = CouponPopup2(this@SubmitOrderActivity, fatherView, orderEntity!!.couponHistoryDetailList!!, orderEntity!!.disableCouponList!!)
            }
            couponWindow?.show()
        }

        // 发票选择 弹框
        lineInvoice?.setOnClickListener {
            // A new popup is created on each tap. The chosen invoice is reported through
            // showInvoice.
            val invoicePopup = InvoicePopup(this, fatherView)
            invoicePopup.show()
        }

        // 支付宝支付
        lineAliPay?.setOnClickListener {
           aliPayRadio?.isChecked = true
            weChatRadio?.isChecked = false
        }

        // 微信 支付
        lineWeChat?.setOnClickListener {
            aliPayRadio?.isChecked = false
            weChatRadio?.isChecked = true
        }

        // 提交订单按钮
        clickButton.setOnClickListener {
            if (address == null){
                ToastUtils.showShort("请选择地址")
                return@setOnClickListener
            }
            // Null when no coupon has been chosen.
            val couponId = if (selectedCoupon != null) selectedCoupon?.couponId else null
            val payType = if (aliPayRadio?.isChecked == true){
                1
            }else{
                2
            }
            // The address id must be non-null because of the !!.
            mPresenter.payOrder(cartIds, address?.id!!, couponId,  payType, isJoin, groupId, invoiceId)
        }

        //==================================================点击监听 end=====================================

        view_address_bg.setOnClickListener {
            // The picked address comes back through onActivityResult.
            AddressListActivity.LAUNCHER.start(this, true)
        }
    }

    /**
     * 初始化 选中的数量 和 价格 文本数据
     */
    private fun updateTotalPrice(){
        // Sums quantity × price over all items, then subtracts the chosen coupon's amount.
        // Example: items 2 × 10.0 and 1 × 5.5 with a 3.0 coupon give count 3 and total 22.5.
        var totalPrice = 0.0
        var count = 0
        mAdapter?.getData2()!!.let {
            for (entity in it){
                count += entity.quantity
                totalPrice += entity.quantity * entity.price
            }
            if (selectedCoupon != null){
                totalPrice -= selectedCoupon!!.amount!!
            }
            val format = String.format(getString(R.string.order_num_or_price), count, PriceFormatter.INSTANCE.roundPrice(totalPrice))
            val spannableStr = SpannableString(format)
            val redColor = getContext().resources.getColor(R.color.font_fe0349)
            // Colours the last (length of the rounded price string + 1) characters, which relies
            // on the formatted text ending with the price. For "22.5" that is the last 5
            // characters.
            spannableStr.setSpan(ForegroundColorSpan(redColor), format.length - PriceFormatter.INSTANCE.roundPrice(totalPrice).toString().length - 1, format.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Both the main layout and the footer show the same spanned text.
            findViewById<TextView>(R.id.text_order_num_price)
                .text = spannableStr
            orderNumOrPriceText?.text = spannableStr
        }
    }
    private var mAdapter: CartPromotionAdapter? = null
    private var orderEntity: SubmitOrderEntity? = null

    override fun showDefaultAddress(entity: AddressEntity?) {
        // A null entity only shows the empty hint and leaves any earlier address in place.
        if (entity == null){
            text_empty_desc.visibility = View.VISIBLE
            return
        }
        text_empty_desc.visibility = View.GONE
        address = entity
        // The address parts are joined without separators.
        text_receiving_address.text = "地址：${entity.province}${entity.city}${entity.area}${entity.street}${entity.detailAddress}"
        text_receiving_name.text = "${entity.name} ${entity.phone}"
    }

    override fun showSubmitOrder(entity: SubmitOrderEntity) {

        // Stored so the coupon popup can read its coupon lists.
        orderEntity = entity
        mAdapter?.addItems(entity.cartPromotionItemList)
        updateTotalPrice()
    }

    private var wechatPayEntity: WechatPayEntity? = null
    /**
     * Handles both payment methods. The data is kept so that onStart and onOrderPaySuccess can
     * open the order. If WeChat is chosen but its app is missing, the method stops with a toast.
     * Alipay needs a non-empty payMes.
     */
    override fun showWechatPayParams(data: WechatPayEntity) {
        wechatPayEntity = data
        val payUtils = PayHelper(this)
        if (aliPayRadio?.isChecked != true && !ServiceActions.isAppInstalled(ServiceActions.getWechatPackageName())){
            ToastUtils.showShort("请安装微信")
            return
        }
        if (aliPayRadio?.isChecked == true){
            if (data.payMes.isNullOrEmpty()){
                ToastUtils.showShort("参数错误")
            }else{
                payUtils.payAlipay(data)
            }
        }else{
            payUtils.payWeChat(data,null)
        }
    }

    override fun updateOrderCount(quantity: Int, position: Int) {
        // Writes the returned quantity at that position, redraws the whole list and recomputes the
        // total.
        val cartPromotion = mAdapter?.getData2()?.get(position)
        cartPromotion?.quantity = quantity
        mAdapter?.notifyDataSetChanged()
        updateTotalPrice()
    }

    private var selectedCoupon: CouponEntity? = null
    /**
     * Stores the coupon that updateTotalPrice subtracts and the submit button sends. It also shows
     * the coupon amount in the footer.
     */
    fun showCoupon(entity: CouponEntity) {
        selectedCoupon = entity
        val footView = mAdapter?.getFootView()!!
        val textCouponPrice = footView.findViewById<TextView>(R.id.text_coupon_price)
        textCouponPrice.text = "-¥${entity.amount}"
        updateTotalPrice()
    }

    private var invoiceId: Int? = null
    /**
     * The invoiceId kept here is passed to payOrder on submit.
     */
    fun showInvoice(isCompany: Boolean, invoiceId: Int) {
        this.invoiceId = invoiceId
        val footView = mAdapter?.getFootView()!!
        val textCouponPrice = footView.findViewById<TextView>(R.id.text_invoice)
        textCouponPrice.text = if (isCompany) "商品明细-个人" else "商品明细-公司"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 7777 with RESULT_OK, and expects an AddressEntity under
        // "entity".
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK){
            val addressEntity = data?.getSerializableExtra("entity") as AddressEntity
            showDefaultAddress(addressEntity)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Mirrors the toolbar back action: posts RefreshEvent, finishes, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post(RefreshEvent())
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccess(event: OrderPayEvent){
        // Acts only after payment parameters have arrived. The order id they carry must be
        // non-null.
        if (wechatPayEntity != null){
            getContext().let {
                OrderDetailsActivity.startActivity(it, wechatPayEntity!!.orderId!!)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("订单支付", "onResume")
    }

    override fun onStart() {
        super.onStart()
        Log.e("订单支付", "onStart")
        // On every start after payment parameters have arrived, a checked WeChat radio opens the
        // order details whether or not an OrderPayEvent came. On the first start wechatPayEntity
        // is still null, so nothing happens.
        if (wechatPayEntity != null &&  weChatRadio!!.isChecked){
            getContext().let {
                OrderDetailsActivity.startActivity(it, wechatPayEntity!!.orderId!!)
                finish()
            }
        }
    }
    override fun onRestart() {
        super.onRestart()
        Log.e("订单支付", "onRestart")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration done in initData.
        EventBus.getDefault().unregister(this)
    }

    companion object Launcher {
        /**
         * Extras are put only for non-null values, so initView's hasExtra checks turn them back
         * into null.
         */
        fun start(context: Activity, cartIds: String, groupId: Int?, isJoin: Boolean?) {
            val intent = Intent(context, SubmitOrderActivity::class.java)
            intent.putExtra("cartIds", cartIds)
            if (groupId != null){
                intent.putExtra("groupId", groupId)
            }
            if (isJoin != null){
                intent.putExtra("isJoin", isJoin)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Takes clicks on the delivery row without doing anything.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

}
