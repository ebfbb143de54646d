/*
 * Shows product tags as text, one string per row, and writes 未知 for a null or empty tag.
 */
package app.adapter2;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

import app.base.adapter.ItemViewHolder;
import app.base.adapter.HeaderFooterAdapter;
import app.res4.LayoutRes;
import app.res4.ViewIds;

/**
 * @describe 商品标签适配器，空标签显示“未知”
 */
public final class ShopTagAdapter extends HeaderFooterAdapter<String> {
      @Override
      public void onBindViewHolder(ItemViewHolder holder, int position) {
            TextView tvTagName = holder.findTextView(ViewIds.tv_tag_name);
            if (getData2().get(position) != null) {
                  Object tag = getData2().get(position);
                  // The element is cast to CharSequence, so the list must hold strings or other
                  // CharSequence values.
                  if (((CharSequence)tag).length() > 0) {
                        tvTagName.setText((CharSequence)getData2().get(position));
                        // Returning here skips the fallback below: a tag such as sale is shown as
                        // is, while an empty string or null falls through to 未知.
                        return;
                  }
            }

            tvTagName.setText("未知");
      }

      public ShopTagAdapter(Context context, ArrayList<String> list) {
            super(context, LayoutRes.item_shop_tag, list);
      }
}
