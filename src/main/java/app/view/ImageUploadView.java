/*
 * View callbacks for image work: the uploaded UploadImgEntity, and separate error strings for
 * uploading, saving, deleting and loading images.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface ImageUploadView extends BaseView {
    void showUploadedImage(UploadImgEntity data);

    void showImageUploadError(String msg);

    void showSaveError(String msg);

    void showDeleteError(String msg);

    void showImageLoadError(String msg);
}
