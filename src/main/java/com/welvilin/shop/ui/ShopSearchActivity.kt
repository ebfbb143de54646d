/*
 * Runs a product search screen with a start panel of recent and hot search tags, a result panel
 * with a paged product list, and a suggestion list shown while typing. Each data request goes
 * through the ProductPresenter made in createPresenter. Results come back through the ProductView
 * callbacks below, which fill the adapters and switch which panel is visible. A search can start
 * from the button, a tag, a suggestion or the routed name, and each path ends in doSearch, which
 * reads the shared page counter and searchKind. The refresh layout resets or advances page, and
 * showRelatedProducts uses page to choose between replacing and appending rows.
 */
package com.welvilin.shop.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.library.flowlayout.FlowLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.welvilin.android.commonmodule.entity.ProductEntity
import com.welvilin.android.commonmodule.entity.WordsNameEntity
import app.base.ui.BaseMvpActivity
import app.base.adapter.OnItemClickListener
import app.base.adapter.OnItemLongClickListener
import app.mvp.base.BasePresenter
import app.base.util.AppPrefs
import app.core.shop.R
import app.adapter2.ShopTagAdapter
import app.adapter2.NameWordsAdapter
import app.adapter2.ProductAdapter
import app.contract.ProductView
import app.presenter2.ProductPresenter

/**
 * Opened through the /shop/search route, whose kind and name extras feed searchKind and
 * searchName.
 */
@Route(path = "/shop/search")
class ShopSearchActivity : BaseMvpActivity<ProductView>(), ProductView {

    /**
     * Set only in createPresenter; every use in this class assumes that method has already run,
     * otherwise the lateinit access throws.
     */
    private lateinit var mPresenter: ProductPresenter

    @JvmField
    @Autowired(name = "kind")
    var searchKind = 0

    /**
     * Route extra name; when it is non-empty, the screen searches for it at once. doSearch
     * overwrites it with each new term, so refresh and load-more repeat the last searched term,
     * not whatever is in the box.
     */
    @JvmField
    @Autowired(name = "name")
    var searchName: String? = ""

    private var historyAdapter: ShopTagAdapter? = null//近期搜索
    private var hotAdapter: ShopTagAdapter? = null//热门搜索
    private var inputAdapter: NameWordsAdapter? = null//输入框搜索
    private var resultAdapter: ProductAdapter? = null

    /**
     * Last non-blank text typed, kept untrimmed, and handed to the suggestion adapter with each
     * suggestion list.
     */
    private var keyword = ""

    /**
     * One-based result page. Every new search and every refresh reset it to 1, and load-more
     * raises it before sending the request.
     */
    private var page = 1
    /**
     * Also serves as the full-page test: a result page of exactly 20 items keeps load-more
     * enabled.
     */
    private val pageSize = 20

    /**
     * Keeps the presenter in mPresenter as well as returning it, so the activity can call
     * ProductPresenter methods directly.
     */
    override fun createPresenter(): BasePresenter<ProductView> {
        mPresenter = ProductPresenter(this)
        return mPresenter
    }

    override fun initView() {
    }

    /**
     * Besides returning the layout, this turns off fitsSystemWindows and makes the status bar
     * transparent each time it is called.
     */
    override fun getLayoutId(): Int {
        fitsSystemWindows = false
        setStatusBarColor(R.color.transparent)
        return R.layout.avtivity_product_search
    }

