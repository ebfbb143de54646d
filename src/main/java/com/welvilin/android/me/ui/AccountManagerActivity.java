/*
 * Account management screen: it shows the stored phone number masked and leads to changing the
 * phone, closing the account, or changing the password. The two rows and the password text all use
 * this activity as their click listener, and onClick picks the destination by view id. The phone
 * text is refreshed in onResume, so it shows the stored user info each time the screen comes back
 * to the front.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.base.ui.BaseActivity;
import app.base.util.CommonUtilsKt;
import app.base.util.AppPrefs;
import app.res3.ColorRes;
import app.res3.LayoutIds;
import app.flags.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * 账号管理
 */
public final class AccountManagerActivity extends BaseActivity implements View.OnClickListener {
  public static final AccountManagerActivity.Companion Companion = new AccountManagerActivity.Companion(null);
  public HashMap viewCache;

  @Override
  public int getLayoutId() {
    // Besides returning the layout, this sets window fitting and a white status bar.
    setFitsSystemWindows(true);
    setStatusBarColor(ColorRes.white);
    return LayoutIds.activity_account_m;
  }

  @Override
  public void initData() {
    setTitleText("账号管理");
    setBackVisible(true);
    // Attaches the same listener to three views; onClick then tells them apart by id.
    setClickListeners();
  }

  @Override
  public void initView() {
  }

  @Override
  public void onResume() {
    super.onResume();
    // If no user info or no phone is stored, the previous text stays; otherwise the number passes
    // through maskPhone before display.
    UserInfoEntity info = AppPrefs.Companion.Builds().getUserInfo();
    if (info != null) {
      String phone = info.getPhone();
      if (phone != null) {
        String newPhone = CommonUtilsKt.maskPhone(phone);
        TextView phoneView = (TextView)findView(ViewIds.tvPhone);
        phoneView.setText(newPhone);
      }
    }
  }

  public final void setClickListeners() {
    ((ConstraintLayout)findView(ViewIds.conOne)).setOnClickListener(this);
    ((ConstraintLayout)findView(ViewIds.conTwo)).setOnClickListener(this);
    ((TextView)findView(ViewIds.tvChangePsd)).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // A null view yields a null id, which matches none of the branches, so the click is ignored.
    Integer idRses = v != null ? v.getId() : null;
    if (idRses != null && idRses.intValue() == ViewIds.tvChangePsd) {
      // Reuses the forgot-password route, passing "修改密码" as its title.
      ARouter.getInstance().build("/loginAndRegister/forget").withString("titleName", "修改密码").navigation(this);
    } else if (idRses != null && idRses.intValue() == ViewIds.conOne) {
      ConstraintLayout layout = (ConstraintLayout)findView(ViewIds.conOne);
      // The row is disabled, the next screen is started, and the row is enabled again within this
      // same call.
      CommonUtilsKt.setCanClick(layout, false);
      ChangePhoneActivity.launcher.start(this);
      ConstraintLayout sameLayout = (ConstraintLayout)findView(ViewIds.conOne);
      CommonUtilsKt.setCanClick(sameLayout, true);
    } else if (idRses != null && idRses.intValue() == ViewIds.conTwo) {
      ConstraintLayout layout = (ConstraintLayout)findView(ViewIds.conTwo);
      CommonUtilsKt.setCanClick(layout, false);
      OffAccountActivity.Companion.launch(this);
      ConstraintLayout sameLayout = (ConstraintLayout)findView(ViewIds.conTwo);
      CommonUtilsKt.setCanClick(sameLayout, true);
    }

  }

  @Override
  public View findView(int id) {
    // Caches each view by id after its first findViewById lookup. A null result is looked up again
    // on the next call.
    if (viewCache == null) { viewCache = new HashMap<>(); }

    View view = (View)viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }

    return view;
  }

  public static final class Companion {
    /**
     * Opens this screen with an explicit intent on the given context.
     */
    public final void start(Context context) {
      Intent intent = new Intent(context, AccountManagerActivity.class);
      context.startActivity(intent);
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
