/*
 * Lets the user change the account's phone number using three fields: new phone, SMS code and
 * password. Every keystroke checks the three field lengths to enable or disable the register
 * button, and the two buttons drive a PhonePresenter. Get-code validates the phone and asks the
 * presenter to send a code; the onActionFinished callback then starts a 60-second countdown, and
 * its codeSending flag blocks repeat sends. Register sends the code, customer id, phone and
 * password; showHint stores the new phone and closes the screen. The countdown subscription is
 * kept in the presenter's disposables, so onDestroy can cancel it.
 */
package com.welvilin.android.me.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;

import app.mvp.base.BasePresenter;
import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.LogUtils;
import app.base.util.PhoneValidator;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import app.presenter.PhonePresenter;
import app.view.ActionView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 修改手机号码
 */
public final class ChangePhoneActivity extends BaseMvpActivity<ActionView> implements ActionView, View.OnClickListener, TextWatcher {
   /**
    * Shared entry point; launcher.start(context) opens this screen.
    */
   public static final Launcher launcher = new Launcher(null);
   /**
    * Assigned only in createPresenter; every read below throws an uninitialized-property error if
    * it is still null.
    */
   public PhonePresenter mPresenter;
   /**
    * Snapshot read once in initData; the register click takes the customer id from it, while
    * showHint rereads the stored user.
    */
   public UserInfoEntity userInfo;
   /**
    * True from the first countdown tick until the countdown completes or fails; while true,
    * get-code clicks only show a toast and send nothing.
    */
   public boolean codeSending;
   /**
    * Created lazily by findView; maps view ids to the views found for them.
    */
   public HashMap viewCache;

   @Override
   public int getLayoutId() {
      return LayoutIds.activity_change_phone;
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
      this.setTitleText("修改手机号");
      this.setBackVisible(true);
      //读取用户信息
      this.userInfo = AppPrefs.Companion.getInstance().getUserInfo();
      this.initListener();
   }

   /**
    * This activity is the single click listener and the single text watcher, so onClick branches
    * on the view id, and any edit in any of the three fields reruns updateRegisterButton.
    */
   public final void initListener() {
      ((TextView) this.findView(ViewIds.tvGetCode)).setOnClickListener(this);
      ((TextView) this.findView(ViewIds.tvRegister)).setOnClickListener(this);
      ((EditText) this.findView(ViewIds.editPhone)).addTextChangedListener(this);
      ((EditText) this.findView(ViewIds.editSecCodes)).addTextChangedListener(this);
      ((EditText) this.findView(ViewIds.editPwd)).addTextChangedListener(this);
   }

   public final void updateRegisterButton() {
      String TAG = "注册按钮状态";
      // Only lengths are checked here: the phone must be exactly 11 characters and the code
      // exactly 6.
      boolean phoneOk = ((EditText) this.findView(ViewIds.editPhone)).getText().toString().length() == 11;
      LogUtils.instance.log(TAG, "电话号码" + phoneOk);
      boolean codeOk = ((EditText) this.findView(ViewIds.editSecCodes)).getText().toString().length() == 6;
      LogUtils.instance.log(TAG, "短信验证码" + codeOk);
      int length = ((EditText) this.findView(ViewIds.editPwd)).getText().toString().length();
      // Password length must be 8 to 12 inclusive: 7 characters disables the button, 8 or 12
      // enables it, 13 disables it again.
      boolean pwdOk = 8 <= length && 12 >= length;
      LogUtils.instance.log(TAG, "密码" + pwdOk);
      TextView textView = (TextView) this.findView(ViewIds.tvRegister);
      Intrinsics.checkExpressionValueIsNotNull(textView, "tvRegister");
      //同时满足才能注册
      textView.setEnabled(phoneOk && codeOk && pwdOk);
   }

