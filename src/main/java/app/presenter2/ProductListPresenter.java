/*
 * Loads one page of products for a ProductListView and chooses between two model queries by type:
 * 1 selects getProductList and any other value selects getRecommendProducts. Both branches use
 * identical callbacks, which pass a non-null list to showProducts and toast errors. The chosen
 * request's handle is passed to addDisposable after the branch.
 */
package app.presenter2;

import app.api.ProductListModel;
import app.contract.ProductListView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductListEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProductListPresenter extends BasePresenter<ProductListView> {
    public final ProductListModel repository;

    public ProductListPresenter(ProductListView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.repository = new ProductListModel();
    }

    /**
     * type picks the query here and is not sent to the server: loadProducts(2, 1) fetches page 2
     * of getProductList, while loadProducts(2, 0) or loadProducts(2, 5) fetches page 2 of
     * getRecommendProducts.
     */
    public void loadProducts(int page, int type) {
        // Declared before the branch so that one addDisposable call at the end covers whichever
        // request was started.
        e.a.p.a<BaseHttpEntity<ArrayList<ProductListEntity>>> disposable;
        if (type == 1) {
            disposable = repository.getProductList(page,
                    new ModelCallback<BaseHttpEntity<ArrayList<ProductListEntity>>>() {
                        @Override
                        public void onSuccess(BaseHttpEntity<ArrayList<ProductListEntity>> response) {
                            Intrinsics.checkParameterIsNotNull(response, "t");
                            ProductListView view = getView();
                            if (view != null) {
                                ArrayList<ProductListEntity> data = response.getData();
                                // When a view exists, null list data throws via throwNpe, so
                                // showProducts is never called with null on this path.
                                if (data != null) {
                                    view.showProducts(data);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }

                        @Override
                        public void onError(String str) {
                            Intrinsics.checkParameterIsNotNull(str, "str");
                            ToastUtils.showShort(str, new Object[0]);
                        }
                    });
        } else {
            // Every type other than 1 lands here, including 0 and negative values.
            disposable = repository.getRecommendProducts(page,
                    new ModelCallback<BaseHttpEntity<ArrayList<ProductListEntity>>>() {
                        @Override
                        public void onSuccess(BaseHttpEntity<ArrayList<ProductListEntity>> response) {
                            Intrinsics.checkParameterIsNotNull(response, "t");
                            ProductListView view = getView();
                            if (view != null) {
                                ArrayList<ProductListEntity> data = response.getData();
                                if (data != null) {
                                    // Handled the same way as the type 1 branch, so the view
                                    // cannot tell which query produced the list.
                                    view.showProducts(data);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }

                        @Override
                        public void onError(String str) {
                            Intrinsics.checkParameterIsNotNull(str, "str");
                            ToastUtils.showShort(str, new Object[0]);
                        }
                    });
        }
        addDisposable(disposable);
    }
}
