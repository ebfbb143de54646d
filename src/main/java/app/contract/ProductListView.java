/*
 * Declares one view method that receives a list of product list entities.
 */
package app.contract;

import app.mvp.base.BaseView;
import com.welvilin.android.commonmodule.entity.ProductListEntity;

import java.util.ArrayList;

public interface ProductListView extends BaseView {
    void showProducts(ArrayList<ProductListEntity> products);
}
