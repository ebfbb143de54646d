/*
 * Callbacks reporting image upload success or failure and the outcome of adding a face.
 */
package app.view2;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface ImageUploadView extends BaseView  {

    void onFaceAdded();
    void onUploadSuccess(UploadImgEntity successEntity);
    void onUploadFailure(String msg);
    void showAddFaceError(String head_url);

}
