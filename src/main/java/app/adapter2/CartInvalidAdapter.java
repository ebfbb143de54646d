/*
 * Binds the rows of the invalid-items section of a shopping cart, where each CartEntity supplies a
 * name and a picture URL. The picture is loaded as a center-cropped bitmap and handed to
 * CartImageTarget. That target shows it as a rounded drawable whose radius DensityUtils derives
 * from 5 dp.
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
import com.welvilin.android.commonmodule.entity.CartEntity;

import java.util.ArrayList;

public final class CartInvalidAdapter extends HeaderFooterAdapter<CartEntity> {

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CartEntity bean =
                getData().get(position);
        final CartEntity cartEntity = bean;
        holder.findTextView(ViewIds.text_name).setText(cartEntity.getName());

        ImageView image = holder.findImageView(ViewIds.image);
        Context context = getContextCopy();
        String url = cartEntity.getPic();
        float cornerRadius =
                DensityUtils.Companion.dpToPx(getContextCopy(), 5.0F) * 1f;
        // A fresh request and target are built on each bind. Glide keeps the request on the view,
        // so a new target for the same ImageView cancels any load still pending from the row's
        // previous item.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        ((RequestBuilder<Bitmap>) requestBuilder.centerCrop()).into(new CartImageTarget(image, context,
                                        cornerRadius, image));
    }

    public CartInvalidAdapter(Context context, ArrayList<CartEntity> list) {
        super(context, LayoutRes.item_shopping_cart_invalid, list);
    }
}
