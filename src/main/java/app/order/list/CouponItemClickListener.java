/*
 * Whatever the view or position, posts an OrderPaySuccessEvent on the default EventBus, so any
 * subscriber to that event reacts.
 */
package app.order.list;

import android.view.View;

import app.base.adapter.OnItemLongClickListener;
import app.banner.model.OrderPaySuccessEvent;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class CouponItemClickListener implements OnItemLongClickListener {
    public CouponItemClickListener() {
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        EventBus.getDefault().post(new OrderPaySuccessEvent());
    }
}
