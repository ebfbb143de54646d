/*
 * Builds a popup with two swipeable pages of coupons: one page for the usable list and one for the
 * unusable list. Each page has its own list view with a layout manager, a coupon adapter and an
 * empty-state view. The two pages are wrapped in a pager adapter and linked to the tab strip. A
 * long press on a usable coupon passes that coupon to the hosting order activity and closes the
 * popup.
 */
package app.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.adapter2.CouponAdapter2
import app.base.adapter.OnItemLongClickListener
import app.contract.CouponReceiveView
import app.presenter2.CouponReceivePresenter
import app.popup.BasePopup
import app.res4.LayoutRes
import app.res4.ViewIds
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.welvilin.android.commonmodule.entity.CouponEntity
import com.welvilin.android.commonmodule.widget.NoMessageView
import com.welvilin.shop.ui.SubmitOrderActivity

class CouponPopup2 : BasePopup, CouponReceiveView {

    /**
     * Created once, inside setupPopup; the null check keeps the same instance if setupPopup runs
     * again.
     */
    private var presenter: CouponReceivePresenter? = null
    var historyList: List<CouponEntity>?
    var disableList: List<CouponEntity>?

    constructor(context: AppCompatActivity, fatherView: View, historyList: List<CouponEntity>, disableList: List<CouponEntity>) : super(context, fatherView) {
        this.historyList = historyList
        this.disableList = disableList
        // Runs only after both lists are assigned, because setupPopup reads them with non-null
        // assertions and uses their sizes.
        setupPopup()
    }

    // Base context of the hosting activity
    fun getContext() = activity!!.baseContext

    override fun hideLoading() {

    }

    /**
     * The result string is ignored; any successful receive shows the same fixed short toast.
     */
    override fun showReceiveResult(entity: String) {
        ToastUtils.showShort("领取成功")
    }

    override fun getLayoutId(): Int {
        return LayoutRes.popup_order_coupon
    }

    override fun setupPopup() {
        super.setupPopup()
        if (presenter == null) {
            presenter = CouponReceivePresenter(this)
        }
        var popView = popupWindow.contentView!!
        popView.findViewById<ImageView>(ViewIds.img_back).setOnClickListener { dismiss() }
        val titles = mutableListOf<String>()
        // Each tab label embeds its list's size, so a usable list of 3 shows a count of 3.
        var tab = popView.findViewById<TabLayout>(ViewIds.tabLayout).newTab()
        tab.text = String.format("可用优惠券(%s)", historyList?.size)
        popView.findViewById<TabLayout>(ViewIds.tabLayout).addTab(tab)
        tab = popView.findViewById<TabLayout>(ViewIds.tabLayout).newTab()
        tab.text = String.format("不可用优惠券(%s)", disableList?.size)
        popView.findViewById<TabLayout>(ViewIds.tabLayout).addTab(tab)
        // The same labels are kept for the pager adapter, because setupWithViewPager rebuilds the
        // tabs from getPageTitle and drops the tabs added above.
        titles.add(String.format("可用优惠券(%s)", historyList?.size))
        titles.add(String.format("不可用优惠券(%s)", disableList?.size))

        var view1 = LayoutInflater.from(activity).inflate(app.res4.LayoutRes.view_list, null, false)
        view1.findViewById<RecyclerView>(app.res4.ViewIds.recyclerview).layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter starts empty and is filled by addItems after the empty-state check; the two
        // pages pass different third arguments to the adapter.
        var adapter = CouponAdapter2(getContext(), arrayListOf(), 3)
        view1.findViewById<RecyclerView>(app.res4.ViewIds.recyclerview).adapter = adapter
        // An empty list hides the list view and shows the no-coupon view with a message; otherwise
        // the reverse.
        if (historyList!!.isEmpty()) {
            view1.findViewById<NoMessageView>(app.res4.ViewIds.no_coupon).visibility = View.VISIBLE
            view1.findViewById<RecyclerView>(app.res4.ViewIds.recyclerview).visibility = View.GONE
            view1.findViewById<NoMessageView>(app.res4.ViewIds.no_coupon).setBottmText("您暂时无可用的优惠券哦~")
        } else {
            view1.findViewById<NoMessageView>(app.res4.ViewIds.no_coupon).visibility = View.GONE
            view1.findViewById<RecyclerView>(app.res4.ViewIds.recyclerview).visibility = View.VISIBLE
        }

        adapter.addItems(historyList!!)
        adapter.setOnChildClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int) {
                // The position indexes the adapter's own data, filled from historyList; the host
                // must be a SubmitOrderActivity or the cast fails.
                var entity = adapter.getData2()[position] as CouponEntity
                (activity as SubmitOrderActivity).showCoupon(entity)
                dismiss()
            }
        })

        var view2 = LayoutInflater.from(activity).inflate(app.res4.LayoutRes.view_list, null, false)
        view2.findViewById<RecyclerView>(app.res4.ViewIds.recyclerview).layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        // Items on this page get no click listener, so unusable coupons cannot be chosen.
        var adapter2 = CouponAdapter2(getContext(), arrayListOf(), 4)
        view2.findViewById<RecyclerView>(app.res4.ViewIds.recyclerview).adapter = adapter2
        if (disableList!!.isEmpty()) {
            view2.findViewById<NoMessageView>(app.res4.ViewIds.no_coupon).visibility = View.VISIBLE
            view2.findViewById<RecyclerView>(app.res4.ViewIds.recyclerview).visibility = View.GONE
            view2.findViewById<NoMessageView>(app.res4.ViewIds.no_coupon).setBottmText("您暂时无不可用的优惠券哦~")
        } else {
            view2.findViewById<NoMessageView>(app.res4.ViewIds.no_coupon).visibility = View.GONE
            view2.findViewById<RecyclerView>(app.res4.ViewIds.recyclerview).visibility = View.VISIBLE
        }
        adapter2.addItems(disableList!!)

        // The order here, usable then unusable, matches the order of titles and the tabs.
        var viewList = arrayListOf<View>(view1, view2)
        popView.findViewById<ViewPager>(ViewIds.viewPager).adapter = CouponPagerAdapter(viewList, titles)
        popView.findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(popView.findViewById<ViewPager>(ViewIds.viewPager))
    }

    /**
     * Serves a fixed list of prebuilt views, so each position maps to one view for the life of the
     * adapter.
     */
    class CouponPagerAdapter : PagerAdapter {
        var viewlist: ArrayList<View>?
        var titles: List<String>?

        constructor(viewList: ArrayList<View>, titles: List<String>) {
            this.viewlist = viewList
            this.titles = titles
        }

        override fun getCount(): Int {
            return viewlist?.size!!
        }

        /**
         * A page's key object is the view itself, so matching is by equality with the view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Adds the stored view to the container and returns it as the key that isViewFromObject
         * checks.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v = viewlist?.get(position)
            container.addView(v)
            return v!!
        }

        /**
         * Removes the view at that position, undoing instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(viewlist?.get(position))
        }

        /**
         * Supplies the tab labels used when the TabLayout is linked to the pager.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return titles?.get(position)//页卡标题
        }
    }
}
