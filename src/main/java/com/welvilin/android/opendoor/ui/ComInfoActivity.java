/*
 * Shows a one-column list of building numbers or unit numbers for a community and returns the
 * tapped entry to the caller as an activity result. initData uses the injected type to choose
 * which list to request from the BuildingPresenter. The presenter answers through showBuildings,
 * showUnits or one of the error callbacks. Both success paths refill the shared names list and
 * pass it to the adapter, while an empty result or an error hides the list and shows the
 * no-message view. Every view lookup goes through findView, which keeps found views in a map keyed
 * by id.
 */
package com.welvilin.android.opendoor.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BuildEntity;
import com.welvilin.android.commonmodule.entity.UnitEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.resource2.CustomerLayoutRes;
import app.resource2.ViewIds;
import app.customer.adapter.InfoListAdapter;
import app.estate.BuildingPresenter;
import app.view2.BuildingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered under this route path. The caller reads the tapped entry from the result Intent under
 * "floor" or "unit".
 */
@Route(path = "/openDoor/comInfo")
public final class ComInfoActivity extends BaseMvpActivity<BuildingView> implements BuildingView {

  /**
   * Drives both the title and the mode: "楼号" selects building mode, and anything else, including
   * the empty default, selects unit mode.
   */
  @Autowired(name = "type") public String type = "";

  /**
   * Community id, sent with both the building request and the unit request.
   */
  @Autowired(name = "comId") public String comId = "";

  /**
   * Read only in unit mode, where it is the second argument of loadUnits.
   */
  @Autowired(name = "floorName") public String floorName = "";

  /**
   * Set in createPresenter and used by initData to start the load.
   */
  public BuildingPresenter presenter37;

  public InfoListAdapter adapter;

  /**
   * Reused for every result: it is cleared, refilled with one string per entity, and then handed
   * to the adapter's setData.
   */
  public ArrayList<String> names = new ArrayList<>();

  /**
   * Raw map from view id to the View found for it. findView creates it lazily on first use.
   */
  public HashMap viewCache45;

  @Override
  public BasePresenter<BuildingView> createPresenter() {
    presenter37 = new BuildingPresenter(this);
    return presenter37;
  }

  @Override
  public int getLayoutId() {
    return CustomerLayoutRes.activity_cominfo;
  }

  @Override
  public void initData() {
    // The type text doubles as the screen title.
    setTitleText(type);
    setBackVisible(true);
    // "楼号" lists the buildings of the community, any other type lists the units of a floor
    if ("楼号".equals(type)) {
      showLoading("加载中...");
      presenter37.loadBuildings(comId);
    } else {
      showLoading("加载中...");
      presenter37.loadUnits(comId, floorName);
    }
  }

  @Override
  public void initView() {
    LinearLayoutManager linearManager =
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    // Both lookups use the same id, so the layout manager and the adapter end up on the same
    // RecyclerView.
    RecyclerView rvV = (RecyclerView) findView(ViewIds.recycler_info);
    rvV.setLayoutManager(linearManager);
    // Starts empty; rows arrive later through setData when the presenter answers.
    this.adapter = new InfoListAdapter(this, new ArrayList<>());
    RecyclerView rvH = (RecyclerView) findView(ViewIds.recycler_info);
    rvH.setAdapter(adapter);
    if (adapter != null) {
      adapter.setOnClickItemListener(new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          if ("楼号".equals(type)) {
            Intent intent = new Intent();
            String floor = null;
            if (adapter != null) {
              ArrayList data = adapter.getData2();
              if (data != null) {
                // position indexes the adapter's data, so tapping row 1 sends back the element at
                // index 1.
                floor = (String) data.get(position);
              }
            }

            intent.putExtra("floor", floor);
            // -1 equals Activity.RESULT_OK, so the caller receives the pick as accepted before
            // this screen closes.
            setResult(-1, intent);
            finish();
          } else {
            Intent intent = new Intent();
            String unit = null;
            if (adapter != null) {
              ArrayList data = adapter.getData2();
              if (data != null) {
                unit = (String) data.get(position);
              }
            }

            intent.putExtra("unit", unit);
            ComInfoActivity.this.setResult(-1, intent);
            ComInfoActivity.this.finish();
          }

        }
      });
    }

  }

  @Override
  public boolean needEventBus() {
    return true;
  }

  @Override
  public void showBuildings(ArrayList<BuildEntity> entity) {
    dismissLoading();
    entity.size();
    // An empty list hides the RecyclerView and shows the no-message view in its place.
    if (entity.size() == 0) {
      NoMessageView noMessageView = (NoMessageView) this.findView(ViewIds.no_msg);
      noMessageView.setVisibility(View.VISIBLE);
      RecyclerView recyclerView = (RecyclerView) findView(ViewIds.recycler_info);
      recyclerView.setVisibility(View.GONE);
    } else {
      // Clearing first keeps entries from an earlier load out of the new list.
      names.clear();

      for (BuildEntity building : entity) {
        // Only the building number is kept, so the tap handler returns a plain string, not the
        // entity.
        names.add(building.getBuildingNum());
      }

      if (adapter != null) {
        adapter.setData(names);
      }

    }
  }

  /**
   * Handled like an empty result: the loading dialog is dismissed and the empty state is shown,
   * plus the message is toasted.
   */
  @Override
  public void showBuildingError(String str) {
    dismissLoading();
    ToastUtils.showShort(str);
    NoMessageView noMessageView = (NoMessageView) findView(ViewIds.no_msg);
    noMessageView.setVisibility(View.VISIBLE);
    RecyclerView recyclerView = (RecyclerView) findView(ViewIds.recycler_info);
    recyclerView.setVisibility(View.GONE);
  }

  @Override
  public void showUnits(ArrayList<UnitEntity> entity) {
    dismissLoading();
    entity.size();
    if (entity.size() == 0) {
      NoMessageView noMessageView = (NoMessageView) this.findView(ViewIds.no_msg);
      noMessageView.setVisibility(View.VISIBLE);
      RecyclerView recyclerView = (RecyclerView) this.findView(ViewIds.recycler_info);
      recyclerView.setVisibility(View.GONE);
    } else {
      this.names.clear();

      for (UnitEntity unit : entity) {
        // Only the unit number of each entity is kept, which is what onItemClick returns under
        // "unit".
        this.names.add(unit.getUnitNum());
      }
      if (adapter != null) {
        adapter.setData(names);
      }
    }

  }


  /**
   * Handled the same way as showBuildingError: the loading dialog is dismissed, the text is
   * toasted and the empty state is shown.
   */
  @Override
  public void showSelectedBuilding(String str) {
    dismissLoading();
    ToastUtils.showShort(str);
    NoMessageView noMessageView = (NoMessageView) findView(ViewIds.no_msg);
    noMessageView.setVisibility(View.VISIBLE);
    RecyclerView recyclerView = (RecyclerView) findView(ViewIds.recycler_info);
    recyclerView.setVisibility(View.GONE);
  }

  /**
   * Checks the cache first; on a miss it calls findViewById and stores the result, so later calls
   * with the same id return the same View. A null lookup is stored but never counts as a hit, so
   * that id is searched again on every call.
   */
  @Override
  public View findView(int id) {
    if (viewCache45 == null) {
      viewCache45 = new HashMap();
    }

    View cached = (View) viewCache45.get(id);
    if (cached == null) {
      View found = findViewById(id);
      viewCache45.put(id, found);
      return found;
    } else {
      return cached;
    }
  }
}
