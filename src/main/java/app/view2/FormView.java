package app.view2;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface FormView extends BaseView  {

    void showNameError(String nameHint);
    void showPhoneError(String phoneHint);
    void setSubmitEnabled(boolean b);
    void getDisposables();
    void onSubmitResult(String cm);
    void onImageUploaded(UploadImgEntity uploadImgEntity);
    void showNotice(String hint);
    void showFormImageUrl(String url);
    void showWarning(String msg);
    void clearForm();
    void showFormLoading();
    void hideFormLoading();

}
