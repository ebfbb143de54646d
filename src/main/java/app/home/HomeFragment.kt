/*
 * Runs the home screen: a refreshable product grid whose single header view holds the banner,
 * service grid, help-question grid and a scrolling notice marquee. The fragment is the HomeView
 * for HomePresenter, so loadData fires several presenter requests and the show and error callbacks
 * fill or hide the header sections as results arrive. The top address label follows login and
 * bound-community state from AppPrefs. It is also updated by location callbacks, EventBus events
 * and the address picker result. initData must run before everything else, because every header
 * lookup goes through the header that initData adds to productAdapter.
 */
package app.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gongwen.marqueen.SimpleMarqueeView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.welvilin.android.commonmodule.entity.BannerEntity
import com.welvilin.android.commonmodule.entity.ComListEntity
import com.welvilin.android.commonmodule.entity.HomeCityEntity
import com.welvilin.android.commonmodule.entity.HouseEntity
import com.welvilin.android.commonmodule.entity.ProductEntity
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity
import com.welvilin.android.commonmodule.entity.QuestListEntity
import com.welvilin.android.commonmodule.entity.ServiceEntity
import com.welvilin.android.commonmodule.entity.UpdateEntity
import app.base.util.AppPrefs
import app.base.util.DensityUtils
import app.base.util.LocationHelper
import app.base.util.ServiceActions
import app.base.util.ThreadPoolHelper
import app.base.util.UpdateDialog
import app.base.util.isCanClick
import app.base.util.setDrawableLeft
import app.base.util.cleanDrawableLeft
import app.home.R
import app.adapter.HomeBannerAdapter
import app.adapter.ProductAdapter
import app.adapter.QuestAdapter
import app.adapter.ServiceModeAdapter
import app.base.adapter.OnItemClickListener
import app.customer.presenter.HomePresenter
import app.mvp.base.BasePresenter
import app.ui.base.BaseMvpFragment
import app.ui.view.HomeView
import app.widget.PropertyNoticeTextAdapter
import com.library.flowlayout.SpaceItemDecoration
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * 首页
 */
@Route(path = "/home/home")
class HomeFragment : BaseMvpFragment<HomeView>(), HomeView, View.OnClickListener {
    /**
     * Backs the four-column service grid in the header; initData creates it from the cached
     * service list and showEmpty refills it.
     */
    private var functionAdapter: ServiceModeAdapter? = null
    /**
     * Backs the two-column help-question grid in the header; showQuestions gives it at most four
     * items.
     */
    private var assistantAdapter: QuestAdapter? = null
    /**
     * Owns the outer product grid and the header view holding every other home section; most
     * methods reach header widgets through its getHeadView, so it must be set up before they run.
     */
    private var productAdapter: ProductAdapter? = null
    /**
     * Assigned only in createPresenter; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: HomePresenter
    /**
     * Holds the last non-empty list passed to showNotices; marquee clicks index into it by
     * position, so it must match the data handed to setNoticeData.
     */
    var notices: java.util.ArrayList<PropertyNoticeEntity> =
        java.util.ArrayList<PropertyNoticeEntity>()
    /**
     * 1-based page of products last requested; pull-to-refresh resets it to 1 so showProducts
     * replaces the list instead of appending.
     */
    private var pageIndex: Int = 1
    /**
     * Load-more only requests another page while pageIndex is below this value.
     */
    private var totalPages: Int = 999

