/*
 * Builds the shop home screen: a two-column product grid whose header holds a banner, a horizontal
 * category strip with a scroll progress bar, a horizontal spec strip, a three-column daily grid
 * and a rolling keyword marquee. initData creates the adapters and wires listeners, then initView
 * starts the marquee and calls loadData, which asks the presenter for banners, ads, specs, one
 * product page and keywords. The presenter answers through the ShopView callbacks, which fill the
 * adapters and toggle header sections. The fields page and maxPage are shared by the refresh and
 * load-more listeners and showShopProducts to drive paging. Taps open detail, list, cart, order
 * and coupon screens, sending users to login first for cart, orders and coupons.
 */
package app.order.list

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gongwen.marqueen.SimpleMF
import com.gongwen.marqueen.SimpleMarqueeView
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.welvilin.android.commonmodule.entity.Daily
import com.welvilin.android.commonmodule.entity.ProductEntity
import com.welvilin.android.commonmodule.entity.ShopAdEntity
import com.welvilin.android.commonmodule.entity.ShopBannerEntity
import com.welvilin.android.commonmodule.entity.ShopSpecEntity
import com.welvilin.android.commonmodule.entity.ShopTypeEntity
import com.welvilin.shop.ui.ClassificationActivity
import com.welvilin.shop.ui.CouponListActivity
import com.welvilin.shop.ui.OrderListActivity
import com.welvilin.shop.ui.ProductDetailsActivity
import com.welvilin.shop.ui.ProductListActivity
import com.welvilin.shop.ui.ShoppingCartActivity

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_shop.*
import kotlinx.android.synthetic.main.headview_shop.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.adapter2.BannerImageAdapter
import app.adapter2.DailyAdapter
import app.adapter2.RecommendProductAdapter
import app.adapter2.ShopSpecAdapter
import app.adapter2.ShopTypeAdapter
import app.address.ShopClassifyPopup
import app.base.adapter.OnItemClickListener
import app.base.adapter.OnItemLongClickListener
import app.base.util.AppPrefs
import app.base.util.DensityUtils
import app.contract.ShopView
import app.mvp.base.BasePresenter
import app.presenter2.ShopHomePresenter
import app.res4.LayoutRes
import app.res4.ViewIds
import app.ui.base.BaseMvpFragment

/**
 * Registered under this ARouter path so other modules can open it by path string instead of by
 * class.
 */
@Route(path = "/shop/home")
class ShopHomeFragment : BaseMvpFragment<ShopView>(), ShopView {

    /**
     * Assigned in createPresenter; every data request goes through it, so it must be set before
     * initView or any listener fires.
     */
    private lateinit var mPresenter: ShopHomePresenter

    /**
     * Number of the last product page requested, starting at 1: refresh and the event handler
     * reset it to 1, load-more increments it before requesting, and showShopProducts reads it to
     * choose between replacing and appending.
     */
    private var page = 1
    /**
     * Load-more ceiling that starts high so paging keeps going until a later page returns fewer
     * than 10 items, when showShopProducts lowers it to that page number.
     */
    private var maxPage = 999

