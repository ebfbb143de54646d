/*
 * Screen listing communities near two coordinates stored in AppPrefs. On every resume, and when
 * the relocate text is tapped, the presenter is asked for communities at getDoubleOne and
 * getDoubleTwo, both defaulting to 0.0. showNearbyList then shows either the list or a
 * placeholder. Tapping a row stores its city, id and name in AppPrefs, returns the name and id as
 * the activity result, and finishes. Two views open SearchComActivity: a tvSelectCom found through
 * findView and a view with the same id inside the adapter's footer.
 */
package com.welvilin.android.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.NearByComEntity;

import app.base.ui.BaseMvpActivity;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.util.AppPrefs;
import app.base.util.LocationHelper;
import app.core.mobile.home.R;
import app.adapter.SelectComAdapter;
import app.customer.presenter.NearbyPresenter;
import app.ui.view.NearbyListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/home/selectCom")
public final class SelectComActivity extends BaseMvpActivity<NearbyListView> implements NearbyListView {
    /**
     * Assigned in createPresenter and used by onResume and the relocate listener.
     */
    public NearbyPresenter mPresenter;
    /**
     * Assigned in initData before setupListeners, which relies on it and on its footer being
     * present.
     */
    public SelectComAdapter nearAdapter;
    public HashMap viewCache;

    @Override
    public BasePresenter<NearbyListView> createPresenter() {
        mPresenter = new NearbyPresenter(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_com;
    }

    @Override
    public void initData() {
        setTitleText("小区选择");
        setBackVisible(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findView(R.id.nearCom)).setLayoutManager(manager);
        nearAdapter = new SelectComAdapter(this, new ArrayList<>());
        ((RecyclerView) findView(R.id.nearCom)).setAdapter(nearAdapter);
        // The footer is added before setupListeners runs, because setupListeners reads it back
        // through getFooterView to wire its button.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_selectcom_bottom, null);
        if (nearAdapter != null) {
            nearAdapter.addFooterView(footView);
        }
        setupListeners();
    }

    public final void setupListeners() {
        ((android.widget.TextView) findView(R.id.tvRelocate)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The callback ignores its String argument and reads both doubles from AppPrefs
                // again at the moment it runs.
                LocationHelper.companion.requestLocation(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String it) {
                        // With nothing stored, both coordinates fall back to 0.0.
                        mPresenter.loadNearbyComsByLocation(AppPrefs.Companion.getInstance().getDoubleOne(0.0), AppPrefs.Companion.getInstance().getDoubleTwo(0.0));
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        ((android.widget.TextView) findView(R.id.tvSelectCom)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                SearchComActivity.launcher.launch(SelectComActivity.this);
            }
        });
        if (nearAdapter != null) {
            View footView = nearAdapter.getFooterView();
            if (footView != null) {
                // Looked up inside the footer itself, so the footer's own copy of the button gets
                // a listener.
                android.widget.TextView tvSelectCom = (android.widget.TextView) footView.findViewById(R.id.tvSelectCom);
                if (tvSelectCom != null) {
                    tvSelectCom.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            SearchComActivity.launcher.launch(SelectComActivity.this);
                        }
                    });
                }
            }
        }
        if (nearAdapter != null) {
            nearAdapter.setOnClickItemListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    ArrayList<NearByComEntity> list = nearAdapter != null ? nearAdapter.getData2() : null;
                    // The position indexes the adapter's current data.
                    NearByComEntity entity = list != null ? list.get(position) : null;
                    String city = entity != null ? entity.getCity() : null;
                    // A missing city throws before anything is stored. A missing name throws
                    // later, after the address and id have already been written to AppPrefs.
                    if (city == null) {
                        throw new NullPointerException();
                    }
                    AppPrefs.Companion.getInstance().setAddress(city);
                    AppPrefs.Companion.getInstance().setStringFour(
                            String.valueOf(entity != null ? entity.getId() : null));
                    String communityName = entity != null ? entity.getCommunityName() : null;
                    if (communityName == null) {
                        throw new NullPointerException();
                    }
                    AppPrefs.Companion.getInstance().setStringTwo(communityName);
                    String comName;
                    Integer comId;
                    // Any null entity has already thrown at the city check, so this branch always
                    // takes the community name.
                    if (entity != null) {
                        comName = entity.getCommunityName();
                    } else {
                        comName = null;
                    }
                    intent.putExtra("comName", comName);
                    if (entity != null) {
                        comId = entity.getId();
                    } else {
                        comId = null;
                    }
                    // The id is passed as text. For example, id 42 becomes "42".
                    intent.putExtra("comId", String.valueOf(comId));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initView() {
        // bottom view is inflated in initData
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void showNearbyList(ArrayList<NearByComEntity> msg) {
        // An empty result shows the conNoCom placeholder and hides the list without updating the
        // adapter, so earlier rows stay in the hidden list.
        if (msg.size() == 0) {
            ConstraintLayout conNoCom = (ConstraintLayout) findView(R.id.conNoCom);
            conNoCom.setVisibility(View.VISIBLE);
            RecyclerView nearCom = (RecyclerView) findView(R.id.nearCom);
            nearCom.setVisibility(View.GONE);
        } else {
            ConstraintLayout conNoCom = (ConstraintLayout) findView(R.id.conNoCom);
            conNoCom.setVisibility(View.GONE);
            RecyclerView nearCom = (RecyclerView) findView(R.id.nearCom);
            nearCom.setVisibility(View.VISIBLE);
            if (nearAdapter != null) {
                nearAdapter.setData(msg);
            }
        }
    }

    @Override
    public void showLocationError(String str) {
        // Location errors are shown as a short toast with the presenter's message.
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from SearchComActivity, so the list
        // follows whatever coordinates are stored now.
        mPresenter.loadNearbyComsByLocation(AppPrefs.Companion.getInstance().getDoubleOne(0.0), AppPrefs.Companion.getInstance().getDoubleTwo(0.0));
    }

    @Override
    public View findView(int id) {
        // Same lazy id-to-view cache as in SearchComActivity. A null lookup is stored but searched
        // again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Has no members. The static block below only builds one instance and discards it.
     */
    public static final class Companion {
        public Companion() {
        }
    }

    static {
        new Companion();
    }
}
