/*
 * Binds a row of group slots from URL strings. An empty string is an open slot that shows the add
 * icon. Any other string is a member avatar, loaded as a center-cropped bitmap into
 * OrderGroupImageTarget with a radius that DensityUtils derives from 12 dp, and the add icon is
 * hidden.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.DensityUtils;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public final class OrderGroupAdapter extends HeaderFooterAdapter<String> {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String bean =
                getData().get(position);
        final String string = bean;
        if (string.length() == 0) {
            ImageView imgGroup = holder.findImageView(ViewIds.img_add_group);
            // Clearing the Glide request first stops a load started for this recycled view from
            // arriving later and covering the empty slot. Setting the drawable to null then
            // removes any avatar already shown.
            Glide.with(getContextCopy()).clear(imgGroup);
            imgGroup.setImageDrawable(null);
            holder.findImageView(ViewIds.img_add).setVisibility(View.VISIBLE);
        } else {
            ImageView imgGroup = holder.findImageView(ViewIds.img_add_group);
            Context context = getContextCopy();
            String url = string;
            float cornerRadius =
                    DensityUtils.Companion.dpToPx(getContextCopy(), 12.0F) * 1f;
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(url);
            ((RequestBuilder<Bitmap>) requestBuilder.centerCrop()).into(new OrderGroupImageTarget(imgGroup, context,
                                       cornerRadius, imgGroup));
            // Each branch sets the add icon's visibility, so a recycled row never keeps the state
            // from its previous item.
            holder.findImageView(ViewIds.img_add).setVisibility(View.GONE);
        }

    }

    public OrderGroupAdapter(Context it, ArrayList<String> list) {
        super(it, LayoutRes.item_order_group, list);
    }
}
