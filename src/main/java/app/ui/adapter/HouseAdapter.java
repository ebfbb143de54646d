/*
 * Fills each item_my_com row from a HouseEntity: the com name, an address line joined from
 * building, unit and house numbers, and a relation label whose text and styling are left to
 * CommonUtilsKt.setIdentity.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.CommonUtilsKt;
import app.res3.LayoutIds;
import app.flags.ViewIds;
import com.welvilin.android.commonmodule.entity.HouseEntity;

import java.util.ArrayList;

public final class HouseAdapter extends HeaderFooterAdapter<HouseEntity> {

    public HouseAdapter(Context context, ArrayList<HouseEntity> arrayList) {
        super(context, LayoutIds.item_my_com, arrayList);

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // String.valueOf turns a null name into the text null instead of throwing.
        holder.findTextView(ViewIds.tvComName).setText(String.valueOf(getData().get(position).getComName()));
        // The numbers are joined with hyphens, so building 3, unit 2, house 501 reads 3-2-501.
        holder.findTextView(ViewIds.tvUserMsg).setText(getData().get(position).getBuildingNum() + "-" + getData().get(position).getUnitNum() + "-" + getData().get(position).getHouseNum());
        TextView tvStatusIdentity = holder.findTextView(ViewIds.tvRelCd);
        // The view, the relation code and the context are handed over together.
        CommonUtilsKt.setIdentity(tvStatusIdentity, getData().get(position).getRelCd(),getContext());
    }

}
