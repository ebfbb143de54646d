/*
 * Shows the user's coupons in tabs, with one CouponListFragment for each title in the coupon_tab
 * string array and a count in the first three titles. initView asks CouponCountPresenter for
 * counts, and showCouponCounts formats the titles, builds the tabs and fragments, and links the
 * TabLayout to the ViewPager2. The activity stays registered on EventBus until onDestroy. A
 * payment-success event ends it with RESULT_OK, which goes back to the fragment that started it
 * through Launcher.
 */
package com.welvilin.shop.ui;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvilin.android.commonmodule.entity.CouponCountEntity;

import app.holder.ApplicationHolder;
import app.base.ui.BaseMvpActivity;
import app.ui.base.BaseFragment;
import app.mvp.base.BasePresenter;
import app.banner.model.OrderPaySuccessEvent;
import com.store.android.common.widget.TabViewPagerMediator;
import app.module.shop.R;
import app.adapter2.OrderPagerAdapter;
import app.contract.CouponCountView;
import app.order.list.CouponListFragment;
import app.presenter2.CouponCountPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券列表容器
 */
public final class CouponListActivity extends BaseMvpActivity<CouponCountView> implements CouponCountView {

    public static final Launcher LAUNCHER = new Launcher();
    public HashMap _$_findViewCache;
    public CouponCountPresenter mPresenter;

    @Override
    public BasePresenter<CouponCountView> createPresenter() {
        CouponCountPresenter presenter = new CouponCountPresenter(this);
        this.mPresenter = presenter;
        return presenter;
    }

    public static final class Launcher {
        /**
         * Starting from the fragment with request code 7777 sends the result set in
         * onOrderPaySuccess back to that fragment.
         */
        public final void start(BaseFragment fragment) {
            Intent intent = new Intent(fragment.getActivity(), CouponListActivity.class);
            fragment.startActivityForResult(intent, 7777);
        }
    }

    @Override
    public void initData() {
        // The check avoids registering the same subscriber twice, which EventBus rejects;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setBackVisible(true);
        setTitleText(getString(R.string.my_coupon));
    }

    @Override
    public void initView() {
        CouponCountPresenter couponCountPresenter = this.mPresenter;
        // Tabs and pages are created in showCouponCounts, so they depend on this request being
        // answered.
        couponCountPresenter.loadCouponCount();
    }

    /**
     * Tab titles, loaded in the constructor. showCouponCounts rewrites the first three in place
     * with String.format, and the tab mediator reads them by position.
     */
    public final String[] orderTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void showCouponCounts(ArrayList<CouponCountEntity> arrayList) {
        // the first three tab titles take the count of coupons in state 0, 1 and 2
        int length = this.orderTab.length - 1;
        if (length >= 0) {
            int i = 0;
            while (true) {
                if (i == 0) {
                    Iterator<CouponCountEntity> it = arrayList.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            CouponCountEntity next = it.next();
                            if (next.getState() == 0) {
                                String str = this.orderTab[i];
                                Object[] objArr = {Integer.valueOf(next.getCount())};
                                String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
                                this.orderTab[i] = format;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else if (i == 1) {
                    Iterator<CouponCountEntity> it2 = arrayList.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            CouponCountEntity next2 = it2.next();
                            if (next2.getState() == 1) {
                                String str2 = this.orderTab[i];
                                Object[] objArr2 = {Integer.valueOf(next2.getCount())};
                                String format2 = String.format(str2, Arrays.copyOf(objArr2, objArr2.length));
                                this.orderTab[i] = format2;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else if (i == 2) {
                    Iterator<CouponCountEntity> it3 = arrayList.iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            CouponCountEntity next3 = it3.next();
                            if (next3.getState() == 2) {
                                String str3 = this.orderTab[i];
                                Object[] objArr3 = {Integer.valueOf(next3.getCount())};
                                String format3 = String.format(str3, Arrays.copyOf(objArr3, objArr3.length));
                                this.orderTab[i] = format3;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        ArrayList arrayList2 = new ArrayList();
        int tabCount = this.orderTab.length;
        // One tab and one fragment for each title, and the fragment gets the tab index, so tab
        // order and page order match.
        for (int i2 = 0; i2 < tabCount; i2++) {
            TabLayout tabLayout = (TabLayout) _$_findCachedViewById(R.id.tabLayout);
            TabLayout.Tab tab = ((TabLayout) _$_findCachedViewById(R.id.tabLayout)).newTab();
            tab.setText(this.orderTab[i2]);
            tabLayout.addTab(tab);
            arrayList2.add(CouponListFragment.Companion.newInstance(i2));
        }
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(this, arrayList2);
        ViewPager2 viewPager2 = (ViewPager2) _$_findCachedViewById(R.id.viewPager2);
        viewPager2.setAdapter(orderPagerAdapter);
        // The mediator sets each tab's text from orderTab by position, which keeps the formatted
        // titles in step with the pager's pages.
        new TabViewPagerMediator((TabLayout) _$_findCachedViewById(R.id.tabLayout), (ViewPager2) _$_findCachedViewById(R.id.viewPager2), true, new TabViewPagerMediator.OnConfigureTabListener() {
            @Override
            public final void configureTab(TabLayout.Tab tab, int position) {
                tab.setText(orderTab[position]);
            }
        }).attach();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOrderPaySuccess(OrderPaySuccessEvent orderPaySuccessEvent) {
        // Sets RESULT_OK (-1) with no data. The subscription's ThreadMode.MAIN runs this on the
        // main thread.
        setResult(-1);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same id-to-view cache as in the address list: each view is looked up once, and a stored null
     * is looked up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public CouponListActivity() {
        // Titles are read from the application's resources through ApplicationHolder when the
        // activity object is created.
        String[] stringArray = ApplicationHolder.Companion.getApplicationOrInit().getResources().getStringArray(R.array.coupon_tab);
        this.orderTab = stringArray;
    }
}
