/*
 * Fetches the SKU data for a product and shows it on a ProductSkuView, using up to two chained
 * requests. loadDefaultProductId first asks the model for an Integer and, when it is non-null,
 * passes it to loadProductSku as the product id. loadProductSku can also be called directly with a
 * known id. Before the view sees the result, loadProductSku stamps the requested id onto the
 * returned ProductSkuEntity. Each request's handle goes to addDisposable, and errors are shown as
 * short toasts.
 */
package app.presenter2;

import app.api.ProductSkuModel;
import app.contract.ProductSkuView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductSkuEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ProductSkuPresenter extends BasePresenter<ProductSkuView> {
    public final ProductSkuModel repository;

    public ProductSkuPresenter(ProductSkuView mView) {
        super(mView);
        Intrinsics.checkParameterIsNotNull(mView, "mView");
        this.repository = new ProductSkuModel();
    }

    public void loadDefaultProductId() {
        // The Integer returned by getSkuCount is used below as a product id, so its meaning is set
        // by the server response.
        e.a.p.a<BaseHttpEntity<Integer>> disposable = repository.getSkuCount(
                new ModelCallback<BaseHttpEntity<Integer>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<Integer> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        // A null Integer skips the second request without any error toast.
                        if (response.getData() != null) {
                            ProductSkuPresenter presenter = ProductSkuPresenter.this;
                            Integer data = response.getData();
                            if (data != null) {
                                // Starts the second request from inside the first callback; that
                                // request registers its own handle through addDisposable.
                                presenter.loadProductSku(data);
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
        addDisposable(disposable);
    }

    /**
     * productId is captured by the callback so it can be written back onto the response.
     */
    public void loadProductSku(int productId) {
        e.a.p.a<BaseHttpEntity<ProductSkuEntity>> disposable = repository.getProductSku(productId,
                new ModelCallback<BaseHttpEntity<ProductSkuEntity>>() {
                    @Override
                    public void onSuccess(BaseHttpEntity<ProductSkuEntity> response) {
                        Intrinsics.checkParameterIsNotNull(response, "t");
                        // Null SKU data is dropped without telling the view.
                        if (response.getData() != null) {
                            ProductSkuEntity data = response.getData();
                            if (data != null) {
                                // The entity is tagged with the requested id even when no view is
                                // attached, because the write happens before getView() is checked.
                                data.setProductId(productId);
                                ProductSkuView view = getView();
                                if (view != null) {
                                    view.showProductSku(response.getData());
                                }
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
        addDisposable(disposable);
    }
}
