/*
 * Binds ProductEntity rows into item_product, filling an image, a name, a description and three
 * price labels from each entity. For each text source an isEmpty flag is computed first, and it
 * decides between hiding the view and showing the value, with no SKU fallback. A non-empty picture
 * URL goes with a ProductImageTarget at radius 4.0 into the call chain started by b_2.e(context).
 * Each of the six views has its visibility set on every bind.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import com.welvilin.android.commonmodule.entity.ProductEntity;

import d.f.a.b_2;
import d.f.a.i_2;

import java.util.ArrayList;

public final class ProductAdapter extends HeaderFooterAdapter<ProductEntity> {
  public ProductAdapter(Context context, ArrayList<ProductEntity> list) {
    super(context, LayoutRes.item_product, list);
    // Both con_product and imgToCat are registered for child clicks, through two separate calls.
    addChildClickViewIds(new int[]{ViewIds.con_product});
    addChildClickViewIds(new int[]{ViewIds.imgToCat});
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    float cornerRadius;
    Context context;
    String imgUrl;
    Object entry = this.getData2().get(position);
    ProductEntity item = (ProductEntity) entry;
    ImageView shopImg = holder.findImageView(ViewIds.image);
    holder.findImageView(ViewIds.imgToCat);
    TextView shopName = holder.findTextView(ViewIds.text_name);
    TextView shopDes = holder.findTextView(ViewIds.text_attribute);
    TextView savePrice = holder.findTextView(ViewIds.tvSavePrice);
    TextView shopPrice = holder.findTextView(ViewIds.tvPrice);
    TextView oldPrice = holder.findTextView(ViewIds.tvOldPrice);
    CharSequence text = item.getPic();
    boolean isEmpty;
    // isEmpty is true for a null or zero-length value. The same flag is recomputed for the name
    // and the description below.
    if (text != null && text.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }

    // An empty picture hides the image and starts no load.
    if (isEmpty) {
      shopImg.setVisibility(View.INVISIBLE);
    } else {
      shopImg.setVisibility(View.VISIBLE);
      context = this.getContextCopy();
      imgUrl = item.getPic();
      cornerRadius = 4.0F;
      ImageView imageView = shopImg;
      i_2 requestBuilder = b_2.e(context).e();
      requestBuilder.a(imgUrl);
      ((i_2) requestBuilder.b()).a(new ProductImageTarget(imageView, context, cornerRadius, imageView));
    }

    text = item.getName();
    if (text != null && text.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }

    if (isEmpty) {
      shopName.setVisibility(View.INVISIBLE);
    } else {
      shopName.setVisibility(View.VISIBLE);
      shopName.setText(item.getName());
    }

    text = item.getDescription();
    if (text != null && text.length() != 0) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }

    if (isEmpty) {
      shopDes.setVisibility(View.INVISIBLE);
    } else {
      shopDes.setVisibility(View.VISIBLE);
      shopDes.setText(item.getDescription());
    }

    Double savedAmount = item.getSavePrice();
    // Null is ruled out before the comparison with 0.0, which unboxes the Double. A non-zero
    // saving such as 3.0 prints as 已省3.0元, with no type gate and no background drawable.
    if (savedAmount != null && savedAmount != 0.0D) {
      savePrice.setVisibility(View.VISIBLE);
      String msp = "已省" + item.getSavePrice() + "元";
      savePrice.setText(msp);
    } else {
      savePrice.setVisibility(View.INVISIBLE);
    }
    // A zero or negative promotion price hides the label. A positive one is shown through
    // String.valueOf with no currency sign, while the original price below gets ¥.
    if (item.getPromotionPrice() <= 0) {
      shopPrice.setVisibility(View.INVISIBLE);
    } else {
      shopPrice.setVisibility(View.VISIBLE);
      shopPrice.setText(String.valueOf(item.getPromotionPrice()));
    }

    // The original price must be strictly positive to appear, prefixed with ¥.
    if (!(item.getPrice() > 0)) {
      oldPrice.setVisibility(View.INVISIBLE);
    } else {
      oldPrice.setVisibility(View.VISIBLE);
      oldPrice.setText("¥" + item.getPrice());
      TextPaint paint = oldPrice.getPaint();
      // Strike-through for the original price
      paint.setFlags(16);
    }
  }
}
