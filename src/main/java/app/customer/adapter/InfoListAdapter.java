/*
 * Shows a list of strings one per row, writing each into the tv_name text view, and hides the
 * divider line only on the final row.
 */
package app.customer.adapter;

import android.content.Context;
import android.view.View;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.resource2.CustomerLayoutRes;
import app.resource2.ViewIds;

import java.util.ArrayList;

public final class InfoListAdapter extends HeaderFooterAdapter<String> {

    public InfoListAdapter(Context context, ArrayList<String> list) {
        super(context, CustomerLayoutRes.item_com_info, list);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // the last item has no divider line
        if (position == this.getData().size() - 1) {
            holder.findView(ViewIds.view_line).setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches so that a holder bound earlier as the last row
            // gets its divider back.
            holder.findView(ViewIds.view_line).setVisibility(View.VISIBLE);
        }
        holder.findTextView(ViewIds.tv_name).setText((CharSequence)this.getData().get(position));
    }

}
