/*
 * Callbacks for a form that reports name and phone errors, an agency limit check, and image
 * uploads.
 */
package app.view2;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface FormView extends BaseView  {

    void showNameError(String nameHint);
    void showPhoneError(String phoneHint);
    void onAgencyLimitChecked(boolean b);
    void onFaceAdded();
    /**
     * Also covers face and agency additions, entry updates, notices, warnings and the submission
     * result.
     */
    void onSubmitResult(String cm);
    void onImageUploaded(UploadImgEntity uploadImgEntity);
    void showNotice(String hint);
    void showAddError(String url);
    void showWarning(String msg);
    void onEntryUpdated();
    void onAgencyAdded();
    void onFaceEntered();

}
