package app.presenter2;

import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import g.q.b.f_2;

public final class OrderDetailAddToCartCallback extends ModelCallback<BaseHttpEntity<String>> {
    @Override
    public void onSuccess(BaseHttpEntity<String> response) {
        f_2.b(response, "t");
        // falls back to a default success message when the server sends none
        ToastUtils.showShort(response.getData() != null ? response.getData() : "加入购物车成功", new Object[0]);
    }

    @Override
    public void onError(String str) {
        f_2.b(str, "str");
        ToastUtils.showShort(str, new Object[0]);
    }
}
