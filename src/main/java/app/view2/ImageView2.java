/*
 * Callbacks to show an image entity or its link, clear it, or report an error.
 */
package app.view2;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.ImageEntity;

public interface ImageView2 extends BaseView {

    void showImage(ImageEntity imageEntity);
    void showImageError(String msg);
    void showImageLink(String url);
    void clearImage();

}
