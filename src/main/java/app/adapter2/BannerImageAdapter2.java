/*
 * Supplies the image pages of a banner carousel from a list of image URL strings and loads each
 * page with Glide. The banner library calls onCreateHolder to build a page view and onBindView to
 * fill it. Both only delegate to the public helpers createHolder and bindImage, which do the work.
 * Every Glide request goes through the context given at construction, not through the page view's
 * own context.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.res4.DrawableIds;
import app.res4.DrawableIds2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.youth.banner.adapter.BannerAdapter;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class BannerImageAdapter2 extends BannerAdapter<String, BannerImageAdapter2.BannerViewHolder> {

    public Context context;

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        bindImage(holder, data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    /**
     * Holder whose entire item view is the single ImageView built by createHolder, so imageView
     * and itemView are the same object.
     */
    public static final class BannerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public android.widget.ImageView imageView;
        
        @org.jetbrains.annotations.Nullable
        public final ImageView getImageView() {
            return imageView;
        }
        
        public BannerViewHolder(@org.jetbrains.annotations.NotNull ImageView view) {
            super(view);
            imageView = view;
        }
    }

    public BannerImageAdapter2(Context context, List<String> list) {
        super(list);
        this.context = context;
    }

    /**
     * A null or empty URL shows the bundled placeholder drawable. Any other string is loaded as a
     * bitmap into the same view, which replaces whatever a recycled page was showing before.
     */
    public void bindImage(@Nullable app.adapter2.BannerImageAdapter2.BannerViewHolder holder, @Nullable String data) {
        if (data == null || data.length() == 0) {
            // No banner url: show the bundled placeholder image
            if (holder != null) {
                android.widget.ImageView imageView = holder.getImageView();
                if (null != imageView) {
                    Glide.with(context).asBitmap().load(DrawableIds2.img_banner).into(imageView);
                }
            }
        } else {
            if (holder != null) {
                android.widget.ImageView imageView = holder.getImageView();
                if (null != imageView) {
                    Context requestManagerRetriever = context;
                    if (data != null && !kotlin.jvm.internal.Intrinsics.areEqual(data, "")) {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(requestManagerRetriever).asBitmap();
                        requestBuilder.load(data);
                        requestBuilder.into(imageView);
                    }
                }
            }
        }
    }

    public app.adapter2.BannerImageAdapter2.BannerViewHolder createHolder(@Nullable ViewGroup parent) {
        // The view fills its parent in both directions and center-crops, so an image of any aspect
        // ratio covers the whole page.
        ImageView iv = new ImageView(parent == null ? null : parent.getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(iv);
    }
}
