/*
 * Binds the first-level category list, one TextView per row, and highlights exactly one row.
 * selectedPosition starts at 0, so the first row is highlighted until setSelectedPosition moves
 * the highlight. Every bind compares the row's position with selectedPosition to choose between
 * the selected and the plain styling.
 */
package app.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.CommonUtilsKt;
import app.res4.ColorRes;
import app.res4.DimenRes;
import app.res4.DrawableIds;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import com.welvilin.android.commonmodule.entity.ClassificationEntity;

import java.util.ArrayList;

/**
 * @Description :分类--一级
 */
public final class ClassificationFirstAdapter extends HeaderFooterAdapter<ClassificationEntity> {
    /**
     * Index of the highlighted row, compared directly with the adapter position. A value outside
     * the data range leaves every row unhighlighted.
     */
    public int selectedPosition;

    public ClassificationFirstAdapter(Context context, ArrayList<ClassificationEntity> list) {
        super(context, LayoutRes.item_classification_first, list);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final TextView tv_classification_name = holder.findTextView(ViewIds.tv_classification_name);
        // Both branches set the same four properties: left drawable, background, text color and
        // text size. This keeps a rebound row from carrying over the look of its previous state.
        if (selectedPosition == position) {
            CommonUtilsKt.setDrawableLeft(tv_classification_name, getContextCopy(), DrawableIds.shape_linear);
            tv_classification_name.setBackground(getContextCopy().getResources().getDrawable(DrawableIds.shape_left_16));
            tv_classification_name.setTextColor(getContextCopy().getResources().getColor(ColorRes.tvColor));
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            tv_classification_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContextCopy().getResources().getDimension(DimenRes.textsize_6));

        } else {
            CommonUtilsKt.setDrawableLeft(tv_classification_name, getContextCopy(), DrawableIds.shape_f5f5f5);
            tv_classification_name.setBackgroundColor(getContextCopy().getResources().getColor(ColorRes.font_f5f5f5));
            tv_classification_name.setTextColor(getContextCopy().getResources().getColor(ColorRes.tvColor70));
            tv_classification_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContextCopy().getResources().getDimension(DimenRes.textsize_5));

        }
        // An empty name shows the fixed 未知 placeholder instead of a blank row.
        if (getData().get(position).getName().length() > 0) {
            tv_classification_name.setText(getData().get(position).getName());
        } else {
            tv_classification_name.setText("未知");
        }


    }

    /**
     * 设置选中的position
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is rebound because both the newly selected row and the previously selected row
        // change appearance.
        notifyDataSetChanged();
    }

}
