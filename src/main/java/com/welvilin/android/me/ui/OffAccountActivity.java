/*
 * Deletes the user's account after confirmation. The button opens a message dialog, and its
 * success callback asks CustomerPresenter to remove the stored customer id. onLoadFinished then
 * shows a toast, clears AppPrefs, asks AppManager to finish the settings and account-manager
 * screens, and closes this one. showLoadError only shows a toast.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.base.ui.BaseMvpActivity;
import app.base.util.AppManager;
import app.base.util.AppPrefs;
import app.base.util.StatusListener;
import app.base.util.UpdateDialog;
import app.mvp.base.BasePresenter;
import app.presenter.CustomerPresenter;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.view.LoadingView;

import java.util.HashMap;

/**
 * 注销账号
 */
public final class OffAccountActivity extends BaseMvpActivity<LoadingView> implements LoadingView {

    public CustomerPresenter mPresenter;

    /**
     * Shared launcher. launch starts this screen with a plain startActivity, so no result is
     * returned.
     */
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {

        public Launcher() {
        }

        public final void launch(Context context) {
            Intent intent = new Intent(context, OffAccountActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_off_account;
    }

    /**
     * The presenter gets this activity as its LoadingView, and onLoadFinished and showLoadError
     * below implement that interface.
     */
    @Override
    public BasePresenter<LoadingView> createPresenter() {
        mPresenter = new CustomerPresenter(this);
        return mPresenter;
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleText("注销账号");
        setBackVisible(true);
        // The button is found through the view cache and wired here rather than in initView, which
        // is empty.
        Button btOffAccount = (Button) this.findView(ViewIds.btOffAccount);
        btOffAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UpdateDialog instance = UpdateDialog.INSTANCE;
                BaseMvpActivity activity = OffAccountActivity.this;
                activity.getActivityContext();
                // Nothing is removed until the dialog reports success, and onError leaves the
                // account untouched.
                StatusListener listener = new StatusListener() {
                    @Override
                    public void onSuccess(String msg) {
                        UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
                        // With no stored user info, confirming sends no request.
                        if (userInfo != null) {
                            int customerId = userInfo.getCustomerId();
                            mPresenter.removeCustomer(String.valueOf(customerId));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                };
                instance.showMessageDialog(activity, "提示", "确定注销账号?", "取消", "确定", listener);
            }
        });
    }

    @Override
    public void onLoadFinished() {
        ToastUtils.showShort("注销成功", new Object[0]);
        // Clears all stored prefs before closing any screen, so no stored user info survives the
        // removal.
        AppPrefs.Companion.getInstance().clear();
        AppManager activityManager = AppManager.Companion.getInstance();
        Class clazz = SettingActivity.class;
        // finishActivities is called once per class, first for SettingActivity and then for
        // AccountManagerActivity, before this activity finishes itself.
        activityManager.finishActivities(clazz);
        AppManager activity = AppManager.Companion.getInstance();
        Class accountClazz = AccountManagerActivity.class;
        activity.finishActivities(accountClazz);
        finish();
    }

    @Override
    public void showLoadError(String str) {
        ToastUtils.showShort(str, new Object[0]);
    }

    /**
     * Per-id view cache, filled lazily by findViewById.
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
