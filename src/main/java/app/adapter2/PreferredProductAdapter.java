/*
 * Binds ProductListEntity rows into the preferred-product layout, filling an image, a name, a
 * description and three price labels at each position. The picture and the name fall back to their
 * SKU counterparts when the product's own value is empty. The chosen URL goes, with a
 * PreferredPicImageTarget or a PreferredSkuImageTarget, into the call chain started by
 * b_2.e(context). The type field gates only the saved-amount badge. Each of the six views has its
 * visibility set on every bind, so no state from an earlier bind of the same views survives.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.base.util.ServiceActions;
import app.res4.ColorRes;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import com.welvilin.android.commonmodule.entity.ProductListEntity;

import d.f.a.b_2;
import d.f.a.i_2;

import java.util.ArrayList;

public final class PreferredProductAdapter extends HeaderFooterAdapter<ProductListEntity> {

    /**
     * Any non-zero value lets the saved-amount badge appear. Zero keeps the badge invisible
     * whatever the item's savings. The field is read on every bind, so a change affects only rows
     * bound afterwards.
     */
    public int type;

    public PreferredProductAdapter(Context context, ArrayList<ProductListEntity> list, int type) {
        super(context, LayoutRes.item_preferred_product, list);
        this.type = type;
        // Registers imgToCat for child clicks. Binding leaves that view's state untouched.
        addChildClickViewIds(new int[]{ViewIds.imgToCat});
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        float cornerRadius;
        Context context;
        String imgUrl;
        // Position is used as-is as the index into getData2().
        Object entry = this.getData2().get(position);
        ProductListEntity item = (ProductListEntity) entry;
        ImageView shopImg = holder.findImageView(ViewIds.image);
        holder.findImageView(ViewIds.imgToCat);
        TextView shopName = holder.findTextView(ViewIds.text_name);
        TextView shopDes = holder.findTextView(ViewIds.text_attribute);
        TextView savePrice = holder.findTextView(ViewIds.tvSavePrice);
        TextView shopPrice = holder.findTextView(ViewIds.tvPrice);
        TextView oldPrice = holder.findTextView(ViewIds.tvOldPrice);
        CharSequence text = item.getPic();
        // Falls back to the SKU image when the product has no picture
        bindImage:
        {
            // There are three cases. A non-empty pic loads pic. An empty pic with a non-empty
            // skuImg loads skuImg. If both are empty, the image is hidden and the break skips any
            // load.
            if ((text == null || text.length() == 0)) {
                text = item.getSkuImg();
                if ((text == null || text.length() == 0)) {
                    shopImg.setVisibility(View.INVISIBLE);
                    break bindImage;
                }
            }

            // Pic is re-read because text may now hold the SKU image URL, and this test picks both
            // the URL and the target class.
            text = item.getPic();
            if ((text == null || text.length() == 0)) {
                shopImg.setVisibility(View.VISIBLE);
                context = this.getContextCopy();
                imgUrl = item.getSkuImg();
                // A radius of 4.0 is passed to the target, which applies it in c.
                cornerRadius = 4.0F;
                ImageView imageView = shopImg;
                i_2 requestBuilder = b_2.e(context).e();
                requestBuilder.a(imgUrl);
                ((i_2) requestBuilder.b()).a(new PreferredSkuImageTarget(imageView, context, cornerRadius, imageView));
            } else {
                shopImg.setVisibility(View.VISIBLE);
                context = this.getContextCopy();
                imgUrl = item.getPic();
                cornerRadius = 4.0F;
                ImageView imageView = shopImg;
                i_2 requestBuilder = b_2.e(context).e();
                requestBuilder.a(imgUrl);
                ((i_2) requestBuilder.b()).a(new PreferredPicImageTarget(imageView, context, cornerRadius, imageView));
            }
        }

        text = item.getName();
        // Falls back to the SKU name when the product has no name
        bindName:
        {
            // The name follows the same three cases as the image. For example, an empty name with
            // a skuName of Tea shows Tea, and if both are empty the view is hidden.
            if ((text == null || text.length() == 0)) {
                text = item.getSkuName();
                if ((text == null || text.length() == 0)) {
                    shopName.setVisibility(View.INVISIBLE);
                    break bindName;
                }
            }

            text = item.getName();
            if ((text == null || text.length() == 0)) {
                shopName.setVisibility(View.VISIBLE);
                shopName.setText(item.getSkuName());
            } else {
                shopName.setVisibility(View.VISIBLE);
                shopName.setText(item.getName());
            }
        }

        Double savedAmount = item.getSavePrice();
        // The null check must come before the comparison with 0.0, because that comparison unboxes
        // the Double and would throw on null. A saving of 5.0 prints as 已省5.0元 because the Double
        // is concatenated as-is.
        if (type != 0 && savedAmount != null && savedAmount != 0.0D) {
            savePrice.setVisibility(View.VISIBLE);
            savePrice.setText("已省" + item.getSavePrice() + "元");
            Drawable bgDrawable = ServiceActions.INSTANCE.createStrokedDrawable(2.0F, ColorRes.white, 0.5F, ColorRes.font_fe0349);
            savePrice.setBackground(bgDrawable);
        } else {
            savePrice.setVisibility(View.INVISIBLE);
        }

        text = item.getDescription();
        // A null or empty description hides the view. Otherwise the full description is shown.
        if ((text == null || text.length() == 0)) {
            shopDes.setVisibility(View.INVISIBLE);
        } else {
            shopDes.setVisibility(View.VISIBLE);
            shopDes.setText(item.getDescription());
        }

        // A promotion price is shown only when it is strictly positive. A zero or negative value
        // hides the label.
        if (item.getPromotionPrice() > 0) {
            shopPrice.setVisibility(View.VISIBLE);
            SpannableString msp = new SpannableString("¥" + item.getPromotionPrice());
            // The span starts at index 1, so only the characters after ¥ take the font_fe0349
            // color, while ¥ keeps the view's own color.
            msp.setSpan(new ForegroundColorSpan(this.getContextCopy().getResources().getColor(ColorRes.font_fe0349)), 1, msp.length(), 33);
            shopPrice.setText(msp);
        } else {
            shopPrice.setVisibility(View.INVISIBLE);
        }

        // The original price appears only when it is strictly positive, prefixed with ¥.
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
