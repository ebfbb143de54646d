/*
 * Renders each menu entry as a row, highlighting the row whose index equals selectedPosition and
 * styling every other row as unselected. Calling setSelectedPosition stores the new index and
 * rebinds every row, so the previously highlighted row is restyled as well.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvilin.android.commonmodule.entity.HomeMenuEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.home.ColorIds;
import app.resource.DrawableIds;
import app.home.LayoutRes;
import app.home.ViewIds;

import java.util.ArrayList;

/*
 * @Description: 生活服务左侧菜单adapter
 */
public final class LeftMenuAdapter extends HeaderFooterAdapter<HomeMenuEntity> {
    
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    public int selectedPosition;
    
    public LeftMenuAdapter(Context context, @NonNull ArrayList<HomeMenuEntity> msg) {
        super(context, LayoutRes.item_service_left, msg);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        TextView tabName = holder.findTextView(ViewIds.tvServiceLeftTabName);
        
        tabName.setText(getData().get(position).getMenuName());
        // Both branches set the drawable, background and text color, because a recycled holder
        // keeps whatever styling its previous row had.
        if (selectedPosition == position) {
            Drawable drawable = getContextCopy().getResources().getDrawable(DrawableIds.shape_selecte_vertical_line);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; unset bounds would leave the indicator invisible.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tabName.setCompoundDrawables(drawable, null, null, null);
            tabName.setBackgroundResource(ColorIds.white);
            tabName.setTextColor(getContextCopy().getResources().getColor(ColorIds.contentTextColor));
        } else {
            Drawable drawable = getContextCopy().getResources().getDrawable(DrawableIds.shape_unselecte_vertical_line);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tabName.setCompoundDrawables(drawable, null, null, null);
            tabName.setBackgroundResource(ColorIds.lifeServiceTabColor);
            tabName.setTextColor(getContextCopy().getResources().getColor(ColorIds.detailTextColor));
        }
    }
    
    
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
    
}
