/*
 * Hosts the four-tab main screen. initData sets up analytics and push, builds four fragments from
 * ARouter paths, and binds them to a pager whose tab strip uses custom title-and-icon views.
 * updateLoginView shows or hides a not-logged-in overlay with a login button; it runs on start, on
 * resume and on page changes. From initData until onDestroy the activity is an EventBus
 * subscriber: it posts the selected tab's title, and it switches to the second tab when one
 * particular string arrives.
 */
package com.welvilin.android.futurecommunity52.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.base.ui.BaseActivity
import app.base.util.AppPrefs
import app.base.util.LogUtils
import app.base.util.ServiceActions
import app.base.util.setCanClick
import app.flags.Flags
import app.flags.ViewIds
import app.pager.TabFragmentAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.igexin.sdk.IUserLoggerInterface
import com.igexin.sdk.PushManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.welvilin.android.commonmodule.widget.NoScrollViewPager
import com.welvilin.android.futurecommunity52.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class MainActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        setFitsSystemWindows(false)
        return R.layout.activity_main
    }

    override fun initView() {

    }


    override fun initData() {
        // EventBus throws if the same subscriber registers twice, so this check lets initData run
        // again without failing; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        UMConfigure.init(
            this, ServiceActions.getAppKey(), ServiceActions.getDeviceType(this),
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        AppPrefs.getInstance().agentFace = null
        AppPrefs.getInstance().setStringEight("")
        PushManager.getInstance().initialize(this)
        PushManager.getInstance().bindAlias(this, "testAndroid")
        if (Flags.enabled) {
            PushManager.getInstance().setDebugLogger(this, PushLogger)
        }
        LogUtils.instance.logError("首页","111")
        val fragmentList = ArrayList<Fragment>()
        // Each navigation result is cast to Fragment, so a path that resolves to anything else, or
        // to nothing, throws here.
        val homeF = ARouter.getInstance().build("/home/home").navigation(this) as Fragment
        val homeShopF = ARouter.getInstance().build("/shop/home").navigation(this) as Fragment
        val serviceF = ARouter.getInstance().build("/home/service").navigation(this) as Fragment
        val meF = ARouter.getInstance().build("/me/me").navigation(this) as Fragment
        // The list order (home, service, shop, me) sets pager positions 0 to 3, which
        // onPageSelected and updateLoginView depend on.
        fragmentList.add(homeF)
        fragmentList.add(serviceF)
        fragmentList.add(homeShopF)
        fragmentList.add(meF)
        // This runs before the adapter is attached, while currentItem is still 0, so here only
        // flagFive decides the overlay.
        updateLoginView()


        val titleNameList = ArrayList<String>()
        titleNameList.add("首页")
        titleNameList.add("服务")
        titleNameList.add("惊喜")
        titleNameList.add("我的")

        val homPagerAdapter = TabFragmentAdapter(this, supportFragmentManager, fragmentList, titleNameList)
        // A limit of 4 covers the other three pages, so no tab fragment is torn down when the user
        // switches tabs.
        findViewById<NoScrollViewPager>(ViewIds.homViewPager).offscreenPageLimit = 4
        findViewById<NoScrollViewPager>(ViewIds.homViewPager).adapter = homPagerAdapter
        findViewById<NoScrollViewPager>(ViewIds.homViewPager).setNoScroll(false)

        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(findViewById(ViewIds.homViewPager))
        // Tab icons, in the same order as titleNameList
        val srcList = ArrayList<Int>()
        srcList.add(R.drawable.selector_home_icon)
        srcList.add(R.drawable.selector_server_icon)
        srcList.add(R.drawable.selector_shop_icon)

        srcList.add(R.drawable.selector_me_icon)
        for (i in 0..titleNameList.size) {
            // Each tab gets a view built from the title and icon at the same index; when getTabAt
            // finds no tab, the safe call skips the whole call, arguments included.
            val tab: TabLayout.Tab? = findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(i)
            tab?.setCustomView(homPagerAdapter.createTabView(titleNameList[i], srcList[i]))
        }
        findViewById<NoScrollViewPager>(ViewIds.homViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Posts the selected title to every String subscriber, this activity included, and
            // toOpenDoorTab ignores those titles. Position 3 hides the overlay directly, which
            // gives the same result as the first branch of updateLoginView.
            override fun onPageSelected(position: Int) {

                when (position) {
                    0 -> {
                        EventBus.getDefault().post("首页")
                        updateLoginView()
                    }
                    1 -> {
                        EventBus.getDefault().post("服务")
                        updateLoginView()
                    }
                    2 -> {
                        EventBus.getDefault().post("惊喜")
                        updateLoginView()
                    }
                    3 -> {
                        EventBus.getDefault().post("我的")
                        findViewById<RelativeLayout>(ViewIds.rela_not_login).visibility = View.GONE
                        findViewById<Button>(ViewIds.bt_to_login).setCanClick(false)
                    }
                }

            }

        })
        findViewById<Button>(ViewIds.bt_to_login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/loginAndRegister/login").navigation(this@MainActivity)
            }

        })

    }

    /**
     * Receives every String posted on EventBus, on the main thread; only this one message moves
     * the pager to position 1, the service tab, with a smooth scroll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toOpenDoorTab(msg: String) {
        when (msg) {
            "门禁列表" -> {
                findViewById<NoScrollViewPager>(ViewIds.homViewPager).setCurrentItem(1, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This is the window in milliseconds for the second press; lastBackPressTime starts at 0, so
     * the first press always shows the toast.
     */
    private val backPressInterval = 2000
    private var lastBackPressTime: Long = 0


    companion object {
        fun start(context: Context) {
            Intent(context, MainActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }


    /**
     * 双击退出程序
     */
    override fun onBackPressed() {


        // Example: a press at t=10000 stores 10000; a press at 11500 gives 12000 > 11500 and
        // exits, while a press at 12500 shows the toast again and restarts the window.
        if (lastBackPressTime + backPressInterval > System.currentTimeMillis()) {
            super.onBackPressed()
        } else {
            ToastUtils.showShort("再次点击退出程序")
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        // Re-checks the overlay each time the activity returns to the front, so a change to
        // flagFive made while another screen was showing takes effect.
        updateLoginView()
        super.onResume()
    }

    /**
     * The branches are checked in order: the me tab always hides the overlay, and otherwise
     * flagFive decides; == true treats null as false, so the overlay stays visible.
     */
    internal fun updateLoginView() {
        if (findViewById<NoScrollViewPager >(ViewIds.homViewPager).currentItem == 3) {
            findViewById<RelativeLayout>(ViewIds.rela_not_login).visibility = View.GONE
            findViewById<Button>(ViewIds.bt_to_login).setCanClick(false)
        } else if (AppPrefs.getInstance().flagFive == true) {
            findViewById<RelativeLayout>(ViewIds.rela_not_login).visibility = View.GONE
            findViewById<Button>(ViewIds.bt_to_login).setCanClick(false)
        } else {
            findViewById<RelativeLayout>(ViewIds.rela_not_login).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.bt_to_login).setCanClick(true)
        }
    }

    /**
     * Sends push SDK log lines to Logcat under the PUSH_LOG tag; initData installs it only when
     * Flags.enabled is set.
     */
    object PushLogger : IUserLoggerInterface {
        override fun log(s: String?) {
            Log.i("PUSH_LOG", s)
        }

    }

}
