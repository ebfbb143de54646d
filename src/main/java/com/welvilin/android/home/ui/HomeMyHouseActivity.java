/*
 * Shows either the signed-in user's house list or, for accounts whose isProperty flag is "1", a
 * community list, and sends taps to other screens through ARouter paths. refreshDisplay runs on
 * every resume. It picks the mode from the stored login info (or the user info when there is
 * none), switches which SwipeRefreshLayout is visible, and asks the HousePresenter to load houses
 * by customerId or communities by phone. The presenter's results come back through the EstateView
 * callbacks. These fill the adapters, stop the refresh spinners and, for houses, store the default
 * house in AppPrefs and post it on EventBus. The anonymous listeners reach the activity's fields
 * through the static accessors at the bottom.
 */
package com.welvilin.android.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.ComListEntity;
import com.welvilin.android.commonmodule.entity.HouseEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import com.welvilin.android.commonmodule.widget.NoMessageView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.OnItemClickListener;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.core.modules.common.listener.DoorOperationListener;
import app.base.util.AppPrefs;
import app.base.util.LogUtils;
import app.base.util.ServiceActions;
import app.base.util.StatusListener;
import app.base.util.UpdateDialog;
import app.res2.ColorIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import app.adapter.ComListAdapter;
import app.adapter.DoorListAdapter;
import app.customer.presenter.HousePresenter;
import app.ui.view.EstateView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * ARouter opens this screen by the path "/home/houseList".
 */
@Route(path = "/home/houseList")
public final class HomeMyHouseActivity extends BaseMvpActivity<EstateView> implements EstateView, View.OnClickListener {

    static {
        new Companion(null);
    }

    /**
     * Created on first use in findView; maps a boxed view id to its View so each id is looked up
     * once.
     */
    public HashMap viewCache;
    public DoorListAdapter doorAdapter;
    public HousePresenter presenter;
    public ComListAdapter comAdapter;
    /**
     * Holds "0" until refreshDisplay fills it from the login or user info; read by loadHouses,
     * pull-to-refresh and the delete call.
     */
    public String customerId;
    /**
     * Holds "0" until refreshDisplay runs in property mode; the community pull-to-refresh sends
     * this value to loadCommunities.
     */
    public String phone = "0";
    /**
     * Filled by findViewById in initData and may be null, so every use is null-checked.
     */
    public TextView titleRight;

    public HomeMyHouseActivity() {
        this.customerId = "0";
    }

    @Override
    public BasePresenter<EstateView> createPresenter() {

        // Kept in a typed field as well as being returned, so listeners and callbacks can call
        // loadHouses, loadCommunities and bindHouse directly.
        HousePresenter housePresenter = new HousePresenter(this);
        this.presenter = housePresenter;

        return housePresenter;

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_opendoor;
    }

    @Override
    public void initData() {
        // The right title action ("房屋录入") is shown only for non-property accounts. Objects.equals
        // treats a null entity as "not 1", so that case also shows the action.
        setBackVisible(true);
        this.titleRight = (TextView) this.findViewById(ViewIds.tvTitleRight);
        if (AppPrefs.Companion.builds().getLoginInfo() != null) {
            LoginEntity entity = AppPrefs.Companion.builds().getLoginInfo();
            if (!Objects.equals(entity != null ? (Object) entity.isProperty() : null, "1")) {
                TextView textView = this.titleRight;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }

                TextView textView2 = this.titleRight;
                if (textView2 != null) {
                    textView2.setText("房屋录入");
                }

                TextView textView3 = this.titleRight;
                if (textView3 != null) {
                    textView3.setTextColor(this.getResources().getColor(ColorIds.ajlblue));
                }
            }
        }

        // Both adapters start empty and get their rows later through setData in showHouses and
        // showComList. They must exist before setListeners, which attaches click listeners to
        // both.
        this.doorAdapter = new DoorListAdapter(this, new ArrayList());
        RecyclerView recyclerDoorList = (RecyclerView) this.findView(ViewIds.recyclerDoorList);
        recyclerDoorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerDoorList = (RecyclerView) this.findView(ViewIds.recyclerDoorList);
        DoorListAdapter doorListAdapter = this.doorAdapter;
        recyclerDoorList.setAdapter(doorListAdapter);
        this.comAdapter = new ComListAdapter(this, new ArrayList());
        RecyclerView recyclerComList = (RecyclerView) this.findView(ViewIds.recyclerComList);
        recyclerComList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerComList = (RecyclerView) this.findView(ViewIds.recyclerComList);
        ComListAdapter comListAdapter = this.comAdapter;
        recyclerComList.setAdapter(comListAdapter);

