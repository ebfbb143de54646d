/*
 * Supplies the pages of a shop banner carousel. onCreateHolder builds a full-size, center-cropped
 * ImageView inside a BannerImageHolder. onBindView then loads each ShopBannerEntity's pic into
 * that view through b_2, or loads the bundled img_banner drawable when the pic is null or empty.
 * Image requests use the constructor's context, while the ImageView itself is created from the
 * parent's context.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.welvilin.android.commonmodule.entity.ShopBannerEntity;

import app.res4.DrawableIds2;
import d.f.a.b_2;
import d.f.a.i_2;

import java.util.List;

/**
 * @describe 商城轮播图适配器，没有图片时显示默认轮播图
 */
public final class BannerImageAdapter extends BannerAdapter<ShopBannerEntity, BannerImageAdapter.BannerImageHolder> {
  /**
   * Context used for every image request; set once in the constructor, separate from the context
   * the ImageView is built with.
   */
  public Context context;

  @Override
  public void onBindView(BannerImageHolder holder, ShopBannerEntity data, int position, int size) {
    bindBannerImage(holder, data);
  }

  @Override
  public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    return createImageHolder(parent);
  }

  public BannerImageAdapter(Context context, List<ShopBannerEntity> list) {
    super(list);
    this.context = context;
  }

  public BannerImageHolder createImageHolder(ViewGroup parent) {
    ImageView imageView = new ImageView(parent != null ? parent.getContext() : null);
    // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the image fills the
    // whole banner page.
    imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    // CENTER_CROP scales the picture to cover the view while keeping its aspect ratio, cropping
    // whatever overflows.
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new BannerImageHolder(imageView);
  }

  public void bindBannerImage(BannerImageHolder holder, final ShopBannerEntity data) {
    // A null entity is handled like one without a picture, so it gets the default banner.
    CharSequence imgPic = data != null?data.getPic():null;
    if (imgPic == null || imgPic.length() == 0) {
      if (holder != null) {
        ImageView imgView = holder.getImageView();
        if (imgView != null) {
          // The drawable id is boxed to Integer and goes through the same request chain a URL
          // would.
          b_2.e(context).e().a(Integer.valueOf(DrawableIds2.img_banner)).a(imgView);
        }
      }
    } else if (holder != null) {
      ImageView imgView = holder.getImageView();
      if (imgView != null) {
        Context imgContext = context;
        String imgUrl = data != null?data.getPic():null;
        if (imgUrl != null && !imgUrl.equals("")) {
          i_2<Bitmap> requestBuilder = b_2.e(imgContext).e();
          requestBuilder.a(imgUrl);
          requestBuilder.a(imgView);
        }
      }
    }
  }

  public static final class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public final ImageView getImageView() {
      return this.imageView;
    }

    public BannerImageHolder(ImageView view) {
      super(view);
      this.imageView = view;
    }
  }
}