    /**
     * All four adapters stay null until initData; the three strip adapters live inside the header
     * view owned by productAdapter.
     */
    private var typeAdapter: ShopTypeAdapter? = null
    private var specAdapter: ShopSpecAdapter? = null
    private var dailyAdapter: DailyAdapter? = null
    private var productAdapter: RecommendProductAdapter? = null

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_shop
    }

    override fun initData() {

        // The check avoids a second register call, which EventBus rejects when the same subscriber
        // is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
                    //加上判断
            EventBus.getDefault().register(this);
        }

        // The header must be added before the steps below, because every header row is reached
        // through getHeadView.
        productAdapter = RecommendProductAdapter(context, ArrayList())
        productAdapter?.addHeaderView(LayoutInflater.from(activity).inflate(LayoutRes.headview_shop, null, false))
        var gridLayoutManager = GridLayoutManager(context, 2)
        recyRecommend.layoutManager = gridLayoutManager
        recyRecommend.adapter = productAdapter

        typeAdapter = ShopTypeAdapter(context, ArrayList())
        var linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Categories scroll sideways; their scroll listener in initListener drives the header
        // progress bar.
        productAdapter?.getHeadView()!!.recyType.layoutManager = linearLayoutManager
        productAdapter?.getHeadView()!!.recyType.adapter = typeAdapter

        specAdapter = ShopSpecAdapter(context, ArrayList())
        var specLayout = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        productAdapter?.getHeadView()!!.recySpec.layoutManager = specLayout
        productAdapter?.getHeadView()!!.recySpec.adapter = specAdapter

        dailyAdapter = DailyAdapter(context, ArrayList())
        // Daily entries are laid out three per row inside the header.
        var dailyLayout = GridLayoutManager(context, 3)
        productAdapter?.getHeadView()!!.recyclerDaiy.layoutManager = dailyLayout
        productAdapter?.getHeadView()!!.recyclerDaiy.adapter = dailyAdapter

        // Runs last because it registers listeners on the adapters created above.
        initListener()

    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread for any String posted to the default bus, but only this exact
     * text reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toShopTab(msg: String) {
        if (msg == "惊喜") {
            page = 1
            loadData()
        }
    }

    private fun initListener() {
        // Pull-to-refresh reloads every section and restarts products at page 1.
        shopRefresh.setOnRefreshListener {
            page = 1
            loadData()
        }

        shopRefresh.setOnLoadMoreListener {
            // Example: page 3 returned 7 items, so maxPage became 3; the next load-more sees 3 < 3
            // fail and only closes the spinner.
            if (page < maxPage) {
                mPresenter.loadProducts(++page, 10)
            } else {
                // No request is made here, so the load-more indicator is closed directly.
                if (shopRefresh.isLoading) {
                    shopRefresh.finishLoadMore()
                }
            }
        }

        view_search.setOnClickListener {
            // Opens the search screen by route with kind 0.
            ARouter.getInstance().build("/shop/search").withInt("kind", 0).navigation(context)
        }

        img_cart.setOnClickListener {
            // Cart needs a login; guests are routed to the login screen.
            if (AppPrefs.getInstance().isLogin) {
                (ShoppingCartActivity.Companion).start(context)
            } else {
                ARouter.getInstance().build("/loginAndRegister/login").navigation(activity)
            }
        }

        productAdapter?.getHeadView()!!.tvMoreSpec.setOnClickListener {
            (ProductListActivity.Companion).start(context, 0)
        }

        // Running total of horizontal scroll distance of the category strip, kept across scroll
        // events by the listener closure.
        var px = 0
        productAdapter?.getHeadView()!!.recyType.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                // Treated as the width of one category item when estimating scroll progress.
                var width = DensityUtils.dpToPx(context, 70f)

                //判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                if (layoutManager is LinearLayoutManager) {
                    val linearManager = layoutManager

                    //获取最后一个可见view的位置
                    val lastItemPosition = linearManager.findLastCompletelyVisibleItemPosition()
                    px+=dx
                    // Example: if 70dp is 210 px, px is 210 and item 3 is the last fully visible
                    // of 10, i1 = 210 + 4*210 = 1050, i2 = 2100, l = 0.5 and the bar shows 50.
                    var i1 = px + (lastItemPosition+1)*width.toFloat()
                    var i2 = width.toFloat()*(typeAdapter?.getData()?.size!!.toFloat())

                    var l=i1/i2

                    // Locale.US forces a dot decimal separator so toFloat can parse the rounded
                    // text back.
                    var ds: String = String.format(Locale.US, "%.2f", l)

                    // Progress is the rounded fraction scaled to 0..100.
                    activity?.runOnUiThread {
                        productAdapter?.getHeadView()!!.proType.setProgress((ds.toFloat()*100).toInt());
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        tvClassOrder.setOnClickListener {
            if (AppPrefs.getInstance().isLogin) {
                OrderListActivity.start(context!!)
            } else {
                ARouter.getInstance().build("/loginAndRegister/login").navigation(activity)
            }
        }

        tvClassification.setOnClickListener {
            // The popup is anchored on fatherView and offers classification and coupon entries.
            val popup = ShopClassifyPopup(activity as AppCompatActivity, fatherView)
            popup.setClickListener { view: View ->
                when (view.id) {
                    ViewIds.lin_classify -> {
                        ClassificationActivity.start(context!!)
                        popup.dismiss()
                    }
                    // Coupons need a login; the popup closes in both branches.
                    ViewIds.lin_coupon -> {
                        if (AppPrefs.getInstance().isLogin) {
                            CouponListActivity.LAUNCHER.start(this@ShopHomeFragment)
                        } else {
                            ARouter.getInstance().build("/loginAndRegister/login").navigation(activity)
                        }
                        popup.dismiss()
                    }
                }
            }
            popup.show()
        }

        typeAdapter?.setOnClickItemListener(object : OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // The same id opens a product detail or a classification screen depending on
                // isJumpProduct.
                var shopTypeEntity = typeAdapter?.getData()!![position] as ShopTypeEntity
                if (shopTypeEntity.isJumpProduct()) {
                    ProductDetailsActivity.start2(context!!, shopTypeEntity.getId())
                } else {
                    ClassificationActivity.start(context!!, shopTypeEntity.getId())
                }
            }
        })

        specAdapter?.setOnClickItemListener(object: OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                val shopSpecEntity = specAdapter?.getData()!![position] as ShopSpecEntity
                ProductDetailsActivity.start2(context!!, shopSpecEntity.productId)
            }

        })

        // Long press on a spec opens the detail screen preselected to that spec's sku.
        specAdapter?.setOnChildClickListener(object : OnItemLongClickListener{
            override fun onItemLongClick(view: View, position: Int) {
                val shopSpecEntity = specAdapter?.getData()!![position] as ShopSpecEntity
                ProductDetailsActivity.startWithSku(activity!!, shopSpecEntity.productId, shopSpecEntity.skuId)
            }
        })

        // Daily entries pick their target the same way as category items.
        dailyAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val daily = dailyAdapter?.getData()!![position] as Daily
                if (daily.isJumpProduct) {
                    ProductDetailsActivity.start2(context!!, daily.id)
                } else {
                    ClassificationActivity.start(context!!, daily.id)
                }
            }

        })

        productAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                var productEntity = productAdapter?.getData()!![position] as ProductEntity
                ProductDetailsActivity.start2(context!!, productEntity.pId)
            }

        })

        productAdapter?.setOnChildClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int) {
                // Long press passes -1 as the sku, unlike the spec strip which passes a real one.
                var productEntity = productAdapter?.getData()!![position] as ProductEntity
                ProductDetailsActivity.startWithSku(context!!, productEntity.pId,-1)
            }
        })
    }

    /**
     * Keeps the typed presenter so loadData and paging can call its specific loaders.
     */
    override fun createPresenter(): BasePresenter<ShopView>? {
        mPresenter = ShopHomePresenter(this)
        return mPresenter
    }


    /**
     * Shows the single fixed entry at once so the marquee is not blank until keywords arrive.
     */
    override fun initView() {
        var keywords: ArrayList<String> = arrayListOf()
        keywords.add("搜索")
        startMarquee(keywords)
        loadData()
    }

    /**
     * Five separate requests; each answers through its own show callback, and only products use
     * the current page.
     */
    private fun loadData() {
        mPresenter.loadBanners()
        mPresenter.loadShopAds()
        // Specs always request the first page of 10, passed as strings.
        mPresenter.loadSpecs("1", "10")
        mPresenter.loadProducts(page, 10)
        mPresenter.loadKeywords()
    }

    override fun showShopAd(entity: ShopAdEntity) {
        // Empty lists are ignored, so previously shown daily or category items stay visible.
        if (!entity.dailyList.isEmpty()) {
            dailyAdapter?.setData(entity.dailyList)
        }
        if (!entity.typeList.isEmpty()) {
            typeAdapter?.setData(entity.typeList)
        }
    }

    override fun showShopLogo(str: String) {
    }

    override fun showBanners(msg: ArrayList<ShopBannerEntity>) {
        initBanner(msg)
    }

    /**
     * An empty spec list hides the whole spec section of the header; a non-empty one shows it and
     * replaces the strip data.
     */
    override fun showShopSpecs(msg: ArrayList<ShopSpecEntity>) {
        if(msg.size==0){
            updateHeadVisibility(false)
        }else{
            updateHeadVisibility(true)
            specAdapter?.setData(msg)
        }
    }

    override fun showShopName(str: String) {
        // Receiving a shop name hides the spec section just like an empty spec list.
        updateHeadVisibility(false)
    }

    override fun showShopProducts(msg: ArrayList<ProductEntity>) {
        // Both indicators are closed because this callback serves refresh and load-more alike.
        shopRefresh.finishRefresh()
        shopRefresh.finishLoadMore()
        // Page 1 replaces the grid; later pages append, and a short later page marks the end of
        // paging.
        if (page != 1) {
            if (msg.size < 10) {
                maxPage = page
            }
            productAdapter?.addItems(msg)
        } else {
            productAdapter?.setData(msg)
        }
    }

    /**
     * Closes only the indicator matching the request in flight, judged by page.
     */
    override fun showShopNotice(msg: String) {
        if (page == 1) {
            shopRefresh.finishRefresh()
        } else {
            shopRefresh.finishLoadMore()
        }
    }

    override fun showShopTags(msg: ArrayList<String>) {
        // Mutates the received list: an empty one gets the fixed entry, otherwise the fixed entry
        // overwrites the first keyword, e.g. [a, b] becomes [fixed, b].
        if (msg.size == 0) {
            msg.add("搜索")
        } else {
            msg[0] = "搜索"
        }
        startMarquee(msg)
    }

    override fun showShopError(str: String) {
        // On error the marquee falls back to the single fixed entry.
        var keywords: ArrayList<String> = arrayListOf()
        keywords.add("搜索")
        startMarquee(keywords)
    }


    /**
     * Flipping stops before the factory is swapped and restarts after; tvMsg must be a
     * SimpleMarqueeView for the cast to hold.
     */
    private fun startMarquee(datas: ArrayList<String>) {
        tvMsg.stopFlipping()
        val marqueeView = tvMsg as SimpleMarqueeView<String>
        val simpleMF = SimpleMF<String>(context)
        simpleMF.setData(datas)
        marqueeView.setMarqueeFactory(simpleMF)
        tvMsg.startFlipping()
    }

    /**
     * The six spec-related header views are always shown or hidden together.
     */
    private fun updateHeadVisibility(isShow: Boolean) {
        productAdapter?.getHeadView()!!.img_special_offer_bg.visibility = if (isShow) View.VISIBLE else View.GONE
        productAdapter?.getHeadView()!!.img_hot.visibility = if (isShow) View.VISIBLE else View.GONE
        productAdapter?.getHeadView()!!.tvToday.visibility = if (isShow) View.VISIBLE else View.GONE
        productAdapter?.getHeadView()!!.tvMoreSpec.visibility = if (isShow) View.VISIBLE else View.GONE
        productAdapter?.getHeadView()!!.img_arrow.visibility = if (isShow) View.VISIBLE else View.GONE
        productAdapter?.getHeadView()!!.recySpec.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun initBanner(msg: ArrayList<ShopBannerEntity>) {
        // Rebuilt on every showBanners call; the lifecycle observer ties autoplay to this
        // fragment, slides change every 5000 ms with an 800 ms scroll.
        productAdapter?.getHeadView()!!.shopBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setAdapter(BannerImageAdapter(context, msg))
            .setIndicator(RectangleIndicator(context))
            .setIndicatorNormalColor(Color.parseColor("#265BFDE5"))
            .setIndicatorSelectedColor(Color.parseColor("#5BFDE5"))
            .setIndicatorNormalWidth(DensityUtils.dpToPx(context, 8f))
            .setIndicatorHeight(DensityUtils.dpToPx(context, 4f))
            .setIndicatorSelectedWidth(DensityUtils.dpToPx(context, 8f))
            .setIndicatorRadius(4)
            .setLoopTime(5000)
            .setScrollTime(800)
            .setBannerRound(18f)
            .setIndicatorSpace(DensityUtils.dpToPx(context, 4f))
            .isAutoLoop(true)
            .setOnBannerListener(object : OnBannerListener<Any?> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    // The click position indexes the same list given to the banner adapter.
                    val shopBannerEntity = msg[position]
                    // A negative position opens phone recharge, prefilled with the login phone
                    // when signed in, and skips the product and classification targets.
                    if (shopBannerEntity.position<0){
                        if (AppPrefs.getInstance().isLogin) {
                            val phone = AppPrefs.getInstance().loginInfo?.phone
                            ARouter.getInstance().build("/shop/phoneRecharge").withString("phone", phone).navigation(context)
                        }else{
                            ARouter.getInstance().build("/shop/phoneRecharge").navigation(context)
                        }
                        return
                    }
                    if (shopBannerEntity.isJumpProduct()) {
                        ProductDetailsActivity.start2(context!!, shopBannerEntity.getId())
                    } else {
                        ClassificationActivity.start(context!!, shopBannerEntity.getId())
                    }
                }
            }).start()
        // The banner is clipped to the outline supplied by RoundOutlineProvider.
        productAdapter?.getHeadView()!!.shopBanner. outlineProvider = RoundOutlineProvider()
        productAdapter?.getHeadView()!!.shopBanner.clipToOutline = true
    }


    /**
     * The marquee flips only while the fragment is started, matching the stop in onStop.
     */
    override fun onStart() {
        super.onStart()
        tvMsg.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        tvMsg.stopFlipping()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unregisters from the bus, pairing with the registration in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
