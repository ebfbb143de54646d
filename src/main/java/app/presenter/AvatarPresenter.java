/*
 * Uploads a file through FileUploadModel and submits a form of string fields, reporting each
 * outcome to a FileUploadView. Each method starts one model request and passes an anonymous
 * callback that reads the view with getView only when the reply comes. The returned handle is
 * registered through addDisposable. The two calls are independent here, and nothing in this class
 * makes submitForm wait for uploadAvatar.
 */
package app.presenter;

import app.api.request.FileUploadModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.FileUploadView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

import java.util.HashMap;

public final class AvatarPresenter extends BasePresenter<FileUploadView> {

    public final FileUploadModel model = new FileUploadModel();

    public AvatarPresenter(FileUploadView mView) {
        super(mView);
    }

    /**
     * code, file, filePath and isPublic are forwarded to uploadFile unchanged and are not checked
     * here.
     */
    public void uploadAvatar(String code, String file, String filePath, int isPublic) {
        e.a.p.a disposable = model.uploadFile(code, file, filePath, isPublic,
                new ModelCallback<BaseHttpEntity<UploadImgEntity>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<UploadImgEntity> response) {
                        FileUploadView view = getView();
                        if (view != null) {
                            UploadImgEntity data = response.getData();
                            // A success reply with no data throws NullPointerException from the
                            // callback instead of calling showUploaded, and only while a view is
                            // attached.
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.showUploaded(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        FileUploadView view = getView();
                        if (view != null) {
                            view.showUploadError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * On success the view only has its progress hidden and the response body is not read; errors
     * go to showUploadWarning, not to the upload error path.
     */
    public void submitForm(HashMap<String, String> map) {
        e.a.p.a disposable = model.submitData(map,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        FileUploadView view = getView();
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        FileUploadView view = getView();
                        if (view != null) {
                            view.showUploadWarning(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
