/*
 * Binds shop category rows. Each ShopTypeEntity's pic is loaded into imgType through b_2 and drawn
 * by RoundedImageTarget with a 10-pixel corner radius. Its name goes into tvName. Either step is
 * skipped when its string is empty, and the matching view is then left untouched.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilin.android.commonmodule.entity.ShopTypeEntity;

import java.util.ArrayList;

import app.base.adapter.ItemViewHolder;
import app.base.adapter.HeaderFooterAdapter;
import app.res4.LayoutRes;
import app.res4.ViewIds;
import d.f.a.i_2;

/**
 * @describe 商品分类适配器
 */
public final class ShopTypeAdapter extends HeaderFooterAdapter<ShopTypeEntity> {
      @Override
      public void onBindViewHolder(ItemViewHolder holder, int position) {
            TextView tvName = holder.findTextView(ViewIds.tvTypeName);
            ImageView imgType = holder.findImageView(ViewIds.imgType);
            String imgUrl;
            // getPic() must not be null, since its length is read without a check.
            if (((CharSequence)((ShopTypeEntity)this.getData2().get(position)).getPic()).length() > 0) {
                  Context imgContext = this.getContextCopy();
                  imgUrl= ((ShopTypeEntity)this.getData2().get(position)).getPic();
                 // 10.0F goes to the target directly as pixels, with no dp conversion.
                 float cornerRadius = 10.0F;
                  ImageView imgView = imgType;
                  i_2 requestBuilder = d.f.a.b_2.e(imgContext).e();
                  requestBuilder.a(imgUrl);
               ((i_2)requestBuilder.b()).a(new RoundedImageTarget(imgView, imgContext, cornerRadius, imgView));
            }

            // getName() likewise must not be null; an empty name leaves tvName's text unchanged.
            if (((CharSequence)((ShopTypeEntity)this.getData2().get(position)).getName()).length() > 0) {
                  // imgUrl is reused here to carry the name text.
                  imgUrl= ((ShopTypeEntity)this.getData2().get(position)).getName();
                  tvName.setText((CharSequence)imgUrl);
            }

      }

      public ShopTypeAdapter(Context context, ArrayList<ShopTypeEntity> list) {
            super(context, LayoutRes.item_shop_type, list);
      }
}
