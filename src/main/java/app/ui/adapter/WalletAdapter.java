/*
 * Binds a list of strings into item_wallet rows, where the first row differs: it shows only the
 * img_have image with its text hidden, while later rows show img_no_have next to their string.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res3.ColorRes;
import app.res3.DrawableIds2;
import app.res3.LayoutIds;
import app.flags.ViewIds;

import java.util.ArrayList;

public final class WalletAdapter extends HeaderFooterAdapter<String> {

    public WalletAdapter(Context context, ArrayList<String> arrayList) {
        super(context, LayoutIds.item_wallet, arrayList);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ImageView ima = holder.findImageView(ViewIds.img);
        TextView tv = holder.findTextView(ViewIds.tv);
        // Position 0 never displays its own string, so the first list entry is not read.
        if (position == 0) {
            tv.setVisibility(View.GONE);
            ima.setImageResource(DrawableIds2.img_have);
        } else {

            ima.setImageResource(DrawableIds2.img_no_have);
            tv.setVisibility(View.VISIBLE);
            tv.setText(getData().get(position));
        }

        // Text colour is chosen apart from the image: position 1 alone gets selecteColor, and
        // every other row, including the hidden first, gets detailTextColorD.
        if (position == 1) {
            tv.setTextColor(getContext().getResources().getColor(ColorRes.selecteColor));
        } else {
            tv.setTextColor(getContext().getResources().getColor(ColorRes.detailTextColorD));

        }

    }

}
