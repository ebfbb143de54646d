/*
 * Binds each nearby-community entity to an item_com row. The row shows the community name and a
 * divider line, and only the last row hides its divider.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.NearByComEntity;

import java.util.ArrayList;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * 小区
 */

public final class ComAdapter2 extends HeaderFooterAdapter<NearByComEntity> {

    public ComAdapter2(Context context, ArrayList<NearByComEntity> msg) {
        super(context, LayoutIds.item_com, msg);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        TextView tv_com_name = holder.findTextView(ViewIds.tv_com_name);
        tv_com_name.setText(((NearByComEntity) this.getData().get(position)).getCommunityName());
        // Both branches set the divider's visibility, so a holder that is bound again keeps
        // nothing from its earlier position. With three items, only position 2 hides the line.
        if (position == this.getData().size() - 1) {
            holder.findView(ViewIds.view_line).setVisibility(View.GONE);
        } else {
            holder.findView(ViewIds.view_line).setVisibility(View.VISIBLE);
        }


    }
}
