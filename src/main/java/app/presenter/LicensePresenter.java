/*
 * Uploads a license image through ImageUploadModel and saves a form of string fields, reporting to
 * an AvatarView. Each method starts a request with an anonymous callback that reads the view only
 * when the reply comes, so a reply that arrives while getView returns null is dropped. Each method
 * registers its handle through addDisposable. Upload errors and save errors go to different view
 * methods.
 */
package app.presenter;

import app.api.request.ImageUploadModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.AvatarView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

import java.util.HashMap;

public final class LicensePresenter extends BasePresenter<AvatarView> {

    public final ImageUploadModel model = new ImageUploadModel();

    public LicensePresenter(AvatarView mView) {
        super(mView);
    }

    /**
     * The arguments go unchanged to uploadImage, and neither the path nor the isPublic flag is
     * validated here.
     */
    public void uploadLicense(String code, String file, String filePath, int isPublic) {
        e.a.p.a disposable = model.uploadImage(code, file, filePath,
                isPublic, new ModelCallback<BaseHttpEntity<UploadImgEntity>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<UploadImgEntity> response) {
                        AvatarView view = getView();
                        if (view != null) {
                            UploadImgEntity data = response.getData();
                            // A null payload throws NullPointerException inside the callback
                            // instead of reaching showImage.
                            if (data == null) {
                                throw new NullPointerException();
                            }
                            view.showImage(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        AvatarView view = getView();
                        if (view != null) {
                            // The error text of a failed upload is handed to showImageUrl.
                            view.showImageUrl(error);
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Success hides progress through hideAvatarProgress without reading the response, and failures
     * go to showImageError.
     */
    public void submitForm(HashMap<String, String> map) {
        e.a.p.a disposable = model.saveImage(map,
                new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Object> response) {
                        AvatarView view = getView();
                        if (view != null) {
                            view.hideAvatarProgress();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        AvatarView view = getView();
                        if (view != null) {
                            view.showImageError(error);
                        }
                    }
                });
        addDisposable(disposable);
    }
}
