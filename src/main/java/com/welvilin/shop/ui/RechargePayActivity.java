/*
 * Shows the checkout screen for a phone top-up and starts payment by Alipay or WeChat.
 * Launcher.start packs the phone, product, SKU, prices and picture into the Intent. initView
 * renders those values, and initData wires the pay button and the two payment-method rows. The pay
 * button asks WechatPayPresenter for parameters, and showPayParams hands them to PayHelper for
 * whichever method is checked at that moment. payEntity, set in showPayParams, marks a payment as
 * started: onOrderPaySuccess only finishes once it is set, and onStart then opens order details
 * when WeChat is selected.
 */
package com.welvilin.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvilin.android.commonmodule.entity.WechatPayEntity;

import app.base.ui.BaseMvpActivity;
import app.base.util.DensityUtils;
import app.base.util.ServiceActions;
import app.contract.WechatPayView;
import app.mvp.base.BasePresenter;
import app.pay.PayHelper;
import app.presenter2.WechatPayPresenter;
import app.banner.model.OrderPayEvent;
import app.res4.ColorRes;
import app.res4.LayoutRes;
import app.res4.StringRes;
import app.res4.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值支付
 * */
public final class RechargePayActivity extends BaseMvpActivity<WechatPayView> implements WechatPayView {
    /**
     * Entry point for starting this screen; Launcher keeps no state, so one shared instance serves
     * every caller.
     */
    public static final Launcher companion = new Launcher(null);
    /**
     * Created lazily by findView; maps view ids to views that have already been looked up.
     */
    public HashMap viewCache;

    /**
     * Null until showPayParams runs; onStart and onOrderPaySuccess test it to tell whether a
     * payment has been started.
     */
    public WechatPayEntity payEntity;
    /**
     * Assigned in createPresenter and read through requirePresenter, which throws while it is
     * still null.
     */
    public WechatPayPresenter mPresenter;

