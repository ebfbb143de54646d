/*
 * Binds one service entry per row of the item_service_mode layout, taking the list handed to the
 * constructor and filling a name text view and an icon image view for each position.
 */
package app.adapter;

import android.content.Context;

import com.welvilin.android.commonmodule.entity.ServiceEntity;

import java.util.ArrayList;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import d.f.a.b_2;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceModeAdapter
        extends HeaderFooterAdapter<ServiceEntity> {
    public ServiceModeAdapter(Context context, ArrayList<ServiceEntity> msg) {
        super(context, LayoutIds.item_service_mode, msg);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The row text is the name of the entry at the same position, and position indexes
        // getData2 directly, so it must lie within that list.
        holder.findTextView(ViewIds.tvModeName).setText(((ServiceEntity)getData2().get(position)).getName());
        b_2.e(getContextCopy()).a(((ServiceEntity)getData2().get(position)).getServiceIcon()).a(holder.findImageView(ViewIds.imgModeSrc));
    }
}
