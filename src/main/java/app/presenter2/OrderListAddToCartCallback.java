/*
 * Callback for the order list's add-to-cart request, built the same way as the detail screen's:
 * success toasts the server text or a fixed fallback, error toasts the message, and no view is
 * involved.
 */
package app.presenter2;

import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import kotlin.jvm.internal.Intrinsics;

public final class OrderListAddToCartCallback extends ModelCallback<BaseHttpEntity<String>> {
    @Override
    public void onSuccess(BaseHttpEntity<String> response) {
        Intrinsics.checkParameterIsNotNull(response, "t");
        // falls back to a default success message when the server sends none
        ToastUtils.showShort(response.getData() != null ? response.getData() : "加入购物车成功", new Object[0]);
    }

    @Override
    public void onError(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        ToastUtils.showShort(str, new Object[0]);
    }
}
