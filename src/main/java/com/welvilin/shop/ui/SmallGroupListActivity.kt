/*
 * Shows a paged list of groups for one product, with pull-to-refresh, load-more and a popup on
 * long press. The product arrives as the "productInfo" intent extra. initView reads it and asks
 * the presenter for page 1, and the presenter's result comes back through showGroupList, which
 * either replaces or appends rows. The refresh, load-more and result callbacks share pageNum and
 * maxPage, so paging stops after a short page. mPresenter is assigned only in createPresenter, so
 * that call must happen before any load.
 */
package com.welvilin.shop.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.welvilin.android.commonmodule.entity.GroupEntity
import com.welvilin.android.commonmodule.entity.ShopDetailEntity
import app.address.ProductAttributePopup
import app.adapter2.GroupAdapter
import app.base.adapter.OnItemLongClickListener
import app.base.ui.BaseMvpActivity
import app.contract.GroupListView
import app.mvp.base.BasePresenter
import app.presenter2.GroupPresenter
import com.mall.shop.ColorRes
import com.mall.shop.LayoutRes
import app.res4.StringRes
import app.res4.ViewIds

class SmallGroupListActivity : BaseMvpActivity<GroupListView?>(), GroupListView {
    private lateinit var productInfo: ShopDetailEntity
    private var pageNum = 1
    /**
     * Upper bound on pages until a short page reveals the real last page.
     */
    private var maxPage = 999
    private lateinit var mPresenter: GroupPresenter
    private var adapter: GroupAdapter? = null

    private var shareHelper: ProductAttributePopup? = null

    companion object {
        fun start(context: Activity, productInfo: ShopDetailEntity) {
            val intent = Intent(context, SmallGroupListActivity::class.java)
            intent.putExtra("productInfo", productInfo)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int = LayoutRes.activity_address_list

    override fun initData() {
        setTitleText(getString(StringRes.group_list))
        setBackVisible(true)
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setBackgroundColor(resources.getColor( ColorRes.white))
        findViewById<RecyclerView>(ViewIds.recyclerview).layoutManager = LinearLayoutManager(context)
        // The adapter's callback reloads the list from page one through initView.
        adapter = GroupAdapter(this, ArrayList<GroupEntity>()) {
            initView()
        }
        findViewById<RecyclerView>(ViewIds.recyclerview).adapter = adapter
        setListeners()
    }

    override fun initView() {
        // productInfo is lateinit, and the refresh, load-more and long-press handlers all read it,
        // so initView must run before any of them fire.
        productInfo = intent.getSerializableExtra("productInfo") as ShopDetailEntity
        pageNum =  1
        mPresenter.loadPromotion(productInfo.productId, pageNum)
    }

    fun setListeners() {
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Refresh restarts paging and lifts any limit set by an earlier short page.
                pageNum =  1
                maxPage = 999
                mPresenter.loadPromotion(productInfo.productId, pageNum)
            }
        })
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // For example, if page 3 returns 12 rows, maxPage becomes 3, and the next
                // load-more takes the else branch and sends no request.
                if (pageNum < maxPage) {
                    ++pageNum
                    mPresenter.loadPromotion(productInfo.productId, pageNum)
                } else {
                    // With no request sent, showGroupList never runs, so the load-more spinner is
                    // stopped here instead.
                    if (findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).isLoading()) {
                        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadMore()
                    }
                }
            }
        })
        adapter?.setOnChildClickListener(object : OnItemLongClickListener{
            override fun onItemLongClick(view: View, position: Int) {
                val groupEntity = adapter!!.getData()
                    .get(position)

                // 显示拼团和下单
                if (shareHelper == null) {
                    // The popup is built once and reused, and each long press sets its buy type
                    // and group id before showing it.
                    shareHelper =
                        ProductAttributePopup(this@SmallGroupListActivity,findViewById<SmartRefreshLayout>(ViewIds.refreshLayout), productInfo)
                }
                shareHelper!!.setBuyType(10003)
                shareHelper!!.setGroupId(groupEntity.groupId)
                shareHelper!!.show()
            }

        })
    }


    override fun showGroupList(groups: ArrayList<GroupEntity>) {
        // Both indicators are finished because this one callback answers both refresh and
        // load-more requests.
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadMore()
        // An empty first page clears the list, shows the empty view, and sets maxPage to 1 so that
        // load-more sends nothing.
        if (pageNum == 1 && groups.isEmpty()) {
            adapter?.clearData()
            adapter?.notifyDataSetChanged()
            maxPage = 1
            findViewById<LinearLayout>(ViewIds.lin_empty).visibility = View.VISIBLE
            return
        }
        findViewById<LinearLayout>(ViewIds.lin_empty).visibility = View.GONE
        if (pageNum == 1) {
            // Page 1 replaces the existing rows, while later pages append to them.
            adapter?.getData()!!.clear()
        }
        // A page with fewer than 20 rows is taken as the last one. A full page leaves maxPage
        // unchanged, so one more request is made.
        if (groups.size < 20) {
            maxPage = pageNum
        }
        adapter?.addItems(groups)
    }

    override fun createPresenter(): BasePresenter<GroupListView?> {
        mPresenter = GroupPresenter(this)
        return mPresenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's rows are cleared when the activity is destroyed.
        adapter?.clearData()
    }

    override fun needEventBus(): Boolean = false
}
