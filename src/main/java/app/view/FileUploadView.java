/*
 * View callbacks for an upload: the resulting UploadImgEntity, an error, a warning and hiding the
 * progress indicator.
 */
package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface FileUploadView extends BaseView {
    void showUploaded(UploadImgEntity data);

    void showUploadError(String msg);

    void hideProgress();

    void showUploadWarning(String msg);

}
