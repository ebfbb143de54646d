package com.welvilin.android.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.ComListEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.base.ui.BaseMvpActivity;
import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.util.AppPrefs;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.ComAdapter;
import app.presenter.CommunityPresenter;
import app.view.ComListView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Community picker that returns the tapped community to its caller through setResult.
 */
@Route(path = "/me/myCom")
public final class MyComActivity extends BaseMvpActivity<ComListView> implements ComListView {
  public ComAdapter adapter;
  public CommunityPresenter mPresenter;

  @Override
  public BasePresenter<ComListView> createPresenter() {
    mPresenter = new CommunityPresenter(this);
    return mPresenter;
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_my_com;
  }

  @Override
  public boolean needEventBus() {
    return true;
  }

  @Override
  public void initData() {
    setTitleText("我的小区");
    setBackVisible(true);
    // Starts with an empty list. showComList fills it once the presenter responds.
    adapter = new ComAdapter(this, new ArrayList());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    RecyclerView recyCom = (RecyclerView) findView(ViewIds.recyCom);
    Intrinsics.checkNotNullExpressionValue(recyCom,
        "recyCom");
    recyCom.setLayoutManager(linearLayoutManager);
    RecyclerView recyCom2 = (RecyclerView) findView(ViewIds.recyCom);
    Intrinsics.checkNotNullExpressionValue(recyCom2,
        "recyCom");
    recyCom2.setAdapter(adapter);

    CommunityPresenter presenter = mPresenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    } else {
      AppPrefs appPrefs = AppPrefs.Companion.getInstance();
      UserInfoEntity userInfo = appPrefs.getUserInfo();
      String phone = userInfo != null ? userInfo.getPhone() : null;
      // A stored user with a phone number is required. Without one this throws before anything
      // loads.
      if (phone == null) {
        Intrinsics.throwNpe();
      }
      presenter.loadCommunities(phone);

      HeaderFooterAdapter hAdapter = adapter;
      if (hAdapter != null) {
        hAdapter.setOnClickItemListener(new OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intent intent = new Intent();
            HeaderFooterAdapter item = getAdapter(MyComActivity.this);
            String comName = null;
            ArrayList collection;
            ComListEntity entity;
            Integer communityId;
            // The null checks cover only the adapter, the list and the entry. An out-of-range
            // position still throws from get.
            if (item != null && (collection = (ArrayList) item.getData()) != null
                && (entity = (ComListEntity) collection.get(position)) != null) {
              communityId = entity.getCommunityId();
            } else {
              communityId = null;
            }
            // A missing id or name is sent as the text "null", never as an absent extra. Callers
            // read both as strings.
            intent.putExtra("comId", String.valueOf(communityId));
            HeaderFooterAdapter itemAdapter = getAdapter(MyComActivity.this);
            if (itemAdapter != null) {
              ArrayList collection1 = (ArrayList) itemAdapter.getData();
              if (collection1 != null) {
                ComListEntity entity1 = (ComListEntity) collection1.get(position);
                if (entity1 != null) {
                  comName = entity1.getCom_name();
                }
              }
            }
            intent.putExtra("comName", String.valueOf(comName));
            // The caller receives this in onActivityResult under the requestCode given to
            // Companion.start.
            MyComActivity.this.setResult(RESULT_OK, intent);
            MyComActivity.this.finish();
          }
        });
      }
    }
  }

  @Override
  public void initView() {
  }

  @Override
  public void showComList(ArrayList<ComListEntity> msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    dismissLoading();
    HeaderFooterAdapter hAdapter = adapter;
    if (hAdapter != null) {
      hAdapter.addItems(msg);
    }
  }

  @Override
  public void showComListError(String str) {
    Intrinsics.checkNotNullParameter(str, "str");
    dismissLoading();
    ToastUtils.showShort(str);
  }


  @Override
  public View findView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // Views are cached per id. A null result is not remembered, so the lookup repeats.
    View view = (View) viewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = findViewById(id);
      viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  public HashMap viewCache;

  public static final ComAdapter getAdapter(
      MyComActivity activity) {
    return activity.adapter;
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    /**
     * requestCode is handed back with the result so the caller can tell this picker's reply apart.
     */
    public final void start(Activity context, int requestCode) {
      Intrinsics.checkNotNullParameter(context, "context");

      context.startActivityForResult(new Intent(
          context, MyComActivity.class), requestCode);
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

  }
}
