/*
 * Shows one product's detail screen. It reads the product id from the intent's data string or from
 * an extra, asks ProductDetailPresenter for the detail, the default address and the coupons, and
 * fills three areas: an image banner, a collapsing app bar, and a RecyclerView whose header view
 * holds the price, group-buy, coupon and address rows. The show* methods implement GroupView;
 * showShopDetail stores shopDetail, showGroupWork switches the header among three isGroup modes,
 * and showGroups fills the group rows or starts a countdown. The countdown runs on
 * ActivityHandler, which posts a decremented seconds value back every second until it reaches
 * zero. Purchase clicks share one lazily built ProductAttributePopup whose buy type and group id
 * are set before each show, and most clicks first require a logged-in user.
 */
package com.welvilin.shop.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.indicator.RectangleIndicator
import com.welvilin.android.commonmodule.entity.AddressEntity
import com.welvilin.android.commonmodule.entity.CouponEntity
import com.welvilin.android.commonmodule.entity.GroupEntity
import com.welvilin.android.commonmodule.entity.GroupTypeEntity
import com.welvilin.android.commonmodule.entity.GroupWorkEntity
import com.welvilin.android.commonmodule.entity.ShopDetailEntity
import com.welvilin.android.commonmodule.ui.ImagePagerActivity

import app.base.ui.BaseMvpActivity
import app.base.adapter.OnItemLongClickListener
import app.mvp.base.BasePresenter
import app.base.util.AppPrefs
import app.base.util.DensityUtils
import app.base.util.PriceFormatter
import app.base.util.ServiceActions
import com.app.shop.R
import app.adapter2.BannerImageAdapter2
import app.adapter2.CouponAdapter2 as CouponAdapter
import app.adapter2.GroupAdapter
import app.adapter2.ProductDetailAdapter
import app.contract.GroupView
import app.presenter2.ProductDetailPresenter
import app.address.CouponPopup
import app.address.GroupPopup
import app.address.ProductAttributePopup

import kotlinx.android.synthetic.main.activity_product_details.*
import kotlinx.android.synthetic.main.headview_product_details.view.*

import java.lang.ref.WeakReference

/**
 * 商品详情页面
 */
@Route(path = "/product/details")
class ProductDetailsActivity : BaseMvpActivity<GroupView>(), GroupView, View.OnClickListener {
    /**
     * Holds the detail images as list items. Its inflated header view carries most of the price,
     * group, coupon and address widgets, so every getHeadView() access below depends on initData
     * having added that header first.
     */
    private var imageAdapter: ProductDetailAdapter? = null
    /**
     * Feeds the horizontal coupon strip in the header; its data at the first tap is what the
     * coupon popup is built from.
     */
    private var couponAdapter: CouponAdapter? = null
    /**
     * Created anew each time showGroupWork sees isGroup 2; showGroups and onDestroy reach it
     * through this field.
     */
    private var smallGroupAdapter: GroupAdapter? = null
    /**
     * Shared by every purchase action. It is built on first need from shopDetail and then reused,
     * so each caller sets the buy type, and the group id where relevant, before show().
     */
    private var actionWindow: ProductAttributePopup? = null
    private var couponWindow: CouponPopup? = null
    /**
     * Null until showShopDetail runs. Several click handlers return early on null, while
     * showGroupWork, showGroups and updateCountDown dereference it with !! and so rely on detail
     * having arrived first.
     */
    private var shopDetail: ShopDetailEntity? = null
    /**
     * First group of the latest showGroups list in isGroup 1 mode; text_go_to_group reads its
     * remain count.
     */
    private var currentGroup: GroupEntity? = null
    /**
     * Set in initView from the data string or the productId extra, 0 when neither yields a number,
     * and reused for every later reload.
     */
    private var productId = 0
    override fun getLayoutId(): Int {
        // Window appearance is configured here, as a side effect, before the layout id is
        // returned.
        setFitsSystemWindows(false)
        setStatusBarColor(R.color.transparent)
        return R.layout.activity_product_details
    }

