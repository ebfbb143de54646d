/*
 * Binds ComListEntity rows to the item_com_list layout. Each row shows the entity's name and a
 * status label whose text, color and background come from its state. The divider under the last
 * row is hidden.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.ComListEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res2.ColorIds;
import app.res2.DrawableIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import java.util.ArrayList;

public final class ComListAdapter extends HeaderFooterAdapter<ComListEntity> {
  public ComListAdapter(Context context, ArrayList<ComListEntity> msg) {
    super(context, LayoutIds.item_com_list, msg);
  }
  
  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    // Visibility is reset in both branches since holders are recycled. With 3 items, only position
    // 2 hides viewLast.
    if (position == getData2().size() - 1) {
      holder.findView(ViewIds.viewLast).setVisibility(View.GONE);
    } else {
      holder.findView(ViewIds.viewLast).setVisibility(View.VISIBLE);
    } 
    holder.findTextView(ViewIds.tvComName).setText(((ComListEntity)getData2().get(position)).getCom_name());
    TextView tvStata = holder.findTextView(ViewIds.tvStata);
    // States 0 to 3 each pick a text, a color and a background. States 1 and 2 share the blue
    // color and auditing shape and differ only in text. Any other state leaves tvStata with
    // whatever text and style it had from its last bind.
    switch (((ComListEntity)getData2().get(position)).getState()) {
      case 3:
        tvStata.setText("审核失败");
        // Colors are looked up from getContextCopy()'s resources on every bind, not cached.
        tvStata.setTextColor(getContextCopy().getResources().getColor(ColorIds.tvColor40));
        tvStata.setBackgroundResource(DrawableIds.shape_15_f2f2f2);
        break;
      case 2:
        tvStata.setText("审核成功");
        tvStata.setTextColor(getContextCopy().getResources().getColor(ColorIds.ajlblue));
        tvStata.setBackgroundResource(DrawableIds.shape_15_auditing);
        break;
      case 1:
        tvStata.setText("审核中");
        tvStata.setTextColor(getContextCopy().getResources().getColor(ColorIds.ajlblue));
        tvStata.setBackgroundResource(DrawableIds.shape_15_auditing);
        break;
      case 0:
        tvStata.setText("未录入人脸");
        tvStata.setTextColor(getContextCopy().getResources().getColor(ColorIds.font_fe0439));
        tvStata.setBackgroundResource(DrawableIds.shape_15_noface);
        break;
    } 
  }
}