    /**
     * Adapters are built first because loadHistory and doSearch can lead to callbacks that fill
     * them. The routed name is put in the box before bindListeners, so the TextWatcher is not yet
     * registered and no suggestion lookup starts.
     */
    override fun initData() {
        initAdapters()
        if (searchKind == 0) {
            findViewById<ConstraintLayout>(R.id.con_search_layout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.con_search_result).visibility = View.GONE
            loadHistory()
        } else {
            findViewById<ConstraintLayout>(R.id.con_search_layout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.con_search_result).visibility = View.VISIBLE
        }
        if (!searchName.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.img_clean).visibility = View.VISIBLE
            findViewById<EditText>(R.id.tvSearch).setText(searchName)
            doSearch(searchName)
        }
        bindListeners()
    }

    /**搜索历史*/
    private fun loadHistory() {
        // A logged-in user gets the history group and a lookup keyed by customerId before the
        // shared lookup. A guest has the group hidden and only the shared lookup runs. History
        // tags are filled by showProductImages and hot tags by showProductTags.
        if (AppPrefs.getInstance().isLogin && AppPrefs.getInstance().userInfo != null) {
            val userInfoEntity = AppPrefs.getInstance().userInfo
            if (userInfoEntity != null) {
                findViewById<Group>(R.id.group_history_search).visibility = View.VISIBLE
                mPresenter.loadCustomerIds(AppPrefs.getInstance().userInfo?.customerId.toString())
                mPresenter.loadAllCustomerIds()
                return
            }
        }
        findViewById<Group>(R.id.group_history_search).visibility = View.GONE
        mPresenter.loadAllCustomerIds()
    }


    /**
     * Shows or hides the history title, delete button and list together, so they stay in step.
     */
    private fun setHistoryVisible(isShow: Boolean) {
        findViewById<TextView>(R.id.tv_history).visibility =
            if (isShow) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.iv_del_history).visibility =
            if (isShow) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.recycler_history).visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * Flow layouts wrap the history and hot tags, while suggestions and results use vertical
     * lists. Each adapter starts empty and is filled later by the view callbacks.
     */
    private fun initAdapters() {
        val historyLin = FlowLayoutManager()
        historyAdapter = ShopTagAdapter(this, arrayListOf<String>())
        findViewById<RecyclerView>(R.id.recycler_history).layoutManager = historyLin
        findViewById<RecyclerView>(R.id.recycler_history).adapter = historyAdapter

        val hotLin = FlowLayoutManager()
        hotAdapter = ShopTagAdapter(this, arrayListOf<String>())
        findViewById<RecyclerView>(R.id.recycler_hot).layoutManager = hotLin
        findViewById<RecyclerView>(R.id.recycler_hot).adapter = hotAdapter

        val linear = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_input).layoutManager = linear
        inputAdapter = NameWordsAdapter(this, arrayListOf())
        findViewById<RecyclerView>(R.id.recycler_input).adapter = inputAdapter

        val linearResult = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_search).layoutManager = linearResult
        resultAdapter = ProductAdapter(this, arrayListOf())
        findViewById<RecyclerView>(R.id.recycler_search).adapter = resultAdapter
    }

    private fun bindListeners(){
        // Asks the presenter to delete the current customer's history; onRefreshComplete and
        // showCategory show the outcome.
        findViewById<RelativeLayout>(R.id.iv_del_history).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                mPresenter.removeCustomer(AppPrefs.getInstance().userInfo?.customerId.toString())
            }
        })
        findViewById<RelativeLayout>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })
        // Clearing the text fires afterTextChanged with empty text, which takes the screen back to
        // the start panel.
        findViewById<ImageView>(R.id.img_clean).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.tvSearch).setText("")
                findViewById<EditText>(R.id.tvSearch).hint = resources.getString(R.string.search)
            }

        })
        findViewById<EditText>(R.id.tvSearch).addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit hides the no-results notice. Non-blank text fetches suggestions. Blank text
            // resets searchKind to 0, reloads history, hides the suggestions and shows the start
            // panel.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_search_fail).visibility = View.GONE
                if (s.toString().trim().isNotEmpty()) {
                    findViewById<ImageView>(R.id.img_clean).visibility = View.VISIBLE
                    keyword = s.toString()
                    mPresenter.loadName(s.toString())
                } else {
                    searchKind = 0
                    findViewById<ImageView>(R.id.img_clean).visibility = View.GONE
                    loadHistory()
                    findViewById<RecyclerView>(R.id.recycler_input).visibility = View.GONE
                    if (searchKind == 0) {
                        findViewById<ConstraintLayout>(R.id.con_search_layout).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.con_search_result).visibility = View.GONE
                    } else {
                        findViewById<ConstraintLayout>(R.id.con_search_layout).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.con_search_result).visibility = View.VISIBLE
                    }
                }
            }

        })

        // Refresh reruns the last search from page 1.
        findViewById<SmartRefreshLayout>(R.id.smart_search).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                doSearch(searchName)
            }

        })
        // page rises before the request, so showRelatedProducts sees a page above 1 and appends
        // the rows.
        findViewById<SmartRefreshLayout>(R.id.smart_search).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                doSearch(searchName)
            }

        })


        // A tapped tag goes into the box and is searched from page 1. The setText also fires the
        // TextWatcher, so a suggestion lookup runs alongside the search.
        historyAdapter?.setOnClickItemListener(object : OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                val name = historyAdapter?.getDataList()?.get(position).toString()
                page = 1
                findViewById<EditText>(R.id.tvSearch).setText(name)
                doSearch(name)
            }

        })

        // Same flow as the history tags, using the hot tag text.
        hotAdapter?.setOnClickItemListener(object : OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                val name = hotAdapter?.getDataList()?.get(position)
                page = 1
                findViewById<EditText>(R.id.tvSearch).setText(name)
                doSearch(name!!)
            }

        })

        // Same flow, using the name field of the tapped suggestion.
        inputAdapter?.setOnClickItemListener(object : OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                val name = inputAdapter?.getDataList()?.get(position)?.name
                page = 1
                findViewById<EditText>(R.id.tvSearch).setText(name)
                doSearch(name!!)
            }

        })
        // Child clicks arrive through the long-click listener type, and the clicked view's id
        // picks the action.
        if (resultAdapter != null) {
            resultAdapter!!.setOnChildClickListener(object : OnItemLongClickListener{
                override fun onItemLongClick(view: View, position: Int) {
                    val data = resultAdapter?.getDataList()?.get(position)
                    when (view.id) {
                        R.id.con_product -> {
                            // Prefers pId, falls back to productId, and uses 0 if both are null.
                            val id = if (data?.pId != null) data.pId else data?.productId
                            ProductDetailsActivity.start2(this@ShopSearchActivity, id ?: 0)
                        }
                        R.id.imgToCat -> {
                            //跳转购物车（详情）
                            val id =
                                if (data?.pId != null) data.pId else data?.productId
                            // Uses the same id rule and opens the details screen through
                            // startWithSku, with -1 as the third argument.
                            ProductDetailsActivity.startWithSku(this@ShopSearchActivity, id ?: 0, -1)
                        }
                    }
                }

            })
        }

        // Searches with the trimmed box text from page 1; blank text only shows a toast.
        findViewById<Button>(R.id.bt_search).setOnClickListener {
            val name = findViewById<EditText>(R.id.tvSearch).text.toString().trim()
            if (name.isNotEmpty()){
                page = 1
                doSearch(name)
            }else{
                ToastUtils.showShort("请输入搜索内容")
            }
        }
    }

    /**
     * Stores the term in searchName so refresh and load-more can repeat it, then sends page and
     * pageSize as strings. A logged-in user sends their customerId; otherwise the customer
     * argument is "0". name must be non-null here.
     */
    private fun doSearch(name: String?) {
        searchName = name
        if (AppPrefs.getInstance().isLogin && AppPrefs.getInstance().userInfo != null) {
            val userInfoEntity = AppPrefs.getInstance().userInfo
            if (userInfoEntity != null) {
                mPresenter.searchProducts(
                    page.toString(),
                    pageSize.toString(),
                    name!!,
                    AppPrefs.getInstance().userInfo?.customerId.toString(),
                    searchKind
                )
                return
            }
        }
        mPresenter.searchProducts(page.toString(), pageSize.toString(), name!!, "0", searchKind)
    }


    /**
     * Fills the history tags; an empty list hides the whole history block.
     */
    override fun showProductImages(msg: ArrayList<String>) {
        setHistoryVisible(msg.size > 0)
        historyAdapter?.setData(msg)
    }

    /**
     * Hides the history block whenever the presenter reports through this callback.
     */
    override fun showProductStock(str: String) {
        setHistoryVisible(false)
    }

    /**
     * An empty hot list hides the hot title and list; either way the adapter gets the new list.
     */
    override fun showProductTags(msg: ArrayList<String>) {
        if (msg.size == 0) {
            findViewById<RecyclerView>(R.id.recycler_hot).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hont_hint).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.recycler_hot).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hont_hint).visibility = View.VISIBLE
        }
        hotAdapter?.setData(msg)
    }

    /**
     * Hides the hot section, leaving the history block as it is.
     */
    override fun showProductError(str: String) {
        findViewById<RecyclerView>(R.id.recycler_hot).visibility = View.GONE
        findViewById<TextView>(R.id.tv_hont_hint).visibility = View.GONE
    }

    /**
     * Empties the history adapter, hides the history block and shows a success toast.
     */
    override fun onRefreshComplete() {
        historyAdapter?.setData(arrayListOf<String>())
        setHistoryVisible(false)
        ToastUtils.showShort("删除成功")
    }

    /**
     * Shows a failure toast with the received text appended.
     */
    override fun showCategory(str: String) {
        ToastUtils.showShort("删除失败$str")
    }

    /**
     * Switches to the result panel and stops any running refresh or load-more animation before
     * using the data.
     */
    override fun showRelatedProducts(msg: ArrayList<ProductEntity>) {
        findViewById<ConstraintLayout>(R.id.con_search_layout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_input).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.con_search_result).visibility = View.VISIBLE

        if (findViewById<SmartRefreshLayout>(R.id.smart_search).isRefreshing) {
            findViewById<SmartRefreshLayout>(R.id.smart_search).finishRefresh()
        }
        if (findViewById<SmartRefreshLayout>(R.id.smart_search).isLoading) {
            findViewById<SmartRefreshLayout>(R.id.smart_search).finishLoadMore()
        }
        if (msg.size>0){
            findViewById<SmartRefreshLayout>(R.id.smart_search).setEnableRefresh(true)
            // With pageSize 20, a page of 20 items leaves load-more on, while a page of 13 turns
            // it off, since a short page is taken as the last one.
            findViewById<SmartRefreshLayout>(R.id.smart_search).setEnableLoadMore(msg.size == pageSize )
            // Page 1 replaces the list; later pages append to it.
            if (page == 1)
                resultAdapter?.setData(msg)
            else
                resultAdapter?.addItems(msg)
        }else{
            // An empty page leaves the list as it is and asks the presenter for loadProducts
            // instead.
            mPresenter.loadProducts()
        }
    }

    /**
     * Also requests loadProducts and stops any running refresh or load-more indicator.
     */
    override fun showProductPrice(str: String) {
        mPresenter.loadProducts()
        if (findViewById<SmartRefreshLayout>(R.id.smart_search).isRefreshing) {
            findViewById<SmartRefreshLayout>(R.id.smart_search).finishRefresh()
        }
        if (findViewById<SmartRefreshLayout>(R.id.smart_search).isLoading) {
            findViewById<SmartRefreshLayout>(R.id.smart_search).finishLoadMore()
        }
    }

    /**
     * Parses the JSON array with Gson using the WordsNameListType type, copies it into a new list
     * and shows it in place of both panels. The keyword is set before the data. Empty text leaves
     * the screen as it is.
     */
    override fun showProductTitle(msg: String) {
        if (msg.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.recycler_input).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.con_search_layout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.con_search_result).visibility = View.GONE
            val listType = WordsNameListType().type
            val msgList: ArrayList<WordsNameEntity> =
                Gson().fromJson<ArrayList<WordsNameEntity>>(msg, listType)
            val msg = ArrayList<WordsNameEntity>()
            msgList.forEach {
                msg.add(it)
            }
            inputAdapter?.setKeyword(keyword)
            inputAdapter?.setData(msg)
        }
    }

    override fun showProductDesc(str: String) {

    }

    /**
     * Turns off refresh and load-more, shows the no-results notice and replaces the result list
     * with the received products.
     */
    override fun showRecommended(msg: ArrayList<ProductEntity>) {
        findViewById<SmartRefreshLayout>(R.id.smart_search).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.smart_search).setEnableLoadMore(false)
        findViewById<TextView>(R.id.tv_search_fail).visibility = View.VISIBLE
        resultAdapter?.setData(msg)
    }

    /**
     * Turns off refresh and load-more and shows the no-results notice, leaving the result list
     * untouched.
     */
    override fun showSearchHint(str: String) {
        findViewById<SmartRefreshLayout>(R.id.smart_search).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.smart_search).setEnableLoadMore(false)
        findViewById<TextView>(R.id.tv_search_fail).visibility = View.VISIBLE
    }

    /**
     * Hides the no-results notice whenever the screen stops, so it is not visible when the user
     * returns.
     */
    override fun onStop() {
        super.onStop()
        findViewById<TextView>(R.id.tv_search_fail).visibility = View.GONE
    }

}