   @Override
   public void onClick(View v) {
      // A null view gives a null id, which matches neither branch, so the click is ignored.
      Integer clickedId;
      if (v != null) {
         clickedId = v.getId();
      } else {
         clickedId = null;
      }
      int getCodeId = ViewIds.tvGetCode;
      if (clickedId != null && clickedId.intValue() == getCodeId) {
         //如果正在倒计时，则不重新发送短信验证码
         if (this.codeSending) {
            // Making the button clickable here is harmless, because every countdown tick disables
            // it again.
            ToastUtils.showShort("短信验证码已发送，请稍候...", new Object[0]);
            TextView getCodeView = (TextView) this.findView(ViewIds.tvGetCode);
            Intrinsics.checkExpressionValueIsNotNull(getCodeView, "tvGetCode");
            CommonUtilsKt.setCanClick(getCodeView, true);
         } else {
            String phone = ((EditText) this.findView(ViewIds.editPhone)).getText().toString();
            //判断手机号码是否有效
            boolean isPhone = PhoneValidator.Companion.isValidPhone(phone);
            if (isPhone) {
               TextView getCodeView = (TextView) this.findView(ViewIds.tvGetCode);
               Intrinsics.checkExpressionValueIsNotNull(getCodeView, "tvGetCode");
               // Disabled before the request so a double tap cannot send twice; onActionFinished
               // or showDetail re-enables it.
               CommonUtilsKt.setCanClick(getCodeView, false);
               PhonePresenter presenter = this.mPresenter;
               if (presenter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
               }

               presenter.sendCode(phone, "changePhone");
            } else {
               //手机号码无效
               TextView getCodeView = (TextView) this.findView(ViewIds.tvGetCode);
               Intrinsics.checkExpressionValueIsNotNull(getCodeView, "tvGetCode");
               // An invalid number only re-enables the button; no message is shown.
               CommonUtilsKt.setCanClick(getCodeView, true);
            }
         }
      } else {
         int registerId = ViewIds.tvRegister;
         if (clickedId != null && clickedId.intValue() == registerId) {
            //注册按钮设置不可点击
            TextView registerView = (TextView) this.findView(ViewIds.tvRegister);
            Intrinsics.checkExpressionValueIsNotNull(registerView, "tvRegister");
            // Stays disabled until showHint or showResult re-enables it.
            CommonUtilsKt.setCanClick(registerView, false);
            //新手机号码
            String phone = ((EditText) this.findView(ViewIds.editPhone)).getText().toString();
            //短信验证码
            String code = ((EditText) this.findView(ViewIds.editSecCodes)).getText().toString();
            //登录密码
            String psd = ((EditText) this.findView(ViewIds.editPwd)).getText().toString();
            //修改手机号码
            PhonePresenter presenter = this.mPresenter;
            if (presenter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }

            // Uses the snapshot from initData; when the user or its id is null, String.valueOf
            // yields the text "null", which is sent as the customer id.
            UserInfoEntity user = this.userInfo;
            String customerId;
            if (user != null) {
               Integer customerIdValue = user.getCustomerId();
               customerId = String.valueOf(customerIdValue);
            } else {
               customerId = String.valueOf((Object) null);
            }

            // Argument order is code, customer id, phone, password, which differs from the order
            // the fields are read.
            presenter.changePhone(code, customerId, phone, psd);
         }
      }

   }

   @Override
   public BasePresenter<ActionView> createPresenter() {
      // The same instance is kept in mPresenter and returned to the base class, so both refer to
      // one presenter.
      PhonePresenter presenter = new PhonePresenter(this);
      this.mPresenter = presenter;
      return presenter;
   }

   @Override
   public void showHint(String newPhone) {
      // Rereads the stored user instead of using the initData snapshot, sets the new phone and
      // writes the user back; when nothing is stored, null is passed to setUserInfo.
      UserInfoEntity userInfo = AppPrefs.Companion.getInstance().getUserInfo();
      if (userInfo != null) {
         userInfo.setPhone(newPhone);
      }
      AppPrefs.Companion.getInstance().setUserInfo(userInfo);

      // 恢复按钮状态
      TextView registerView = (TextView) this.findView(ViewIds.tvRegister);
      Intrinsics.checkExpressionValueIsNotNull(registerView, "tvRegister");
      CommonUtilsKt.setCanClick(registerView, true);

      ToastUtils.showShort("修改成功", new Object[0]);
      this.finish();
   }

   @Override
   public void showResult(String str) {
      Intrinsics.checkParameterIsNotNull(str, "str");
      // Re-enables the register button that the register click disabled, then shows the message.
      TextView registerView = (TextView) this.findView(ViewIds.tvRegister);
      Intrinsics.checkExpressionValueIsNotNull(registerView, "tvRegister");
      CommonUtilsKt.setCanClick(registerView, true);
      ToastUtils.showShort(str, new Object[0]);
   }

   @Override
   public void onActionFinished() {
      // Re-enables the button only briefly: the first countdown tick is emitted at once, disables
      // it again and sets codeSending.
      TextView getCodeView = (TextView) this.findView(ViewIds.tvGetCode);
      Intrinsics.checkExpressionValueIsNotNull(getCodeView, "tvGetCode");
      CommonUtilsKt.setCanClick(getCodeView, true);
      this.startCountdown();
   }

