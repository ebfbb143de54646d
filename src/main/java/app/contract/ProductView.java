/*
 * Declares view methods for a product page, each taking one value: title, search hint, category,
 * tags, price and stock as text, images, description, recommended and related products, and an
 * error message. It also declares a refresh-complete hook.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ProductEntity;

import java.util.ArrayList;

public interface ProductView extends BaseView {
    void showProductTitle(String title);

    void showSearchHint(String hint);

    void showCategory(String humanType);

    void showProductTags(ArrayList<String> strings);

    void showProductError(String message);

    void showRecommended(ArrayList<ProductEntity> entity);

    void showProductPrice(String formatPrice);

    void showProductStock(String content);

    void showProductImages(ArrayList<String> strings);

    void showProductDesc(String goodsDesc);

    void showRelatedProducts(ArrayList<ProductEntity> entity);

    void onRefreshComplete();
}
