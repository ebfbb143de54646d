package app.view;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface PhotoUploadView extends BaseView {
    void showPhoto(UploadImgEntity data);

    void showPhotoUrl(String url);

    void showPhotoError(String msg);

    void hidePhotoProgress();
}
