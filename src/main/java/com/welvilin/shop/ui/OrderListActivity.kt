/*
 * Shows the user's orders as tabs, with one tab and one OrderListFragment for each title in the
 * order_tab string array, paged in a ViewPager2. initData creates the tabs, the fragments and the
 * pager adapter. initView links the tabs and the pager through TabViewPagerMediator, so titles
 * follow the page position. Results with request code 8888 are forwarded to the fragment on the
 * current page.
 */
package com.welvilin.shop.ui

import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import app.holder.ApplicationHolder
import app.ui.base.BaseFragment
import app.base.ui.BaseActivity
import com.store.android.common.widget.TabViewPagerMediator
import com.store.shop.ColorRes
import com.store.shop.LayoutRes
import app.res4.StringRes
import app.res4.TabIds
import app.res4.ViewIds
import app.adapter2.OrderPagerAdapter
import app.order.list.OrderListFragment

/**
订单列表
 */
class OrderListActivity : BaseActivity() {
    /**
     * Read from application resources when the activity is constructed, so it is ready before
     * initData. Its size sets how many tabs and fragments are built.
     */
    private val tabTitles = ApplicationHolder.getApplicationOrInit().resources.getStringArray(TabIds.order_tab)
    private var fragments = ArrayList<BaseFragment>()

    companion object {
        fun start(context: Context) {
            val runOnThread = Intent(context, OrderListActivity::class.java)
            context.startActivity(runOnThread)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_order_list
    }

    override fun initData() {
        ImmersionBar.with(this).run {
            statusBarColor(ColorRes.white)
            navigationBarColor(ColorRes.white)
            flymeOSStatusBarFontColor(ColorRes.black)
            fitsSystemWindows(true)
            init()
        }
        setBackVisible(true)
        setTitleText(getString(StringRes.my_order))

        fragments = ArrayList()
        //创建
        for (i in 0 until tabTitles.size) {
            findViewById<TabLayout>(ViewIds.tabLayout)
                .addTab(findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(tabTitles[i]))
            fragments.add(OrderListFragment.newInstance(i))
        }
        //设置适配器
        val fragAdapter = OrderPagerAdapter(this@OrderListActivity, fragments)
        findViewById<ViewPager2>(ViewIds.viewPager2).adapter = fragAdapter
    }

    override fun initView() {
        val tpm = TabViewPagerMediator(
            findViewById(ViewIds.tabLayout), findViewById(ViewIds.viewPager2), true,
            object : TabViewPagerMediator.OnConfigureTabListener {
                override fun configureTab(tab: TabLayout.Tab, position: Int) {
                    tab.setText(tabTitles[position])
                }
            })
        // After attach, tab selection and page swipes follow each other, and configureTab titles
        // each tab from tabTitles by position.
        tpm.attach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment on the current page receives the data. The cast holds because every
        // fragment added in initData is an OrderListFragment.
        if (requestCode == 8888 && resultCode == RESULT_OK) {
            if (data != null) {
                (fragments[findViewById<ViewPager2>(ViewIds.viewPager2).currentItem] as OrderListFragment).onActivityResultData(data)
            }
        }
    }
}
