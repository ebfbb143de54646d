/*
 * Drives a login screen that takes a phone number plus either a password or an SMS code, switching
 * between the two on one shared input field. Clicks are validated here and passed to
 * LoginPresenter, whose callbacks (onLoginSuccess, showCodeSent, showLoading, showError) re-enable
 * buttons, show toasts, start the resend countdown or store the session and close the screen. The
 * agreed, passwordMode and codeSending flags carry state between the click handlers and the
 * countdown observer. Every view lookup goes through findView, which caches views by id.
 * mPresenter is only assigned in createPresenter, so clicks and onDestroy depend on that having
 * run first.
 */
package com.welvilin.android.register.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.LoginEntity;

import app.base.ui.BaseMvpActivity;
import app.base.util.AppPrefs;
import app.base.util.CommonUtilsKt;
import app.base.util.LogUtils;
import app.auth.presenter.LoginPresenter;
import app.login.view.LoginCodeView;
import app.mvp.base.BasePresenter;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@Route(path = "/loginAndRegister/login")
public final class LoginActivity extends BaseMvpActivity<LoginCodeView> implements LoginCodeView, View.OnClickListener {

    /**
     * Assigned only in createPresenter; the click handlers, the countdown subscription and
     * onDestroy all call through it.
     */
    public LoginPresenter mPresenter;
    /**
     * Whether the agreement box is ticked; flipped by the relaCheck row and required before either
     * login call is made.
     */
    public boolean agreed;
    /**
     * True while the shared input field holds a password, false while it holds an SMS code; starts
     * in password mode and decides which validation and presenter call the login button uses.
     */
    public boolean passwordMode = true;
    /**
     * Set on every countdown tick and cleared on completion or error, so a tvGetCode click during
     * the countdown only shows a toast.
     */
    public boolean codeSending;
    /**
     * Lazily created map from view id to View, filled by findView.
     */
    public HashMap viewCache;

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public BasePresenter<LoginCodeView> createPresenter() {
        // Kept in a field as well as returned so the activity can call login, loginByCode and
        // sendCode on the concrete presenter type.
        mPresenter = new LoginPresenter(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_login;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        setTitleText("欢迎登录爱家里");
        setBackVisible(true);
        // The right-hand title text opens the forgot-password screen.
        setRightTextColor("忘记密码", getResources().getColor(ColorIds.ajlblue),
                it -> ForgetActivity.Companion.start(LoginActivity.this.getContext(), "忘记密码"));

        initListeners();
    }

    /**
     * Wires the listeners: the mode toggle and the password-visibility box are handled inline, the
     * remaining clickable views all go to onClick.
     */
    public final void initListeners() {

        // The button caption, not passwordMode, decides which way to switch; the caption and the
        // flag are updated together in both branches so they stay in step.
        findView(ResourceIds.btLoginType).setOnClickListener(v -> {
            Button btLoginType = (Button) findView(ResourceIds.btLoginType);
            if (btLoginType.getText().toString().equals("验证码登录")) {
                passwordMode = false;
                btLoginType.setText("账号密码登录");
                TextView cdView = (TextView) findView(ResourceIds.tvGetCode);
                cdView.setVisibility(View.VISIBLE);
                RelativeLayout crlRelativeLayout = (RelativeLayout) findView(ResourceIds.relaPsd);
                crlRelativeLayout.setVisibility(View.GONE);
                // The same editSecCode field now serves as the code box: it is cleared so a typed
                // password does not carry over, capped at 6 characters and given a numeric
                // keyboard.
                EditText cdEditText = (EditText) findView(ResourceIds.editSecCode);
                cdEditText.setHint("请输入验证码");
                ((EditText) findView(ResourceIds.editSecCode)).setText("");
                int cdMax = 6;
                EditText editText = (EditText) findView(ResourceIds.editSecCode);
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(cdMax)});
                EditText editText2 = (EditText) findView(ResourceIds.editSecCode);
                editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
                // In code mode tvCodeTx is shown while tvTx and the two standalone links are
                // hidden; the else branch reverses all four.
                TextView imgCheck = (TextView) findView(ResourceIds.tvCodeTx);
                imgCheck.setVisibility(View.VISIBLE);
                findView(ResourceIds.tvTx).setVisibility(View.GONE);
                findView(ResourceIds.tvUserProtocol).setVisibility(View.GONE);
                findView(ResourceIds.tvPriPolicy).setVisibility(View.GONE);

                final String msg = "未注册的手机号验证通过后将自动注册，登录即代表您已经同意《用户协议》 《隐私政策》";
                TextView tvCodeTx2 = (TextView) findView(ResourceIds.tvCodeTx);
                tvCodeTx2.setText(msg);
                SpannableString spannableString = new SpannableString(msg);
                // The first span starts at the first 《 (index 28 in this message) and covers six
                // characters, 28 to 34 exclusive, which is the bracketed user-agreement title;
                // tapping it opens that page through the web-view route.
                spannableString.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                        ARouter.getInstance()
                                .build("/baseWeb/webView")
                                .withString("webUrl", "https://activity.portal.example/useragreement")
                                .withString("title", "用户协议")
                                .navigation(LoginActivity.this);
                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(LoginActivity.this.getResources().getColor(ColorIds.selecteColor));
                        ds.setUnderlineText(false);  // 这里面把下划线删除
                    }
                }, msg.indexOf("《"), msg.indexOf("《") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The second span uses fixed offsets 34 to 40 (end exclusive) and opens the
                // privacy-policy page; unlike the first span these offsets do not follow the
                // message if its text changes.
                spannableString.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                            ARouter.getInstance()
                                    .build("/baseWeb/webView")
                                    .withString("webUrl", "https://activity.portal.example/privacypolicy")
                                    .withString("title", "隐私政策")
                                    .navigation(LoginActivity.this);

                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(LoginActivity.this.getResources().getColor(ColorIds.selecteColor));
                        ds.setUnderlineText(false);  // 这里面把下划线删除
                    }
                }, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tvCodeTx3 = (TextView) findView(ResourceIds.tvCodeTx);
                // LinkMovementMethod is what makes the ClickableSpans react to taps; without it
                // the text renders but clicks do nothing.
                tvCodeTx3.setMovementMethod(LinkMovementMethod.getInstance());
                TextView tvCodeTx4 = (TextView) findView(ResourceIds.tvCodeTx);
                // Setting the spannable replaces the plain message set a few lines earlier.
                tvCodeTx4.setText((CharSequence) spannableString);


            } else {
                TextView imgCheck = (TextView) findView(ResourceIds.tvCodeTx);
                imgCheck.setVisibility(View.GONE);
                findView(ResourceIds.tvTx).setVisibility(View.VISIBLE);
                findView(ResourceIds.tvUserProtocol).setVisibility(View.VISIBLE);
                findView(ResourceIds.tvPriPolicy).setVisibility(View.VISIBLE);
                passwordMode = true;
                btLoginType.setText("验证码登录");
                TextView cdView = (TextView) findView(ResourceIds.tvGetCode);
                cdView.setVisibility(View.GONE);
                RelativeLayout crlRelativeLayout = (RelativeLayout) findView(ResourceIds.relaPsd);
                crlRelativeLayout.setVisibility(View.VISIBLE);
                EditText cdEditText = (EditText) findView(ResourceIds.editSecCode);
                cdEditText.setHint("请输入密码");
                ((EditText) findView(ResourceIds.editSecCode)).setText("");
                // Back in password mode the same field accepts up to 12 characters, matching the 6
                // to 12 check in onClick.
                int cdMax2 = 12;
                EditText editText3 = (EditText) findView(ResourceIds.editSecCode);
                editText3.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(cdMax2)});
                EditText editText2 = (EditText) findView(ResourceIds.editSecCode);
                // The password variation follows the checkPsd box, so switching modes keeps the
                // visibility the user chose.
                editText2.setInputType(InputType.TYPE_CLASS_TEXT |
                        (((CheckBox) findView(ResourceIds.checkPsd)).isChecked()
                                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                : InputType.TYPE_TEXT_VARIATION_PASSWORD));

            }
        });

        ((CheckBox) findView(ResourceIds.checkPsd)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            EditText cdEditText = (EditText) findView(ResourceIds.editSecCode);
            // setInputType can move the caret, so its position is read before the change and
            // restored afterwards.
            int cdEditTextCursorPos = cdEditText.getSelectionStart();
            if (isChecked) {
                EditText cdEditTextl = (EditText) findView(ResourceIds.editSecCode);
                cdEditTextl.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                EditText cdEditTextl = (EditText) findView(ResourceIds.editSecCode);
                cdEditTextl.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            ((EditText) findView(ResourceIds.editSecCode))
                    .setSelection(cdEditTextCursorPos);


        });

        // These views share onClick, which dispatches on the view id.
        findView(ResourceIds.relaCheck).setOnClickListener(this);
        findView(ResourceIds.tvUserProtocol).setOnClickListener(this);
        findView(ResourceIds.tvPriPolicy).setOnClickListener(this);
        findView(ResourceIds.tvGetCode).setOnClickListener(this);
        findView(ResourceIds.btLogin).setOnClickListener(this);
        findView(ResourceIds.tvNewRegister).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // A null view leaves id null, so none of the branches below run.
        Integer id;
        if (v != null) {
            id = v.getId();
        } else {
            id = null;
        }
        if (id != null && (id.intValue()) == ResourceIds.relaCheck) {
            if (agreed) {
                ImageView imgCheck = (ImageView) findView(ResourceIds.imgCheck);
                imgCheck.setImageResource(DrawableIds.img_cart_default);
            } else {
                ImageView imgCheck2 = (ImageView) findView(ResourceIds.imgCheck);
                imgCheck2.setImageResource(DrawableIds.img_cart_checked);
            }
            // The icon is chosen from the old state before agreed is flipped, so becoming ticked
            // shows img_cart_checked.
            agreed = !agreed;
        }

        if (id != null && id.intValue() == ResourceIds.tvPriPolicy) {

                ARouter.getInstance()
                        .build("/baseWeb/webView")
                        .withString("webUrl", "https://activity.portal.example/privacypolicy")
                        .withString("title", "隐私政策")
                        .navigation(this);


        }
        if (id != null && id.intValue() == ResourceIds.tvUserProtocol) {

                ARouter.getInstance()
                        .build("/baseWeb/webView")
                        .withString("webUrl", "https://activity.portal.example/useragreement")
                        .withString("title", "用户协议")
                        .navigation(this);


        }

        // Checks run in order: empty phone, phone not exactly 11 characters, then the
        // mode-specific field, and the agreement last; each failure toasts and returns without
        // calling the presenter.
        if (id != null && (id.intValue()) == ResourceIds.btLogin) {
            EditText editAccount = (EditText) findView(ResourceIds.editAccount);

            String account = editAccount.getText().toString();
            String psd = ((EditText) findView(ResourceIds.editSecCode)).getText().toString();
            if (account.length() == 0) {
                ToastUtils.showShort("请输入手机号", new Object[0]);
                return;
            } else if (account.length() != 11) {
                ToastUtils.showShort("请输入正确的手机号", new Object[0]);
                return;
            } else if (passwordMode) {
                if (psd.length() == 0) {
                    ToastUtils.showShort("请输入密码", new Object[0]);
                    return;
                } else if (6 <= psd.length() && 12 >= psd.length()) {
                    if (agreed) {
                        Button btLogin = (Button) findView(ResourceIds.btLogin);
                        // The login button is disabled before the request so a second tap cannot
                        // send it twice; onLoginSuccess or showCodeSent turns it back on.
                        CommonUtilsKt.setCanClick(btLogin, false);
                        mPresenter.login(account, psd);
                        return;
                    }
                    ToastUtils.showShort("请同意用户隐私权限", new Object[0]);
                    return;
                } else {
                    ToastUtils.showShort("请输入6-12位密码", new Object[0]);
                    return;
                }
            } else if (psd.length() == 0) {
                ToastUtils.showShort("请输入验证码", new Object[0]);
                return;
            } else if (psd.length() == 6) {
                if (agreed) {
                    Button btLogin2 = (Button) findView(ResourceIds.btLogin);
                    CommonUtilsKt.setCanClick(btLogin2, false);
                    mPresenter.loginByCode(account, psd);
                    return;
                }
                ToastUtils.showShort("请同意用户隐私权限", new Object[0]);
                return;
            } else {
                ToastUtils.showShort("请输入6位验证码", new Object[0]);
                return;
            }
        }

        if (id != null && id.intValue() == ResourceIds.tvGetCode) {
            TextView textView = (TextView) findView(ResourceIds.tvGetCode);
            // tvGetCode is disabled first and re-enabled on every early return; when sendCode is
            // called it stays disabled until showLoading or showError enables it again.
            CommonUtilsKt.setCanClick(textView, false);
            if (this.codeSending) {
                ToastUtils.showShort("短信验证码已发送，请稍候...", new Object[0]);
                TextView textView2 = (TextView) findView(ResourceIds.tvGetCode);
                CommonUtilsKt.setCanClick(textView2, true);
                return;
            }
            String account = ((EditText) findView(ResourceIds.editAccount)).getText().toString();
            if (account.length() == 0) {
                ToastUtils.showShort("请输入手机号", new Object[0]);
                TextView textView3 = (TextView) findView(ResourceIds.tvGetCode);
                CommonUtilsKt.setCanClick(textView3, true);
                return;
            } else if (account.length() != 11) {
                ToastUtils.showShort("请输入正确的手机号", new Object[0]);
                TextView textView4 = (TextView) findView(ResourceIds.tvGetCode);
                CommonUtilsKt.setCanClick(textView4, true);
                return;
            } else {
                mPresenter.sendCode(account, "login");
            }
        }



        if (id != null && id.intValue() == ResourceIds.tvNewRegister) {
            // The register entry is disabled around the navigation call and enabled again right
            // after it.
            Button btRegister = (Button) findView(ResourceIds.tvNewRegister);
            CommonUtilsKt.setCanClick(btRegister, false);
            ARouter.getInstance().build("/loginAndRegister/register").navigation(getContext());
            Button btRegister2 = (Button) findView(ResourceIds.tvNewRegister);
            CommonUtilsKt.setCanClick(btRegister2, true);
        }
    }

    /**
     * Counts down from 60 to 0 once a code has been sent.
     */
    public final void startCountdown() {
        long startCd = 60;
        // interval emits 0, 1, 2 … one second apart, starting at once; take(61) keeps ticks 0 to
        // 60, and CountdownMapper(60) turns them into 60 down to 0, so the label runs 60s … 0s
        // before completing.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(startCd + 1L)
                .map(new CountdownMapper(startCd))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onNext(Object o) {
                        updateCountdown(((Number) o).longValue());
                    }

                    public void updateCountdown(long it) {


                        // codeSending is set on every tick, including the first, which arrives
                        // without delay.
                        codeSending = true;
                        TextView tvGetCode = (TextView) findView(ResourceIds.tvGetCode);
                        tvGetCode.setText(it + "s");
                        LogUtils.instance.logError("倒计时", String.valueOf(it));

                    }

                    public void onComplete() {
                        // After the 0s tick the label shows the retry text and code requests are
                        // allowed again.
                        codeSending = false;
                        TextView tvGetCode = (TextView) findView(ResourceIds.tvGetCode);
                        tvGetCode.setText("重新获取");
                    }

                    public void onSubscribe(Disposable d) {
                        // The subscription joins the presenter's disposables so onDestroy can
                        // dispose it; if that container is null the countdown is not tracked.
                        CompositeDisposable disposables = mPresenter.getDisposables();
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    public void onError(Throwable e) {
                        // An error clears codeSending but leaves the label text as it was.
                        codeSending = false;
                    }
                });
    }

    @Override
    public void onLoginSuccess(LoginEntity entity) {
        Button btLogin = (Button) findView(ResourceIds.btLogin);
        CommonUtilsKt.setCanClick(btLogin, true);
        AppPrefs.Companion companion = AppPrefs.Companion;
        // The property flag is true only when isProperty() returns the string 1; any other value,
        // including null, stores false.
        boolean areEqual = "1".equals(entity.isProperty());
        companion.getInstance().setProperty(areEqual);
        // The logged-in flag, the whole entity and its token are saved before finish closes the
        // screen.
        AppPrefs.Companion.getInstance().setLoggedIn(true);
        AppPrefs.Companion.getInstance().setLoginInfo(entity);
        AppPrefs.Companion.getInstance().setToken(entity.getToken());
        finish();
    }

    @Override
    public void showCodeSent(String str) {
        // Re-enables the login button disabled in onClick and toasts the presenter's message.
        Button btLogin = (Button) findView(ResourceIds.btLogin);
        CommonUtilsKt.setCanClick(btLogin, true);
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void showLoading() {
        // Acts as the code-sent callback: re-enables tvGetCode, toasts success and starts the
        // countdown, which then sets codeSending.
        TextView textView = (TextView) findView(ResourceIds.tvGetCode);
        CommonUtilsKt.setCanClick(textView, true);
        ToastUtils.showShort("发送验证码成功", new Object[0]);
        startCountdown();
    }

    @Override
    public void showError(String str) {
        // Re-enables tvGetCode after a failed request and shows the presenter's message.
        TextView textView = (TextView) findView(ResourceIds.tvGetCode);
        CommonUtilsKt.setCanClick(textView, true);
        ToastUtils.showShort(str, new Object[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the presenter's container also stops a countdown still running, so no tick
        // touches views after destruction.
        CompositeDisposable disposables = mPresenter.getDisposables();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    // Looks views up once and caches them by id.
    @Override
    public View findView(int i) {
        // The map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null result from findViewById is stored too, but get then returns null again, so a
        // missing id is looked up on every call while found views are reused.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

}
