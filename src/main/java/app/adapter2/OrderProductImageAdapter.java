/*
 * Binds a strip of product thumbnails from URL strings, loading each one as a center-cropped
 * bitmap into OrderProductImageTarget. The radius comes from DensityUtils.dipToPx for 5 and is
 * used exactly as returned. That is a different helper from the dpToPx used by the sibling
 * adapters.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.DensityUtils;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class OrderProductImageAdapter extends HeaderFooterAdapter<String> {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView image = holder.findImageView(ViewIds.image);
        Context context = getContextCopy();
        // The URL is read straight from the data list by position. No check for an empty string is
        // made, so every row starts a load.
        String url = getData().get(position);
        float cornerRadius =
                DensityUtils.Companion.dipToPx(getContextCopy(), 5);
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        ((RequestBuilder<Bitmap>) requestBuilder.centerCrop()).into(new OrderProductImageTarget(image, context,
                                        cornerRadius, image));
    }

    public OrderProductImageAdapter(Context context, java.util.ArrayList<String> list) {
        super(context, LayoutRes.item_order_product_image, list);
    }
}
