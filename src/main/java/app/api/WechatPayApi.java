/*
 * Requests payment data for a virtual order: payByWechat passes its arguments to
 * generateVirtualOrder behind a fixed first argument and hands that call, with the wrapped
 * callback, to the inherited subscribe.
 */
package app.api;

import app.mvp.base.ModelCallback;
import app.mvp.base.RequestHelper;
import app.net.api.ApiCallbackFactory;
import app.net.api.ApiClient;
import app.net.api.ApiService;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.WechatPayEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

public final class WechatPayApi extends RequestHelper {

    /**
     * 申请微信支付
     */
    public final a<BaseHttpEntity<WechatPayEntity>> payByWechat(String useIntegration, int payType, @NotNull String phone, int productId,
                                                                int skuCode, @NotNull ModelCallback<BaseHttpEntity<WechatPayEntity>> modelCallback) {
        ApiService apiService = ApiClient.Companion.getInstance().getApiService();
        // The leading 3 is fixed, so callers cannot change it. useIntegration is a String that is
        // not marked @NotNull and goes through unchanged.
        return subscribe(apiService.generateVirtualOrder(3, payType, useIntegration, phone, productId, skuCode), ApiCallbackFactory.INSTANCE.wrap(modelCallback));
    }
}
