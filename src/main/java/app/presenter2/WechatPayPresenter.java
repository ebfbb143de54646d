/*
 * Requests payment parameters for a product purchase from the pay API and hands them to the
 * attached WechatPayView. Every failure, including a reply without data, ends in a short toast.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.WechatPayEntity;

import org.jetbrains.annotations.NotNull;

import app.api.WechatPayApi;
import app.contract.WechatPayView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import java.util.Objects;

/**
 * 微信支付
 **/
public final class WechatPayPresenter extends BasePresenter<WechatPayView> {

    public final WechatPayApi model = new WechatPayApi();

    public WechatPayPresenter( WechatPayView mView) {
        super(mView);
    }

    /**
     * 调用支付服务器
     * @param payType 支付方式
     * @param phone 手机号
     * @param productId 商品id
     * @param skuCode 商品skucode
     */
    public void requestWechatPay(int payType, @NotNull String phone, int productId, int skuCode){

        // The first argument is null on every call from here; the remaining values are forwarded
        // as given.
        e.a.p.a<BaseHttpEntity<WechatPayEntity>> disposable = model.payByWechat(null, payType, phone, productId, skuCode, new ModelCallback<BaseHttpEntity<WechatPayEntity>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<WechatPayEntity> t) {
                if (t.getData() != null) {
                    WechatPayView payView = getView();
                    if (payView != null) {
                        payView.showPayParams(Objects.requireNonNull(t.getData()));
                    }
                } else {
                    // A success reply with no data is routed into this callback's own onError. It
                    // produces the same toast as a request error, but with a fixed message.
                    onError("支付参数异常");
                }
            }

            @Override
            public void onError(@NotNull String str) {
                ToastUtils.showShort(str);
            }
        });
        addDisposable(disposable);
    }
}
