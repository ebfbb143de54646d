/*
 * Handles three independent profile requests through one CustomerInfoModel, each reporting to the
 * same ImageUploadView. uploadImage sends an image and shows the returned upload entity,
 * updateAvatar sets an avatar URL for a customer, and submitIdentity binds an identity value to a
 * customer. Every request builds an anonymous ModelCallback, registers the returned handle with
 * addDisposable, and reaches the view only while getView is non-null. The avatar and identity
 * calls share showDeleteError for failures.
 */
package app.presenter;

import app.api.request.CustomerInfoModel;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.ImageUploadView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePresenter extends BasePresenter<ImageUploadView> {
    public final CustomerInfoModel model = new CustomerInfoModel();

    public ProfilePresenter(ImageUploadView mView) {
        super(mView);
    }

    /**
     * The four arguments are forwarded to the model in the same order. isPublic is passed as
     * given, with no range check here.
     */
    public void uploadImage(String code, String file, String filePath, int isPublic) {
        e.a.p.a<BaseHttpEntity<UploadImgEntity>> subscription = this.model.uploadImage(code, file, filePath, isPublic, new ModelCallback<BaseHttpEntity<UploadImgEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<UploadImgEntity> baseHttpEntity) {
                ImageUploadView viewOf = ProfilePresenter.this.getView();
                if (viewOf != null) {
                    UploadImgEntity data = baseHttpEntity.getData();
                    // Null upload data throws a NullPointerException via Intrinsics.throwNpe
                    // rather than calling showUploadedImage with null. The throw null only
                    // satisfies the compiler.
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showUploadedImage(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                ImageUploadView viewOf = ProfilePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showImageUploadError(str);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * avatarUrl is final because the success callback reads it. The response body is ignored, and
     * the URL the caller passed is what goes to the view.
     */
    public void updateAvatar(final String avatarUrl, final String customerId) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = this.model.updateAvatar(avatarUrl, customerId, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                ImageUploadView viewOf = ProfilePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showSaveError(avatarUrl);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                ImageUploadView viewOf = ProfilePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showDeleteError(str);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * identity is captured the same way, so success echoes the caller's value to the view instead
     * of anything from the response.
     */
    public void submitIdentity(String customerId, final String identity) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = this.model.bindIdentity(customerId, identity, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                ImageUploadView viewOf = ProfilePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showImageLoadError(identity);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                ImageUploadView viewOf = ProfilePresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showDeleteError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
