/*
 * Lets the signed-in user pick one of their houses and returns it to the caller. initData builds
 * an empty HouseAdapter in the RecyclerView and loads houses through HousePresenter, using the
 * stored customer id. showHouses keeps only entries with status 1. Pull-to-refresh repeats the
 * load, and tapping a row asks the presenter to bind that house. When showHouse is called, the
 * house is saved to AppPrefs and sent back as RESULT_OK extras before the screen finishes.
 */
package com.welvilin.android.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.HouseEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.mvp.base.BasePresenter;
import app.presenter.HousePresenter;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.HouseAdapter;
import app.view.HouseView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的房屋
 */
@Route(path = "/me/houseList")
public final class MyHouseListActivity extends BaseMvpActivity<HouseView> implements HouseView {

    /**
     * Set in createPresenter. loadHouses and the row click listener dereference it, so they must
     * run after it is created.
     */
    public HousePresenter mPresenter;
    public HouseAdapter adapter;

    /**
     * Shared launcher. start opens this screen for a result, so the caller receives the chosen
     * house in onActivityResult.
     */
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {

        public Launcher() {
        }

        public final void start(Activity context, int requestCode) {
            Intent intent = new Intent(context, MyHouseListActivity.class);
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public BasePresenter<HouseView> createPresenter() {
        mPresenter = new HousePresenter(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_my_houselist;
    }

    @Override
    public void initData() {
        setTitleText("我的房屋");
        setBackVisible(true);
        // The adapter starts empty and is filled later by showHouses.
        adapter = new HouseAdapter(this, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = (RecyclerView) this.findView(ViewIds.recyclerHouse);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = (RecyclerView) this.findView(ViewIds.recyclerHouse);
        recyclerView.setAdapter(adapter);
        loadHouses();
    }

    /**
     * Also used as the pull-to-refresh handler, and each call issues a new presenter request.
     */
    public final void loadHouses() {
        HousePresenter presenter = this.mPresenter;
        LoginEntity loginInfo = AppPrefs.Companion.getInstance().getLoginInfo();
        // A missing login yields the text "null" as customer id
        presenter.loadHouses(String.valueOf(loginInfo != null ? Integer.valueOf(loginInfo.getCustomerId()) : null));
    }

    @Override
    public void initView() {
        SwipeRefreshLayout refreshHouse = (SwipeRefreshLayout) this.findView(ViewIds.refreshHouse);
        refreshHouse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadHouses();
            }
        });

        // adapter is read here, so the click listener is attached only if initData has already
        // created it; otherwise taps do nothing.
        HeaderFooterAdapter headerFooterAdapter = adapter;
        if (headerFooterAdapter != null) {
            headerFooterAdapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HousePresenter presenter = MyHouseListActivity.this.mPresenter;
                    LoginEntity loginInfo = AppPrefs.Companion.getInstance().getLoginInfo();
                    String value = String.valueOf(loginInfo != null ? Integer.valueOf(loginInfo.getCustomerId()) : null);
                    HeaderFooterAdapter adapter1 = adapter;
                    ArrayList data = adapter1 != null ? adapter1.getData() : null;
                    // With no adapter data this throws a NullPointerException instead of binding.
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // position indexes straight into the adapter's data list, and the presenter
                    // receives that entity together with the customer id text.
                    HouseEntity house = (HouseEntity) data.get(position);
                    presenter.bindHouse(value, house);
                }
            });
        }

    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Ends the loading and refresh indicators, then replaces the adapter data with only the status
     * 1 houses. For statuses 1, 0, 1 the list shows two rows, and an empty input clears the list.
     */
    @Override
    public void showHouses(ArrayList<HouseEntity> list) {
        this.dismissLoading();
        SwipeRefreshLayout refreshHouse = (SwipeRefreshLayout) this.findView(ViewIds.refreshHouse);
        refreshHouse.setRefreshing(false);
        ArrayList houseList = new ArrayList();

        if (!list.isEmpty()) {
            for (HouseEntity entity : list) {
                if (entity.getStatus() == 1) {
                    houseList.add(entity);
                }
            }
        }

        HeaderFooterAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setData(houseList);
        }
    }

    /**
     * Ends loading and refresh before showing the message, so a failed load does not leave the
     * spinner running.
     */
    @Override
    public void showHouseMessage(String str) {
        this.dismissLoading();
        SwipeRefreshLayout refreshHouse = (SwipeRefreshLayout) this.findView(ViewIds.refreshHouse);
        refreshHouse.setRefreshing(false);
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * The label joins community, building, unit and house as "name  building-unit-house" with two
     * spaces. For example, name A, building 3, unit 2 and house 101 give "A  3-2-101".
     */
    @Override
    public void showHouse(HouseEntity houseEntity) {
        String str = houseEntity.getComName() + "  " + houseEntity.getBuildingNum() + "-" + houseEntity.getUnitNum()
                + "-" + houseEntity.getHouseNum();
        Intent intent = new Intent();
        intent.putExtra("id", String.valueOf(houseEntity.getEstateId()));
        intent.putExtra("communityId", String.valueOf(houseEntity.getCommunityId()));
        intent.putExtra("str", str);
        intent.putExtra("comName", houseEntity.getComName());
        intent.putExtra("buildingNum", houseEntity.getBuildingNum());
        intent.putExtra("houseNum", houseEntity.getHouseNum());
        intent.putExtra("relCd", houseEntity.getRelCd());
        // The selection is also written to AppPrefs, separately from the result intent, and the
        // label is stored as both house info and house title.
        AppPrefs.Companion.getInstance().setEstateId(String.valueOf(houseEntity.getEstateId()));
        AppPrefs.Companion.getInstance().setCommunityId(String.valueOf(houseEntity.getCommunityId()));
        AppPrefs.Companion.getInstance().setBuildingNum(houseEntity.getBuildingNum());
        AppPrefs.Companion.getInstance().setUnitNum(String.valueOf(houseEntity.getUnitNum()));
        AppPrefs.Companion.getInstance().setRelCd(houseEntity.getRelCd());
        AppPrefs.Companion.getInstance().setHouseInfo(str);
        AppPrefs.Companion.getInstance().setHouseTitle(str);
        // -1 is Activity.RESULT_OK, and the extras carry the ids as strings under keys such as
        // "id" and "communityId".
        this.setResult(-1, intent);
        this.finish();
    }

    /**
     * Unlike showHouseMessage, this only shows the toast and leaves the loading and refresh state
     * as they are.
     */
    @Override
    public void showHouseError(String str) {
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Caches each view by id after its first findViewById lookup. A null result is stored, but
     * since get then returns null, it is looked up again on the next call.
     */
    @Override
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
    public HashMap viewCache;

}
