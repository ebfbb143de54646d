/*
 * Binds the group-size options for starting a group buy, showing each option's member count and
 * price. Each row is styled by the entity's check flag. The adapter only reads check, so changing
 * the selection means updating the entities and rebinding their rows.
 */
package app.adapter2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.ServiceActions;
import app.res4.ColorRes;
import app.res4.DrawableIds;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import com.welvilin.android.commonmodule.entity.GroupTypeEntity;

import java.util.ArrayList;

public final class StartGroupAdapter extends HeaderFooterAdapter<GroupTypeEntity> {
    public StartGroupAdapter(Context context, ArrayList<GroupTypeEntity> list) {
        super(context, LayoutRes.item_start_small_group, list);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GroupTypeEntity entity = getData().get(position);
        holder.findTextView(ViewIds.text_group_num).setText(entity.getNum() + "人团");
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + entity.getPrice());
        // The 16dp size (true means the value is in dip) covers everything after the ¥ sign. For
        // price 9.9, the text ¥9.9 has length 4 and the span runs from 1 to 4, leaving the sign at
        // the layout's own size.
        builder.setSpan(new AbsoluteSizeSpan(16, true), 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.findTextView(ViewIds.text_price).setText(builder);
        float radius = 5f;
        int color = ColorRes.white;
        float width = 1f;
        // Used only by the unchecked branch, as the first argument to createCornerRadiiDrawable
        // for the group-count badge.
        int[] arrayLeft = new int[]{0, 0, 5, 5};

        // Both branches set the frame stroke, both text colors and the badge background, so a
        // rebound row never keeps the other state's look. The frame always gets radius 5f, a white
        // fill and width 1f. Its stroke color is font_fe0349 when checked and font_e8e8e8
        // otherwise.
        if (entity.getCheck()) {
            color = ColorRes.font_fe0349;
            holder.findView(ViewIds.fatherView).setBackground(ServiceActions.INSTANCE.createStrokedDrawable(radius, ColorRes.white, width, color));
            holder.findTextView(ViewIds.text_price).setTextColor(getContextCopy().getResources().getColor(ColorRes.font_fe0349));
            holder.findTextView(ViewIds.text_group_num).setTextColor(getContextCopy().getResources().getColor(ColorRes.white));
            holder.findTextView(ViewIds.text_group_num).setBackgroundResource(DrawableIds.gradual_small_group_text);
        } else {
            color = ColorRes.font_e8e8e8;
            holder.findView(ViewIds.fatherView).setBackground(ServiceActions.INSTANCE.createStrokedDrawable(radius, ColorRes.white, width, color));
            holder.findTextView(ViewIds.text_price).setTextColor(getContextCopy().getResources().getColor(ColorRes.font_333333));
            holder.findTextView(ViewIds.text_group_num).setTextColor(getContextCopy().getResources().getColor(ColorRes.font_333333));
            holder.findTextView(ViewIds.text_group_num).setBackground(ServiceActions.INSTANCE.createCornerRadiiDrawable(arrayLeft, ColorRes.font_e8e8e8));
        }


    }
}
