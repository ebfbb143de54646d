/*
 * Shows the signed-in user's work entries in one of two modes, chosen by funType. For the one
 * funType literal compared throughout, lists load by customer id with a numeric status filter; for
 * any other value they load by tab name and phone number. The radio group, pull-to-refresh,
 * onResume and the two follow-up callbacks all call WorkListPresenter, which answers through the
 * WorkListView methods implemented here. tab and statusFilter are the shared state: the radio
 * listener and initData write them, and every reload reads them, so they must hold the wanted
 * values before a load starts. showWorks hands results to WorkProgressAdapter, whose item and
 * action clicks open detail screens or send an action for the entry at the clicked position.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import com.welvilin.android.commonmodule.entity.WorkEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.ui.adapter.WorkProgressAdapter;
import app.presenter.WorkListPresenter;
import app.view.WorkListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Opened through this router path or through Companion.start; either way initData reads the "tab"
 * and "funType" extras from the launching intent.
 */
@Route(path = "/me/workProgress")
public final class WorkProgressActivity extends BaseMvpActivity<WorkListView> implements WorkListView {
   /**
    * Static instance through which other screens call start.
    */
   public static final Companion companion = new Companion();
   /**
    * Backing map for findView, created lazily on first lookup.
    */
   public HashMap _$_findViewCache;
   /**
    * Created in initData, so it is null until then; the null checks before use rely on that.
    */
   public WorkProgressAdapter adapter;
   /**
    * Kept as well as returned to the base class so that listeners and callbacks can issue loads
    * and actions.
    */
   public WorkListPresenter mPresenter;
   /**
    * In the shown code it holds INIT, DOING or FINISHED; it is the tab argument of loadWorkList
    * and also picks the initial radio button.
    */
   @Autowired(
      name = "tab"
   )
   public String tab = "INIT";
   /**
    * Selects the mode, becomes the screen title and is passed to the adapter.
    */
   @Autowired(
      name = "funType"
   )
   public String funType = "";
   /**
    * "0", "1" and "2" pair with INIT, DOING and FINISHED; it is the filter for
    * loadWorkListByCustomer and is handed to the adapter with every result.
    */
   public String statusFilter = "0";

   @Override
   public boolean needEventBus() {
      return true;
   }

   @Override
   public int getLayoutId() {
      return LayoutIds.activity_work_progress;
   }

   @Override
   public BasePresenter<WorkListView> createPresenter() {
      // createPresenter is expected to run before initData and onResume, which dereference
      // mPresenter without a null check.
      this.mPresenter = new WorkListPresenter(this);
      return this.mPresenter;
   }