    /**
     * Keeps a typed HomePresenter reference so presenter-specific calls such as loadProducts and
     * loadNotices are reachable, which the BasePresenter return type would not allow.
     */
    override fun createPresenter(): BasePresenter<HomeView> {
        mPresenter = HomePresenter(this)
        return mPresenter
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Sets up the address label, starts the update check and location request, builds the product
     * grid with its header, then wires the header sections; the order matters because initBanner
     * and every header RecyclerView need the header added here.
     */
    @SuppressLint("CheckResult")
    override fun initData() {
        // The guard is needed because EventBus throws when an already-registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Shows the cached address right away so the label is not blank while location and data
        // load.
        tvAddrss.text = AppPrefs.Builds().address
        tvAddrss.setDrawableLeft(requireContext(),
            R.drawable.img_map_icon
        )
        tvAddrss.setOnClickListener(this)

        // 版本更新
        mPresenter.checkUpdate(ServiceActions.getVersionName(requireContext()))
        // Location work runs only after fine-location permission is granted; on denial the cached
        // label stays as it is.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe { aBoolean ->
            if (aBoolean) {
                // The request is started from a pool thread, so every label change inside the
                // callback is posted back through runOnUiThread.
                ThreadPoolHelper.getPool().execute {
                    LocationHelper.companion.requestLocation { strLocationInfo ->
                            // 小区名称为空的情况
                            if (AppPrefs.Builds().loadComName() == null || AppPrefs.Builds().loadComName()!!.isEmpty()) {
                                // activity?. skips the UI update when the fragment has already
                                // been detached by the time location returns.
                                activity?.runOnUiThread {
                                    if (AppPrefs.Builds().isLogin()) {
                                        tvAddrss.text = "请绑定小区"
                                        tvAddrss.cleanDrawableLeft(requireContext())
                                    } else {
                                        tvAddrss.text = "请登录"
                                        tvAddrss.cleanDrawableLeft(requireContext())
                                    }
                                    setNoticeVisible(false)
                                }
                            } else {
                                activity?.runOnUiThread {
                                    tvAddrss.setDrawableLeft(requireContext(),
                                        R.drawable.img_map_icon
                                    )
                                    tvAddrss.text =
                                        AppPrefs.Builds().loadComName().toString()
                                }
                            }
                        }
                }
            }
        }

        val layoutParamsP = GridLayoutManager(context, 2)
        recy_preferred.layoutManager = layoutParamsP
        productAdapter = ProductAdapter(context, ArrayList())
        recy_preferred.adapter = productAdapter
        productAdapter?.let {
            // This header hosts the banner, service grid, questions and notices, so every later
            // getHeadView lookup depends on this call.
            val header = LayoutInflater.from(activity).inflate(R.layout.headview_home, null, false)
            it.addHeaderView(header)
        }
        productAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (productAdapter!!.getDataList() != null && productAdapter!!.getDataList().size >= position && position >= 0) {
                    // Opens product details with the tapped item's pId taken from the adapter's
                    // current data list.
                    ARouter.getInstance().build("/product/details")
                        .withInt("productId", (productAdapter!!.getDataList()[position] as ProductEntity).pId)
                        .navigation()
                }
            }
        })

        // Must follow addHeaderView because the banner widget lives inside the header.
        initBanner()
        //问题列表
        val layoutParamsG = GridLayoutManager(context, 2)
        // Help questions use two columns with 4dp spacing between items.
        productAdapter?.getHeadView()!!.findViewById<RecyclerView>(R.id.recy_assistant).layoutManager =
            layoutParamsG
        assistantAdapter = QuestAdapter(context, ArrayList())
        productAdapter?.getHeadView()!!.findViewById<RecyclerView>(R.id.recy_assistant).adapter =
            assistantAdapter
        productAdapter?.getHeadView()!!.findViewById<RecyclerView>(R.id.recy_assistant).addItemDecoration(
            SpaceItemDecoration(DensityUtils.dpToPx(context, 4.0f))
        )
        assistantAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val data = assistantAdapter?.getDataList()?.get(position)

                // Opens help detail with the tapped question's id and title.
                ARouter.getInstance().build("/me/helpDes")
                    .withInt("id", data?.id!!)
                    .withString("name", data?.title)
                    .navigation()
            }
        })
        //初始化本地数据
        val loadFunTabMsg = AppPrefs.Builds().serviceList
        // Copies the cached services into a fresh ArrayList so the adapter gets its own list.
        val dataFuns = ArrayList<ServiceEntity>()
        dataFuns.addAll(loadFunTabMsg)
        functionAdapter = ServiceModeAdapter(context, dataFuns)
        GridLayoutManager(context, 4).run {
            productAdapter?.getHeadView()!!.findViewById<RecyclerView>(R.id.recyclerFunctionM).layoutManager =
                this
        }

        productAdapter?.getHeadView()!!.findViewById<RecyclerView>(R.id.recyclerFunctionM).adapter =
            functionAdapter
        //注册点击事件
        functionAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val data = functionAdapter?.getDataList()?.get(position)
                // ServiceActions.openService chooses what to open from the tapped service's id.
                ServiceActions.openService(data?.id!!, requireContext())
            }
        })

        // Listeners are wired last, once every header adapter exists.
        initListener()
    }

    /**
     * 实现banner
     */
    private fun initBanner() {
        // Builds the banner from the cached banner list in AppPrefs, looping every 5000 ms with an
        // 800 ms scroll. The lifecycle observer ties looping to this fragment. showEmptyList calls
        // this again to rebuild from the same cache.
        productAdapter?.getHeadView()!!.findViewById<Banner<Any, HomeBannerAdapter>>(R.id.banner).addBannerLifecycleObserver(
            this
        ).setAdapter(
            HomeBannerAdapter(
                context,
                AppPrefs.Builds().bannerMsg
            )
        ).setIndicator(RectangleIndicator(context))
            .setIndicatorNormalColor(Color.parseColor("#265BFDE5"))
            .setIndicatorSelectedColor(Color.parseColor("#5BFDE5"))
            .setIndicatorNormalWidth(DensityUtils.dpToPx(context, 8.0f))
            .setIndicatorHeight(DensityUtils.dpToPx(context, 4.0f))
            .setIndicatorSelectedWidth(DensityUtils.dpToPx(context, 8.0f))
            .setIndicatorRadius(4)
            .setLoopTime(5000L)
            .setScrollTime(800)
            .setBannerRound(18.0f)
            .setIndicatorSpace(DensityUtils.dpToPx(context, 4.0f))
            .isAutoLoop(true)
            .setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    val msg = data as BannerEntity
                    // Items with id 0 and the placeholder titled with the no-data text are not
                    // clickable; any other item opens the web view with the whole entity passed as
                    // a serializable extra.
                    if (msg.id == 0) {
                        return
                    }
                    if (msg.adName != "暂无数据") {
                        ARouter.getInstance().build("/baseWeb/webView")
                            .withSerializable("banner", msg)
                            .navigation(context)
                    }
                }
            }).start()

        // The outline provider and clipToOutline together clip the banner to that outline; without
        // clipToOutline the outline would not clip the drawing.
        productAdapter?.getHeadView()!!.findViewById<Banner<Any, HomeBannerAdapter>>(R.id.banner).outlineProvider =
            RoundOutlineProvider()
        productAdapter?.getHeadView()!!.findViewById<Banner<Any, HomeBannerAdapter>>(R.id.banner).clipToOutline =
            true
    }

    /**
     * 设置刷新及点击监听
     */
    private fun initListener() {
        swipRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Pull-to-refresh restarts paging at page 1 and reloads every section through
                // loadData.
                pageIndex = 1
                loadData()
            }
        })
        swipRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Example: with pageIndex 3 and totalPages 999, page 4 is requested; once
                // pageIndex reaches totalPages, the spinner is just closed.
                if (pageIndex < totalPages) {
                    pageIndex++
                    mPresenter.loadProducts(pageIndex)
                } else {
                    if (swipRefresh.isLoading) {
                        swipRefresh.finishLoadMore()
                    }
                }
            }
        })

        //跳转更多问卷界面
        productAdapter?.getHeadView()!!.findViewById<TextView>(R.id.tv_all_help).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(it: View?) {
                    ARouter.getInstance().build("/me/help").navigation(context)
                }
            })

        //跳转更多好物界面
        productAdapter?.getHeadView()!!.findViewById<TextView>(R.id.tvMorePreferred).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(it: View?) {
                    ARouter.getInstance().build("/shop/ProductList").withInt("type", 1)
                        .navigation(context)
                }
            })

        productAdapter?.getHeadView()!!.findViewById<RecyclerView>(R.id.recyclerFunctionM)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // An empty grid counts as top 0. Refresh is enabled only when the first
                    // child's top is at or below the list top; a top of -20 disables it until the
                    // user scrolls back.
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                            0
                        ).top

                    swipRefresh.setEnabled(topRowVerticalPosition >= 0)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })

        productAdapter?.getHeadView()!!.findViewById<SimpleMarqueeView<PropertyNoticeEntity>>(R.id.tv_notice)
            .setOnItemClickListener { view, _, mPosition ->
                val textView = view as TextView
                // The position indexes notices, which showNotices sets to the same list it gives
                // the marquee.
                if (notices[mPosition] == null) return@setOnItemClickListener
                ARouter.getInstance().build("/me/propertyDes")
                    .withSerializable("propertyNotice", notices[mPosition] as Serializable)
                    .navigation(context)
            }

        imgAjl.setOnClickListener { }
    }

    override fun initView() {
    }

    /**
     * Both indicators are closed only while a refresh is running; a load-more on its own is not
     * ended here.
     */
    override fun showLoadComplete() {
        if (swipRefresh.isRefreshing) {
            swipRefresh.finishRefresh()
            swipRefresh.finishLoadMore()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvAddrss -> {
                // Clicks are blocked while handling runs, and every path through this branch sets
                // isCanClick back to true.
                tvAddrss.isCanClick = false
                if (AppPrefs.Builds().isLogin()) {
                    // Logged-in users without real-name auth get the auth dialog and stop there.
                    if (!AppPrefs.Builds().isAuth()) {
                        tvAddrss.isCanClick = true
                        ServiceActions.showRealNameDialog(requireContext())
                        return
                    }
                    // The branch depends on the label text, so the exact prompt strings set
                    // elsewhere decide which screen opens. The bind-community prompt opens the
                    // home house list; any community name opens the me house list for a result.
                    when (tvAddrss.text.toString()) {
                        "请绑定小区" -> {
                            ARouter.getInstance().build("/home/houseList").navigation(context)
                            tvAddrss.isCanClick = true
                            return
                        }
                        else -> ARouter.getInstance().build("/me/houseList")
                            .navigation(context as Activity, addressRequestCode)
                    }
                } else {
                    ARouter.getInstance().build("/loginAndRegister/login").navigation(context)
                }
                tvAddrss.isCanClick = true
            }
        }
    }

    /**
     * Shared by the house-list navigation and onActivityResult so that the returned community can
     * be matched.
     */
    private val addressRequestCode = 3
    /**
     * EventBus delivers on the main thread; the two setComName overloads are told apart by event
     * type, so either a ComListEntity or a HouseEntity posted anywhere updates the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setComName(entity: ComListEntity) {
        tvAddrss.text = entity.com_name
        tvAddrss.setDrawableLeft(requireContext(),
            R.drawable.img_map_icon
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setComName(entity: HouseEntity) {
        tvAddrss.text = entity.comName
        tvAddrss.setDrawableLeft(requireContext(),
            R.drawable.img_map_icon
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful pick sets the label to the returned comName extra, or empty text if it is
        // missing, then reloads every section.
        if (requestCode == addressRequestCode && resultCode == Activity.RESULT_OK) {
            tvAddrss.text = data?.getStringExtra("comName")
            tvAddrss.setDrawableLeft(requireContext(),
                R.drawable.img_map_icon
            )
            loadData()
        }
    }

    /**
     * Ends an active refresh and rebuilds the banner from cached prefs data.
     */
    override fun showEmptyList() {
        if (swipRefresh.isRefreshing) {
            swipRefresh.finishRefresh()
            swipRefresh.finishLoadMore()
        }
        initBanner()
    }

    /**
     * Refills the service grid from the cached service list.
     */
    override fun showEmpty() {
        val loadFunTabMsg = AppPrefs.Builds().serviceList
        val dataFuns = ArrayList<ServiceEntity>()
        dataFuns.addAll(loadFunTabMsg)
        functionAdapter?.setData(dataFuns)
    }

    override fun showCity(msg: HomeCityEntity) {
        val isPro = AppPrefs.Builds().isPro()
        // Logged-in pro users get no address label and no notice bar. Everyone else sees the
        // community name and the service section, and notices load for the stored community id
        // when it is non-empty.
        if (AppPrefs.Builds().isLogin() && isPro) {
            setNoticeVisible(false)
            tvAddrss.visibility = View.GONE
        } else {
            tvAddrss.visibility = View.VISIBLE
            tvAddrss.text = msg.comName
            tvAddrss.setDrawableLeft(requireContext(),
                R.drawable.img_map_icon
            )

            productAdapter?.getHeadView()!!.findViewById<ConstraintLayout>(R.id.conService).visibility =
                View.VISIBLE
            val comId = AppPrefs.Builds().loadComId()
            comId?.let {
                if (it.isNotEmpty()) {
                    mPresenter.loadNotices(it)
                }
            }
        }
    }

    override fun showNoticeError(str: String) {
    }

    @SuppressLint("CheckResult")
    override fun showUpdate(msg: UpdateEntity) {
        // The dialog appears only after both storage permissions are granted. A null or empty
        // remark is replaced by the default update text, and the flag argument is true only when
        // isCheck equals "1".
        RxPermissions(this).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe { aBoolean ->
            if (aBoolean) {
                UpdateDialog.INSTANCE.showUpdateDialog(
                    context,
                    msg.version,
                    if (msg.remark == null || msg.remark.isEmpty()) {
                        "检查到版本更新"
                    } else {
                        msg.remark
                    },
                    msg.isCheck == "1",
                    msg.url
                )
            }
        }
    }

    override fun showQuestions(msg: ArrayList<QuestListEntity>) {
        productAdapter?.getHeadView()!!.findViewById<ConstraintLayout>(R.id.con_assistant).visibility =
            View.VISIBLE

        var msgList = ArrayList<QuestListEntity>()
        // Example: six questions give the first four; four or fewer are passed through as the same
        // list.
        if (msg.size > 4) {
            msgList.add(msg[0])
            msgList.add(msg[1])
            msgList.add(msg[2])
            msgList.add(msg[3])
        } else {
            msgList = msg
        }

        assistantAdapter?.setData(msgList)
    }

    override fun showWarning(str: String) {
        productAdapter?.getHeadView()!!.findViewById<ConstraintLayout>(R.id.con_assistant).visibility =
            View.GONE
    }

    override fun showProducts(msg: ArrayList<ProductEntity>) {
        swipRefresh.finishRefresh()
        swipRefresh.finishLoadMore()

        productAdapter?.getHeadView()!!.findViewById<ConstraintLayout>(R.id.con_preferred).visibility =
            View.VISIBLE
        // Page 1 replaces the product list; any later page, such as page 2 after a load-more, is
        // appended.
        if (pageIndex == 1) {
            productAdapter?.setData(msg)
        } else {
            productAdapter?.addItems(msg)
        }
    }

    override fun showBannerError(str: String) {
        productAdapter?.getHeadView()!!.findViewById<ConstraintLayout>(R.id.con_preferred).visibility =
            View.GONE
    }

    override fun showNotices(msg: java.util.ArrayList<PropertyNoticeEntity>) {
        // A non-empty list fills the marquee and is saved for click lookups. The bar then stays
        // visible only for logged-in users with a non-empty community name. An empty list hides
        // the section but leaves the old notices field in place.
        if (msg.size > 0) {
            productAdapter?.getHeadView()!!.findViewById<LinearLayout>(R.id.conNotice).visibility =
                View.VISIBLE

            setNoticeData(msg)

            this.notices = msg

            if (AppPrefs.Builds().isLogin() && AppPrefs.Builds().loadComName() != null && AppPrefs.Builds().loadComName()!!.isNotEmpty())
                setNoticeVisible(true)
            else
                setNoticeVisible(false)
        } else {
            productAdapter?.getHeadView()!!.findViewById<LinearLayout>(R.id.conNotice).visibility =
                View.GONE
        }
    }

    override fun showUpdateError(str: String) {
        productAdapter?.getHeadView()!!.findViewById<LinearLayout>(R.id.conNotice).visibility =
            View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun toOpenDoorTab(msg: String) {
        // Only the home-tab string triggers a reload; any other string event is ignored.
        if (msg == "首页") {
            loadData()
        }
    }

    private fun setNoticeData(datas: java.util.ArrayList<PropertyNoticeEntity>) {
        // Flipping stops before the factory is swapped and restarts afterwards, so the marquee
        // cycles through the new notice views.
        productAdapter?.getHeadView()!!.findViewById<SimpleMarqueeView<PropertyNoticeEntity>>(R.id.tv_notice)
            .stopFlipping()
        (productAdapter?.getHeadView()!!.findViewById<View>(R.id.tv_notice) as SimpleMarqueeView<PropertyNoticeEntity>)
            .setMarqueeFactory(
                PropertyNoticeTextAdapter(
                    context
                ).apply {
                    createView(datas)
                })
        productAdapter?.getHeadView()!!.findViewById<SimpleMarqueeView<PropertyNoticeEntity>>(R.id.tv_notice)
            .startFlipping()
    }

    /**
     * 请求数据
     */
    private fun loadData() {
        // The default house is requested only for logged-in users.
        if (AppPrefs.Builds().isLogin()) {
            mPresenter.loadDefaultHouse(
                AppPrefs.Builds().loginInfo?.customerId?.toString() ?: "null"
            )
        }

        val isPro = AppPrefs.Builds().isPro()
        // Logged-in pro users lose the service section, address label and notice bar; everyone
        // else sees them, and services are fetched.
        if (isPro && AppPrefs.Builds().isLogin()) {
            productAdapter?.getHeadView()!!.findViewById<ConstraintLayout>(R.id.conService).visibility =
                View.GONE
            tvAddrss.visibility = View.GONE
            setNoticeVisible(false)
        } else {
            tvAddrss.visibility = View.VISIBLE
            productAdapter?.getHeadView()!!.findViewById<ConstraintLayout>(R.id.conService).visibility =
                View.VISIBLE
            mPresenter.loadServices()
        }

        // The community id is blank for pro users and the stored id otherwise; both cases send the
        // stored coordinates, which default to 0.0.
        mPresenter.loadBanners(
            if (isPro) {
                ""
            } else {
                AppPrefs.Builds().loadComId()
            },
            if (isPro) {
                AppPrefs.Builds().getLatitude(0.0)
            } else {
                AppPrefs.Builds().getLatitude(0.0)
            },
            if (isPro) {
                AppPrefs.Builds().getLongitude(0.0)
            } else {
                AppPrefs.Builds().getLongitude(0.0)
            }
        )
        mPresenter.loadQuestions()
        // Requests whatever page pageIndex currently holds; only pull-to-refresh resets it.
        mPresenter.loadProducts(pageIndex)
    }

    private fun setNoticeVisible(isShow: Boolean) {
        productAdapter?.getHeadView()!!.findViewById<LinearLayout>(R.id.conNotice).visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        // Every resume reloads all sections and resets the label from prefs, overriding whatever
        // the location callback or events set earlier.
        loadData()
        if (AppPrefs.Builds().isLogin()) {
            if (AppPrefs.Builds().loadComName() != null && AppPrefs.Builds().loadComName()!!.isNotEmpty()) {
                tvAddrss.text = AppPrefs.Builds().loadComName()
                tvAddrss.setDrawableLeft(requireContext(),
                    R.drawable.img_map_icon
                )
            } else {
                tvAddrss.text = "请绑定小区"
                tvAddrss.cleanDrawableLeft(requireContext())
                setNoticeVisible(false)
            }
        } else {
            setNoticeVisible(false)
            tvAddrss.text = "请登录"
            tvAddrss.cleanDrawableLeft(requireContext())
        }

        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The notice marquee flips only between onStart and onStop, while the fragment is visible.
        productAdapter?.getHeadView()!!.findViewById<SimpleMarqueeView<PropertyNoticeEntity>>(R.id.tv_notice)
            .startFlipping()
    }

    override fun onStop() {
        super.onStop()
        productAdapter?.getHeadView()!!.findViewById<SimpleMarqueeView<PropertyNoticeEntity>>(R.id.tv_notice)
            .stopFlipping()
    }
}
