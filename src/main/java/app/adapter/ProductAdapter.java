/*
 * Binds product entities to item_home_product cards. Each card has an image with rounded corners
 * drawn through CircleImageTarget, a name, the amount saved, a promotion price with an enlarged
 * number, and a struck-through original price. The final two positions are not shown as products;
 * they become invisible half-height spacers.
 */
package app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.ProductEntity;

import java.util.ArrayList;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.DensityUtils;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ProductAdapter extends HeaderFooterAdapter<ProductEntity> {
    public ProductAdapter(Context context, ArrayList<ProductEntity> list) {
        super(context, LayoutIds.item_home_product, list);
    }

    @Override
    public void convert(ItemViewHolder holder, final int position) {
        // Radius in pixels passed to CircleImageTarget.
        float cornerRadius = 8.0F;
        // The base class binds first; the fields set below then overwrite the card.
        super.convert(holder, position);
        Object element = this.getData().get(position);
        ProductEntity item = (ProductEntity) element;
        ImageView img_shop = holder.findImageView(ViewIds.img_shop);
        View con_product = holder.findView(ViewIds.con_product);
        TextView tv_shop_name = holder.findTextView(ViewIds.tv_shop_name);
        TextView tv_pro_price = holder.findTextView(ViewIds.tv_pro_price);
        TextView tv_price = holder.findTextView(ViewIds.tv_price);
        TextView tv_ori_price = holder.findTextView(ViewIds.tv_ori_price);
        // the last two items only keep half height and stay invisible
        if (position != this.getData().size() - 1 && position != this.getData().size() - 2) {
            ViewGroup.LayoutParams layoutParams = con_product.getLayoutParams();
            // 270 dp is converted to pixels for the current display density; the spacer branch
            // uses 135 dp the same way.
            layoutParams.height = DensityUtils.instance.dpToPx(this.getContextCopy(), 270.0F);
            con_product.setLayoutParams(layoutParams);
            con_product.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = con_product.getLayoutParams();
            layoutParams.height = DensityUtils.instance.dpToPx(this.getContextCopy(), 135.0F);
            con_product.setLayoutParams(layoutParams);
            con_product.setVisibility(View.INVISIBLE);
        }

        // A null pic skips the image request entirely.
        if (item.getPic() != null) {
            Context contextCopy = this.getContextCopy();
            String imageUrl = item.getPic();
            ImageView imageView = img_shop;
            Context contextImg = contextCopy;
            ImageView targeImg = imageView;
            d.f.a.i_2 requestBuilder = d.f.a.b_2.e(contextImg).e();
            requestBuilder.a(imageUrl);
            ((d.f.a.i_2) requestBuilder.b()).a(new CircleImageTarget(imageView, contextImg, cornerRadius, targeImg));
        }

        if (item.getName() != null) {
            tv_shop_name.setText(item.getName());
        } else {
            // Setting empty text rather than skipping clears a name left by an earlier bind.
            tv_shop_name.setText("");
        }

        if (item.getSavePrice() != null) {
            tv_pro_price.setVisibility(View.VISIBLE);
            // Reads as "saved X yuan", e.g. a save price of 5 gives "已省5元".
            tv_pro_price.setText("已省" + item.getSavePrice() + "元");
        } else {
            tv_pro_price.setVisibility(View.GONE);
        }

        SpannableString spannablePrice = new SpannableString("¥" + item.getPromotionPrice());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        // The 18 dip size (true selects dip units) covers index 1 to the end, so the ¥ sign keeps
        // the view's own size; for "¥9.9" only "9.9" is enlarged. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannablePrice.setSpan(ass, 1, spannablePrice.length(), 33);
        tv_price.setText(spannablePrice);
        TextView oriPrice;
        if (item.getPrice() > 0) {
            oriPrice = tv_ori_price;
            oriPrice.setText("¥" + item.getPrice());
            TextPaint paint = oriPrice.getPaint();
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG; setFlags replaces the whole flag set with it,
            // which strikes through the original price.
            paint.setFlags(16);
        } else {
            // A price of zero or below leaves the original-price view blank.
            tv_ori_price.setText("");
        }

    }
}
