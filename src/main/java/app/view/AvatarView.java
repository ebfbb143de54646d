/*
 * View callbacks for avatar images: an uploaded UploadImgEntity, a plain URL, an error message and
 * hiding the progress indicator.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface AvatarView extends BaseView {
    void showImage(UploadImgEntity data);

    void showImageUrl(String url);

    void showImageError(String msg);

    void hideAvatarProgress();
}
