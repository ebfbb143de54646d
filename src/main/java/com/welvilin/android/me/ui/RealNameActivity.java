/*
 * Real-name verification screen, opened through the "/me/real" route or Companion.start. It
 * prefills the phone field from the stored user record and wires the submit button, whose tap
 * validates the input, locks the button, shows a loading dialog and sends the values with the
 * stored customer id to RealNamePresenter. Results come back through the ProgressView callbacks:
 * an error unlocks the button and toasts the message, while success unlocks it, marks the stored
 * user and login records as authenticated, sets a stored flag and closes the screen.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.presenter.RealNamePresenter;
import app.view.ProgressView;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import java.util.HashMap;

@Route(path = "/me/real")
public final class RealNameActivity extends BaseMvpActivity<ProgressView> implements ProgressView {
   public static final RealNameActivity.Companion Companion = new RealNameActivity.Companion();
   /**
    * Assigned in createPresenter; the click handler reads it through getPresenter, so a submission
    * assumes createPresenter has already run.
    */
   public RealNamePresenter mPresenter;
   public HashMap viewCache;

   @Override
   public int getLayoutId() {
      return LayoutIds.activity_real_name;
   }

   @Override
   public void initData() {
      this.setTitleText("实名认证");
      this.setBackVisible(true);
      UserInfoEntity info = AppPrefs.Companion.getInstance().getUserInfo();
      // Prefills only when a stored phone exists and is non-empty; otherwise the field keeps its
      // layout content.
      if(info != null && info.getPhone() != null && info.getPhone().length() > 0) {
         ((EditText)this.findView(ViewIds.editPhone)).setText(info.getPhone());
      }

      this.setListeners();
   }

   public static final RealNamePresenter getPresenter(RealNameActivity activity) {
      return activity.mPresenter;
   }

   @Override
   public void initView() {
   }

   @Override
   public boolean needEventBus() {
      return false;
   }

   @Override
   public BasePresenter<ProgressView> createPresenter() {
      this.mPresenter = new RealNamePresenter(this);
      return this.mPresenter;
   }

   public final void setListeners() {
      ((Button)this.findView(ViewIds.btRealCommit)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            EditText editText = (EditText)RealNameActivity.this.findView(ViewIds.editRealName);
            String realName = editText.getText().toString();
            editText = (EditText)RealNameActivity.this.findView(ViewIds.editPhone);
            String phone = editText.getText().toString();
            editText = (EditText)RealNameActivity.this.findView(ViewIds.editCardId);
            String cardId = editText.getText().toString();
            // Checks run in order, and the first failure shows its toast and stops; a 10-digit
            // phone, for example, fails the 11-character check even when the name is filled in.
            // Only lengths are compared: 11 for the phone, 18 for the ID number.
            if(realName.length() == 0) {
               ToastUtils.showShort("请输入真实姓名", new Object[0]);
            } else if(phone.length() == 0 || phone.length() != 11) {
               ToastUtils.showShort("请输入正确的手机号码", new Object[0]);
            } else if(cardId.length() == 0 || cardId.length() != 18) {
               ToastUtils.showShort("请输入正确的证件号码", new Object[0]);
            } else {
               UserInfoEntity entity = AppPrefs.Companion.getInstance().getUserInfo();
               // Without a stored user record the tap does nothing: no toast, and the button stays
               // enabled.
               if(entity != null) {
                  int customerId = entity.getCustomerId();
                  Button commitButton = (Button)RealNameActivity.this.findView(ViewIds.btRealCommit);
                  // Locking the button before the request stops repeated taps from submitting
                  // twice; showProgressError and dismissProgress unlock it.
                  CommonUtilsKt.setCanClick(commitButton, false);
                  RealNameActivity.this.showLoading("提交中...");
                  // Arguments go in the order card id, customer id as text, phone, name.
                  RealNameActivity.getPresenter(RealNameActivity.this).submitRealName(cardId, String.valueOf(customerId), phone, realName);
               }

            }
         }
      });
   }

   @Override
   public void showProgressError(String str) {
      this.dismissLoading();
      Button commitButton = (Button)this.findView(ViewIds.btRealCommit);
      CommonUtilsKt.setCanClick(commitButton, true);
      ToastUtils.showShort(str, new Object[0]);
   }

   @Override
   public void dismissProgress() {
      this.dismissLoading();
      Button commitButton = (Button)this.findView(ViewIds.btRealCommit);
      CommonUtilsKt.setCanClick(commitButton, true);
      // Success path: the auth value 1 is written to both the stored user record and the login
      // record, so later reads of either see the verified state; a missing record is skipped.
      UserInfoEntity info = AppPrefs.Companion.getInstance().getUserInfo();
      if(info != null) {
         info.setAuth(1);
         AppPrefs.Companion.getInstance().setUserInfo(info);
      }

      AppPrefs.Companion.getInstance().setFlagThree(true);
      LoginEntity token = AppPrefs.Companion.getInstance().getLoginInfo();
      if(token != null) {
         token.setAuth(1);
         AppPrefs.Companion.getInstance().setLoginInfo(token);
      }

      ToastUtils.showShort("实名认证成功", new Object[0]);
      this.finish();
      // finish does not destroy the activity at once, so the content view can still be found and
      // hidden here.
      ConstraintLayout content = (ConstraintLayout)this.findView(ViewIds.conContent);
      content.setVisibility(View.GONE);
   }

   @Override
   public View findView(int i) {
      // A lazily created map from view id to View. A lookup that returns null is stored, but since
      // get then returns null again, findViewById is retried on the next call.
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View)this.viewCache.get(i);
      if(view == null) {
         view = this.findViewById(i);
         this.viewCache.put(i, view);
      }

      return view;
   }

   public static final class Companion {
      public Companion() {
      }

      public final void start(Context context) {
         context.startActivity(new Intent(context, RealNameActivity.class));
      }
   }
}
