/*
 * Fills item_select_com rows with a nearby community's name and its location text.
 */
package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.NearByComEntity;

import java.util.ArrayList;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class SelectComAdapter extends HeaderFooterAdapter<NearByComEntity> {
    public SelectComAdapter(Context context, ArrayList<NearByComEntity> list) {
        super(context, LayoutIds.item_select_com, list);
    }

    @Override
    public void convert(ItemViewHolder holder, final int position) {
        Object element = this.getData().get(position);
        NearByComEntity bean = (NearByComEntity) element;
        TextView comName = holder.findTextView(ViewIds.comName);
        comName.setText(bean.getCommunityName());
        TextView comAddress = holder.findTextView(ViewIds.comAddress);
        // City and address are joined without a separator, e.g. city "CityA" and address "Road 1"
        // give "CityARoad 1".
        comAddress.setText(bean.getCity() + bean.getAddress());

    }
}
