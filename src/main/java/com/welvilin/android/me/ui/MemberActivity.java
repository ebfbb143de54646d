package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.MemberEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.banner.callback.ItemFunctionClickListener;
import app.base.ui.BaseMvpActivity;
import app.base.adapter.HeaderFooterAdapter;
import app.mvp.base.BasePresenter;
import app.base.util.AppPrefs;
import app.base.util.DensityUtils;
import app.base.util.ServiceActions;
import app.base.util.StatusListener;
import app.base.util.ThreadPoolHelper;
import app.base.util.UpdateDialog;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.MemberAdapter;
import app.presenter.MemberPresenter;
import app.view.MemberView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for reviewing member requests, in two tabs: statu "0" shows entries still in review and
 * "1" shows finished ones. Start it through Companion.start so the "statu" extra is present.
 */
@Route(path = "/me/memberManager")
public final class MemberActivity extends BaseMvpActivity<MemberView> implements MemberView {
  /**
   * Only "0" and "1" are ever assigned here. The current value is sent to the presenter on each
   * load and passed to the adapter with each result.
   */
  public String statu = "0";
  public MemberAdapter adapter;
  public MemberPresenter mPresenter;

  @Override
  public BasePresenter<MemberView> createPresenter() {
    mPresenter = new MemberPresenter(this);
    return mPresenter;
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_member;
  }

  @Override
  public boolean needEventBus() {
    return true;
  }

  @Override
  public void initData() {
    String str = getIntent().getStringExtra("statu");
    // getStringExtra returns null when the extra is absent, and this check then throws. The
    // activity cannot open without a "statu" extra.
    Intrinsics.checkNotNullExpressionValue(str, "intent.getStringExtra(\"statu\")");
    statu = str;
    setTitleText("审核管理");
    setBackVisible(true);
    final ArrayList collection = new ArrayList();
    adapter = new MemberAdapter(this, collection);
    LinearLayoutManager liem = new LinearLayoutManager(this,
        RecyclerView.VERTICAL, false);
    RecyclerView recyEx = (RecyclerView) findView(ViewIds.recyEx);
    Intrinsics.checkNotNullExpressionValue(recyEx, "recyEx");
    recyEx.setLayoutManager(liem);
    RecyclerView recyEx2 = (RecyclerView) findView(ViewIds.recyEx);
    Intrinsics.checkNotNullExpressionValue(recyEx2, "recyEx");
    recyEx2.setAdapter(adapter);
    TextView io = new TextView(this);
    DensityUtils densityUtils = DensityUtils.instance;

    // A 14dp empty footer keeps the last row clear of the screen edge. At density 2.0 it is 28px
    // high.
    int footHeight = densityUtils.dpToPx(this, 14.0F);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, footHeight);
    io.setLayoutParams(layoutParams);

    HeaderFooterAdapter adapterForFooter = adapter;
    if (adapterForFooter != null) {
      adapterForFooter.addFooterView(io);
    }

