/*
 * Binds each menu entry to a row showing its name and an image that Glide loads from the entry's
 * picture URL. The image is fetched as a center-cropped bitmap and given to a custom target. That
 * target wraps it in a RoundedBitmapDrawable before putting it on the ImageView, instead of
 * setting the raw bitmap.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.welvilin.android.commonmodule.entity.HomeMenuDesEntity;

import app.base.adapter.HeaderFooterAdapter;
import app.base.adapter.ItemViewHolder;
import app.home.LayoutRes;
import app.home.ViewIds;

import java.util.ArrayList;

/*
 * @Description: 生活服务右侧菜单adapter
 */
public final class RightMenuAdapter extends HeaderFooterAdapter<HomeMenuDesEntity> {
    
    public RightMenuAdapter(Context context, @NonNull ArrayList<HomeMenuDesEntity> msg) {
        super(context, LayoutRes.item_service_right, msg);
    }
    
    @Override public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ImageView imgModule = holder.findImageView(ViewIds.imgModule);
        // Declared as a local so the anonymous target below can capture it, since it is read when
        // the bitmap arrives, after this method has returned.
        float cornerRadius = 4f;
        ((RequestBuilder<Bitmap>) Glide.with(getContextCopy())
            .asBitmap()
            .load(getData().get(position).getApicUrl())
            .centerCrop())
            .into(new ImageViewTarget<Bitmap>(imgModule) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Runs with each bitmap Glide delivers for this view, and the context's
                    // resources supply the density the drawable is built for.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContextCopy()
                        .getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    circularBitmapDrawable.setCornerRadius(cornerRadius);
                    imgModule.setImageDrawable(circularBitmapDrawable);
                }
            });
        
        holder.findTextView(ViewIds.tvModuleName).setText(getData().get(position).getMenuName());
    }
    
}
