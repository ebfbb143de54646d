/*
 * Callbacks for a house screen covering detail data, uploaded images, a location address, progress
 * and errors.
 */
package app.view2;

import app.mvp.base.BaseView;

import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserHouseEntity;

public interface HouseView extends BaseView  {

    void showHouseDetail(UserHouseEntity mHouseEntity);
    void showUploadedImage(UploadImgEntity successEntity);
    /**
     * Takes just the URL string, separate from the full upload entity passed to showUploadedImage.
     */
    void showUploadedUrl(String head_url);
    void showLocation(String address);
    void hideProgress();
    void showError(String message);

}
