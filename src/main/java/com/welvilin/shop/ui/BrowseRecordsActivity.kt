/*
 * Shows the user's product browsing history as a paged, pull-to-refresh list with sticky headers,
 * and opens a product's details when a row is tapped. Refresh, load-more and the clear button all
 * go through the presenter, which answers through showBrowseRecords or onRecordsCleared. pageNum
 * and lastPage are shared between the refresh and load-more listeners and those callbacks: page 1
 * replaces the rows, later pages append, and a short page stops further loading. Each record
 * group's date is written into its products' skuName, which the sticky header decoration then
 * displays.
 */
package com.welvilin.shop.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welvilin.android.commonmodule.entity.BrowseRecordsEntity
import com.welvilin.android.commonmodule.entity.ProductListEntity
import app.base.adapter.OnItemClickListener
import app.mvp.base.BasePresenter
import app.base.ui.BaseMvpActivity
import app.base.util.DensityUtils
import d.app.shop.R
import app.adapter2.BrowseRecordsAdapter
import app.contract.BrowseRecordsView
import app.presenter2.BrowseRecordsPresenter
import d.app.shop.widget.StickyHeaderDecoration
import app.ui.provider.ViewProvider
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_browse_records.*

class BrowseRecordsActivity : BaseMvpActivity<BrowseRecordsView>(), BrowseRecordsView {
    // Page last requested from the presenter; refresh and clearing reset it to 1, so
    // showBrowseRecords treats page 1 as a full reload.
    private var pageNum = 1
    // Upper bound for load-more; 999 serves as "not yet known" until a short page sets it to that
    // page's number.
    private var lastPage = 999
    private lateinit var mPresenter: BrowseRecordsPresenter
    private var adapter: BrowseRecordsAdapter? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BrowseRecordsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_browse_records
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): BasePresenter<BrowseRecordsView> {
        mPresenter = BrowseRecordsPresenter(this);
        return mPresenter
    }

    override fun initData() {
        setTitleText(getString(R.string.browse_records))
        setBackVisible(true)

        recyclerview.layoutManager = LinearLayoutManager(this)
        // The providers read the adapter only when headers are drawn, so they can be built before
        // the adapter is assigned below; each position's header text is the item's skuName.
        val builder =
            StickyHeaderDecoration.Builder.from(object : ViewProvider {
                override fun getText(position: Int): String? {
                    return if (adapter?.getData()!!.size > position)
                        adapter?.getData()!![position].skuName else null
        }

                override fun getView(position: Int): View? {
                    if (adapter?.getData()!!.size > position) {
                        val view: View = layoutInflater.inflate(R.layout.item_browse_records_title, null, false)
                        val textName: TextView = view.findViewById(R.id.text_name)
                        textName.text = adapter?.getData()!![position].skuName
                        return view
    }
                    return null
                }
            })

        builder.setSticky(true)
        builder.setHeaderHeight(DensityUtils.dpToPx(context, 40f))
        val decorate = builder.build()
        recyclerview.addItemDecoration(decorate)

        adapter =
            BrowseRecordsAdapter(context, ArrayList<ProductListEntity>())
        recyclerview.adapter = adapter

        // Runs after the adapter exists because the item click listener is attached through
        // adapter?. and would otherwise be skipped.
        bindListeners()
    }

    override fun initView() {
        mPresenter.loadBrowseRecords(pageNum)
}

    fun bindListeners() {
        text_clean.setOnClickListener {
            mPresenter.clearBrowseRecords()
        }

        refreshLayout.setOnRefreshListener(OnRefreshListener {
            this.pageNum = 1
            lastPage = 999

            mPresenter.loadBrowseRecords(pageNum)
})
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            // Example: with pageNum 3 and lastPage 999, page 4 is requested; once lastPage equals
            // pageNum, a pull only closes the loading indicator after 500 ms.
            if (pageNum < lastPage) {
                this.pageNum++
                mPresenter.loadBrowseRecords(pageNum)
            } else {
                if (refreshLayout.isLoading()) {
                    refreshLayout.postDelayed({
                        refreshLayout.finishLoadMore()
                    }, 500)
                }
            }
        })
        adapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                ProductDetailsActivity.start2(context, (adapter?.getData()!![position] as ProductListEntity).productId)
            }
        })
    }

    override fun showBrowseRecords(data: ArrayList<BrowseRecordsEntity>) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // An empty first page replaces the list with the empty view and pins lastPage to 1, so
        // load-more stops.
        if (pageNum == 1 && data.size <= 0) {
            lastPage = pageNum
            noShopCart.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            return
        } else {
            if (pageNum == 1) {
                noShopCart.visibility = View.GONE
                refreshLayout.visibility = View.VISIBLE
                // Page 1 clears the existing rows so the new page replaces them instead of being
                // appended.
                adapter?.getData()!!.clear()
            }
        }
        val productList = ArrayList<ProductListEntity>()
        // Flattens each dated group into one list, stamping a non-empty group date into every
        // product's skuName so the sticky header shows that date.
        data.forEach {
            it.list.forEach { product ->
                if (!it.date.isNullOrEmpty()) {
                    product.skuName = it.date
                }
                productList.add(product)
            }
        }
        // Fewer than 20 products marks the last page; for example, 12 items on page 2 sets
        // lastPage to 2.
        if (productList.size < 20) {
            lastPage = pageNum
        }
        adapter?.addItems(productList)
    }

    override fun onRecordsCleared() {
        // With pageNum at 1, the empty list makes showBrowseRecords show the empty view before the
        // toast confirms the clearing.
        pageNum = 1
        showBrowseRecords(ArrayList())
        ToastUtils.showShort("已清空")
}
}
