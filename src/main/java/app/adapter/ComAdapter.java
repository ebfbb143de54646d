/*
 * Binds each TestCom of a HeaderFooterAdapter list to the item_com layout, showing its name and a
 * divider line under every row except the last.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.welvilin.android.commonmodule.entity.TestCom;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import java.util.ArrayList;

public final class ComAdapter extends HeaderFooterAdapter<TestCom> {
  public ComAdapter(Context context, ArrayList<TestCom> msg) {
    super(context, LayoutIds.item_com, msg);
  }
  
  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    holder.findTextView(ViewIds.tv_com_name).setText(((TestCom)getData2().get(position)).getComName());
    // Both branches set visibility because holders are reused, and a holder that last showed the
    // final row would otherwise keep its divider hidden. With 5 items, only position 4 hides it.
    if (position == getData2().size() - 1) {
      holder.findView(ViewIds.view_line).setVisibility(View.GONE);
    } else {
      holder.findView(ViewIds.view_line).setVisibility(View.VISIBLE);
    } 
  }
}
