/*
 * Binds product specification rows, and a tap on a row opens the product detail screen. Each
 * ShopSpecEntity fills an image, a name, a promotion price and a struck-through original price.
 * Image and name are made INVISIBLE when their strings are empty. The constructor registers
 * ViewIds.imgToShopCat through addChildClickViewIds, while the conSpec view gets its own click
 * listener on every bind.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.ShopSpecEntity;
import com.welvilin.shop.ui.ProductDetailsActivity;

import java.util.ArrayList;

import app.base.adapter.ItemViewHolder;
import app.base.adapter.HeaderFooterAdapter;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import d.f.a.i_2;

/**
 * @describe 商品规格适配器
 */
public final class ShopSpecAdapter extends HeaderFooterAdapter<ShopSpecEntity> {
  public ShopSpecAdapter(Context context, ArrayList<ShopSpecEntity> list) {
    super(context, LayoutRes.item_shop_spec, list);
    this.addChildClickViewIds(new int[]{ViewIds.imgToShopCat});
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    Object data = this.getData2().get(position);
    final ShopSpecEntity item = (ShopSpecEntity) data;
    ImageView imgShop = holder.findImageView(ViewIds.image);
    TextView tvOldPrice = holder.findTextView(ViewIds.tvOldPrice);
    TextView tvPrice = holder.findTextView(ViewIds.tvPrice);
    TextView tvShopName = holder.findTextView(ViewIds.tvShopName);
    // getSkuImg() must not be null, since length() is called on it without a check; an empty
    // string hides the image instead of loading it.
    if ((item.getSkuImg()).length() > 0) {
      imgShop.setVisibility(View.VISIBLE);
      Context imgContext = getContextCopy();
      String imgUrl = item.getSkuImg();
      ImageView imageView = imgShop;
      if (imgUrl != null && !imgUrl.equals("")) {
        i_2<Bitmap> requestBuilder = d.f.a.b_2.e(imgContext).e();
                requestBuilder.a(imgUrl);
                requestBuilder.a(imageView);
      }
    } else {
      // INVISIBLE rather than GONE keeps the image's space, so rows line up whether or not they
      // have a picture.
      imgShop.setVisibility(View.INVISIBLE);
    }

    // getSkuName() has the same non-null requirement as getSkuImg() above.
    if ((item.getSkuName()).length() > 0) {
      tvShopName.setVisibility(View.VISIBLE);
      tvShopName.setText(item.getSkuName());
    } else {
      tvShopName.setVisibility(View.INVISIBLE);
    }

    tvPrice.setVisibility(View.VISIBLE);
    // Prices are joined as text, so a promotion price of 19.9 reads ¥19.9; both price views are
    // shown on every row.
    String priceText = "¥" + item.getPromotionPrice();
    tvPrice.setText(priceText);

    tvOldPrice.setVisibility(View.VISIBLE);
    String oldPriceText = "¥" + item.getPrice();
    tvOldPrice.setText(oldPriceText);

    // strike through the original price
    TextPaint paint = tvOldPrice.getPaint();
    paint.setFlags(16);
    // Each bind sets a new listener that replaces the recycled view's old one. Because the final
    // item is captured, the tap opens this row's own product id.
    holder.findView(ViewIds.conSpec).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        ProductDetailsActivity.Companion.start2(getContextCopy(), item.getProductId());
      }
    });
  }
}
