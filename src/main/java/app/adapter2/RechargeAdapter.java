/*
 * Binds V entries into item_recharge cells, showing each entry's price and name and styling the
 * cell by its isClick flag. The base class binds first. The price label then gets a
 * whole-or-decimal format, and the fatherView background and both text colors switch between a
 * highlighted and a plain palette.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.ServiceActions;
import app.res4.ColorRes;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import com.welvilin.android.commonmodule.entity.V;

import java.util.ArrayList;

public final class RechargeAdapter extends HeaderFooterAdapter<V> {
  public RechargeAdapter(Context context, ArrayList<V> list) {
    super(context, LayoutRes.item_recharge, list);
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    // Base binding runs first, so any state it sets on these views is overwritten by the settings
    // below.
    super.onBindViewHolder(holder, position);
    Object entry = this.getData2().get(position);
    V salesInfoSku = (V) entry;
    // fraction is the part lost by truncating to int. For example, 29.9 gives about 0.9 and 30.0
    // gives 0.
    double fraction = salesInfoSku.getPrice() - (double) ((int) salesInfoSku.getPrice());
    // Whole prices are shown without decimals
    Number price = (fraction > (double) 0) ? (Number) Double.valueOf(salesInfoSku.getPrice()) : (Number) Integer.valueOf((int) salesInfoSku.getPrice());
    // 30.0 prints 售价 30元 and 29.9 prints 售价 29.9元. A negative price such as -1.5 gives a fraction
    // of -0.5, so it prints as the truncated -1.
    holder.findTextView(ViewIds.text_price).setText("售价 " + price + "元");
    // True selects the font_fe0349 stroked background and text colors, and false selects the white
    // and font_f5f5f5 background with font_010a1c text. Both branches set all three, so each bind
    // fully restyles the cell.
    if (salesInfoSku.isClick()) {
      Drawable bgDrawable = ServiceActions.INSTANCE.createStrokedDrawable(5.0F, ColorRes.font_fe0349_5, 1.0F, ColorRes.font_fe0349_60);
      holder.findView(ViewIds.fatherView).setBackground(bgDrawable);
      holder.findTextView(ViewIds.text_original_price).setTextColor(this.getContextCopy().getResources().getColor(ColorRes.font_fe0349));
      holder.findTextView(ViewIds.text_price).setTextColor(this.getContextCopy().getResources().getColor(ColorRes.font_fe0349));
    } else {
      Drawable bgDrawable = ServiceActions.INSTANCE.createStrokedDrawable(5.0F, ColorRes.white, 1.0F, ColorRes.font_f5f5f5);
      holder.findView(ViewIds.fatherView).setBackground(bgDrawable);
      holder.findTextView(ViewIds.text_original_price).setTextColor(this.getContextCopy().getResources().getColor(ColorRes.font_010a1c));
      holder.findTextView(ViewIds.text_price).setTextColor(this.getContextCopy().getResources().getColor(ColorRes.font_010a1c));
    }

    // The name is set after the color branch, which has already colored this same view.
    holder.findTextView(ViewIds.text_original_price).setText(salesInfoSku.getName());
  }
}
