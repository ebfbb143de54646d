/*
 * Shows the app version and offers links to the company profile, an update check, the user
 * agreement and the privacy policy. The update check shows a loading indicator and passes the
 * current version name to AppUpdatePresenter. showUpdate or showUpdateError then closes the
 * indicator. showUpdate first requests storage read and write permissions through RxPermissions
 * and opens the update dialog only when both are granted. The two policy links open the shared
 * web-view route with a URL and a title.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UpdateEntity;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.ServiceActions;
import app.base.util.UpdateDialog;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.presenter.AppUpdatePresenter;
import app.view.UpdateView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Objects;

/**
 * 关于我们
 */
public final class AboutUsActivity extends BaseMvpActivity<UpdateView> implements UpdateView {
  /**
   * Offers start(context), which opens this screen with an explicit intent.
   */
  public static final AboutUsActivity.Companion Companion = new AboutUsActivity.Companion(null);
  /**
   * Set in createPresenter and read by the update-check listener through getPresenter.
   */
  public AppUpdatePresenter mPresenter;
  public HashMap viewCache;

  @Override
  public int getLayoutId() {
    return LayoutIds.activity_about_us;
  }

  @Override
  public void initData() {
    setTitleText("关于我们");
    setBackVisible(true);
    TextView versionView = (TextView)findView(ViewIds.tv_app_version);
    // Prefixes the version name with "v", so 2.3.1 is shown as v2.3.1.
    versionView.setText("v" + ServiceActions.INSTANCE.getVersionName((Context)this));
  }

  @Override
  public void initView() {
    ((TextView)findView(ViewIds.tv_company)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CompanyProfileActivity.launcher.start(AboutUsActivity.this);
      }
    });
    ((TextView)findView(ViewIds.tv_check)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The indicator stays up until showUpdate or showUpdateError calls dismissLoading.
        AboutUsActivity.this.showLoading("检查中...");
        AboutUsActivity.getPresenter(AboutUsActivity.this).checkUpdate(ServiceActions.INSTANCE.getVersionName((Context)AboutUsActivity.this));
      }
    });
    ((TextView)findView(ViewIds.tvUserProtocol)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", "https://activity.example/useragreement").withString("title", "用户协议").navigation(AboutUsActivity.this);
      }
    });
    ((TextView)findView(ViewIds.tvPriPolicy)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ARouter.getInstance().build("/baseWeb/webView").withString("webUrl", "https://activity.example/privacypolicy").withString("title", "隐私政策").navigation(AboutUsActivity.this);
      }
    });
  }

  @Override
  public boolean needEventBus() {
    return true;
  }

  @Override
  public BasePresenter<UpdateView> createPresenter() {
    AppUpdatePresenter presenter = new AppUpdatePresenter(this);
    mPresenter = presenter;
    return presenter;
  }

  @Override
  public void showUpdate(final UpdateEntity msg) {
    dismissLoading();
    RxPermissions rxPermission = new RxPermissions(this);
    // RxPermissions emits true only when both permissions are granted. On false, no dialog is
    // shown, though the loading indicator has already been closed above.
    rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
      @Override
      public final void accept(Boolean it) {
        if (it.booleanValue()) {
          // Uses a default message when the remark is null or empty. The fourth argument is true
          // only when isCheck() equals "1"; a null value counts as false because Objects.equals is
          // used.
          UpdateDialog.INSTANCE.showUpdateDialog(AboutUsActivity.this, msg.getVersion(), msg.getRemark() != null && msg.getRemark().length() != 0 ? msg.getRemark() : "检查到版本更新", Objects.equals(msg.isCheck(), "1"), msg.getUrl());
        }
      }
    });
  }

  @Override
  public void showUpdateError(String message) {
    dismissLoading();
    // Shows the message reported by the presenter as a short toast.
    ToastUtils.showShort(message, new Object[0]);
  }

  public static final AppUpdatePresenter getPresenter(AboutUsActivity activity) {
    AppUpdatePresenter presenter = activity.mPresenter;

    return presenter;
  }

  @Override
  public View findView(int id) {
    // Looks up each view id once and then reuses it from the cache. A null result is looked up
    // again on the next call.
    if (viewCache == null) { viewCache = new HashMap<>(); }

    View view = (View)viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }

    return view;
  }

  public static final class Companion {
    public final void start(Context context) {
      Intent intent = new Intent(context, AboutUsActivity.class);
      context.startActivity(intent);
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
