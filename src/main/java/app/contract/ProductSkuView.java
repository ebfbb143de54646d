/*
 * Declares one view method that receives a product SKU entity.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ProductSkuEntity;

public interface ProductSkuView extends BaseView {
    void showProductSku(ProductSkuEntity sku);
}