    /**
     * Assigned only in createPresenter, so that must run before initView, the listeners or any
     * show callback touch it.
     */
    private lateinit var mPresenter: ProductDetailPresenter
    override fun createPresenter(): BasePresenter<GroupView> {
        mPresenter = ProductDetailPresenter(this)
        return mPresenter
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun initData() {
        // Starts empty; showShopDetail adds the detail entry later.
        val urls = ArrayList<String>()
        imageAdapter = ProductDetailAdapter(context, urls)
        // Header and footer are inflated without a parent and added before the adapter is
        // attached; setListeners and every show method read their widgets from this header.
        imageAdapter!!.addHeaderView(LayoutInflater.from(context).inflate(R.layout.headview_product_details, null))
        imageAdapter!!.addFooterView(LayoutInflater.from(context).inflate(R.layout.footview_product_details, null))
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.adapter = imageAdapter
        val list = ArrayList<CouponEntity>()
        couponAdapter = CouponAdapter(context, list, 5)
        // The coupon strip lives inside the header view, so it can only be wired after
        // addHeaderView above.
        imageAdapter!!.getHeadView().recycler_discount.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        imageAdapter!!.getHeadView().recycler_discount.adapter = couponAdapter
        // Called last because it registers clicks on header widgets that exist only once the
        // header has been added.
        setListeners()
    }

    override fun initView() {
        Log.e("外部唤起app", intent.data?.toString() ?: "")
        // Non-null intent data wins over the extra. The text after goodDetail? is split on = and
        // the second piece is parsed, so ...goodDetail?id=42 gives 42. A missing marker, a missing
        // =, or a non-numeric piece such as 42&x gives 0.
        productId = if (intent.data != null) {
            intent.data.toString().split("goodDetail?").getOrNull(1)?.split("=")?.getOrNull(1)?.toIntOrNull() ?: 0
        } else {
            intent.getIntExtra("productId", 0);
        }
        // Three requests are issued back to back. showGroupWork and showGroups need shopDetail
        // from the first one to be stored before they run.
        mPresenter.loadProductDetail(productId)
        mPresenter.loadDefaultAddress()
        mPresenter.loadCoupons()
    }

    private fun setListeners() {
        // Maps the app bar's collapse fraction onto the toolbar. percent goes from 0 when expanded
        // to 1 when fully collapsed; for example, an offset of -150 with a scroll range of 300
        // gives 0.5.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var verticalOffsetAssist = Math.abs(verticalOffset).toDouble()
            val percent = verticalOffsetAssist / appBarLayout.totalScrollRange
            val dY = PriceFormatter.INSTANCE.roundPrice(percent)
            // The icon tint channel runs from 255 (white) at dY 0 to 0 (black) at dY 1; dY 0.5
            // gives 127, a mid grey.
            val color = (255 * (1 - dY)).toInt()
            val Color = Color.argb(255, color, color, color)
            // The toolbar fades in while the round backgrounds behind the back and share icons
            // fade out, both driven by the same fraction.
            toolbar.alpha = percent.toFloat()
            view_back_bg.alpha = 1 - percent.toFloat()
            view_share_bg.alpha = 1 - percent.toFloat()
            mPresenter.tintImage(img_back, R.mipmap.img_product_back, Color)
            mPresenter.tintImage(img_share, R.mipmap.img_share, Color)
            // The divider appears only near full collapse, while the title shows from halfway, so
            // between 0.5 and 0.95 the title is visible without the line.
            if (percent >= 0.95) {
                view_line.visibility = View.VISIBLE
            } else {
                view_line.visibility = View.GONE
            }
            if (percent >= 0.5) {
                text_title.visibility = View.VISIBLE
            } else {
                text_title.visibility = View.GONE
            }
        })
        // onClick handles all of these views and routes by view id.
        img_back.setOnClickListener(this)
        img_share.setOnClickListener(this)
        lin_chat_service.setOnClickListener(this)
        lin_anchor_gift.setOnClickListener(this)
        text_add_shopping_cart.setOnClickListener(this)
        text_receive_coupon_buy.setOnClickListener(this)
        imageAdapter!!.getHeadView().lin_discount.setOnClickListener(this)
        imageAdapter!!.getHeadView().text_receive_coupon.setOnClickListener(this)
        imageAdapter!!.getHeadView().view_address.setOnClickListener(this)
        imageAdapter!!.getHeadView().text_go_to_group.setOnClickListener(this)
        imageAdapter!!.getHeadView().text_all_small_group.setOnClickListener(this)
        imageAdapter!!.getHeadView().btn_launch_group.setOnClickListener(this)
    }

    override fun showShopDetail(entity: ShopDetailEntity) {
        // Stamps the id from initView onto the entity before it is handed to the popups and
        // SmallGroupListActivity.
        shopDetail = entity
        shopDetail!!.productId = productId
        mPresenter.loadPromotionInfo(productId)
        text_product_desc.text = entity.name
        // Detail is added only to an empty list, so reloads from onRestart or a finished group
        // timer do not stack a second copy.
        if (imageAdapter!!.getData().size <= 0) {
            imageAdapter!!.addItem(entity.detail)
        }
        // Comma-separated service ids become a dotted line, so a,b,c shows as a·b·c.
        text_guarantee.text = entity.serviceIds.replace(",", "·")
        text_product_invalid.visibility = if (entity.publishStatus == 0) View.VISIBLE else View.GONE
        // For an unpublished product (status 0), both purchase buttons get grey rounded
        // backgrounds and lose their click listeners, so onClick never receives them.
        if (entity.publishStatus == 0) {
            val dp20 = DensityUtils.dpToPx(context, 20f)
            val arrayLeft = intArrayOf(dp20, 0, 0, dp20)
            val arrayRight = intArrayOf(0, dp20, dp20, 0)
            text_add_shopping_cart.background = ServiceActions.createCornerRadiiDrawable(arrayLeft, R.color.font_f5f5f5)
            text_add_shopping_cart.setTextColor(resources.getColor(R.color.font_010a1c_60))
            text_add_shopping_cart.setOnClickListener(null)
            text_receive_coupon_buy.background = ServiceActions.createCornerRadiiDrawable(arrayRight, R.color.font_f5f5f5)
            text_receive_coupon_buy.setTextColor(resources.getColor(R.color.font_010a1c_60))
            text_receive_coupon_buy.setOnClickListener(null)
        }
        // Album pictures arrive as one comma-separated string. Tapping a banner page opens the
        // full-screen pager at that index over the same list.
        val split = entity.albumPics.split(",")
        // The tag marks the banner as built, so later detail reloads keep the first image list and
        // listener instead of configuring it again.
        if (shopBanner.tag == null) {
            shopBanner.addBannerLifecycleObserver(this) //添加生命周期观察者
                .setAdapter(BannerImageAdapter2(context,split))
                .setIndicator(RectangleIndicator(context)) //根据需求自己方式indicator
                .setIndicatorNormalColor(Color.parseColor("#50000000"))
                .setIndicatorSelectedColor(Color.parseColor("#FE0439"))
                .setIndicatorNormalWidth(DensityUtils.dpToPx(context, 5f))
                .setIndicatorHeight(DensityUtils.dpToPx(context, 5f))
                .setIndicatorSelectedWidth(DensityUtils.dpToPx(context, 5f))
                .setIndicatorRadius(10)
                .setScrollTime(800)
                .setBannerRound(20f)
                .setIndicatorSpace(DensityUtils.dpToPx(context, 8f))
                .isAutoLoop(false)
                .setOnBannerListener { data, position ->
                    ImagePagerActivity.start(context, ArrayList(split), position)
                }
                .start()
            shopBanner.tag = true
        }
        // Applies only to published products. After 500 ms, a startWithSku launch (skuId extra
        // present) opens the attribute popup in add-to-cart mode, preselecting the sku when it is
        // positive. Once actionWindow exists, later reloads skip this block.
        if (entity.publishStatus > 0) {
            Handler().postDelayed({
                if (intent.hasExtra("skuId") && actionWindow == null) {
                    if (shopDetail == null) {
                        return@postDelayed
                    }
                    if (actionWindow == null) {
                        actionWindow = ProductAttributePopup(this, appBarLayout, shopDetail!!)
                    }
                    // 10002: add to cart
                    actionWindow?.setBuyType(10002)
                    if (intent.getIntExtra("skuId", 0) > 0) {
                        actionWindow?.setSelectedSkuId(intent.getIntExtra("skuId", 0))
                    }
                    actionWindow?.setBuyType(10002)
                    actionWindow?.show()
                }
            }, 500)
        }
    }


    override fun showGroupWork(entity: GroupWorkEntity?) {
        // A null promotion result leaves the header as it is.
        if (entity == null) {
            return
        }
        // Requires showShopDetail to have run first. The stored entity is where showGroups and
        // updateCountDown later read isGroup from.
        shopDetail!!.groupWorkEntity = entity
        // isGroup picks the header mode: 0 shows the plain promotion price, 1 shows one featured
        // group with its own price and countdown, and 2 shows a list of small groups plus a launch
        // button. Any other value changes nothing.
        when (entity.isGroup) {
            0 -> {
                imageAdapter!!.getHeadView().text_price.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().group_buying_bg.visibility = View.GONE
                imageAdapter!!.getHeadView().text_time_desc.visibility = View.GONE
                imageAdapter!!.getHeadView().lin_time.visibility = View.GONE
                imageAdapter!!.getHeadView().group_buying_bg2.visibility = View.GONE
                imageAdapter!!.getHeadView().group_small.visibility = View.GONE
                imageAdapter!!.getHeadView().group_step.visibility = View.GONE
                imageAdapter!!.getHeadView().text_price.text = "¥" + shopDetail!!.promotionPrice
            }
            1 -> {
                imageAdapter!!.getHeadView().text_price.visibility = View.GONE
                imageAdapter!!.getHeadView().group_buying_bg.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().group_buying_bg2.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().group_step.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().text_discount_price.text = "¥" + shopDetail!!.price
                // The original price is struck through beside the group price.
                imageAdapter!!.getHeadView().text_discount_price.paint.flags = TextPaint.STRIKE_THRU_TEXT_FLAG
                val contentPrice = "¥" + entity.price
                var spannable = SpannableString(contentPrice)
                // Index 1 skips the ¥ sign, so only the digits are enlarged to 18dp; the true flag
                // makes the size density-independent. In ¥59.9, the ¥ keeps the view's own size.
                spannable.setSpan(AbsoluteSizeSpan(18, true), 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                imageAdapter!!.getHeadView().text_group_price.text = spannable
                // Mode 1 needs the group list to fill in the countdown and member count, which
                // showGroups handles.
                mPresenter.loadGroups(productId)
            }
            2 -> {
                imageAdapter!!.getHeadView().text_price.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().group_buying_bg.visibility = View.GONE
                imageAdapter!!.getHeadView().text_time_desc.visibility = View.GONE
                imageAdapter!!.getHeadView().lin_time.visibility = View.GONE
                imageAdapter!!.getHeadView().group_buying_bg2.visibility = View.GONE
                imageAdapter!!.getHeadView().group_small.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().group_step.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().btn_launch_group.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().text_price.text = "¥" + shopDetail!!.promotionPrice
                // A fresh layout manager and adapter are installed on every mode-2 call, so rows
                // from an earlier call are not carried over.
                imageAdapter!!.getHeadView().recycler_small_group.layoutManager = LinearLayoutManager(context)
                val groupEntities = ArrayList<GroupEntity>()
                // When a group timer inside the list ends, the whole product detail is reloaded.
                val countDownListener: () -> Unit = {
                    Log.e("productDetails", "倒计时结束调用")
                    mPresenter.loadProductDetail(productId)
                }
                smallGroupAdapter = GroupAdapter(context, groupEntities, countDownListener)
                imageAdapter!!.getHeadView().recycler_small_group.adapter = smallGroupAdapter
                smallGroupAdapter?.setOnChildClickListener(object : OnItemLongClickListener {
                    override fun onItemLongClick(view: View, position: Int) {
                        // The tapped row's own group id goes into the shared popup, and nothing
                        // opens until shopDetail is known.
                        val groupEntity = smallGroupAdapter?.getData()!![position] as GroupEntity

                        if (shopDetail == null) {
                            return
                        }
                        if (actionWindow == null) {
                            actionWindow = ProductAttributePopup(this@ProductDetailsActivity, appBarLayout, shopDetail!!)
                        }

                        // 10003: join an existing group
                        actionWindow?.setBuyType(10003)
                        actionWindow?.setGroupId(groupEntity.groupId)
                        actionWindow?.show()
                    }
                })
                mPresenter.loadGroups(productId)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun showGroups(list: ArrayList<GroupEntity>) {
        // The mode stored by showGroupWork decides the branch. Mode 1 uses only the first group;
        // every other mode treats the list as small-group rows.
        if (shopDetail!!.groupWorkEntity.isGroup == 1) {
            if (list.size > 0) {
                imageAdapter!!.getHeadView().group_small.visibility = View.GONE
                imageAdapter!!.getHeadView().text_time_desc.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().lin_time.visibility = View.VISIBLE
                val entity = list[0]
                // currentGroup and shopDetail.groupId are what text_go_to_group and
                // btn_launch_group later use.
                currentGroup = entity
                shopDetail!!.groupId = entity.groupId
                val content = String.format(getString(R.string.group_num), entity.groupNum)
                val spannable = SpannableString(content)
                // Colours the text from the third character up to, but not including, the last
                // one. The group_num text must therefore keep a two-character prefix and a
                // one-character suffix around the number.
                spannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.font_fe0349)), 2, content.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                imageAdapter!!.getHeadView().text_group_num.text = spannable
                // The countdown starts only for a positive remaining time, which updateCountDown
                // treats as seconds.
                if (entity.time > 0) {
                    // Reusing one handler and clearing its queue first keeps a single countdown
                    // chain alive when groups are reloaded.
                    if (countDownHandler != null) {
                        countDownHandler!!.removeCallbacksAndMessages(null)
                    } else {
                        countDownHandler = ActivityHandler(this)
                    }
                    val message = Message()
                    message.what = 1001
                    message.obj = entity.time
                    // Sent without delay, so the first tick shows time minus one straight away.
                    countDownHandler!!.sendMessage(message)
                }
            } else {
                imageAdapter!!.getHeadView().group_small.visibility = View.GONE
                imageAdapter!!.getHeadView().text_time_desc.visibility = View.GONE
                imageAdapter!!.getHeadView().lin_time.visibility = View.GONE
            }
        } else {
            // An empty list hides the whole small-group block and empties the adapter.
            if (list.isEmpty()) {
                imageAdapter!!.getHeadView().text_small_group_title.visibility = View.GONE
                imageAdapter!!.getHeadView().text_all_small_group.visibility = View.GONE
                imageAdapter!!.getHeadView().recycler_small_group.visibility = View.GONE
                smallGroupAdapter?.clearData()
            } else {
                imageAdapter!!.getHeadView().text_small_group_title.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().text_all_small_group.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().recycler_small_group.visibility = View.VISIBLE
                // Rows go to the adapter created in mode 2 of showGroupWork; if none exists yet,
                // the ?. call skips the add.
                smallGroupAdapter?.addItems(list)
            }
        }

    }

    override fun showGroupAddress(entity: AddressEntity) {
        // Joins province, area, street and detail address with single spaces and drops the result
        // into the delivery_desc template.
        val buffer = StringBuffer()
        val append = buffer.append(entity.province).append(" ").append(entity.area).append(" ").append(entity.street).append(" ").append(entity.detailAddress)
        imageAdapter!!.getHeadView().text_address.text = String.format(getString(R.string.delivery_desc), append)
    }

    override fun showGroupCoupons(list: ArrayList<CouponEntity>) {
        // A non-empty list replaces the strip's contents. An empty one relabels the buy button and
        // hides the whole discount row.
        if (!list.isEmpty()) {
            couponAdapter!!.clearData()
            couponAdapter!!.addItems(list)
        } else {
            text_receive_coupon_buy.text = "立即购买"
            imageAdapter?.getHeadView()!!.lin_discount.visibility = View.GONE
        }
    }

    /**
     * Requests group types for this sku and quantity. showGroupTypes takes the same pair and
     * passes them, with productId, to a new GroupPopup.
     */
    fun addToCart(skuId: Int, buyNum: Int) {
        mPresenter.loadSkuGroupTypes(skuId, buyNum)
    }

    override fun showGroupTypes(list: ArrayList<GroupTypeEntity>, productSkuId: Int, buyNum: Int) {
        // A new popup is built for each result rather than being kept like actionWindow.
        var smallGroupWindow = GroupPopup(this, appBarLayout, list, productId, productSkuId, buyNum)
        smallGroupWindow.show()
    }

    /**
     * Holds the activity weakly, so queued countdown messages do not keep a finished activity in
     * memory. Messages are dropped once the activity is gone.
     */
    class ActivityHandler(activity: ProductDetailsActivity) : Handler() {
        val activityRef: WeakReference<ProductDetailsActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            if (activityRef.get() == null) {
                return
            }
            val activity = activityRef.get()
            if (msg.what == 1001) {
                // Each 1001 message carries the last shown seconds. One is subtracted here, and
                // updateCountDown posts the new value back, so 5 shows 4, then 3, and so on, once
                // per tick.
                val time = msg.obj as Int - 1
                activity?.updateCountDown(time)
            }
        }

    }

    /**
     * Created lazily by showGroups and shared by the countdown loop; onDestroy clears its queue.
     */
    private var countDownHandler: ActivityHandler? = null

    private fun updateCountDown(time: Int) {
        // A positive time is shown and rescheduled; zero or below ends group mode.
        if (time > 0) {
            // For a day or more, 90061 s gives 1 day, 1 h, 1 min and 1 s, and the summary line
            // shows only day, hours and minutes.
            val day = time / (1 * 24 * 60 * 60)
            if (day > 0) {
                val hours = time % (1 * 24 * 60 * 60) / (60 * 60)
                val minutes = (time % (1 * 24 * 60 * 60)) % (60 * 60) / 60
                val seconds = (time % (1 * 24 * 60 * 60)) % (60 * 60) % 60
                val mhours = if (hours >= 10) hours.toString() else "0" + hours
                val mminutes = if (minutes >= 10) minutes.toString() else "0" + minutes
                val mseconds = if (seconds >= 10) seconds.toString() else ("0" + seconds)
                imageAdapter!!.getHeadView().text_group_count_down.text = String.format(getString(R.string.group_end_time_day), day, mhours, mminutes)
                imageAdapter!!.getHeadView().text_day.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().text_day_desc.visibility = View.VISIBLE
                imageAdapter!!.getHeadView().text_second.visibility = View.GONE
                imageAdapter!!.getHeadView().text_second_desc.visibility = View.GONE
                imageAdapter!!.getHeadView().text_day.text = day.toString()
                imageAdapter!!.getHeadView().text_hour.text = hours.toString()
                imageAdapter!!.getHeadView().text_minute.text = minutes.toString()
                imageAdapter!!.getHeadView().text_second.text = seconds.toString()
            } else {
                // Under a day, 3725 s gives 01:02:05 in the group_end_time text, while the
                // separate boxes show 1, 2 and 5 without padding.
                val hours = time / (60 * 60)
                val minutes = time % (60 * 60) / 60
                val seconds = (time % (60 * 60)) % 60
                val mhours = if (hours >= 10) hours.toString() else "0" + hours
                val mminutes = if (minutes >= 10) minutes.toString() else "0" + minutes
                val mseconds = if (seconds >= 10) seconds.toString() else ("0" + seconds)
                imageAdapter!!.getHeadView().text_group_count_down.text = String.format(getString(R.string.group_end_time), mhours, mminutes, mseconds)
                imageAdapter!!.getHeadView().text_day.visibility = View.GONE
                imageAdapter!!.getHeadView().text_day_desc.visibility = View.GONE
                imageAdapter!!.getHeadView().text_hour.text = hours.toString()
                imageAdapter!!.getHeadView().text_minute.text = minutes.toString()
                imageAdapter!!.getHeadView().text_second.text = seconds.toString()
            }
            // Posts the already decremented value with a one-second delay; handleMessage subtracts
            // one more on delivery, which continues the loop.
            val message = Message()
            message.what = 1001
            message.obj = time
            countDownHandler?.sendMessageDelayed(message, 1000)
        } else {
            // When the timer expires, the boxes are zeroed, the stored promotion is marked
            // non-group, and the plain-price header is restored, matching mode 0 in showGroupWork.
            imageAdapter!!.getHeadView().text_day.text = "0"
            imageAdapter!!.getHeadView().text_hour.text = "0"
            imageAdapter!!.getHeadView().text_minute.text = "0"
            imageAdapter!!.getHeadView().text_second.text = "0"
            Log.e("productDetails", "倒计时结束调用")
            if (shopDetail!!.groupWorkEntity != null) {
                shopDetail!!.groupWorkEntity.isGroup = 0
            }
            imageAdapter!!.getHeadView().text_price.visibility = View.VISIBLE
            imageAdapter!!.getHeadView().group_buying_bg.visibility = View.GONE
            imageAdapter!!.getHeadView().text_time_desc.visibility = View.GONE
            imageAdapter!!.getHeadView().lin_time.visibility = View.GONE
            imageAdapter!!.getHeadView().group_buying_bg2.visibility = View.GONE
            imageAdapter!!.getHeadView().group_small.visibility = View.GONE
            imageAdapter!!.getHeadView().group_step.visibility = View.GONE
            imageAdapter!!.getHeadView().text_price.text = "¥" + shopDetail!!.promotionPrice
        }
    }

    override fun onClick(v: View?) {
        // Back, the service line and the coupon-receive text work while logged out. Every other
        // click sends a logged-out user to the login route and stops there.
        if (v!!.id != R.id.img_back && v.id != R.id.lin_chat_service && v.id != R.id.text_receive_coupon) {
            if (!AppPrefs.getInstance().isLogin()) {
                ARouter.getInstance().build("/loginAndRegister/login").navigation(this)
                return
            }
        }
        when (v.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.lin_chat_service -> {
                ServiceActions.dial(context, "400-000-0000")
            }
            R.id.lin_anchor_gift -> {
                (ShoppingCartActivity.Companion).start(context)
            }
            R.id.text_add_shopping_cart -> {
                // Add-to-cart and buy-now both need shopDetail for the popup; they share one
                // instance and differ only in buy type.
                if (shopDetail == null) {
                    return
                }
                if (actionWindow == null) {
                    actionWindow = ProductAttributePopup(this, appBarLayout, shopDetail!!)
                }
                // 10002: add to cart
                actionWindow?.setBuyType(10002)
                actionWindow?.show()
            }
            R.id.text_receive_coupon_buy -> {
                if (shopDetail == null) {
                    return
                }
                if (actionWindow == null) {
                    actionWindow = ProductAttributePopup(this, appBarLayout, shopDetail!!)
                }
                // 10001: buy now
                actionWindow?.setBuyType(10001)
                actionWindow?.show()
            }
            R.id.text_receive_coupon -> {
                // The coupon popup is built once, from the strip's data at the first tap, and then
                // reused.
                val coupons = couponAdapter?.getData()
                if (couponWindow == null) {
                    if (coupons != null) {
                        couponWindow = CouponPopup(this, appBarLayout, coupons)
                    }
                }
                couponWindow!!.show()
            }
            R.id.view_address -> {
                AddressListActivity.LAUNCHER.start(this, true)
            }
            R.id.text_go_to_group -> {
                // Joins the featured group picked by showGroups. A remain value below 1 stops with
                // a full-group toast before the popup opens.
                if (currentGroup?.remain!! < 1) {
                    ToastUtils.showShort("拼团人数已满")
                    return
                }
                if (shopDetail == null) {
                    return
                }
                if (actionWindow == null) {
                    actionWindow = ProductAttributePopup(this, appBarLayout, shopDetail!!)
                }
                // 10003: join an existing group
                actionWindow?.setBuyType(10003)
                actionWindow?.setGroupId(shopDetail!!.groupId)
                actionWindow?.show()
            }
            R.id.text_all_small_group -> {
                // Hands the whole detail entity to the small-group list screen.
                SmallGroupListActivity.start(this, shopDetail!!)
            }
            R.id.btn_launch_group -> {
                if (shopDetail == null) {
                    return
                }
                if (actionWindow == null) {
                    actionWindow = ProductAttributePopup(this, appBarLayout, shopDetail!!)
                }
                // 10004: launch a new group
                actionWindow?.setBuyType(10004)
                // Uses the groupId that showGroups stored on shopDetail, just as text_go_to_group
                // does.
                actionWindow?.setGroupId(shopDetail!!.groupId)
                actionWindow?.show()

            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("productDetails", "onRestart调用")
        // Returning to the screen refreshes detail and coupons. The list-size check and the banner
        // tag in showShopDetail keep this from duplicating content.
        mPresenter.loadProductDetail(productId)
        mPresenter.loadCoupons()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 7777 is read; the AddressEntity serialized under the
        // entity extra replaces the delivery line.
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            var addressEntity = data?.getSerializableExtra("entity") as AddressEntity
            showGroupAddress(addressEntity)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // On each focus gain, after layout, the toolbar copies titleBar's measured height.
        if (hasFocus) {
            val param = toolbar.layoutParams
            param.height = titleBar.height
            toolbar.setLayoutParams(param)
        }
    }


    companion object {
        /**
         * Plain launch by product id. With no skuId extra, the delayed attribute popup in
         * showShopDetail stays closed.
         */
        fun start2(context: Context, id: Int) {
            var intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("productId", id)
            context.startActivity(intent)
        }

        /**
         * Login is checked before launch. The skuId extra makes showShopDetail open the
         * add-to-cart popup with that sku once detail arrives.
         */
        fun startWithSku(context: Context, id: Int, skuId: Int) {
            if (!AppPrefs.getInstance().isLogin()) {
                ARouter.getInstance().build("/loginAndRegister/login").navigation(context)
                return
            } else {
                var intent = Intent(context, ProductDetailsActivity::class.java)
                intent.putExtra("productId", id)
                intent.putExtra("skuId", skuId)
                context.startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued countdown messages so that no tick reaches this activity after it is
        // destroyed.
        smallGroupAdapter?.clearData()
        countDownHandler?.removeCallbacksAndMessages(null)
    }
}
