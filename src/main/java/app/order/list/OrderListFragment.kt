/*
 * Shows one paged, pull-to-refresh list of orders filtered by an order type passed in the fragment
 * arguments, and turns row button taps into presenter calls, screen launches, invoice popups or a
 * WeChat share. The presenter answers through the OrderListView callbacks: showOrders fills or
 * appends pages, showOrderUpdate and showOrderAction hand payment data to PayHelper for WeChat or
 * Alipay, and showOrderCount and showOrderTab change or remove a single row. pageIndex, maxPage
 * and clickIndex are shared between the listeners and these callbacks. Results from the detail
 * screen come back through onActivityResultData, and payment success arrives as an EventBus
 * OrderPayEvent.
 */
package app.order.list

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.internal.LinkedTreeMap
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.welvilin.android.commonmodule.entity.OrderEntity
import com.welvilin.android.commonmodule.entity.WechatPayEntity
import com.welvilin.shop.ui.LogisticsDetailsActivity
import com.welvilin.shop.ui.OrderDetailsActivity
import app.R
import app.adapter2.OrderListAdapter
import app.contract.OrderListView
import app.address.InvoicePopup
import app.presenter2.OrderListPresenter
import app.base.adapter.OnItemClickListener
import app.base.adapter.OnItemLongClickListener
import app.mvp.base.BasePresenter
import app.ui.base.BaseMvpFragment
import app.banner.model.OrderPayEvent
import app.pay.PayHelper
import app.base.util.ServiceActions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own presenter's view; mPresenter is lateinit and set only in createPresenter, so any
 * call that reaches it before createPresenter has run throws.
 */
class OrderListFragment : BaseMvpFragment<OrderListView>(), OrderListView {
    private lateinit var mPresenter: OrderListPresenter
    private var mAdapter: OrderListAdapter? = null
    /**
     * The 1-based page last requested; showOrders reads it to decide whether to replace the list
     * (page 1) or append to it.
     */
    private var pageIndex = 1//页码
    /**
     * Upper bound for load-more; it starts high so paging continues until showOrders sees a short
     * page and pins it, e.g. pages of 20, 20 and 7 items set maxPage to 3.
     */
    private var maxPage = 999 //最大页码
    /**
     * Holds the order_type argument mapped in newInstance; -1 is the all-orders list, and the
     * callbacks branch on it.
     */
    private var orderType = -1 //订单类型
    /**
     * Row last tapped through a child button; onOrderPaySuccess relies on it, and -1 means no row
     * has been tapped yet.
     */
    private var clickIndex = -1
    override fun createPresenter(): BasePresenter<OrderListView> {
        mPresenter = OrderListPresenter(this)
        return mPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    /**
     * Returns false; registration is done by hand in onCreate and undone in onDestroy.
     */
    override fun useEventBus(): Boolean {
        return false
    }

    /**
     * The isRegistered check is needed because EventBus throws when the same subscriber is
     * registered twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * If arguments is null this throws, so the fragment must be created with newInstance; a bundle
     * without the key yields -1, the all-orders type.
     */
    override fun initData() {
        val bundle = arguments
        orderType = bundle?.getInt("order_type", -1) ?: throw NullPointerException()
        requireView().findViewById<RecyclerView>(R.id.recyclerview)
            .setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        // The adapter starts with an empty list, and later code mutates that list in place through
        // getData.
        mAdapter = OrderListAdapter(requireContext(), ArrayList(), orderType)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).setAdapter(mAdapter)
        // initListeners has to run after mAdapter exists, otherwise the mAdapter?. calls silently
        // attach no click listeners.
        initListeners()
    }

    override fun initView() {
        pageIndex = 1
        // The first load always requests page 1, matching the reset of pageIndex.
        mPresenter.loadOrders(orderType, 1)
    }

