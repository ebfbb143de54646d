/*
 * Binds ComListEntity rows into the item_property_com layout, showing each entry's com_name and a
 * divider line under every row except the last.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import com.welvilin.android.commonmodule.entity.ComListEntity;

import java.util.ArrayList;

public final class ComAdapter extends HeaderFooterAdapter<ComListEntity> {

    public ComAdapter(Context context, ArrayList<ComListEntity> arrayList) {
        super(context, LayoutIds.item_property_com, arrayList);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.findTextView(ViewIds.tvComName).setText(getData().get(position).getCom_name());

        // The last row is position size minus one, so with 4 items position 3 hides the divider;
        // the else branch restores it when a holder is bound again for a different row.
        if (position == getData().size() - 1) {
            holder.findView(ViewIds.viewLines).setVisibility(View.GONE);
        } else {
            holder.findView(ViewIds.viewLines).setVisibility(View.VISIBLE);
        }

    }

}
