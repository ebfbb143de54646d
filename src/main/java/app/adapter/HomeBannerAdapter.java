/*
 * Supplies the home-page banner pages. Each page is a full-size, centre-cropped ImageView, filled
 * from the entity's picture URL or, when there is none, from the bundled img_banner drawable.
 * onCreateHolder and onBindView receive untyped objects and delegate to createViewHolder and
 * loadBannerImage, which work with BannerViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.welvilin.android.commonmodule.entity.BannerEntity;

import java.util.List;
import java.util.Objects;

import app.res2.DrawableIds2;

/**
 * 首页Banner adaper
 */
public final class HomeBannerAdapter extends BannerAdapter {

    /**
     * The casts require holders made by onCreateHolder and BannerEntity items in the list; any
     * other type throws ClassCastException.
     */
    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        this.loadBannerImage((HomeBannerAdapter.BannerViewHolder) holder, (BannerEntity) data);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return this.createViewHolder(parent);
    }

    /**
     * Context used for the image requests, rather than the parent view's context.
     */
    private Context context;

    public HomeBannerAdapter(Context context, List<BannerEntity> list) {
        super(list);
        this.context = context;
    }

    public HomeBannerAdapter.BannerViewHolder createViewHolder(ViewGroup parent) {
        ImageView createdView = new ImageView(parent != null ? parent.getContext() : null);
        ImageView imageView = createdView;
        // -1 is MATCH_PARENT, so the image fills the banner in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        HomeBannerAdapter.BannerViewHolder viewHolder = new HomeBannerAdapter.BannerViewHolder(imageView);
        return viewHolder;
    }

    public void loadBannerImage(HomeBannerAdapter.BannerViewHolder holder, BannerEntity data) {
        String imageUrl = null;
        byte picUrlEmpty;
        CharSequence picUrl;
        // A null entity is handled like an entity without a picture URL.
        if (data != null) {
            picUrl = data.getPicUrl();
        }else{
            picUrl = null;
        }
        if (picUrl != null && picUrl.length() != 0) {
            picUrlEmpty = 0;
        } else {
            picUrlEmpty = 1;
        }

        // without a picture url the bundled default banner is shown
        if (picUrlEmpty != 0) {
            // A null holder, or a holder whose image view is null, skips loading in both branches.
            if (holder != null) {
                ImageView imageView = holder.getImageView();
                if (imageView != null) {
                    Context imageContext = this.context;
                    int imageRes = DrawableIds2.img_banner;
                    ImageView targetView = imageView;
                    d.f.a.b_2.e(imageContext).e().a(Integer.valueOf(imageRes)).a(targetView);
                }
            }
        } else if (holder != null) {
            ImageView imageView = holder.getImageView();
            if (imageView != null) {
                Context context = this.context;

                imageUrl = data.getPicUrl();

                // Passes the URL and the target view to the same builder chain the default branch
                // uses, with a URL in place of a resource id.
                if (imageUrl != null && !Objects.equals(imageUrl, "")) {
                    d.f.a.i_2<Bitmap> requestBuilder = d.f.a.b_2.e(context).e();
                    requestBuilder.a(imageUrl);

                    requestBuilder.a(imageView);
                }
            }
        }

    }

    /**
     * Holds the ImageView that is also the holder's item view, so binding needs no view lookup.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public final ImageView getImageView() {
            return this.imageView;
        }

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