    fun initListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh resets both counters so load-more works again after an earlier
                    // short page pinned maxPage.
                    pageIndex = 1
                    maxPage = 999
                    mPresenter.loadOrders(orderType, pageIndex)
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // When the last page has been reached, no request is made, so the load-more
                    // spinner must be closed here or it would keep spinning.
                    if (pageIndex < maxPage) {
                        pageIndex++
                        mPresenter.loadOrders(orderType, pageIndex)
                    } else if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).isLoading) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    }
                }
            })
        // Row taps open the order detail with its id, a flag that is true only in the return list
        // (type 4), and the row position.
        mAdapter?.setOnClickItemListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                activity?.let {
                    OrderDetailsActivity.start(
                        it,
                        (mAdapter?.getData()
                            ?: throw NullPointerException())[position].id,
                        orderType == 4,
                        position
                    )
                }
            }
        })

        // Each child button is told apart by its view id; clickIndex is saved first so a later
        // payment event can find the row.
        mAdapter?.setOnChildClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int) {
                val itemInfo =
                    mAdapter?.getData()?.get(position) ?: throw NullPointerException()
                clickIndex = position
                when (view.id) {
                    R.id.button_open -> {
                        // A non-null billHeaderType counts as an invoice already issued; the toast
                        // says so and no popup opens.
                        if (itemInfo.billHeaderType != null) {
                            ToastUtils.showShort("您已经开过发票了")
                        } else {
                            val popup = InvoicePopup(
                                activity as AppCompatActivity,
                                fatherView = requireView().findViewById(R.id.refreshLayout)!!
                            )
                            popup.setOrderId(itemInfo.id)
                            popup.show()
                        }
                    }
                    R.id.button_cancel_order -> {
                        // On the cancel button, the action depends on status: 0 deletes the order,
                        // 1 or 3 opens the invoice popup, and any other status adds the order to
                        // the cart.
                        when (itemInfo.status) {
                            0 -> {
                                mPresenter.deleteOrderAt(itemInfo.id, position)
                            }
                            1, 3 -> {
                                if (itemInfo.billHeaderType != null) {
                                    ToastUtils.showShort("您已经开过发票了")
                                } else {
                                    val popup = InvoicePopup(
                                        activity as AppCompatActivity,
                                        fatherView = requireView().findViewById(R.id.refreshLayout)!!
                                    )
                                    popup.setOrderId(itemInfo.id)
                                    popup.show()
                                }
                            }
                            else -> {
                                mPresenter.addToCart(itemInfo.id)
                            }
                        }
                    }
                    R.id.button_add_cart -> {
                        // In the return list this button opens the detail screen; elsewhere status
                        // 2 shows logistics and any other status adds to cart.
                        if (orderType == 4) {
                            activity?.let {
                                OrderDetailsActivity.start(
                                    it,
                                    (mAdapter?.getData()
                                        ?: throw NullPointerException())[position].id,
                                    orderType == 4,
                                    position
                                )
                            }
                        } else {
                            if (itemInfo.status == 2) {
                                (LogisticsDetailsActivity.Companion).start(requireContext(), itemInfo.id)
                            } else {
                                mPresenter.addToCart(itemInfo.id)
                            }
                        }
                    }
                    R.id.button_pay -> {
                        // Checked before the status switch, so an orderType 3 order in status 0
                        // goes through pay instead of payWithBill.
                        if (itemInfo.orderType == 3 && itemInfo.status == 0) {
                            mPresenter.pay(itemInfo, itemInfo.id, itemInfo.payType)
                            return
                        }
                        when (itemInfo.status) {
                            0 -> {
                                mPresenter.payWithBill(itemInfo, itemInfo.id, itemInfo.payType, null)
                            }
                            2 -> {
                                mPresenter.refreshOrderAt(itemInfo.id, position)
                            }
                            // Status 6 shares a group-buy link over WeChat; it reads
                            // orderItemList[0] for the title and description, so the order needs
                            // at least one item, and the icon must be a BitmapDrawable for the
                            // cast.
                            6 -> {
                                val url = "https://h5.shop.example/groupDetail?orderId=%s"
                                ServiceActions.shareWebpageToWechat(
                                    context = requireContext(),
                                    title = String.format("快来加入我的拼团吧！%s", itemInfo.orderItemList[0].productName),
                                    url = String.format(url, itemInfo.id),
                                    desc = itemInfo.orderItemList[0].productBrand,
                                    icon = (resources.getDrawable(R.mipmap.img_login_icon) as BitmapDrawable).bitmap
                                )
                            }
                            3 -> {
                                (LogisticsDetailsActivity.Companion).start(requireContext(), itemInfo.id)
                            }
                            else -> {
                                mPresenter.addToCart(itemInfo.id)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 刷新列表
     */
    override fun showOrders(data: ArrayList<OrderEntity>?) {
        // Both indicators are finished whichever gesture started the request, since one callback
        // serves refresh and load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        // An empty first page clears the rows, sets maxPage to 1 so load-more stops, and shows the
        // empty view.
        if (pageIndex == 1 && (data == null || data.isEmpty())) {
            (mAdapter?.getData()
                ?: throw NullPointerException()).clear()
            mAdapter?.notifyDataSetChanged()
            maxPage = 1
            requireView().findViewById<LinearLayout>(R.id.lin_empty)
                .setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.lin_empty)
                .setVisibility(View.GONE)
            if (pageIndex == 1) {
                (mAdapter?.getData() ?: throw NullPointerException()).clear()
            }
            // Past page 1, a null page throws instead of being treated as empty.
            if (data == null) throw NullPointerException()
            // A page is treated as full at 20 items; anything shorter marks the current page as
            // the last.
            if (data.size < 20) {
                maxPage = pageIndex
            }
            mAdapter?.addItems(data)
        }
    }

    /**
     * 支付
     */
    override fun showOrderUpdate(orderInfo: OrderEntity, data: Any) {
        // For payType 2 (WeChat) data is read as Gson's LinkedTreeMap by key; otherwise its string
        // form is passed whole as the Alipay order string in the last field.
        val payUtils = PayHelper(activity as AppCompatActivity)
        if (orderInfo.payType == 2) {
            data as LinkedTreeMap<*, *>
            payUtils.payWeChat(
                WechatPayEntity(
                    0,
                    data.get("partnerid").toString(),
                    data.get("prepayid").toString(),
                    data.get("sign").toString(),
                    data.get("timestamp").toString(),
                    data.get("noncestr").toString(),
                    ""
                ),"OrderDetails"
            )
        } else { //支付宝支付
            val order = data.toString()
            payUtils.payAlipayWithTag(
                WechatPayEntity(
                    0,
                    "",
                    "",
                    "",
                    "",
                    "",
                    order
                )
                ,"OrderDetails")
        }
    }

    /**
     * 支付
     */
    override fun showOrderAction(orderInfo: OrderEntity, data: Any) {
        val payUtils = PayHelper(activity as AppCompatActivity)
        // The cast runs before the payType check, so data must be a map for both branches.
        val mData = data as LinkedTreeMap<*, *>
        if (orderInfo.payType == 2) { //微信支付
            payUtils.payWeChat(
                WechatPayEntity(
                    0,
                    mData["partnerid"].toString(),
                    mData["prepayid"].toString(),
                    mData["sign"].toString(),
                    mData["timestamp"].toString(),
                    mData["noncestr"].toString(),
                    ""
                ),"OrderDetails"
            )
        } else { //支付宝支付
            // Gson stores untyped JSON numbers as Double, so orderId arrives as, e.g., 1234.0 and
            // is cut to 1234.
            payUtils.payAlipayWithTag(
                WechatPayEntity(
                    (mData["orderId"] as Double).toInt(),
                    "", "", "", "", "",
                    mData["payMes"].toString(),
                ),
                "OrderDetails"
            )
        }
    }

    /**
     * 取消订单
     */
    override fun showOrderCount(position: Int) {
        // In the pending-payment list (type 0) the cancelled row is removed; in other lists it
        // stays with status 5 (cancelled).
        if (orderType == 0) { //待付款
            mAdapter?.removeItem(position)
        } else {
            val item = mAdapter?.getData()?.get(position)?:throw NullPointerException()
            item.status = 5//已取消
            (mAdapter?.getData() ?: throw NullPointerException()).set(position, item)
            mAdapter?.notifyItemChanged(position)
        }
        // The empty view is shown only when the list was emptied while still on page 1; after
        // paging further it stays hidden.
        if (pageIndex == 1 && (mAdapter?.getData()?:throw NullPointerException()).isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.lin_empty)
                .setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.lin_empty)
                .setVisibility(View.GONE)
        }
    }

    override fun showOrderTab(position: Int) {
        // In the all-orders list the row is kept with status 3; in a filtered list it leaves the
        // list.
        if (orderType < 0) {//代表全部订单
            (mAdapter?.getData() ?: throw NullPointerException())[position].status = 3
            mAdapter?.notifyItemChanged(position)
        } else {
            mAdapter?.removeItem(position)
        }
        if (pageIndex == 1 && (mAdapter?.getData()?:throw NullPointerException()).isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.lin_empty)
                .setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.lin_empty)
                .setVisibility(View.GONE)
        }
    }

    /**
     * 更新列表某一项
     */
    fun onActivityResultData(data: Intent) {
        // A missing position extra falls back to row 0, while the entity extra must be present or
        // the cast fails.
        val position = data.getIntExtra("intent_position", 0);
        val isReturnApply = data.getBooleanExtra("intent_isReturnApply", false);
        val itemInfo = data.getSerializableExtra("intent_order_entity") as OrderEntity
        //全部列表
        if (orderType == -1 && !isReturnApply) {
            (mAdapter?.getData() ?: throw NullPointerException()).set(position, itemInfo)
            // In the all-orders list the returned entity replaces the row unless it came from a
            // return application.
            mAdapter?.notifyItemChanged(position)
        }
        //待付款列表,如果已支付或者已取消(status == 2 || status == 5)
        if (orderType == 0 && !isReturnApply && (itemInfo.status == 2||itemInfo.status == 5)) {
            // After the last row goes, showOrders(empty) shows the empty view only if pageIndex is
            // 1; on page 3 it instead hides the view and sets maxPage to 3.
            mAdapter?.removeItem(position)
            if ((mAdapter?.getData() ?: throw NullPointerException()).size <= 0) {
                showOrders(ArrayList())
            }
        }
        //待收货列表,如果状态为已完成(status == 3)
        if (orderType == 1 && !isReturnApply) {
            // In the awaiting-receipt list a completed order (status 3) leaves the list; any other
            // status just replaces the row.
            if (itemInfo.status == 3) {
                mAdapter?.removeItem(position)
                if ((mAdapter?.getData() ?: throw NullPointerException()).size <= 0) {
                    showOrders(ArrayList())
                }
            } else {
                (mAdapter?.getData() ?: throw NullPointerException()).set(position, itemInfo)
                mAdapter?.notifyItemChanged(position)
            }
        }
        //退货列表（退货详情）
        if (orderType == 4) {
            // The return list keeps its own row object; only a cancelled status (5) is copied into
            // returnStatus and returnState, and the other returned fields are dropped.
            val newItemInfo = mAdapter?.getData()?.get(position) ?: throw NullPointerException()
            if (itemInfo.status == 5) {
                newItemInfo.returnStatus = 5
                newItemInfo.returnState = 5
            }
            (mAdapter?.getData() ?: throw NullPointerException()).set(position, newItemInfo)
            mAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Delivered on the main thread; an event with status 1 sets the tapped row's status to 1, and
     * getOrNull skips the update when clickIndex is -1 or past the end of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccess(event: OrderPayEvent) {
        if (event.status == 1) {
            val itemInfo = mAdapter?.getData()?.getOrNull(clickIndex) ?: return
            itemInfo.status = 1
            mAdapter?.notifyItemChanged(clickIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the manual registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * Maps the tab index to the order_type used in the list; an index outside 0..5 leaves the
         * bundle empty, so initData falls back to -1, the all-orders list.
         */
        fun newInstance(status: Int): OrderListFragment {
            val fragment = OrderListFragment()
            val bundle = Bundle()
            //传递参数过程:开始
            when (status) {
                0 -> bundle.putInt("order_type", -1) //全部
                1 -> bundle.putInt("order_type", 0) //待付款
                2 -> bundle.putInt("order_type", 6) //拼团
                3 -> bundle.putInt("order_type", 1) //待收货
                4 -> bundle.putInt("order_type", 3)
                5 -> bundle.putInt("order_type", 4) //申请退货
            }
            //传递参数过程:结束
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
