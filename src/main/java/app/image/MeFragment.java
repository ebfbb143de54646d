/*
 * Renders a profile screen that switches between a logged-out layout and a filled-in layout built
 * from a fetched user record, and sends taps on its rows to other screens. onResume,
 * pull-to-refresh and a main-thread String event all lead into refreshUserInfo. That method either
 * binds the empty state at once or asks UserInfoPresenter to load the record, and the presenter
 * answers through showUserInfo or showUserInfoError, both of which end in bindUserInfo.
 * showUserInfo writes the record into AppPrefs before binding, and onClick later reads login,
 * auth, community name and the stored record from AppPrefs rather than from the views. Every view
 * lookup goes through a per-fragment id-to-view cache that is cleared when the view hierarchy is
 * destroyed.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import com.welvilin.android.commonmodule.entity.WordOrder;
import com.welvilin.android.commonmodule.entity.WordOrder2;
import com.welvilin.android.me.ui.AboutUsActivity;
import com.welvilin.android.me.ui.ComplaintActivity;
import com.welvilin.android.me.ui.MemberActivity;
import com.welvilin.android.me.ui.RealNameActivity;
import com.welvilin.android.me.ui.SettingActivity;
import com.welvilin.android.me.ui.WorkProgressActivity;

import app.mvp.base.BasePresenter;
import app.ui.base.BaseMvpFragment;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.ServiceActions;
import app.res3.DrawableIds2;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.presenter.UserInfoPresenter;
import app.view.UserInfoView;
import com.alibaba.android.arouter.launcher.ARouter;

import d.f.a.b_2;
import d.f.a.i_2;

import java.util.HashMap;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so it can be opened by route; the fragment is both the
 * MVP view for UserInfoPresenter and the single click listener for every tappable row.
 */