   @Override
   public void showDetail(String str) {
      Intrinsics.checkParameterIsNotNull(str, "str");
      // Re-enables get-code without starting a countdown, so the user can retry at once.
      TextView getCodeView = (TextView) this.findView(ViewIds.tvGetCode);
      Intrinsics.checkExpressionValueIsNotNull(getCodeView, "tvGetCode");
      CommonUtilsKt.setCanClick(getCodeView, true);
      ToastUtils.showShort(str, new Object[0]);
   }

   public final void startCountdown() {
      // take(61) lets interval values 0 to 60 through; CountdownMapper(60) turns them into 60, 59
      // … 0, so the label runs from "60s" down to "0s" before completion.
      long count = 60L + 1L;
      // interval emits off the main thread, so observeOn moves each callback to the main thread
      // before any view is touched.
      Observable.interval(0L, 1L, TimeUnit.SECONDS).take(count).map(new CountdownMapper(60L)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
         public void updateCountdown(long seconds) {
            // Set on every tick, so the flag is up from the first tick onward.
            ChangePhoneActivity.this.codeSending = true;
            TextView getCodeView = (TextView) ChangePhoneActivity.this.findView(ViewIds.tvGetCode);
            Intrinsics.checkExpressionValueIsNotNull(getCodeView, "tvGetCode");
            CommonUtilsKt.setCanClick(getCodeView, false);
            StringBuilder text = new StringBuilder();
            text.append(seconds);
            text.append('s');
            TextView countdownView = (TextView) ChangePhoneActivity.this.findView(ViewIds.tvGetCode);
            Intrinsics.checkExpressionValueIsNotNull(countdownView, "tvGetCode");
            countdownView.setText(text);
            String TAG = "倒计时";
            LogUtils.instance.log(TAG, String.valueOf(seconds));
         }

         @Override
         public void onSubscribe(Disposable d) {
            Intrinsics.checkParameterIsNotNull(d, "d");
            // Adding the subscription to the presenter's CompositeDisposable lets onDestroy stop
            // the timer; the accessor throws if the presenter is unset.
            CompositeDisposable disposables = ChangePhoneActivity.access$getMPresenter$p(ChangePhoneActivity.this).getDisposables();
            if (disposables != null) {
               disposables.add(d);
            }
         }

         @Override
         public void onError(Throwable e) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            // Clears the flag so the next get-code click sends a new request.
            ChangePhoneActivity.this.codeSending = false;
         }

         @Override
         public void onComplete() {
            // Restores the button for a fresh request and replaces the seconds with the retry
            // label.
            ChangePhoneActivity.this.codeSending = false;
            TextView getCodeView = (TextView) ChangePhoneActivity.this.findView(ViewIds.tvGetCode);
            Intrinsics.checkExpressionValueIsNotNull(getCodeView, "tvGetCode");
            CommonUtilsKt.setCanClick(getCodeView, true);
            getCodeView = (TextView) ChangePhoneActivity.this.findView(ViewIds.tvGetCode);
            Intrinsics.checkExpressionValueIsNotNull(getCodeView, "tvGetCode");
            getCodeView.setText((CharSequence) "重新获取");
         }

         @Override
         public void onNext(Object value) {
            // Values arrive from CountdownMapper as Long; casting through Number handles the
            // untyped Object.
            this.updateCountdown(((Number) value).longValue());
         }
      });
   }

   @Override
   public void afterTextChanged(Editable s) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Any edit re-evaluates all three lengths, not just the field that changed.
      this.updateRegisterButton();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Disposing the presenter's disposables cancels the countdown, so no tick touches views
      // after destruction.
      PhonePresenter presenter = this.mPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
      }

      if (presenter != null) {
         CompositeDisposable disposables = presenter.getDisposables();
         if (disposables != null) {
            disposables.dispose();
         }
      }

   }

   /**
    * Static read of mPresenter used by the countdown observer; it throws rather than returning
    * null.
    */
   public static final PhonePresenter access$getMPresenter$p(ChangePhoneActivity $this) {
      PhonePresenter presenter = $this.mPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
      }

      return presenter;
   }

   public static final void access$setCodeSending$p(ChangePhoneActivity $this, boolean codeSending) {
      $this.codeSending = codeSending;
   }

   @Override
   public View findView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      // A null from findViewById is stored too, but it reads back as a miss, so a missing id is
      // looked up again on every call.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public static final class Launcher {
      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Opens this screen with an explicit intent; a null context fails the Intrinsics check.
       */
      public final void start(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intent intent = new Intent(context, ChangePhoneActivity.class);
         context.startActivity(intent);
      }
   }
}