        // Runs last because setListeners uses titleRight and both adapters set above.
        this.setListeners();
    }

    @Override
    public void initView() {
    }

    /**
     * Wires every click and refresh handler. Called once from initData after the adapters and
     * title view exist.
     */
    public final void setListeners() {
        ((NoMessageView) this.findView(ViewIds.conNoDoor)).setOnClickLisenter(new NoMessageView.OnNoMessageClickListener() {
            @Override
            public void onNoMessageClick() {
                // When the list is empty, the empty-state view works as an add button, just like
                // the title action.
                HomeMyHouseActivity.this.openAddDoor();
            }
        });

        TextView textView = this.titleRight;
        if (textView != null) {
            textView.setOnClickListener((View.OnClickListener) this);
        }

        ((TextView) this.findView(ViewIds.tvChange)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The change action opens the house list under the "/me" routes; it does not
                // reload this screen itself.
                Postcard postcard = ARouter.getInstance().build("/me/houseList");
                postcard.navigation(HomeMyHouseActivity.this);
            }
        });

        DoorListAdapter doorListAdapter = this.doorAdapter;
        doorListAdapter.setItemClickListener((OnItemClickListener) (new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no stored login info the tap does nothing. Only users with isAuth() == 1
                // reach member management, with the whole HouseEntity passed under the key "msg";
                // others are sent to the real-name screen.
                LoginEntity loginInfo = AppPrefs.Companion.builds().getLoginInfo();
                if (loginInfo != null) {
                    LoginEntity entity = loginInfo;
                    if (entity.isAuth() == 1) {
                        Object item = HomeMyHouseActivity.getDoorAdapter(HomeMyHouseActivity.this).getData().get(position);
                        HouseEntity house = (HouseEntity) item;
                        Postcard postcard = ARouter.getInstance().build("/myHouse/memberManage").withSerializable("msg", house);
                        postcard.navigation(HomeMyHouseActivity.this);
                    } else {
                        ARouter.getInstance().build("/me/real").navigation(HomeMyHouseActivity.this);
                    }

                }
            }
        }));
        HeaderFooterAdapter headerFooterAdapter = this.comAdapter;
        headerFooterAdapter.setOnClickItemListener((OnItemClickListener) (new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The community row's int id is passed as "id" to the face screen.
                int id = ((ComListEntity) HomeMyHouseActivity.getComAdapter(HomeMyHouseActivity.this).getData().get(position)).getId();
                Postcard postcard = ARouter.getInstance().build("/openDoor/proFace");
                postcard.withInt("id", id).navigation(HomeMyHouseActivity.this);
            }
        }));
        DoorListAdapter actionAdapter = this.doorAdapter;
        actionAdapter.setActionListener((DoorOperationListener) (new DoorOperationListener() {
            @Override
            public void onAddFaceClick(int position) {
                // Same auth gate as the item click, but the house id is passed as a String, along
                // with both boolean flags set to true.
                LoginEntity loginInfo = AppPrefs.Companion.builds().getLoginInfo();
                if (loginInfo != null) {
                    LoginEntity entity = loginInfo;
                    if (entity.isAuth() == 1) {
                        String id = String.valueOf(((HouseEntity) HomeMyHouseActivity.getDoorAdapter(HomeMyHouseActivity.this).getData().get(position)).getId());
                        Postcard postcard = ARouter.getInstance().build("/openDoor/entryFace").withBoolean("isEntryInfo", true);
                        postcard.withBoolean("isAddFace", true).withString("id", id).navigation(HomeMyHouseActivity.this);
                    } else {
                        ARouter.getInstance().build("/me/real").navigation(HomeMyHouseActivity.this);
                    }

                }
            }

            @Override
            public void onDeleteClick(final int position) {
                // The dialog's confirm button ends in onSuccess and cancel ends in onError. Only
                // onSuccess does work.
                UpdateDialog.instance.showMessageDialog(HomeMyHouseActivity.this, "提示", "确定删除该门禁信息吗？", "取消", "确定", new StatusListener() {
                    @Override
                    public void onSuccess(String msg) {
                        HomeMyHouseActivity.this.showLoading("删除中...");
                        // The row is read again from the adapter at the position captured when the
                        // dialog opened. The loading shown here is dismissed in showEmptyEstates
                        // or showEstateError.
                        HomeMyHouseActivity.getPresenter(HomeMyHouseActivity.this).bindHouse(HomeMyHouseActivity.getCustomerId(HomeMyHouseActivity.this), String.valueOf(((HouseEntity) HomeMyHouseActivity.getDoorAdapter(HomeMyHouseActivity.this).getData().get(position)).getEstateId()), String.valueOf(((HouseEntity) HomeMyHouseActivity.getDoorAdapter(HomeMyHouseActivity.this).getData().get(position)).getId()));
                    }

                    @Override
                    public void onError(String msg) {
                        // Cancelled: nothing to do.
                    }
                });
            }

            @Override
            public void onEditClick(int position) {
                int houseId = ((HouseEntity) HomeMyHouseActivity.getDoorAdapter(HomeMyHouseActivity.this).getData().get(position)).getId();
                CharSequence faceUrl = ((HouseEntity) HomeMyHouseActivity.getDoorAdapter(HomeMyHouseActivity.this).getData().get(position)).getFaceUrl();
                // Example: a faceUrl of null or "" gives noFaceUrl = 1, which routes to
                // "/openDoor/addId" with the id under "id". Any non-empty URL routes to
                // "/openDoor/addDoor" with the id under "houseId".
                int noFaceUrl = faceUrl != null && faceUrl.length() != 0 ? 0 : 1;
                if (noFaceUrl != 0) {
                    Postcard postcard = ARouter.getInstance().build("/openDoor/addId").withBoolean("isEidt", true);
                    postcard.withInt("id", houseId).navigation(HomeMyHouseActivity.this);
                } else {
                    Postcard postcard = ARouter.getInstance().build("/openDoor/addDoor").withBoolean("isEidt", true);
                    postcard.withInt("houseId", houseId).navigation(HomeMyHouseActivity.this);
                }

            }
        }));
        ((SwipeRefreshLayout) this.findView(ViewIds.refreshDoor)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) (new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Reloads only while logged in; the house list is fetched with the customerId
                // stored by refreshDisplay.
                if (AppPrefs.Companion.builds().isLogin()) {
                    HomeMyHouseActivity.getPresenter(HomeMyHouseActivity.this).loadHouses(HomeMyHouseActivity.getCustomerId(HomeMyHouseActivity.this));
                }

            }
        }));
        ((SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) (new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                if (AppPrefs.Companion.builds().isLogin()) {
                    // Uses the phone stored by refreshDisplay, which is "0" if property mode has
                    // not run yet.
                    HomeMyHouseActivity.getPresenter(HomeMyHouseActivity.this).loadCommunities(HomeMyHouseActivity.getPhone(HomeMyHouseActivity.this));
                }

            }
        }));
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only titleRight registers this activity as its click listener, so in practice this
        // handles that view alone.
        if (v != null) {
            Integer id = v.getId();
            int titleRight = ViewIds.tvTitleRight;
            // The id is autoboxed, so id == titleRight unboxes it and compares the int values.
            if (id != null && id == titleRight) {
                openAddDoor();
            }
        }
    }

    /**
     * Has three outcomes: logged-out users go to login, logged-in users without real-name auth get
     * the real-name dialog, and authenticated users open the add-door screen.
     */
    public final void openAddDoor() {
        if (AppPrefs.Companion.builds().isLogin()) {
            boolean isAuth = AppPrefs.Companion.builds().isAuth();
            if (!isAuth) {
                ServiceActions.INSTANCE.showRealNameDialog(this);
            } else {
                ARouter.getInstance().build("/openDoor/addDoor").navigation(this);
            }

        } else {
            ARouter.getInstance().build("/loginAndRegister/login").navigation(this);
        }
    }

    /**
     * Handles the house list result. It stops the house spinner, finds the default house to fill
     * the header card and saved prefs, then shows either the list or the empty view.
     */
    @Override
    public void showHouses(ArrayList<HouseEntity> msg) {
        SwipeRefreshLayout refreshDoor = (SwipeRefreshLayout) this.findView(ViewIds.refreshDoor);
        if (refreshDoor.isRefreshing()) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshDoor);
            refreshLayout.setRefreshing(false);
        }

        LogUtils.instance.logErrorDefaultTag("刷新数据--+++++");
        if (msg.size() > 0) {
            boolean isSuc = false;

            // Each entry that is not an active default hides the card before the loop moves on.
            // The card therefore stays hidden unless a later entry matches.
            for (HouseEntity entity : msg) {
                boolean isDefaultHouse;
                // Example: [A(default 0), B(default 1, status 1)] means A hides the card, then B
                // shows and fills it and the loop stops. If B had status 0, no entry matches and
                // isSuc stays false.
                if (entity.isDefault() == 1 && entity.getStatus() == 1) {
                    isDefaultHouse = true;
                } else {
                    ConstraintLayout conDefault = (ConstraintLayout) this.findView(ViewIds.conDefault);
                    conDefault.setVisibility(View.GONE);
                    isDefaultHouse = false;
                }

                if (isDefaultHouse) {
                    ConstraintLayout conDefault = (ConstraintLayout) this.findView(ViewIds.conDefault);
                    conDefault.setVisibility(View.VISIBLE);
                    TextView tvComName = (TextView) this.findView(ViewIds.tvComName);
                    tvComName.setText(entity.getComName());
                    TextView infoView = (TextView) this.findView(ViewIds.tvBuild);
                    infoView.setText("楼幢：" + entity.getBuildingNum());
                    infoView = (TextView) this.findView(ViewIds.tvDy);
                    infoView.setText("单元：" + entity.getUnitNum());
                    infoView = (TextView) this.findView(ViewIds.tvHouseNum);
                    infoView.setText("房间号：" + entity.getHouseNum());
                    isSuc = true;

                    // Only store the default house when no community has been saved yet.
                    boolean noSavedCom = true;
                    // A non-empty saved community name means a selection already exists. In that
                    // case it is not overwritten and no event is posted.
                    CharSequence savedComName = AppPrefs.Companion.builds().loadComName();
                    if (savedComName.length() != 0) {
                        noSavedCom = false;
                    }

                    if (noSavedCom) {
                        AppPrefs.Companion.builds().saveEstateId(String.valueOf(entity.getEstateId()));
                        AppPrefs.Companion.builds().saveCommunityId(String.valueOf(entity.getCommunityId()));
                        AppPrefs.Companion.builds().saveBuildingNum(entity.getBuildingNum());
                        AppPrefs.Companion.builds().saveUnitNum(String.valueOf(entity.getUnitNum()));
                        AppPrefs.Companion.builds().saveRelCd(entity.getRelCd());
                        // Example: comName "X", building "3", unit 2, house "101" gives "X
                        // 3-2-101", with two spaces after the name. The same text is saved as both
                        // name and address.
                        AppPrefs.Companion.builds().saveHouseName(entity.getComName() + "  " + entity.getBuildingNum() + "-" + entity.getUnitNum() + "-" + entity.getHouseNum());
                        AppPrefs.Companion.builds().saveHouseAddress(entity.getComName() + "  " + entity.getBuildingNum() + "-" + entity.getUnitNum() + "-" + entity.getHouseNum());
                        // Other EventBus subscribers receive the newly stored default HouseEntity.
                        EventBus.getDefault().post(entity);
                    }
                    // Only the first active default house is used.
                    break;
                }
            }

            // When no active default is found, only these four keys are cleared; building, unit
            // and relCd keep their stored values.
            if (!isSuc) {
                AppPrefs.Companion.builds().saveHouseAddress("");
                AppPrefs.Companion.builds().saveHouseName("");
                AppPrefs.Companion.builds().saveEstateId("");
                AppPrefs.Companion.builds().saveCommunityId("");
            }
        } else {
            ConstraintLayout conDefault = (ConstraintLayout) this.findView(ViewIds.conDefault);
            conDefault.setVisibility(View.GONE);

            AppPrefs.Companion.builds().saveHouseAddress("");
            AppPrefs.Companion.builds().saveHouseName("");
            AppPrefs.Companion.builds().saveEstateId("");
            AppPrefs.Companion.builds().saveCommunityId("");
        }

        // A non-empty result replaces the adapter data and scrolls to the top. An empty result
        // hides the add-door text and shows the empty-state view instead.
        if (msg.size() > 0) {
            NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
            conNoDoor.setVisibility(View.GONE);
            HeaderFooterAdapter adapter = this.doorAdapter;
            adapter.setData(msg);
            ((RecyclerView) this.findView(ViewIds.recyclerDoorList)).scrollToPosition(0);
        } else {
            TextView tvAddDoor = (TextView) this.findView(ViewIds.tvAddDoor);
            tvAddDoor.setVisibility(View.GONE);
            NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
            conNoDoor.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called when loading houses fails. It stops the house spinner and shows the empty-state view,
     * leaving the adapter data as it was.
     */
    @Override
    public void showLoadError(String str) {
        SwipeRefreshLayout it = (SwipeRefreshLayout) this.findView(ViewIds.refreshDoor);
        if (it.isRefreshing()) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshDoor);
            refreshLayout.setRefreshing(false);
        }

        NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
        conNoDoor.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a delete request succeeds. It closes the loading started in onDeleteClick, shows
     * the success toast and reloads houses with the current customerId.
     */
    @Override
    public void showEmptyEstates() {
        this.dismissLoading();
        ToastUtils.showShort("删除成功", new Object[0]);
        HousePresenter housePresenter = this.presenter;
        housePresenter.loadHouses(this.customerId);
    }

    /**
     * Closes the delete loading and shows the presenter's error text as a toast.
     */
    @Override
    public void showEstateError(String str) {
        this.dismissLoading();
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Handles the community list result. It stops the community spinner and replaces the adapter
     * data.
     */
    @Override
    public void showComList(ArrayList<ComListEntity> msg) {
        SwipeRefreshLayout refreshComDoor = (SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor);
        if (refreshComDoor.isRefreshing()) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor);
            refreshLayout.setRefreshing(false);
        }

        if (msg.size() > 0) {
            // Only the first community is posted on EventBus, and only when the list is not empty.
            EventBus.getDefault().post(msg.get(0));
        }

        HeaderFooterAdapter adapter = this.comAdapter;
        adapter.setData(msg);
    }

    /**
     * Called when loading communities fails. It stops the community spinner and keeps the
     * empty-state view hidden, matching property mode.
     */
    @Override
    public void showHouseError(String str) {
        SwipeRefreshLayout it = (SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor);
        if (it.isRefreshing()) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor);
            refreshLayout.setRefreshing(false);
        }

        NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
        conNoDoor.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so data reloads every time the screen comes back to the
        // front, including after returning from the screens it opens.
        this.refreshDisplay();
        super.onResume();
    }

    /**
     * Chooses the mode and starts the matching load. Stored login info is checked first and user
     * info is the fallback. If the user is logged in but neither is stored, nothing changes.
     */
    public final void refreshDisplay() {
        if (AppPrefs.Companion.builds().isLogin()) {
            TextView addDoorView;
            SwipeRefreshLayout refreshLayout;
            if (AppPrefs.Companion.builds().getLoginInfo() != null) {
                LoginEntity entity = AppPrefs.Companion.builds().getLoginInfo();
                // Property mode shows the community list, hides the house list and loads
                // communities by phone.
                if (Objects.equals(entity != null ? (Object) entity.isProperty() : null, "1")) {
                    addDoorView = (TextView) this.findView(ViewIds.tvAddDoor);
                    addDoorView.setVisibility(View.GONE);
                    refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor);
                    refreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshDoor);
                    refreshLayout.setVisibility(View.GONE);
                    NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
                    conNoDoor.setVisibility(View.GONE);
                    LoginEntity loginInfo = AppPrefs.Companion.builds().getLoginInfo();
                    // The phone is copied into the field so the community pull-to-refresh can
                    // reuse it.
                    this.phone = String.valueOf(loginInfo != null ? loginInfo.getPhone() : null);
                    HousePresenter housePresenter = this.presenter;
                    housePresenter.loadCommunities(this.phone);
                    this.setTitleText("小区列表");
                    TextView tvHint = (TextView) this.findView(ViewIds.tvHint);
                    tvHint.setText("我的小区");
                    NoMessageView noDoorView = (NoMessageView) this.findView(ViewIds.conNoDoor);
                    noDoorView.setVisibility(View.GONE);
                } else {
                    refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor);
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshDoor);
                    refreshLayout.setVisibility(View.VISIBLE);
                    LoginEntity loginInfo = AppPrefs.Companion.builds().getLoginInfo();
                    // The int customer id is boxed and turned into text, for example 42 becomes
                    // "42".
                    this.customerId = String.valueOf(loginInfo != null ? Integer.valueOf(loginInfo.getCustomerId()) : null);
                    HousePresenter housePresenter = this.presenter;
                    housePresenter.loadHouses(this.customerId);
                    this.setTitleText("我的房屋");
                    TextView tvHint = (TextView) this.findView(ViewIds.tvHint);
                    tvHint.setText("我的房屋");
                    NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
                    conNoDoor.setVisibility(View.VISIBLE);
                }
            } else if (AppPrefs.Companion.builds().getUserInfo() != null) {
                UserInfoEntity userInfo = AppPrefs.Companion.builds().getUserInfo();
                if (Objects.equals(userInfo != null ? (Object) userInfo.isProperty() : null, "1")) {
                    addDoorView = (TextView) this.findView(ViewIds.tvAddDoor);
                    addDoorView.setVisibility(View.GONE);
                    refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor);
                    refreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshDoor);
                    refreshLayout.setVisibility(View.GONE);
                    NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
                    conNoDoor.setVisibility(View.GONE);
                    this.phone = String.valueOf(userInfo != null ? userInfo.getPhone() : null);
                    HousePresenter housePresenter = this.presenter;
                    housePresenter.loadCommunities(this.phone);
                    this.setTitleText("小区列表");
                    NoMessageView noDoorView = (NoMessageView) this.findView(ViewIds.conNoDoor);
                    noDoorView.setVisibility(View.GONE);
                } else {
                    refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshComDoor);
                    refreshLayout.setVisibility(View.GONE);
                    refreshLayout = (SwipeRefreshLayout) this.findView(ViewIds.refreshDoor);
                    refreshLayout.setVisibility(View.VISIBLE);
                    this.customerId = String.valueOf(userInfo != null ? userInfo.getCustomerId() : null);
                    HousePresenter housePresenter = this.presenter;
                    housePresenter.loadHouses(this.customerId);
                    this.setTitleText("我的房屋");
                    NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
                    conNoDoor.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // When logged out, only the empty-state view is shown and nothing is loaded.
            NoMessageView conNoDoor = (NoMessageView) this.findView(ViewIds.conNoDoor);
            conNoDoor.setVisibility(View.VISIBLE);
        }

    }

    /**
     * needEventBus returns true; the activity is unregistered from EventBus after the base class's
     * onDestroy has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Looks views up by id once and caches them.
    @Override
    public View findView(int id) {
        // The map key is the boxed id. If findViewById returns null, null is stored, and since get
        // then returns null the next call looks the view up again.
        View it;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            it = this.findViewById(id);
            this.viewCache.put(id, it);
            cached = it;
        }

        return cached;
    }

    /**
     * The static accessors let the anonymous listener classes above read the activity's fields and
     * presenter through an explicit activity argument.
     */
    public static final String getCustomerId(HomeMyHouseActivity activity) {
        return activity.customerId;
    }

    public static final ComListAdapter getComAdapter(HomeMyHouseActivity activity) {
        return activity.comAdapter;
    }

    public static final DoorListAdapter getDoorAdapter(HomeMyHouseActivity activity) {
        return activity.doorAdapter;
    }

    public static final HousePresenter getPresenter(HomeMyHouseActivity activity) {
        return activity.presenter;
    }

    public static final String getPhone(HomeMyHouseActivity activity) {
        return activity.phone;
    }

    /**
     * Runs openAddDoor on the given activity, with the same login and auth checks.
     */
    public static final void triggerAddDoor(HomeMyHouseActivity activity) {
        activity.openAddDoor();
    }

    /**
     * Has no members beyond its constructors; the static initializer creates one instance.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The constructor taking the marker ignores it and calls the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