    // Listeners are attached before a tab is checked, so checking it fires onCheckedChanged and
    // that starts the first load. If the chosen button is already checked, no change event fires
    // and nothing loads.
    setupListeners();
    if (Intrinsics.areEqual(statu, "0")) {
      // 审核中
      RadioButton ii = (RadioButton) findView(ViewIds.radioExIng);
      Intrinsics.checkNotNullExpressionValue(ii, "radioExIng");
      ii.setChecked(true);
    } else {
      // 审核完成
      RadioButton ii = (RadioButton) findView(ViewIds.radioExOver);
      Intrinsics.checkNotNullExpressionValue(ii, "radioExOver");
      ii.setChecked(true);
    }
  }

  public final void setupListeners() {
    ((RadioGroup) findView(ViewIds.radioEx)).setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Tab ids map to status codes: radioExIng to "0" and radioExOver to "1". Any other id
            // is ignored.
            if (checkedId == ViewIds.radioExIng) {
              MemberActivity.setStatus(MemberActivity.this, "0");
              MemberActivity.reload(MemberActivity.this);
            } else if (checkedId == ViewIds.radioExOver) {
              MemberActivity.setStatus(MemberActivity.this, "1");
              MemberActivity.reload(MemberActivity.this);
            }
          }
        });
    ((SwipeRefreshLayout) findView(ViewIds.refreshEx)).setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public final void onRefresh() {
            MemberActivity.reload(MemberActivity.this);
          }
        });
    MemberAdapter memberAdapter = adapter;
    if (memberAdapter != null) {
      // onSuccess approves the item (status "1"). onFailure with "删除" asks to confirm a removal.
      // Any other message opens the rejection dialog.
      memberAdapter.setFunctionClickListener(new ItemFunctionClickListener() {
        @Override
        public void onSuccess(int position) {
          showLoading("加载中...");
          HeaderFooterAdapter itemAdapter = getAdapter(MemberActivity.this);
          ArrayList collection = itemAdapter != null ? (ArrayList) itemAdapter.getData() : null;

          // Missing adapter data fails here with an NPE rather than later. position indexes the
          // data list directly.
          if (collection == null) {
            Intrinsics.throwNpe();
          }
          int relationIds = ((MemberEntity) collection.get(
              position)).getRelationId();

          HashMap<String, String> map = new HashMap<String, String>();
          map.put("status", "1");
          map.put("relationId", String.valueOf(relationIds));

          getPresenter(MemberActivity.this).updateMember(position, map);
        }

        @Override
        public void onFailure(int position, String msg) {
          Intrinsics.checkNotNullParameter(msg, "msg");
          if (Intrinsics.areEqual(msg, "删除")) {
            UpdateDialog dialog = UpdateDialog.INSTANCE;
            MemberActivity activity = MemberActivity.this;
            MemberActivity context = activity;
            String string = "提示";
            String string2 = "是否删除该成员";
            String cancelBtn = "取消";
            String enterBtn = "确定";


            // onSuccess runs only when the dialog is confirmed. Cancelling reaches onError, which
            // does nothing.
            StatusListener listener = (StatusListener) (new StatusListener() {
              @Override
              public void onSuccess(String str) {
                Intrinsics.checkNotNullParameter(str, "str");
                showLoading("加载中...");
                HeaderFooterAdapter itemAdapter = getAdapter(
                    MemberActivity.this);
                ArrayList collection =
                    itemAdapter != null ? (ArrayList) itemAdapter.getData() : null;
                if (collection == null) {
                  Intrinsics.throwNpe();
                }
                int relationIds = ((MemberEntity) collection.get(
                    position)).getRelationId();

                AppPrefs appPrefs = AppPrefs.Companion.getInstance();
                LoginEntity loginEntity = appPrefs.getLoginInfo();
                // With no stored login, customerId is null and String.valueOf sends the text
                // "null".
                Integer customerId = loginEntity != null ? Integer.valueOf(loginEntity.getCustomerId()) : null;

                HeaderFooterAdapter itemAdapter2 = getAdapter(
                    MemberActivity.this);
                ArrayList collection2 =
                    itemAdapter2 != null ? (ArrayList) itemAdapter2.getData() : null;

                if (collection2 == null) {
                  Intrinsics.throwNpe();
                }
                int estateId = ((MemberEntity) collection2.get(
                    position)).getEstateId();

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("customerId", String.valueOf(customerId));
                map.put("estateId", String.valueOf(estateId));
                map.put("relationIds", String.valueOf(relationIds));

                MemberPresenter presenter = getPresenter(
                    MemberActivity.this);
                int index = position;
                // This path goes through addMember with customerId, estateId and relationIds, not
                // through updateMember.
                presenter.addMember(index,
                    map);
              }

              @Override
              public void onError(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
              }


            });
            dialog.showMessageDialog(context, string, string2,
                cancelBtn, enterBtn, listener);
          } else {
            UpdateDialog dialog2 = UpdateDialog.INSTANCE;
            MemberActivity activity2 = MemberActivity.this;
            MemberActivity context2 = activity2;
            String string3 = "提示";
            String string4 = "请填写拒绝原因";
            String string5 = "请输入拒绝原因 (5~20个字)";
            String cancelBtn2 = "取消";
            String enterBtn2 = "确定";


            StatusListener listener2 = (StatusListener) (new StatusListener() {
              @Override
              public void onSuccess(String str) {
                Intrinsics.checkNotNullParameter(str, "str");
                // Only the lower bound of the hinted 5 to 20 characters is enforced. Returning
                // before dismiss leaves the dialog open so the user can keep typing.
                if (str.length() < 5) {
                  ToastUtils.showShort("请最少输入5个字");
                  return;
                }
                // The keyboard is hidden before dismissing so it does not stay up over the list.
                ServiceActions.INSTANCE.hideSoftInput(MemberActivity.this);
                UpdateDialog.INSTANCE.dismiss();

                showLoading("加载中...");
                HeaderFooterAdapter itemAdapter = getAdapter(
                    MemberActivity.this);
                ArrayList collection =
                    itemAdapter != null ? (ArrayList) itemAdapter.getData() : null;

                if (collection == null) {
                  Intrinsics.throwNpe();
                }
                int relationIds = ((MemberEntity) collection.get(
                    position)).getRelationId();

                HashMap<String, String> map = new HashMap<String, String>();
                // Status "2" marks a rejection and must travel with refuseReason.
                map.put("status", "2");
                map.put("relationId", String.valueOf(relationIds));
                map.put("refuseReason", str);

                MemberPresenter presenter = getPresenter(
                    MemberActivity.this);
                presenter.updateMember(
                    position, map);

              }

              @Override
              public void onError(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");

                ServiceActions.INSTANCE.hideSoftInput(
                    MemberActivity.this);
              }


            });
            dialog2.showInputDialog(context2, string3,
                string4, string5, cancelBtn2,
                enterBtn2, listener2);

            // Toggle the soft keyboard shortly after the input dialog is shown
            ThreadPoolHelper.getPool().execute(new Runnable() {
              @Override
              public final void run() {
                try {
                  // This sleep runs on a pool thread, so the UI is not blocked. It gives the input
                  // dialog time to appear before the keyboard is toggled.
                  Thread.sleep(100L);
                  ServiceActions serviceActions = ServiceActions.INSTANCE;
                  MemberActivity activity = MemberActivity.this;
                  MemberActivity context = activity;
                  serviceActions.toggleKeyboard(context);
                } catch (Throwable throwable) {
                  throw rethrow(throwable);
                }
              }

              // Rethrows any throwable without declaring it
              private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast lets any throwable, including InterruptedException, leave
                // run() without being wrapped.
                throw (T) thrown;
              }
            });
          }
        }
      });
    }
  }

  /**
   * Static helpers let the anonymous listeners reach instance state through the activity
   * reference.
   */
  public static final void reload(MemberActivity activity) {
    activity.loadMembers();
  }

  public static final void setStatus(MemberActivity activity, String str) {
    activity.statu = str;
  }

  public final void loadMembers() {
    // 加载中
    SwipeRefreshLayout refreshEx = (SwipeRefreshLayout) findView(
        ViewIds.refreshEx);
    Intrinsics.checkNotNullExpressionValue(refreshEx, "refreshEx");
    // During a pull-to-refresh the swipe spinner is already showing, so the loading dialog is
    // added only for other reloads.
    if (!refreshEx.isRefreshing()) {
      showLoading("加载中...");
    }

    MemberPresenter presenter = mPresenter;
    // This throws if createPresenter has not yet assigned mPresenter.
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
    MemberPresenter presenter2 = presenter;
    String str = statu;

    AppPrefs appPrefs = AppPrefs.Companion.getInstance();
    LoginEntity loginEntity = appPrefs.getLoginInfo();
    Integer customerId = loginEntity != null ?
        Integer.valueOf(loginEntity.getCustomerId())
        : null;

    if (presenter2 != null) {
      presenter2.loadMembers(String.valueOf(customerId), str);
    }
  }

  @Override
  public void initView() {
  }

  @Override
  public void showMembers(ArrayList<MemberEntity> msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    // An empty result still goes to the adapter, so rows from the previous tab are cleared. Only
    // the empty view's visibility differs between the branches.
    if (msg.size() > 0) {
      NoMessageView conNoHistory = (NoMessageView) findView(
          ViewIds.conNoHistory);
      Intrinsics.checkNotNullExpressionValue(conNoHistory, "conNoHistory");
      conNoHistory.setVisibility(View.GONE);

      SwipeRefreshLayout refreshEx = (SwipeRefreshLayout) findView(
          ViewIds.refreshEx);
      Intrinsics.checkNotNullExpressionValue(refreshEx, "refreshEx");
      if (refreshEx.isRefreshing()) {
        SwipeRefreshLayout refreshEx2 = (SwipeRefreshLayout) findView(
            ViewIds.refreshEx);
        Intrinsics.checkNotNullExpressionValue(refreshEx2, "refreshEx");
        refreshEx2.setRefreshing(false);
      }
      MemberAdapter memberAdapter = adapter;
      if (memberAdapter != null) {
        memberAdapter.updateStatusAndData(statu, msg);
      }
    } else {
      NoMessageView conNoHistory2 = (NoMessageView) findView(
          ViewIds.conNoHistory);
      Intrinsics.checkNotNullExpressionValue(conNoHistory2, "conNoHistory");
      conNoHistory2.setVisibility(View.VISIBLE);
      ((SwipeRefreshLayout) findView(ViewIds.refreshEx)).setRefreshing(false);
      if (adapter != null) {
        adapter.updateStatusAndData(statu, msg);
      }
    }
    // The loading dialog is dismissed on both branches.
    dismissLoading();
  }

  @Override
  public void showStatusError(String str) {
    Intrinsics.checkNotNullParameter(str, "str");
    SwipeRefreshLayout refreshEx = (SwipeRefreshLayout) findView(
        ViewIds.refreshEx);
    Intrinsics.checkNotNullExpressionValue(refreshEx, "refreshEx");
    if (refreshEx.isRefreshing()) {
      SwipeRefreshLayout refreshEx2 = (SwipeRefreshLayout) findView(
          ViewIds.refreshEx);
      Intrinsics.checkNotNullExpressionValue(refreshEx2, "refreshEx");
      refreshEx2.setRefreshing(false);
    }
    dismissLoading();
  }

  /**
   * Called after an approve, reject or remove succeeds. loadMembers shows the loading dialog again
   * right after it is dismissed here.
   */
  @Override
  public void setMemberCount(int position) {
    dismissLoading();
    loadMembers();
    ToastUtils.showShort("操作成功");
  }

  @Override
  public void showMemberError(String str) {
    Intrinsics.checkNotNullParameter(str, "str");
    dismissLoading();
    ToastUtils.showShort(str);
  }

  @Override
  public View findView(int id) {
    // Views are cached by id for the activity's lifetime. A null lookup result is stored but still
    // misses next time, so the lookup repeats.
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = findViewById(id);
      viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  public HashMap viewCache;

  public static final MemberAdapter getAdapter(
      MemberActivity activity) {
    return activity.adapter;
  }

  public static final MemberPresenter getPresenter(
      MemberActivity activity) {
    MemberPresenter presenter =
        activity.mPresenter;

    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
    return presenter;
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    /**
     * This always puts the "statu" extra that initData requires. A null statu is rejected here.
     */
    public final void start(Context context, String statu) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(statu, "statu");

      Intent intent = new Intent(context, MemberActivity.class);
      intent.putExtra("statu", statu);
      context.startActivity(intent);
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

  }
}