    /**
     * Returns the activity's presenter, or throws Kotlin's UninitializedPropertyAccessException
     * naming mPresenter if createPresenter has not run yet.
     */
    public static final WechatPayPresenter requirePresenter(RechargePayActivity activity) {
        WechatPayPresenter wechatPayPresenter = activity.mPresenter;
        if (wechatPayPresenter != null) {
            return wechatPayPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * context, phone, originalPrice and pic must be non-null or an exception is thrown before
         * the Intent is built; skuCode is stored under the key skuId, which is the key the pay
         * button reads back.
         */
        public final void start(Context context, String phone, int productId, int skuCode, String originalPrice, double presentPrice, String pic) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(phone, "phone");
            Intrinsics.checkParameterIsNotNull(originalPrice, "originalPrice");
            Intrinsics.checkParameterIsNotNull(pic, "pic");
            Intent intent = new Intent(context, RechargePayActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("productId", productId);
            intent.putExtra("skuId", skuCode);
            intent.putExtra("originalPrice", originalPrice);
            intent.putExtra("presentPrice", presentPrice);
            intent.putExtra("productPic", pic);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_recharge_pay;
    }

    @Override
    public boolean needEventBus() {
        return false;
    }

    @Override
    public BasePresenter<WechatPayView> createPresenter() {
        // The new presenter is kept in mPresenter as well as returned, so the click handler can
        // reach it through requirePresenter.
        WechatPayPresenter wechatPayPresenter = new WechatPayPresenter(this);
        this.mPresenter = wechatPayPresenter;
        if (wechatPayPresenter != null) {
            return wechatPayPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    @Override
    public void initData() {
        // Registration is guarded because EventBus rejects registering the same subscriber twice;
        // this subscription delivers OrderPayEvent to onOrderPaySuccess and is undone in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitleText(getString(StringRes.confirm_payment));
        setBackVisible(true);

        ((Button) findView(ViewIds.clickButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Extras are read at click time; productId and skuId fall back to 0 when absent.
                String phone = getIntent().getStringExtra("phone");
                int productId = getIntent().getIntExtra("productId", 0);
                int skuCode = getIntent().getIntExtra("skuId", 0);
                WechatPayPresenter presenter = RechargePayActivity.requirePresenter(RechargePayActivity.this);
                RadioButton radioButton = (RadioButton) RechargePayActivity.this.findView(ViewIds.radio_aliPay);
                Intrinsics.checkExpressionValueIsNotNull(radioButton, "radio_aliPay");
                // pay type: 1 = Alipay, 2 = WeChat
                int payType = radioButton.isChecked() ? 1 : 2;
                // A missing phone extra throws a NullPointerException here, so no request is sent.
                if (phone == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Both pay types go through requestWechatPay; showPayParams later re-reads
                // radio_aliPay, so the method checked when the parameters arrive, not at this
                // click, decides how payment is made.
                presenter.requestWechatPay(payType, phone, productId, skuCode);
            }
        });

        ((LinearLayout) findView(ViewIds.lin_pay_aliPay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each row checks its own radio button and unchecks the other, keeping one method
                // selected; the pay button looks only at radio_aliPay, so an unchecked Alipay
                // means pay type 2.
                RadioButton radioButton = (RadioButton) RechargePayActivity.this.findView(ViewIds.radio_aliPay);
                Intrinsics.checkExpressionValueIsNotNull(radioButton, "radio_aliPay");
                radioButton.setChecked(true);
                RadioButton radioButton2 = (RadioButton) RechargePayActivity.this.findView(ViewIds.radio_weChat);
                Intrinsics.checkExpressionValueIsNotNull(radioButton2, "radio_weChat");
                radioButton2.setChecked(false);
            }
        });

        ((LinearLayout) findView(ViewIds.lin_pay_weChat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Mirror of the Alipay row: selecting WeChat leaves radio_aliPay unchecked, which
                // the pay button turns into pay type 2.
                RadioButton radioButton = (RadioButton) RechargePayActivity.this.findView(ViewIds.radio_aliPay);
                Intrinsics.checkExpressionValueIsNotNull(radioButton, "radio_aliPay");
                radioButton.setChecked(false);
                RadioButton radioButton2 = (RadioButton) RechargePayActivity.this.findView(ViewIds.radio_weChat);
                Intrinsics.checkExpressionValueIsNotNull(radioButton2, "radio_weChat");
                radioButton2.setChecked(true);
            }
        });
    }

    @Override
    public void initView() {
        String phone = getIntent().getStringExtra("phone");
        String originalPrice = getIntent().getStringExtra("originalPrice");
        String productPic = getIntent().getStringExtra("productPic");
        // Defaults to 0.0 when the extra is absent, which then displays as ¥0.
        double presentPrice = getIntent().getDoubleExtra("presentPrice", 0.0d);
        // whole prices are shown without a decimal part
        Object presentPrice2 = presentPrice - ((double) ((int) presentPrice)) > ((double) 0) ? (Object) Double.valueOf(presentPrice) : (Object) Integer.valueOf((int) presentPrice);

        // presentPrice2 is a Double only when there is a positive fractional part: 30.0 becomes
        // Integer 30 and renders as ¥30, while 29.9 stays a Double and renders as ¥29.9; every
        // price label below uses this value.
        TextView textView = (TextView) findView(ViewIds.text_recharge_phone);
        Intrinsics.checkExpressionValueIsNotNull(textView, "text_recharge_phone");
        textView.setText("充值号码:" + phone);
        TextView textView2 = (TextView) findView(ViewIds.text_recharge_price_desc);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "text_recharge_price_desc");
        textView2.setText("话费充值" + originalPrice);
        TextView textView3 = (TextView) findView(ViewIds.text_recharge_price);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "text_recharge_price");
        textView3.setText("¥" + presentPrice2);
        TextView textView4 = (TextView) findView(ViewIds.text_all_price);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "text_all_price");
        textView4.setText("¥" + presentPrice2);
        TextView textView5 = (TextView) findView(ViewIds.text_actual_price);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "text_actual_price");
        textView5.setText("实付:¥" + presentPrice2);

        ImageView imageView = (ImageView) findView(ViewIds.img_recharge_bg);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "img_recharge_bg");
        getContext2();
        // The picture URL is required; a missing productPic extra throws here before Glide is
        // started.
        if (productPic == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        DensityUtils densityUtils = DensityUtils.instance;
        getContext2();
        // 2 dp converted to pixels through DensityUtils, used as the corner radius handed to
        // RoundedBitmapTarget.
        float cornerRadius = densityUtils.dpToPx(this, 2.0F) * 1.0F;
        // Loads the picture as a Bitmap, centre-cropped, and lets RoundedBitmapTarget wrap it in a
        // rounded drawable before display.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(productPic);
        ((RequestBuilder<Bitmap>) requestBuilder.centerCrop()).into(new RoundedBitmapTarget(imageView, this, cornerRadius, imageView));

        // For presentPrice 30.0 the text is 总计：¥30; the spans below start at index 3, so ¥30 is
        // set to 18 dp and coloured while the label keeps the view's own style.
        String totalText = "总计：¥" + presentPrice2;
        SpannableStringBuilder spannable = new SpannableStringBuilder(totalText);
        // the amount starts after the three-character label
        spannable.setSpan(new AbsoluteSizeSpan(18, true), 3, spannable.length(), 33);
        getContext2();
        int color = getResources().getColor(ColorRes.font_fe0349);
        spannable.setSpan(new ForegroundColorSpan(color), 3, spannable.length(), 33);
        TextView textView6 = (TextView) findView(ViewIds.text_order_num_price);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "text_order_num_price");
        textView6.setText(spannable);
    }

    @Override
    public void showPayParams(WechatPayEntity wechatPayEntity) {
        // The entity is stored before any check, so payEntity is set even when a toast below ends
        // the method.
        Intrinsics.checkParameterIsNotNull(wechatPayEntity, "data");
        this.payEntity = wechatPayEntity;
        PayHelper payHelper = new PayHelper(this);
        RadioButton radioButton = (RadioButton) findView(ViewIds.radio_aliPay);
        Intrinsics.checkExpressionValueIsNotNull(radioButton, "radio_aliPay");
        if (radioButton.isChecked()) {
            // The Alipay path needs a non-empty payMes: null or an empty string shows a short
            // error toast and launches no payment.
            if ((wechatPayEntity.getPayMes() != null && wechatPayEntity.getPayMes().length() != 0 ? 0 : 1) != 0) {
                ToastUtils.showShort("参数错误", new Object[0]);
                return;
            }
            payHelper.payAlipay(wechatPayEntity);
            return;
        }
        // Any state other than Alipay checked is treated as WeChat; if the WeChat package is not
        // installed, a toast asks the user to install it instead of calling payWeChat.
        ServiceActions serviceActions = ServiceActions.INSTANCE;
        if (!serviceActions.isAppInstalled(serviceActions.getWechatPackageName())) {
            ToastUtils.showShort("请安装微信", new Object[0]);
        } else {
            payHelper.payWeChat(wechatPayEntity, null);
        }
    }

    /**
     * Runs on the main thread for each posted OrderPayEvent; the event's contents are not read,
     * and the screen closes only once showPayParams has stored a payEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOrderPaySuccess(OrderPayEvent orderPayEvent) {
        Intrinsics.checkParameterIsNotNull(orderPayEvent, "event");
        if (this.payEntity != null) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("订单支付", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("订单支付", "onStart");
        // On the first start payEntity is null and nothing happens; after showPayParams, returning
        // to this screen with WeChat selected opens the order details for payEntity's orderId and
        // closes this screen.
        if (this.payEntity != null) {
            RadioButton radioButton = (RadioButton) findView(ViewIds.radio_weChat);
            Intrinsics.checkExpressionValueIsNotNull(radioButton, "radio_weChat");
            if (radioButton.isChecked()) {
                OrderDetailsActivity.Companion launcher = OrderDetailsActivity.Companion;
                getContext2();
                WechatPayEntity payEntity2 = this.payEntity;
                Integer orderId = payEntity2 != null ? payEntity2.getOrderId() : null;
                // A null orderId throws a NullPointerException instead of opening order details.
                if (orderId != null) {
                    launcher.startActivity(this, orderId.intValue());
                    finish();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View findView(int i) {
        // Lookups are memoised by id; a null from findViewById is cached too, but get then returns
        // null again, so a missing view is searched for on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
