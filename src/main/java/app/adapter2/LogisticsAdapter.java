/*
 * Binds shipment tracking entries, each showing a status, a description and a time. The first
 * entry's dot and connecting line use one highlight color pair, and every later entry uses a
 * second pair. An expanded flag limits the list to its first entry while false. toggleExpanded
 * flips the flag and rebinds every row, so the full history appears or hides.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.ServiceActions;
import app.res4.ColorRes;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import com.welvilin.android.commonmodule.entity.ExpressEntity;

import java.util.ArrayList;

public final class LogisticsAdapter extends HeaderFooterAdapter<ExpressEntity> {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View view = holder.findView(ViewIds.img_circle);
        View line = holder.findView(ViewIds.view_vertical_line);
        ExpressEntity bean =
                getData().get(position);
        final ExpressEntity expressEntity = bean;

        holder.findTextView(ViewIds.text_status).setText(expressEntity.getStatus());
        holder.findTextView(ViewIds.text_logistics_desc).setText(expressEntity.getContext());
        holder.findTextView(ViewIds.text_time).setText(expressEntity.getTime());

        // Both branches set the dot background and the line color, so a recycled row never keeps
        // the other branch's colors.
        if (position == 0) {
            view.setBackground(ServiceActions.INSTANCE.createRoundedDrawable(
                    5, ColorRes.font_02aab0));
            line.setBackgroundColor(getContextCopy().getResources().getColor(ColorRes.font_02aab0_50));
        } else {
            view.setBackground(ServiceActions.INSTANCE.createRoundedDrawable(5,
                    ColorRes.colorCCC));
            line.setBackgroundColor(getContextCopy().getResources().getColor(ColorRes.font_f5f5f5));
        }
    }

    /**
     * Starts false, so a new adapter shows at most one entry until toggleExpanded is called.
     */
    public boolean expanded;

    public final void toggleExpanded() {
        expanded = !expanded;
        // Every row is rebound, because the item count jumps between 1 and the full size.
        notifyDataSetChanged();
    }

    // While collapsed, only the first entry is shown.
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // For example, 4 entries give a count of 1 when collapsed and 4 when expanded; with 0 or 1
        // entries the flag changes nothing.
        if (!this.expanded && itemCount > 1) {
            return 1;
        }
        return itemCount;
    }

    public LogisticsAdapter(Context context, ArrayList<ExpressEntity> list) {
        super(context, LayoutRes.item_logistics_details, list);
    }
}
