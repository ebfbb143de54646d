/*
 * Uploads a customer image and submits a face image for an ImageUploadView, using a
 * FaceImageRepository. Each method calls the repository with an anonymous ModelCallback and
 * registers the returned handle through addDisposable. It then reports success or the error
 * message to the view, skipping the view when getView() returns null.
 */
package app.estate;

import app.estate.api.FaceImageRepository;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view2.ImageUploadView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/**
 * 房产信息人脸对比
 */
public final class FacePresenter extends BasePresenter<ImageUploadView> {
    public final FaceImageRepository model = new FaceImageRepository();

    public FacePresenter(@NotNull ImageUploadView mView) {
        super(mView);
    }

    /**
     * Sends the upload for this customer id; the UploadImgEntity from the response goes to
     * onUploadSuccess.
     */
    public void uploadImage(@NotNull String customerId) {
        a<BaseHttpEntity<UploadImgEntity>> disposable = model
                .uploadCustomerImage(customerId, new ModelCallback<BaseHttpEntity<UploadImgEntity>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<UploadImgEntity> response) {
                        ImageUploadView view = getView();
                        if (view != null)
                            view.onUploadSuccess(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        ImageUploadView view = getView();
                        if (view != null)
                            view.onUploadFailure(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * All three strings go unchanged to uploadFaceImage; this presenter does no encoding or
     * checking of faceBase64.
     */
    public void verifyFace(@NotNull String customerId, @NotNull String faceBase64, @NotNull String id) {
        a<BaseHttpEntity<Object>> disposable = model
                .uploadFaceImage(customerId, faceBase64, id, new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<Object> response) {
                        ImageUploadView view = getView();
                        if (view != null)
                            view.onFaceAdded();
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        // The inherited handling runs first, then showAddFaceError is called.
                        super.onError(message);
                        ImageUploadView view = getView();
                        if (view != null)
                            view.showAddFaceError(message);
                    }
                });
        addDisposable(disposable);
    }
}
