/*
 * Binds ProductEntity rows into item_recommend_product through convert, filling the name, the
 * image and three price labels at each position. Nothing is hidden for an empty name or picture.
 * The name is set directly, and the picture URL goes with a RecommendImageTarget at radius 8.0
 * into the call chain started by b_2.e(context). Only the saved-amount badge changes visibility.
 */
package app.adapter2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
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

public final class RecommendProductAdapter extends HeaderFooterAdapter<ProductEntity> {
    public RecommendProductAdapter(Context context, ArrayList<ProductEntity> list) {
        super(context, LayoutRes.item_recommend_product, list);
        // The constructor registers img_cart for child clicks.
        addChildClickViewIds(new int[]{ViewIds.img_cart});
    }

    @Override
    public void convert(ItemViewHolder holder, int position) {
        // Base convert runs first, and the settings below apply on top of it.
        super.convert(holder, position);
        Object entry = this.getData2().get(position);
        ProductEntity item = (ProductEntity) entry;
        ImageView shopImg = holder.findImageView(ViewIds.img_shop);
        holder.findView(ViewIds.con_product);
        TextView shopName = holder.findTextView(ViewIds.tv_shop_name);
        TextView proPrice = holder.findTextView(ViewIds.tv_pro_price);
        TextView nowPrice = holder.findTextView(ViewIds.tv_price);
        TextView oriPrice = holder.findTextView(ViewIds.tv_ori_price);
        shopName.setText(item.getName());
        Context context = this.getContextCopy();
        String imgUrl = item.getPic();
        float cornerRadius = 8.0F;
        ImageView thisIt = shopImg;
        i_2 requestBuilder = b_2.e(context).e();
        requestBuilder.a(imgUrl);
        ((i_2) requestBuilder.b()).a(new RecommendImageTarget(thisIt, context, cornerRadius, thisIt));
        // Any non-null saving shows the badge, including zero, so 0.0 displays as 已省0.0元.
        if (item.getSavePrice() != null) {
            proPrice.setVisibility(View.VISIBLE);
            proPrice.setText("已省" + item.getSavePrice() + "元");
        } else {
            proPrice.setVisibility(View.INVISIBLE);
        }

        // The promotion price is shown on every bind. The span from index 1 sets the characters
        // after ¥ to size 18, with true marking the size as dip, while ¥ keeps the view's text
        // size.
        SpannableString msp = new SpannableString("¥" + item.getPromotionPrice());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        msp.setSpan(sizeSpan, 1, msp.length(), 33);
        nowPrice.setText(msp);
        // A non-positive original price clears the text but leaves the view visible. A positive
        // one is prefixed with ¥.
        if (!(item.getPrice() > 0)) {
            oriPrice.setText("");
        } else {
            oriPrice.setText("¥" + item.getPrice());
            TextPaint paint = oriPrice.getPaint();
            // Strike-through for the original price
            paint.setFlags(16);
        }
    }
}
