/*
 * Binds browsing-history rows. The base HeaderFooterAdapter binding runs first, then each
 * ProductListEntity fills the row with its name and its price prefixed with ¥. Its pic is loaded
 * through b_2 and drawn by RoundedBitmapTarget, whose corner radius is 5 dp converted to pixels.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.ProductListEntity;

import java.util.ArrayList;

import app.base.adapter.ItemViewHolder;
import app.base.adapter.HeaderFooterAdapter;
import app.base.util.DensityUtils;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import d.f.a.i_2;

/**
 * @describe 浏览记录适配器
 */
public final class BrowseRecordsAdapter extends HeaderFooterAdapter<ProductListEntity> {
      @Override
      public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder( holder, position);
            Object data = this.getData2().get(position);
            ProductListEntity product = (ProductListEntity)data;
            TextView textName = holder.findTextView(ViewIds.text_name);
            textName.setText(product.getName());
            TextView textPrice = holder.findTextView(ViewIds.text_price);
            // The price is joined as text with no formatting, so a price of 29.9 reads ¥29.9.
            String priceText = "¥"+product.getPrice();

            textPrice.setText(priceText);
            ImageView image = holder.findImageView(ViewIds.image);
            Context imgContext = this.getContextCopy();
            String imgUrl = product.getPic();
            ImageView imgView = image;
            // The 1.0F factor leaves the converted radius unchanged.
            float cornerRadius = DensityUtils.Companion.dpToPx(this.getContextCopy(), (float) 5) * 1.0F;
            i_2 requestBuilder = d.f.a.b_2.e(imgContext).e();
            requestBuilder.a(imgUrl);
                ((i_2)requestBuilder.b()).a(new RoundedBitmapTarget(image,imgContext,cornerRadius, imgView));

      }

      public BrowseRecordsAdapter(Context context, ArrayList<ProductListEntity> list) {
            super(context, LayoutRes.item_browse_records, list);
      }
}
