/*
 * Uploads an image and posts a form of string fields through UploadImgModel, reporting each result
 * to an UploadImgView. Every request hands the model a callback that looks up the view with
 * getView when the reply arrives and skips the view call if none is attached. The returned handle
 * is kept through addDisposable. No ordering between the two calls is enforced here.
 */
package app.presenter;

import app.api.request.UploadImgModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.ui.adapter.UploadImgView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

import java.util.HashMap;

/**
 * 图片上传
 */
public final class ImageUploadPresenter extends BasePresenter<UploadImgView> {

    public final UploadImgModel model = new UploadImgModel();

    public ImageUploadPresenter(UploadImgView mView) {
        super(mView);
    }

    /**
     * The four arguments go to uploadImage unchanged, and on success the view gets the uploaded
     * entity through onUploadSuccess.
     */
    public void uploadImage(String code, String file, String filePath, int isPublic) {
        e.a.p.a disposable = model.uploadImage(code, file, filePath, isPublic,
                new ModelCallback<BaseHttpEntity<UploadImgEntity>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<UploadImgEntity> response) {
                        UploadImgView view = getView();
                        if (view != null) {
                            UploadImgEntity data = response.getData();
                            // A success reply carrying no data throws NullPointerException from
                            // the callback rather than calling onUploadFailed.
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.onUploadSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        UploadImgView view = getView();
                        if (view != null) {
                            view.onUploadFailed(error);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Success only calls hideLoading2 and ignores the response body, while a failure's message is
     * passed to showToast.
     */
    public void submitForm(HashMap<String, String> map) {
        e.a.p.a disposable = model.postForm(map,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        UploadImgView view = getView();
                        if (view != null) {
                            view.hideLoading2();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        UploadImgView view = getView();
                        if (view != null) {
                            view.showToast(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