   /**
    * Reads the extras, builds the empty list, wires every listener, then checks the radio button
    * for tab; the listener must be set before that check so the check can start a load.
    */
   @Override
   public void initData() {
      String extra = this.getIntent().getStringExtra("tab");
      // Without the extra, tab keeps its default "INIT".
      if (extra != null) {
         this.tab = extra;
      }
      extra = this.getIntent().getStringExtra("funType");
      // Unlike tab, funType is always replaced by the extra, so it is null when the extra is
      // missing.
      this.funType = extra;
      this.setTitleText(this.funType);
      this.setBackVisible(true);
      this.getContext();
      String type = this.funType;
      ArrayList<WorkEntity> works = new ArrayList<>();
      // Starts with an empty list; showWorks replaces the contents on each load.
      this.adapter = new WorkProgressAdapter(this, type, works);
      RecyclerView recyclerWork = (RecyclerView)this.findView(ViewIds.recyclerWork);
      // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
      recyclerWork.setLayoutManager(new LinearLayoutManager(this, 1, false));
      recyclerWork = (RecyclerView)this.findView(ViewIds.recyclerWork);
      recyclerWork.setAdapter(this.adapter);
      ((TextView)this.findView(ViewIds.tvAdd)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The add button opens MyReportActivity in the compared mode and DevGuarActivity in
            // every other mode.
            if ("报事报修".equals(WorkProgressActivity.this.funType)) {
               MyReportActivity.companion.start(WorkProgressActivity.this);
            } else {
               DevGuarActivity.companion.start(WorkProgressActivity.this);
            }

         }
      });
      ((NoMessageView)this.findView(ViewIds.noMsgWork)).setOnClickLisenter(new NoMessageView.OnNoMessageClickListener() {
         @Override
         public void onNoMessageClick() {
            // The empty-state view offers the same entry point as the add button, so a user with
            // no entries can still create one.
            if ("报事报修".equals(WorkProgressActivity.this.funType)) {
               MyReportActivity.companion.start(WorkProgressActivity.this);
            } else {
               DevGuarActivity.companion.start(WorkProgressActivity.this);
            }

         }
      });
      WorkProgressAdapter workAdapter = this.adapter;
      if (workAdapter != null) {
         workAdapter.setListener(new WorkProgressAdapter.OnWorkClickListener() {
            @Override
            public void onItemClick(int position) {
               ArrayList list;
               WorkProgressAdapter current;
               // The compared mode opens the detail screen with the entry id and an empty status;
               // the other mode also passes the entry's status.
               if ("报事报修".equals(WorkProgressActivity.this.funType)) {
                  WorkDetailActivity.Companion detail = WorkDetailActivity.Companion;
                  BaseMvpActivity<WorkListView> activity = WorkProgressActivity.this;
                  activity.getContext();
                  current = WorkProgressActivity.access$getAdapter$p(WorkProgressActivity.this);
                  list = null;
                  if (current != null) {
                     list = current.getData2();
                  }

                  // position indexes getData2, which also holds the blank trailing entry that
                  // showWorks appends.
                  detail.start(activity, "报事详情", String.valueOf(((WorkEntity)list.get(position)).getId()), "");
               } else {
                  WorkDetailActivity.Companion detail = WorkDetailActivity.Companion;
                  BaseMvpActivity<WorkListView> activity = WorkProgressActivity.this;
                  activity.getContext();
                  current = WorkProgressActivity.access$getAdapter$p(WorkProgressActivity.this);
                  list = null;
                  if (current != null) {
                     list = current.getData2();
                  }

                  // The adapter list is fetched again before reading the status, so id and status
                  // come from the same position of the current list.
                  String id = String.valueOf(((WorkEntity)list.get(position)).getId());
                  current = WorkProgressActivity.access$getAdapter$p(WorkProgressActivity.this);
                  list = null;
                  if (current != null) {
                     list = current.getData2();
                  }

                  detail.start(activity, "报修详情", id, ((WorkEntity)list.get(position)).getStatus());
               }

            }

            @Override
            public void onActionClick(String msg, int position) {
               int hash = msg.hashCode();
               if (hash != 667276228) {
                  if (hash == 953561978 && msg.equals("确认完成")) {
                     // Every WorkListView callback in this class dismisses this loading indicator,
                     // whichever one the presenter calls.
                     WorkProgressActivity.this.showLoading("完成中...");
                     WorkListPresenter presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                     WorkProgressAdapter current = WorkProgressActivity.access$getAdapter$p(WorkProgressActivity.this);
                     ArrayList list = null;
                     if (current != null) {
                        list = current.getData2();
                     }

                     String id = String.valueOf(((WorkEntity)list.get(position)).getId());
                     // The entry id is sent along with its position in the list.
                     presenter.rejectReport(position, id);
                  }
               } else if (msg.equals("取消申报")) {
                  WorkProgressActivity.this.showLoading("取消中...");
                  // Cancelling uses acceptReport in the compared mode and finishOrder with
                  // "CANCEL" in every other mode.
                  if ("报事报修".equals(WorkProgressActivity.this.funType)) {
                     WorkListPresenter presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                     WorkProgressAdapter current = WorkProgressActivity.access$getAdapter$p(WorkProgressActivity.this);
                     ArrayList list = null;
                     if (current != null) {
                        list = current.getData2();
                     }

                     presenter.acceptReport(position, String.valueOf(((WorkEntity)list.get(position)).getId()));
                  } else {
                     WorkListPresenter presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                     WorkProgressAdapter current = WorkProgressActivity.access$getAdapter$p(WorkProgressActivity.this);
                     ArrayList list = null;
                     if (current != null) {
                        list = current.getData2();
                     }

                     String id = String.valueOf(((WorkEntity)list.get(position)).getId());
                     presenter.finishOrder(position, id, "CANCEL");
                  }
               }

            }
         });
      }

      ((RadioGroup)this.findView(ViewIds.radioWork)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(RadioGroup group, int it) {
            UserInfoEntity user;
            WorkListPresenter presenter;
            String phone;
            if (it == ViewIds.radioWTodo) {
               if ("报事报修".equals(WorkProgressActivity.this.funType)) {
                  // The filter is written before the load because the load call reads it back from
                  // the field.
                  WorkProgressActivity.setStatusFilter(WorkProgressActivity.this, "0");
                  presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                  user = AppPrefs.Companion.getInstance().getUserInfo();
                  // String.valueOf on the boxed id gives, for a customer id of 42, "42"; with no
                  // stored user the ternary yields null and String.valueOf(Object) gives "null".
                  String customerId = String.valueOf(user != null ? Integer.valueOf(user.getCustomerId()) : null);
                  String filter = WorkProgressActivity.access$getStatusFilter$p(WorkProgressActivity.this);
                  presenter.loadWorkListByCustomer(customerId, filter);
               } else {
                  // Storing tab lets pull-to-refresh, onResume and the action callbacks reload the
                  // same tab.
                  WorkProgressActivity.this.tab = "INIT";
                  presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                  user = AppPrefs.Companion.getInstance().getUserInfo();
                  phone = user != null ? user.getPhone() : null;
                  presenter.loadWorkList("INIT", phone);
               }
            } else if (it == ViewIds.radioWIng) {
               if ("报事报修".equals(WorkProgressActivity.this.funType)) {
                  WorkProgressActivity.setStatusFilter(WorkProgressActivity.this, "1");
                  presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                  user = AppPrefs.Companion.getInstance().getUserInfo();
                  String customerId = String.valueOf(user != null ? Integer.valueOf(user.getCustomerId()) : null);
                  String filter = WorkProgressActivity.access$getStatusFilter$p(WorkProgressActivity.this);
                  presenter.loadWorkListByCustomer(customerId, filter);
               } else {
                  WorkProgressActivity.this.tab = "DOING";
                  presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                  user = AppPrefs.Companion.getInstance().getUserInfo();
                  phone = user != null ? user.getPhone() : null;
                  presenter.loadWorkList("DOING", phone);
               }
            } else if (it == ViewIds.radioWOver) {
               if ("报事报修".equals(WorkProgressActivity.this.funType)) {
                  WorkProgressActivity.setStatusFilter(WorkProgressActivity.this, "2");
                  presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                  user = AppPrefs.Companion.getInstance().getUserInfo();
                  String customerId = String.valueOf(user != null ? Integer.valueOf(user.getCustomerId()) : null);
                  String filter = WorkProgressActivity.access$getStatusFilter$p(WorkProgressActivity.this);
                  presenter.loadWorkListByCustomer(customerId, filter);
               } else {
                  WorkProgressActivity.this.tab = "FINISHED";
                  presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
                  user = AppPrefs.Companion.getInstance().getUserInfo();
                  phone = user != null ? user.getPhone() : null;
                  presenter.loadWorkList("FINISHED", phone);
               }
            }

         }
      });
      // Each hash case is confirmed by equals; any other tab value leaves the radio group as laid
      // out and statusFilter at "0".
      String currentTab = this.tab;
      switch(currentTab.hashCode()) {
      case 2252048:
         if (currentTab.equals("INIT")) {
            RadioButton radioWTodo = (RadioButton)this.findView(ViewIds.radioWTodo);
            // Checking a RadioButton inside a RadioGroup fires the group's listener when the
            // selection changes, so this can start a load before statusFilter is set on the next
            // line.
            radioWTodo.setChecked(true);
            this.statusFilter = "0";
         }
         break;
      case 65225559:
         if (currentTab.equals("DOING")) {
            RadioButton radioWIng = (RadioButton)this.findView(ViewIds.radioWIng);
            radioWIng.setChecked(true);
            this.statusFilter = "1";
         }
         break;
      case 108966002:
         if (currentTab.equals("FINISHED")) {
            RadioButton radioWOver = (RadioButton)this.findView(ViewIds.radioWOver);
            radioWOver.setChecked(true);
            this.statusFilter = "2";
         }
      }

   }

   /**
    * Pull-to-refresh reloads with the current tab or statusFilter, so it repeats whatever the
    * radio group last selected.
    */
   @Override
   public void initView() {
      ((SwipeRefreshLayout)this.findView(ViewIds.refreshWork)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            UserInfoEntity user;
            WorkListPresenter presenter;
            if ("报事报修".equals(WorkProgressActivity.this.funType)) {
               presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
               user = AppPrefs.Companion.getInstance().getUserInfo();
               // Same customer id conversion as the radio listener: a missing user becomes the
               // string "null".
               String customerId = String.valueOf(user != null ? Integer.valueOf(user.getCustomerId()) : null);
               String filter = WorkProgressActivity.access$getStatusFilter$p(WorkProgressActivity.this);
               presenter.loadWorkListByCustomer(customerId, filter);
            } else {
               presenter = WorkProgressActivity.access$getMPresenter$p(WorkProgressActivity.this);
               String currentTab = WorkProgressActivity.this.tab;
               user = AppPrefs.Companion.getInstance().getUserInfo();
               String phone;
               if (user != null) {
                  phone = user.getPhone();
               } else {
                  phone = null;
               }

               // phone may be null when no user is stored; it is passed through unchanged.
               presenter.loadWorkList(currentTab, phone);
            }

         }
      });
   }

   /**
    * Toggles the list, empty-state view and add button by result size, stops both spinners, then
    * hands the list to the adapter.
    */
   @Override
   public void showWorks(ArrayList<WorkEntity> msg) {
      // Only an empty result hides the add button; the empty-state view then serves as the entry
      // point.
      if (msg.size() == 0) {
         RecyclerView recyclerWork = (RecyclerView)this.findView(ViewIds.recyclerWork);
         recyclerWork.setVisibility(View.GONE);
         NoMessageView noMsgWork = (NoMessageView)this.findView(ViewIds.noMsgWork);
         noMsgWork.setVisibility(View.VISIBLE);
         TextView tvAdd = (TextView)this.findView(ViewIds.tvAdd);
         tvAdd.setVisibility(View.GONE);
      } else {
         RecyclerView recyclerWork = (RecyclerView)this.findView(ViewIds.recyclerWork);
         recyclerWork.setVisibility(View.VISIBLE);
         NoMessageView noMsgWork = (NoMessageView)this.findView(ViewIds.noMsgWork);
         noMsgWork.setVisibility(View.GONE);
         TextView tvAdd = (TextView)this.findView(ViewIds.tvAdd);
         tvAdd.setVisibility(View.VISIBLE);
      }

      // The refresh spinner and loading dialog stop on both paths.
      SwipeRefreshLayout refreshWork = (SwipeRefreshLayout)this.findView(ViewIds.refreshWork);
      refreshWork.setRefreshing(false);
      this.dismissLoading();
      // A blank entry is appended after the loaded works
      WorkEntity bottom = new WorkEntity("", "", "", "", "", 0, "", "", "", "", "", "", "");
      // This mutates the presenter's list, so an empty result reaches the adapter with one item.
      msg.add(bottom);
      WorkProgressAdapter workAdapter = this.adapter;
      if (workAdapter != null) {
         // The adapter receives statusFilter with the data; in the other mode statusFilter keeps
         // whatever value the last check or load in the compared mode left.
         workAdapter.updateWorkData(this.statusFilter, msg);
      }

   }

   /**
    * Unlike showWorks, the add button's visibility is left as it was, while the list is hidden and
    * the empty-state view shown.
    */
   @Override
   public void showWorkListWarning(String str) {
      SwipeRefreshLayout refreshWork = (SwipeRefreshLayout)this.findView(ViewIds.refreshWork);
      refreshWork.setRefreshing(false);
      this.dismissLoading();
      ToastUtils.showShort(str, new Object[0]);
      RecyclerView recyclerWork = (RecyclerView)this.findView(ViewIds.recyclerWork);
      recyclerWork.setVisibility(View.GONE);
      NoMessageView noMsgWork = (NoMessageView)this.findView(ViewIds.noMsgWork);
      noMsgWork.setVisibility(View.VISIBLE);
   }

   /**
    * Shows the cancel message and reloads the current tab or filter; position is not used.
    */
   @Override
   public void setWorkCount(int position) {
      this.dismissLoading();
      ToastUtils.showShort("取消成功", new Object[0]);
      WorkListPresenter presenter;
      if ("报事报修".equals(this.funType)) {
         presenter = this.mPresenter;
         UserInfoEntity user = AppPrefs.Companion.getInstance().getUserInfo();
         String customerId = String.valueOf(user != null ? Integer.valueOf(user.getCustomerId()) : null);
         String filter = this.statusFilter;
         presenter.loadWorkListByCustomer(customerId, filter);
      } else {
         presenter = this.mPresenter;
         String currentTab = this.tab;
         UserInfoEntity user = AppPrefs.Companion.getInstance().getUserInfo();
         String phone;
         if (user != null) {
            phone = user.getPhone();
         } else {
            phone = null;
         }

         presenter.loadWorkList(currentTab, phone);
      }

   }

   @Override
   public void showWorkListMessage(String str) {
      this.dismissLoading();
      ToastUtils.showShort(str, new Object[0]);
   }

   /**
    * Shows the completion message and reloads exactly as setWorkCount does; position is not used.
    */
   @Override
   public void setPage(int position) {
      this.dismissLoading();
      ToastUtils.showShort("已完成", new Object[0]);
      WorkListPresenter presenter;
      if ("报事报修".equals(this.funType)) {
         presenter = this.mPresenter;
         UserInfoEntity user = AppPrefs.Companion.getInstance().getUserInfo();
         String customerId = String.valueOf(user != null ? Integer.valueOf(user.getCustomerId()) : null);
         String filter = this.statusFilter;
         presenter.loadWorkListByCustomer(customerId, filter);
      } else {
         presenter = this.mPresenter;
         String currentTab = this.tab;
         UserInfoEntity user = AppPrefs.Companion.getInstance().getUserInfo();
         String phone;
         if (user != null) {
            phone = user.getPhone();
         } else {
            phone = null;
         }

         presenter.loadWorkList(currentTab, phone);
      }

   }

   /**
    * Only stops loading and shows the message; list visibility and the refresh spinner are left
    * untouched.
    */
   @Override
   public void showWorkListError(String str) {
      this.dismissLoading();
      ToastUtils.showShort(str, new Object[0]);
   }

   /**
    * Reloading on every resume refreshes the list after returning from the detail or create
    * screens; the load is issued before super.onResume.
    */
   @Override
   public void onResume() {
      WorkListPresenter presenter;
      if ("报事报修".equals(this.funType)) {
         presenter = this.mPresenter;
         UserInfoEntity user = AppPrefs.Companion.getInstance().getUserInfo();
         String customerId = String.valueOf(user != null ? Integer.valueOf(user.getCustomerId()) : null);
         String filter = this.statusFilter;
         presenter.loadWorkListByCustomer(customerId, filter);
      } else {
         presenter = this.mPresenter;
         String currentTab = this.tab;
         UserInfoEntity user = AppPrefs.Companion.getInstance().getUserInfo();
         String phone;
         if (user != null) {
            phone = user.getPhone();
         } else {
            phone = null;
         }

         presenter.loadWorkList(currentTab, phone);
      }

      super.onResume();
   }

   // Looks views up by id once and caches them
   @Override
   public View findView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         // A missing view caches null, and the get above then returns null again, so a missing id
         // repeats the lookup on every call.
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   /**
    * Static accessors through which the anonymous listeners read and write the adapter, presenter
    * and statusFilter.
    */
   public static final WorkListPresenter access$getMPresenter$p(WorkProgressActivity $this) {
      return $this.mPresenter;
   }

   public static final void setStatusFilter(WorkProgressActivity $this, String filter) {
      $this.statusFilter = filter;
   }

   public static final WorkProgressAdapter access$getAdapter$p(WorkProgressActivity $this) {
      return $this.adapter;
   }

   public static final String access$getStatusFilter$p(WorkProgressActivity $this) {
      return $this.statusFilter;
   }

   public static final class Companion {
      /**
       * Both values travel as intent extras under the same names initData reads, so tabType should
       * be INIT, DOING or FINISHED to preselect a button.
       */
      public final void start(Context context, String funType, String tabType) {
         Intent intent = new Intent(context, WorkProgressActivity.class);
         intent.putExtra("funType", funType);
         intent.putExtra("tab", tabType);
         context.startActivity(intent);
      }

      public Companion() {
      }
   }
}
