/*
 * Shows a two-pane menu screen reached through the router. The left list holds categories for the
 * menu id passed in, and the right list holds the entries of one category. initData sets up both
 * RecyclerViews with empty adapters and asks the presenter for the left menu. showLeftMenus fills
 * the left adapter and requests the right menu for the first category, and showRightMenus fills
 * the right adapter. Tapping a left row reloads the right pane, and tapping a right row opens the
 * web-view route with that entry. Every request sends the stored estate id plus latitude and
 * longitude, each falling back to 0.0.
 */
package com.welvilin.android.lifeservice.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilin.android.commonmodule.entity.HomeMenuDesEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuEntity;

import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import com.app.android.lifeservice.IdRes;
import com.app.android.lifeservice.LayoutRes;
import app.home.adapter.LeftMenuAdapter;
import app.home.adapter.RightMenuAdapter;
import app.home.presenter.HomeMenuPresenter;
import app.home.view.HomeMenuView;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/homeService/serviceModule")
public final class LifeServiceActivity extends BaseMvpActivity<HomeMenuView> implements HomeMenuView {
  /**
   * Filled from the "id" extra by the generated injector and sent to loadLeftMenu; it stays -2
   * when the extra is absent.
   */
  @Autowired(name = "id")
  public int menuId = -2;

  /**
   * Filled from the "menuName" extra and shown as the screen title in initData.
   */
  @Autowired(name = "menuName")
  public String menuName = "";

  /**
   * Set in createPresenter so the listeners and view callbacks can call HomeMenuPresenter methods
   * without a cast.
   */
  public HomeMenuPresenter mPresenter;
  /**
   * Created on first use by findView and maps a view id to the view found for it.
   */
  public HashMap viewCache;
  public LeftMenuAdapter mLeftAdapter;
  public RightMenuAdapter mRightAdapter;

  @Override
  public boolean needEventBus() {
    return true;
  }

  @Override
  public BasePresenter<HomeMenuView> createPresenter() {
    HomeMenuPresenter presenter = new HomeMenuPresenter(this);
    mPresenter = presenter;
    return presenter;
  }

  @Override
  public int getLayoutId() {
    return LayoutRes.activity_life_service;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    setTitleText(menuName);
    setBackVisible(true);
    HomeMenuPresenter presenter = mPresenter;

    String estateId = AppPrefs.Companion.Builds().loadEstateId();
    // When no location is stored, the latitude and longitude both fall back to 0.0.
    presenter.loadLeftMenu(estateId, menuId, AppPrefs.Companion.Builds().loadLatitude(0.0), AppPrefs.Companion.Builds().loadLongitude(0.0));
    getMContext();
    // Both adapters start empty, and their data is replaced later through setData in showLeftMenus
    // and showRightMenus.
    ArrayList<HomeMenuEntity> leftMenus = new ArrayList<>();
    mLeftAdapter = new LeftMenuAdapter(this, leftMenus);
    LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this);
    leftLayoutManager.setOrientation(RecyclerView.VERTICAL);
    RecyclerView leftRecycler = (RecyclerView)findView(IdRes.recyclerLeftModule);
    leftRecycler.setLayoutManager(leftLayoutManager);
    RecyclerView leftRecyclerView = (RecyclerView)findView(IdRes.recyclerLeftModule);
    LeftMenuAdapter leftAdapter = mLeftAdapter;

    leftRecyclerView.setAdapter(leftAdapter);
    getMContext();
    ArrayList<HomeMenuDesEntity> rightMenus = new ArrayList<>();
    mRightAdapter = new RightMenuAdapter(this, rightMenus);
    LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this);
    rightLayoutManager.setOrientation(RecyclerView.VERTICAL);
    RecyclerView rightRecycler = (RecyclerView)findView(IdRes.recyclerRightModule);
    rightRecycler.setLayoutManager(rightLayoutManager);
    RecyclerView rightRecyclerView = (RecyclerView)findView(IdRes.recyclerRightModule);
    RightMenuAdapter rightAdapter = mRightAdapter;

    rightRecyclerView.setAdapter(rightAdapter);
    leftAdapter = mLeftAdapter;

    // A left tap marks that row as selected and loads the right pane for the tapped category's id.
    leftAdapter.setOnClickItemListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        LifeServiceActivity.getLeftAdapter(LifeServiceActivity.this).setSelectedPosition(position);
        // position indexes the adapter's current data, which is the list last passed to
        // showLeftMenus.
        int id = ((HomeMenuEntity)LifeServiceActivity.getLeftAdapter(LifeServiceActivity.this).getData().get(position)).getId();
        HomeMenuPresenter presenter = LifeServiceActivity.getPresenter(LifeServiceActivity.this);
        String estateId = AppPrefs.Companion.Builds().loadEstateId();
        presenter.loadRightMenu(estateId, id, AppPrefs.Companion.Builds().loadLatitude(0.0), AppPrefs.Companion.Builds().loadLongitude(0.0));
      }
    });
    rightAdapter = mRightAdapter;

    // A right tap sends the tapped HomeMenuDesEntity as the serializable "menu" extra to the
    // web-view route.
    rightAdapter.setOnClickItemListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        Object item = LifeServiceActivity.getRightAdapter(LifeServiceActivity.this).getData().get(position);
        HomeMenuDesEntity msg = (HomeMenuDesEntity)item;
        ARouter.getInstance().build("/baseWeb/webView").withSerializable("menu", msg).navigation(LifeServiceActivity.this);
      }
    });
  }

  @Override
  public void showRightMenus(ArrayList<HomeMenuDesEntity> msg) {
    RightMenuAdapter rightAdapter = mRightAdapter;

    // Replaces the whole right list with the new entries.
    rightAdapter.setData(msg);
  }

  @Override
  public void showRightError(String str) {
  }

  @Override
  public void showLeftMenus(ArrayList<HomeMenuEntity> msg) {
    LeftMenuAdapter leftAdapter = mLeftAdapter;

    leftAdapter.setData(msg);
    // An empty category list leaves the right pane untouched. Otherwise the first category is
    // loaded; for example, categories with ids [7, 9] load the right menu for id 7.
    if (msg.size() > 0) {
      HomeMenuPresenter presenter = mPresenter;

      String estateId = AppPrefs.Companion.Builds().loadEstateId();
      presenter.loadRightMenu(estateId, msg.get(0).getId(), AppPrefs.Companion.Builds().loadLatitude(0.0), AppPrefs.Companion.Builds().loadLongitude(0.0));
    }

  }

  @Override
  public void showLeftError(String str) {
  }

  // Static accessors used by the item listeners.
  public static final HomeMenuPresenter getPresenter(LifeServiceActivity activity) {
    HomeMenuPresenter presenter = activity.mPresenter;

    return presenter;
  }

  public static final LeftMenuAdapter getLeftAdapter(LifeServiceActivity activity) {
    LeftMenuAdapter leftAdapter = activity.mLeftAdapter;

    return leftAdapter;
  }

  public static final RightMenuAdapter getRightAdapter(LifeServiceActivity activity) {
    RightMenuAdapter rightAdapter = activity.mRightAdapter;

    return rightAdapter;
  }

  @Override
  public View findView(int id) {
    // Each id is looked up with findViewById once and then served from the cache; initData looks
    // up each recycler twice but searches the view tree once per id. A null result is stored, but
    // it reads back as a miss and is looked up again.
    if (viewCache == null) { viewCache = new HashMap<>(); }

    View view = (View)viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }

    return view;
  }
}