@Route(path = "/me/me")
public final class MeFragment extends BaseMvpFragment<UserInfoView> implements UserInfoView,
        View.OnClickListener {
    /**
     * Id-to-view map used by _$_findCachedViewById; it is created lazily on the first lookup and
     * emptied by releaseView.
     */
    public HashMap _$_findViewCache;

    /**
     * Kept so refreshUserInfo can call loadUserInfo; it is assigned only in createPresenter.
     */
    public UserInfoPresenter mPresenter;

    @Override
    public BasePresenter<UserInfoView> createPresenter() {
        // The presenter is built with this fragment as its view, so load results come back through
        // showUserInfo and showUserInfoError.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this);
        this.mPresenter = userInfoPresenter;
        return userInfoPresenter;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_me2;
    }

    @Override
    public void initData() {
        // The isRegistered guard avoids a second register call if initData runs again, because
        // EventBus throws on registering the same subscriber twice; unregistration is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((SwipeRefreshLayout) _$_findCachedViewById(ViewIds.myRefreshView)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A pull gesture reloads the same way onResume does; the spinner is stopped by
                // refreshUserInfo's logged-out path, showUserInfo or showUserInfoError.
                MeFragment.this.refreshUserInfo();
            }
        });
        ((NestedScrollView) _$_findCachedViewById(ViewIds.meScroll)).fling(0);
        ((NestedScrollView) _$_findCachedViewById(ViewIds.meScroll)).smoothScrollTo(0, 0);
        // After fling(0) and smoothScrollTo(0, 0) put the scroll view at its top, the click wiring
        // runs here, once the layout's views can be found.
        bindClickListeners();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the screens this fragment launches (login,
        // settings, real-name) show up on return.
        refreshUserInfo();
    }

    /**
     * When nobody is logged in, shows the empty state and stops the spinner at once. The logged-in
     * path leaves the spinner running until the presenter calls back.
     */
    public final void refreshUserInfo() {
        if (!AppPrefs.Companion.getInstance().isLoggedIn()) {
            bindUserInfo(null);
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.myRefreshView);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        UserInfoPresenter userInfoPresenter = this.mPresenter;
        LoginEntity loadLoginMsg = AppPrefs.Companion.getInstance().getLoginInfo();
        // The customer id is boxed so that a missing login record yields null; String.valueOf then
        // passes the text "null" instead of throwing.
        userInfoPresenter.loadUserInfo(String.valueOf(loadLoginMsg != null ? Integer.valueOf(loadLoginMsg.getCustomerId()) : null));
    }

    /**
     * Fills the header, greeting, identity badge, counters and the visibility of the optional
     * sections from one user record, then resizes the filler view. No login or a null record takes
     * the empty branch whatever the record holds.
     */
    public final void bindUserInfo(UserInfoEntity userInfoEntity) {
        if (!AppPrefs.Companion.getInstance().isLoggedIn() || userInfoEntity == null) {
            // Empty state: the avatar gets the default drawable through
            // CircularBitmapInlineTarget, all three counters read 0, the login prompt is shown,
            // and the name, identity, joined-days, management and notice views are hidden.
            i_2 request = b_2.e(getContext()).e();
            request.a(Integer.valueOf(DrawableIds2.img_nor_heand));
            ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.imgUserIcon);
            ((i_2) request.b()).a(new CircularBitmapInlineTarget(imageView, getContext(), 360.0f, (ImageView) _$_findCachedViewById(ViewIds.imgUserIcon)));
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvTodoNum);
            textView.setText("0");
            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvIngNum);
            textView2.setText("0");
            TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.tvOverNum);
            textView3.setText("0");
            TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.tvGoLogin);
            textView4.setVisibility(View.VISIBLE);
            TextView textView5 = (TextView) _$_findCachedViewById(ViewIds.tvUseName);
            textView5.setVisibility(View.GONE);
            TextView textView6 = (TextView) _$_findCachedViewById(ViewIds.tv_identity);
            textView6.setVisibility(View.GONE);
            TextView textView7 = (TextView) _$_findCachedViewById(ViewIds.tvHeaven);
            textView7.setVisibility(View.GONE);
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ViewIds.conMeManage);
            constraintLayout.setVisibility(View.GONE);
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.relaNotice);
            relativeLayout.setVisibility(View.GONE);
        } else {
            // The stored auth flag is refreshed from every bound record, so onClick's isAuth
            // checks follow the latest answer; only the value 1 counts as authenticated.
            AppPrefs.Companion.getInstance().setAuth(userInfoEntity.isAuth() == 1);
            i_2 request2 = b_2.e(getContext()).e();
            request2.a(userInfoEntity.getAvatarUrl());
            ImageView imageView2 = (ImageView) _$_findCachedViewById(ViewIds.imgUserIcon);
            ((i_2) request2.b()).a(new CircularBitmapTarget(imageView2, getContext(), 360.0f, (ImageView) _$_findCachedViewById(ViewIds.imgUserIcon)));
            // The greeting falls back from realName to nickName, then phone, then a fixed
            // unknown-user text, and empty strings count as missing. Example: realName "" and
            // nickName "Amy" give "Hi,Amy".
            if (userInfoEntity.getRealName() != null && userInfoEntity.getRealName().length() > 0) {
                TextView textView8 = (TextView) _$_findCachedViewById(ViewIds.tvUseName);
                textView8.setText("Hi," + userInfoEntity.getRealName());
            } else if (userInfoEntity.getNickName() == null || userInfoEntity.getNickName().length() <= 0) {
                if (userInfoEntity.getPhone() == null || userInfoEntity.getPhone().length() <= 0) {
                    TextView textView9 = (TextView) _$_findCachedViewById(ViewIds.tvUseName);
                    textView9.setText("Hi,未知用户");
                } else {
                    TextView textView10 = (TextView) _$_findCachedViewById(ViewIds.tvUseName);
                    textView10.setText("Hi," + userInfoEntity.getPhone());
                }
            } else {
                TextView textView11 = (TextView) _$_findCachedViewById(ViewIds.tvUseName);
                textView11.setText("Hi," + userInfoEntity.getNickName());
            }
            userInfoEntity.getCreateime();
            TextView textView12 = (TextView) _$_findCachedViewById(ViewIds.tvHeaven);
            textView12.setVisibility(View.VISIBLE);
            TextView textView13 = (TextView) _$_findCachedViewById(ViewIds.tvHeaven);
            // getCreateime is appended as is, so the view shows whatever value the record carries
            // for it.
            textView13.setText("已经加入爱家里第" + userInfoEntity.getCreateime() + "天啦～");
            TextView textView14 = (TextView) _$_findCachedViewById(ViewIds.tv_identity);
            textView14.setVisibility(View.VISIBLE);
            // Identity code: property "1" wins with "9"; otherwise authenticated owners get "1",
            // authenticated non-owners "8", and unauthenticated users "7", a case that also hides
            // the management block. isProperty is compared as a String, so null counts as not
            // property.
            if (Objects.equals(userInfoEntity.isProperty(), "1")) {
                TextView textView15 = (TextView) _$_findCachedViewById(ViewIds.tv_identity);
                CommonUtilsKt.setIdentity(textView15, "9", getContext());
            } else if (userInfoEntity.isAuth() == 1) {
                if (userInfoEntity.isOwner() == 1) {
                    TextView textView16 = (TextView) _$_findCachedViewById(ViewIds.tv_identity);
                    CommonUtilsKt.setIdentity(textView16, "1", getContext());
                } else {
                    TextView textView17 = (TextView) _$_findCachedViewById(ViewIds.tv_identity);
                    CommonUtilsKt.setIdentity(textView17, "8", getContext());
                }
            } else {
                TextView textView18 = (TextView) _$_findCachedViewById(ViewIds.tv_identity);
                CommonUtilsKt.setIdentity(textView18, "7", getContext());
                ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(ViewIds.conMeManage);
                constraintLayout2.setVisibility(View.GONE);
            }
            // Property accounts hide the proposal row, its divider line, the notice row and the
            // management block, and relabel tvWork with the repair title; their counters come from
            // getWordOrderList.
            if (Objects.equals(userInfoEntity.isProperty(), "1")) {
                TextView textView19 = (TextView) _$_findCachedViewById(ViewIds.tv_perposal);
                textView19.setVisibility(View.GONE);
                View lineView = _$_findCachedViewById(ViewIds.lin2);
                lineView.setVisibility(View.GONE);
                RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(ViewIds.relaNotice);
                relativeLayout2.setVisibility(View.GONE);
                TextView textView20 = (TextView) _$_findCachedViewById(ViewIds.tvWork);
                textView20.setText("设备报修");
                ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(ViewIds.conMeManage);
                constraintLayout3.setVisibility(View.GONE);
                // A null list hides the counters block and returns, which also skips hiding
                // tvGoLogin, showing tvUseName and the filler-view resize at the end.
                if (userInfoEntity.getWordOrderList() == null) {
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) _$_findCachedViewById(ViewIds.conWork);
                    constraintLayout4.setVisibility(View.GONE);
                    return;
                }
                ConstraintLayout constraintLayout5 = (ConstraintLayout) _$_findCachedViewById(ViewIds.conWork);
                constraintLayout5.setVisibility(View.VISIBLE);
                TextView textView21 = (TextView) _$_findCachedViewById(ViewIds.tvTodoNum);
                // The list is read by position and needs at least four entries. Pending is entry
                // 0, in progress entry 1, and finished entries 2 and 3 summed; for example, counts
                // 2, 1, 4, 3 show 2, 1 and 7.
                textView21.setText(String.valueOf(((WordOrder) userInfoEntity.getWordOrderList().get(0)).getCount()));
                TextView textView22 = (TextView) _$_findCachedViewById(ViewIds.tvIngNum);
                textView22.setText(String.valueOf(((WordOrder) userInfoEntity.getWordOrderList().get(1)).getCount()));
                TextView textView23 = (TextView) _$_findCachedViewById(ViewIds.tvOverNum);
                textView23.setText(String.valueOf(((WordOrder) userInfoEntity.getWordOrderList().get(2)).getCount() + ((WordOrder) userInfoEntity.getWordOrderList().get(3)).getCount()));
            } else {
                // Other accounts show the proposal row, divider and notice row, use the report
                // title, and show the management block only when isOwner is 1.
                TextView textView24 = (TextView) _$_findCachedViewById(ViewIds.tv_perposal);
                textView24.setVisibility(View.VISIBLE);
                View lineView2 = _$_findCachedViewById(ViewIds.lin2);
                lineView2.setVisibility(View.VISIBLE);
                RelativeLayout relativeLayout3 = (RelativeLayout) _$_findCachedViewById(ViewIds.relaNotice);
                relativeLayout3.setVisibility(View.VISIBLE);
                TextView textView25 = (TextView) _$_findCachedViewById(ViewIds.tvWork);
                textView25.setText("报事报修");
                if (userInfoEntity.isOwner() == 1) {
                    ConstraintLayout constraintLayout6 = (ConstraintLayout) _$_findCachedViewById(ViewIds.conMeManage);
                    constraintLayout6.setVisibility(View.VISIBLE);
                } else {
                    ConstraintLayout constraintLayout7 = (ConstraintLayout) _$_findCachedViewById(ViewIds.conMeManage);
                    constraintLayout7.setVisibility(View.GONE);
                }
                // Same early return as the property branch, here when getReportCountList is null.
                if (userInfoEntity.getReportCountList() == null) {
                    ConstraintLayout constraintLayout8 = (ConstraintLayout) _$_findCachedViewById(ViewIds.conWork);
                    constraintLayout8.setVisibility(View.GONE);
                    return;
                }
                ConstraintLayout constraintLayout9 = (ConstraintLayout) _$_findCachedViewById(ViewIds.conWork);
                constraintLayout9.setVisibility(View.VISIBLE);
                TextView textView26 = (TextView) _$_findCachedViewById(ViewIds.tvTodoNum);
                // getReportCountList is read by position and needs at least five entries; finished
                // is entries 2, 3 and 4 summed. For example, counts 0, 2, 1, 1, 5 show 0, 2 and 7.
                textView26.setText(String.valueOf(((WordOrder2) userInfoEntity.getReportCountList().get(0)).getCount()));
                TextView textView27 = (TextView) _$_findCachedViewById(ViewIds.tvIngNum);
                textView27.setText(String.valueOf(((WordOrder2) userInfoEntity.getReportCountList().get(1)).getCount()));
                TextView textView28 = (TextView) _$_findCachedViewById(ViewIds.tvOverNum);
                textView28.setText(String.valueOf(((WordOrder2) userInfoEntity.getReportCountList().get(2)).getCount() + ((WordOrder2) userInfoEntity.getReportCountList().get(3)).getCount() + ((WordOrder2) userInfoEntity.getReportCountList().get(4)).getCount()));
                TextView textView29 = (TextView) _$_findCachedViewById(ViewIds.tvManageTodoNum);
                // Management counters read getInspectList by position and need three entries:
                // pending is entry 0, and finished is entries 1 and 2 summed.
                textView29.setText(String.valueOf(((WordOrder) userInfoEntity.getInspectList().get(0)).getCount()));
                TextView textView30 = (TextView) _$_findCachedViewById(ViewIds.tvMenageOverNum);
                textView30.setText(String.valueOf(((WordOrder) userInfoEntity.getInspectList().get(1)).getCount() + ((WordOrder) userInfoEntity.getInspectList().get(2)).getCount()));
            }
            // Reached only when the branch's counters list was present, since both null cases
            // returned above; swaps the login prompt for the greeting.
            TextView textView31 = (TextView) _$_findCachedViewById(ViewIds.tvGoLogin);
            textView31.setVisibility(View.GONE);
            TextView textView32 = (TextView) _$_findCachedViewById(ViewIds.tvUseName);
            textView32.setVisibility(View.VISIBLE);
        }
        // Stretch the filler view down to the bottom of the screen once it is laid out
        _$_findCachedViewById(ViewIds.view_filling).post(new Runnable() {
            @Override
            public final void run() {
                // The new height is the display height minus the filler's top y on screen. For
                // example, a 2000 px display and a top at 1500 give 500 px. Without an activity or
                // display, the old params are set back unchanged.
                Activity activity = MeFragment.this.getActivity();
                Integer height = null;
                WindowManager windowManager;
                Display display;
                if (activity != null && (windowManager = activity.getWindowManager()) != null) {
                    display = windowManager.getDefaultDisplay();
                } else {
                    display = null;
                }
                if (display != null) {
                    height = display.getHeight();
                }
                int[] location = {0, 0};
                MeFragment.this._$_findCachedViewById(ViewIds.view_filling).getLocationOnScreen(location);
                View fillingView = MeFragment.this._$_findCachedViewById(ViewIds.view_filling);
                ViewGroup.LayoutParams layoutParams = fillingView.getLayoutParams();
                if (height != null) {
                    layoutParams.height = height.intValue() - location[1];
                }
                View fillingView2 = MeFragment.this._$_findCachedViewById(ViewIds.view_filling);
                fillingView2.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Sends thirteen views to onClick. Lookups go through the cache, which returns null while
     * getView() is null, so this must run after the fragment's view exists.
     */
    public final void bindClickListeners() {
        ((TextView) _$_findCachedViewById(ViewIds.tvMemManage)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.conManageTodo)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.conOverManage)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tvWork)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_about)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_cus_server)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.conWorkTodo)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.conWorkIng)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.conWorkOver)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tvGoLogin)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_set)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_perposal)).setOnClickListener(this);
        ((RelativeLayout) _$_findCachedViewById(ViewIds.relaNotice)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        boolean isAuthorized;
        // Dispatch is a chain of negated id tests, and each id's action sits in the else of its
        // own test. A null view leaves viewId null, every test falls through to the tv_about
        // check, and the click does nothing.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int tv_cus_server = ViewIds.tv_cus_server;
        if (viewId != null && viewId.intValue() == tv_cus_server) {
            // The customer-service row dials a fixed number with no login or auth check.
            ServiceActions.INSTANCE.dial(getContext(), "400-000-0000");
        } else {
            int tvWork = ViewIds.tvWork;
            // The two titles go to WorkProgressActivity: repairTitle for property accounts and
            // reportTitle otherwise. noComName becomes 1 when the stored community name is null or
            // empty, and that sends the user to loadHouseStatus instead of the target screen.
            String reportTitle = "报事报修";
            String repairTitle = "设备报修";
            int noComName = 0;
            if (viewId == null || viewId.intValue() != tvWork) {
                int conWorkTodo = ViewIds.conWorkTodo;
                if (viewId == null || viewId.intValue() != conWorkTodo) {
                    int conWorkIng = ViewIds.conWorkIng;
                    if (viewId == null || viewId.intValue() != conWorkIng) {
                        int conWorkOver = ViewIds.conWorkOver;
                        if (viewId == null || viewId.intValue() != conWorkOver) {
                            int tvMemManage = ViewIds.tvMemManage;
                            if (viewId == null || viewId.intValue() != tvMemManage) {
                                int conManageTodo = ViewIds.conManageTodo;
                                if (viewId == null || viewId.intValue() != conManageTodo) {
                                    int conOverManage = ViewIds.conOverManage;
                                    if (viewId == null || viewId.intValue() != conOverManage) {
                                        int tvGoLogin = ViewIds.tvGoLogin;
                                        if (viewId == null || viewId.intValue() != tvGoLogin) {
                                            int tv_perposal = ViewIds.tv_perposal;
                                            if (viewId == null || viewId.intValue() != tv_perposal) {
                                                int relaNotice = ViewIds.relaNotice;
                                                if (viewId == null || viewId.intValue() != relaNotice) {
                                                    int tv_set = ViewIds.tv_set;
                                                    if (viewId == null || viewId.intValue() != tv_set) {
                                                        int tv_about = ViewIds.tv_about;
                                                        // Only tv_about is still tested here; any other id
                                                        // not handled above also ends at this point and
                                                        // returns without action.
                                                        if (viewId != null && viewId.intValue() == tv_about) {
                                                            AboutUsActivity.Companion.start(getContext());
                                                            return;
                                                        }
                                                        return;
                                                    } else if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                                                        SettingActivity.Companion.start(getContext());
                                                        return;
                                                    } else {
                                                        ARouter.getInstance().build("/loginAndRegister/login").navigation(getContext());
                                                        return;
                                                    }
                                                } else {
                                                    // The notice row checks the stored auth flag and
                                                    // then the community name, with no login check: with
                                                    // a name it opens the property route, and without
                                                    // one it calls loadHouseStatus.
                                                    boolean isAuth = AppPrefs.Companion.getInstance().isAuth();
                                                    if (!isAuth) {
                                                        ServiceActions.INSTANCE.showRealNameDialog(getContext());
                                                        return;
                                                    }
                                                    String comName = AppPrefs.Companion.getInstance().getComName();
                                                    if (comName == null || comName.length() <= 0) {
                                                        noComName = 1;
                                                    }
                                                    if (noComName == 0) {
                                                        ARouter.getInstance().build("/me/property").navigation(getContext());
                                                        return;
                                                    } else {
                                                        ServiceActions.INSTANCE.loadHouseStatus(getContext());
                                                        return;
                                                    }
                                                }
                                            } else if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                                                // Proposal row: login, then the auth flag, then the
                                                // community name decide between ComplaintActivity
                                                // and loadHouseStatus; when logged out it opens the
                                                // login route.
                                                boolean isAuth2 = AppPrefs.Companion.getInstance().isAuth();
                                                if (!isAuth2) {
                                                    ServiceActions.INSTANCE.showRealNameDialog(getContext());
                                                    return;
                                                }
                                                String comName = AppPrefs.Companion.getInstance().getComName();
                                                if (comName == null || comName.length() <= 0) {
                                                    noComName = 1;
                                                }
                                                if (noComName == 0) {
                                                    ComplaintActivity.launcher.start(getContext());
                                                    return;
                                                } else {
                                                    ServiceActions.INSTANCE.loadHouseStatus(getContext());
                                                    return;
                                                }
                                            } else {
                                                ARouter.getInstance().build("/loginAndRegister/login").navigation(getContext());
                                                return;
                                            }
                                        } else {
                                            // The login prompt always opens the login route.
                                            ARouter.getInstance().build("/loginAndRegister/login").navigation(getContext());
                                            return;
                                        }
                                    }
                                    // Reached only for conOverManage, since every path in the
                                    // block above returns. A stored record with isAuth 1 opens
                                    // MemberActivity with "1", and anything else, including no
                                    // stored record, opens real-name verification.
                                    UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
                                    if (userInfo != null && userInfo.isAuth() == 1) {
                                        MemberActivity.Companion.start(getContext(), "1");
                                        return;
                                    }
                                    RealNameActivity.Companion.start(getContext());
                                    return;
                                }
                            }
                            // Reached for both tvMemManage and conManageTodo, with the same auth
                            // test as conOverManage but passing "0" to MemberActivity.
                            UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
                            if (userInfo == null || userInfo.isAuth() != 1) {
                                RealNameActivity.Companion.start(getContext());
                            } else {
                                MemberActivity.Companion.start(getContext(), "0");
                            }
                        } else if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                            // conWorkOver: after the login, auth-flag and community-name gates,
                            // property accounts open the list with the repair title and status
                            // FINISHED. Other accounts need isAuth 1 on the stored record,
                            // otherwise they go to real-name verification.
                            boolean isAuth4 = AppPrefs.Companion.getInstance().isAuth();
                            if (!isAuth4) {
                                ServiceActions.INSTANCE.showRealNameDialog(getContext());
                                return;
                            }
                            String comName = AppPrefs.Companion.getInstance().getComName();
                            if (comName == null || comName.length() <= 0) {
                                noComName = 1;
                            }
                            if (noComName != 0) {
                                ServiceActions.INSTANCE.loadHouseStatus(getContext());
                            } else {
                                UserInfoEntity userInfo3 = AppPrefs.Companion.getInstance().getUserInfo();
                                if (Objects.equals(userInfo3 != null ? userInfo3.isProperty() : null, "1")) {
                                    WorkProgressActivity.Companion companion = WorkProgressActivity.companion;
                                    Context context = getContext();
                                    companion.start(context, repairTitle, "FINISHED");
                                } else {
                                    UserInfoEntity userInfo4 = AppPrefs.Companion.getInstance().getUserInfo();
                                    if (userInfo4 == null || userInfo4.isAuth() != 1) {
                                        RealNameActivity.Companion.start(getContext());
                                    } else {
                                        WorkProgressActivity.Companion companion2 = WorkProgressActivity.companion;
                                        Context context2 = getContext();
                                        UserInfoEntity userInfo5 = AppPrefs.Companion.getInstance().getUserInfo();
                                        // The stored record is read again; the report title is
                                        // kept unless that record now reads as property.
                                        if (Objects.equals(userInfo5 != null ? userInfo5.isProperty() : null, "1")) {
                                            reportTitle = repairTitle;
                                        }
                                        companion2.start(context2, reportTitle, "FINISHED");
                                    }
                                }
                            }
                        } else {
                            ARouter.getInstance().build("/loginAndRegister/login").navigation(getContext());
                        }
                    } else if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                        // conWorkIng follows the same gates and title choice as conWorkOver but
                        // passes status DOING.
                        boolean isAuth5 = AppPrefs.Companion.getInstance().isAuth();
                        if (!isAuth5) {
                            ServiceActions.INSTANCE.showRealNameDialog(getContext());
                            return;
                        }
                        String comName = AppPrefs.Companion.getInstance().getComName();
                        if (comName == null || comName.length() <= 0) {
                            noComName = 1;
                        }
                        if (noComName != 0) {
                            ServiceActions.INSTANCE.loadHouseStatus(getContext());
                        } else {
                            UserInfoEntity userInfo6 = AppPrefs.Companion.getInstance().getUserInfo();
                            if (Objects.equals(userInfo6 != null ? userInfo6.isProperty() : null, "1")) {
                                WorkProgressActivity.Companion companion3 = WorkProgressActivity.companion;
                                Context context3 = getContext();
                                companion3.start(context3, repairTitle, "DOING");
                            } else {
                                UserInfoEntity userInfo7 = AppPrefs.Companion.getInstance().getUserInfo();
                                if (userInfo7 == null || userInfo7.isAuth() != 1) {
                                    RealNameActivity.Companion.start(getContext());
                                } else {
                                    WorkProgressActivity.Companion companion4 = WorkProgressActivity.companion;
                                    Context context4 = getContext();
                                    UserInfoEntity userInfo8 = AppPrefs.Companion.getInstance().getUserInfo();
                                    if (Objects.equals(userInfo8 != null ? userInfo8.isProperty() : null, "1")) {
                                        reportTitle = repairTitle;
                                    }
                                    companion4.start(context4, reportTitle, "DOING");
                                }
                            }
                        }
                    } else {
                        ARouter.getInstance().build("/loginAndRegister/login").navigation(getContext());
                    }
                } else if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                    // conWorkTodo follows the same gates and title choice but passes status INIT.
                    boolean isAuth6 = AppPrefs.Companion.getInstance().isAuth();
                    if (!isAuth6) {
                        ServiceActions.INSTANCE.showRealNameDialog(getContext());
                        return;
                    }
                    String comName = AppPrefs.Companion.getInstance().getComName();
                    if (comName == null || comName.length() <= 0) {
                        noComName = 1;
                    }
                    if (noComName != 0) {
                        ServiceActions.INSTANCE.loadHouseStatus(getContext());
                    } else {
                        UserInfoEntity userInfo9 = AppPrefs.Companion.getInstance().getUserInfo();
                        if (Objects.equals(userInfo9 != null ? userInfo9.isProperty() : null, "1")) {
                            WorkProgressActivity.Companion companion5 = WorkProgressActivity.companion;
                            Context context5 = getContext();
                            companion5.start(context5, repairTitle, "INIT");
                        } else {
                            UserInfoEntity userInfo10 = AppPrefs.Companion.getInstance().getUserInfo();
                            if (userInfo10 == null || userInfo10.isAuth() != 1) {
                                RealNameActivity.Companion.start(getContext());
                            } else {
                                WorkProgressActivity.Companion companion6 = WorkProgressActivity.companion;
                                Context context6 = getContext();
                                UserInfoEntity userInfo11 = AppPrefs.Companion.getInstance().getUserInfo();
                                if (Objects.equals(userInfo11 != null ? userInfo11.isProperty() : null, "1")) {
                                    reportTitle = repairTitle;
                                }
                                companion6.start(context6, reportTitle, "INIT");
                            }
                        }
                    }
                } else {
                    ARouter.getInstance().build("/loginAndRegister/login").navigation(getContext());
                }
            } else if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                // tvWork takes the same path as conWorkTodo, including status INIT.
                isAuthorized = AppPrefs.Companion.getInstance().isAuth();
                if (!isAuthorized) {
                    ServiceActions.INSTANCE.showRealNameDialog(getContext());
                    return;
                }
                String comName = AppPrefs.Companion.getInstance().getComName();
                if (comName == null || comName.length() <= 0) {
                    noComName = 1;
                }
                if (noComName != 0) {
                    ServiceActions.INSTANCE.loadHouseStatus(getContext());
                } else {
                    UserInfoEntity userInfo12 = AppPrefs.Companion.getInstance().getUserInfo();
                    if (Objects.equals(userInfo12 != null ? userInfo12.isProperty() : null, "1")) {
                        WorkProgressActivity.Companion companion7 = WorkProgressActivity.companion;
                        Context context7 = getContext();
                        companion7.start(context7, repairTitle, "INIT");
                    } else {
                        UserInfoEntity userInfo13 = AppPrefs.Companion.getInstance().getUserInfo();
                        if (userInfo13 == null || userInfo13.isAuth() != 1) {
                            RealNameActivity.Companion.start(getContext());
                        } else {
                            WorkProgressActivity.Companion companion8 = WorkProgressActivity.companion;
                            Context context8 = getContext();
                            UserInfoEntity userInfo14 = AppPrefs.Companion.getInstance().getUserInfo();
                            if (Objects.equals(userInfo14 != null ? userInfo14.isProperty() : null, "1")) {
                                reportTitle = repairTitle;
                            }
                            companion8.start(context8, reportTitle, "INIT");
                        }
                    }
                }
            } else {
                // A logged-out tap on tvWork opens the login route, as for the other work tiles.
                ARouter.getInstance().build("/loginAndRegister/login").navigation(getContext());
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        // Success callback. isProperty is read with no null check on userInfoEntity, so the
        // presenter must pass a record.
        LoginEntity loadLoginMsg = AppPrefs.Companion.getInstance().getLoginInfo();
        if (loadLoginMsg != null) {
            loadLoginMsg.setProperty(userInfoEntity.isProperty());
        }
        // The login record is saved back even when it is null. The property flag, the user record
        // and the login record are all stored before binding, so onClick's later AppPrefs reads
        // match what is shown.
        AppPrefs.Companion.getInstance().setLoginInfo(loadLoginMsg);
        AppPrefs.Companion.getInstance().setProperty(Objects.equals(userInfoEntity.isProperty(), "1"));
        AppPrefs.Companion.getInstance().setUserInfo(userInfoEntity);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.myRefreshView);
        swipeRefreshLayout.setRefreshing(false);
        bindUserInfo(userInfoEntity);
    }

    @Override
    public void showUserInfoError(String str) {
        // Failure callback: the message is unused, the spinner stops and the empty state is shown,
        // while stored AppPrefs data stays as it was.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.myRefreshView);
        swipeRefreshLayout.setRefreshing(false);
        bindUserInfo(null);
    }

    /**
     * Runs on the main thread because refreshUserInfo touches views; only a String event equal to
     * this tab label triggers a reload, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void toMeTab(String str) {
        if (Objects.equals(str, "我的")) {
            Log.e("接收到", "我的刷新");
            refreshUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the view for an id and searches the fragment's root only on a cache miss. While
     * getView() is null it returns null without caching. A null findViewById result is stored, but
     * a null entry reads as a miss, so that id is searched again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void releaseView() {
        // Drops every cached view so lookups after the view is recreated search the new hierarchy
        // instead of returning views from the old one.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here limits cached view references to one view lifetime.
        releaseView();
    }
}
