/*
 * Backs a PhotoUploadView with ImageUploadModel2 for two independent requests. uploadImage sends
 * an image and shows the resulting upload entity, while submitFeedback posts a string map and
 * reports only success or failure. Each uses an anonymous ModelCallback, registers the returned
 * handle with addDisposable, and leaves the view untouched when getView returns null.
 */
package app.presenter;

import app.api.request.ImageUploadModel2;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view.PhotoUploadView;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UploadPresenter extends BasePresenter<PhotoUploadView> {
    public final ImageUploadModel2 model = new ImageUploadModel2();

    public UploadPresenter(PhotoUploadView mView) {
        super(mView);
    }

    /**
     * code, file, filePath and isPublic are forwarded to the model unchanged and in the same
     * order.
     */
    public void uploadImage(String code, String file, String filePath, int isPublic) {
        e.a.p.a<BaseHttpEntity<UploadImgEntity>> subscription = this.model.uploadImage(code, file, filePath, isPublic, new ModelCallback<BaseHttpEntity<UploadImgEntity>>() {
            @Override
            public void onSuccess(BaseHttpEntity<UploadImgEntity> baseHttpEntity) {
                PhotoUploadView viewOf = UploadPresenter.this.getView();
                if (viewOf != null) {
                    UploadImgEntity data = baseHttpEntity.getData();
                    // Null upload data throws a NullPointerException through Intrinsics.throwNpe,
                    // so showPhoto is never called with null. The throw null is only for the
                    // compiler.
                    if (data == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    viewOf.showPhoto(data);
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                PhotoUploadView viewOf = UploadPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showUploadError(str);
                }
            }
        });
        addDisposable(subscription);
    }

    /**
     * The map goes to postImageMap as is. The response body is ignored: success only calls
     * onCommentSubmitted, and errors go to showCommentError after ModelCallback's onError.
     */
    public void submitFeedback(HashMap<String, String> map) {
        e.a.p.a<BaseHttpEntity<Object>> subscription = this.model.postImageMap(map, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                PhotoUploadView viewOf = UploadPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.onCommentSubmitted();
                }
            }

            @Override
            public void onError(String str) {
                super.onError(str);
                PhotoUploadView viewOf = UploadPresenter.this.getView();
                if (viewOf != null) {
                    viewOf.showCommentError(str);
                }
            }
        });
        addDisposable(subscription);
    }
}
