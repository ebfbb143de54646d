/*
 * View callbacks for a photo upload and a comment: the UploadImgEntity, upload and comment errors,
 * and the comment-submitted signal.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface PhotoUploadView extends BaseView {
    void showPhoto(UploadImgEntity data);

    void showUploadError(String url);

    void showCommentError(String msg);

    void onCommentSubmitted();
}
