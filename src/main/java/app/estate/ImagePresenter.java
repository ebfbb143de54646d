/*
 * Loads and saves an owner's image record for an ImageView2 through an ImageRepository. Both
 * methods pass an anonymous ModelCallback to the repository and hand the returned handle to
 * addDisposable. The outcome reaches the view only when getView() is non-null, and on errors only
 * after the inherited ModelCallback handling has run.
 */
package app.estate;

import app.estate.api.ImageRepository;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import app.view2.ImageView2;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ImageEntity;
import e.a.p.a;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Objects;

/**
 * 业主关联的图片
 */
public final class ImagePresenter extends BasePresenter<ImageView2> {
    public final ImageRepository model = new ImageRepository();

    public ImagePresenter(@NotNull ImageView2 mView) {
        super(mView);
    }

    /**
     * Fetches one ImageEntity by numeric id; success shows it, and failure sends the message to
     * showImageError.
     */
    public void loadImage(int id) {
        a<BaseHttpEntity<ImageEntity>> disposable = model
                .getImage(id, new ModelCallback<BaseHttpEntity<ImageEntity>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<ImageEntity> response) {
                        ImageView2 view = getView();
                        if (view != null)
                            view.showImage(Objects.requireNonNull(response.getData()));
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        ImageView2 view = getView();
                        if (view != null)
                            view.showImageError(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The map is sent as-is through uploadImageMap; on success the reply is ignored and clearImage
     * is called.
     */
    public void saveImage(@NotNull HashMap<String, String> map) {
        a<BaseHttpEntity<Object>> disposable = model
                .uploadImageMap(map, new ModelCallback<BaseHttpEntity<Object>>() {
                    @Override
                    public void onSuccess(@NotNull BaseHttpEntity<Object> response) {
                        ImageView2 view = getView();
                        if (view != null)
                            view.clearImage();
                    }

                    @Override
                    public void onError(@NotNull String message) {
                        super.onError(message);
                        ImageView2 view = getView();
                        // The failure text is passed to showImageLink after the base error
                        // handling.
                        if (view != null)
                            view.showImageLink(message);
                    }
                });
        // Registers this request's handle with BasePresenter, as loadImage does.
        addDisposable(disposable);
    }
}
