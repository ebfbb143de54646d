/*
 * Callbacks a view implements to follow an image upload: toasts, hiding loading, success with the
 * returned entity, or failure text.
 */
package app.ui.adapter;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;

public interface UploadImgView extends BaseView {

    void showToast(String s);

    void hideLoading2();

    void onUploadSuccess(UploadImgEntity entity);

    void onUploadFailed(String errMsg);
}
