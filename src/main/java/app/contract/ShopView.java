/*
 * Declares view methods for a shop page, one for each part: banners, name, logo URL, tags, an ad,
 * specs, products, a notice and an error message. Each part arrives through its own method, so a
 * view can receive any of them on its own.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ProductEntity;
import com.welvilin.android.commonmodule.entity.ShopAdEntity;
import com.welvilin.android.commonmodule.entity.ShopBannerEntity;
import com.welvilin.android.commonmodule.entity.ShopSpecEntity;

import java.util.ArrayList;

public interface ShopView extends BaseView {

    void showBanners(ArrayList<ShopBannerEntity> banners);

    void showShopName(String title);

    void showShopLogo(String url);

    void showShopTags(ArrayList<String> strings);

    void showShopError(String message);

    void showShopAd(ShopAdEntity entity);

    void showShopSpecs(ArrayList<ShopSpecEntity> specs);

    void showShopProducts(ArrayList<ProductEntity> products);

    void showShopNotice(String content);
}
