package app.order.list;

import android.view.View;

import app.base.adapter.OnItemLongClickListener;
import app.banner.model.OrderPaySuccessEvent;

import kotlin.jvm.internal.Intrinsics;

public final class CouponItemClickListener implements OnItemLongClickListener {
    public CouponItemClickListener() {
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        k.a.a.c_2.d().b(new OrderPaySuccessEvent());
    }
}
