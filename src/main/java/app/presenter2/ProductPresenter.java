/*
 * Feeds the ProductView from ProductSearchApi: six instance methods each start one request,
 * register it with addDisposable, and route the outcome to view methods through viewOf, doing
 * nothing when it returns null. Every callback pairs its onError with its own view method, which
 * receives the raw error message after the base ModelCallback onError has run. On success, the
 * list and string requests treat a null payload as empty and send an empty ArrayList or an empty
 * string, so those view methods do not get null from that path. No state is shared between the
 * methods besides the model.
 */
package app.presenter2;

import app.api.ProductSearchApi;
import app.contract.ProductView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductEntity;

import java.util.ArrayList;

public final class ProductPresenter extends BasePresenter<ProductView> {
    /**
     * One ProductSearchApi instance serves all six request methods; the field is final and is
     * never replaced.
     */
    public final ProductSearchApi model = new ProductSearchApi();

    public ProductPresenter(ProductView productView) {
        super(productView);
    }

    public void loadCustomerIds(String customerId) {
        addDisposable(this.model.getCustomerFavoriteIds(customerId, new ModelCallback<BaseHttpEntity<ArrayList<String>>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                // The base handler runs before the view is told, so its handling happens even when
                // the view is gone.
                super.onError(str);
                ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                if (viewOf != null) {
                    // On failure the message goes to showProductStock, while success goes to
                    // showProductImages.
                    viewOf.showProductStock(str);
                }
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<ArrayList<String>> baseHttpEntity) {
                // A null id list becomes a fresh empty ArrayList, so showProductImages receives a
                // list rather than null.
                if (baseHttpEntity.getData() == null) {
                    ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                    if (viewOf != null) {
                        viewOf.showProductImages(new ArrayList<>());
                        return;
                    }
                    return;
                }
                ProductView view = ProductPresenter.viewOf(ProductPresenter.this);
                if (view != null) {
                    // getData is read again; the throw below can run only if this second read
                    // returns null after the first did not.
                    ArrayList<String> data = baseHttpEntity.getData();
                    if (data != null) {
                        view.showProductImages(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        }));
    }

    public void loadAllCustomerIds() {
        addDisposable(this.model.getKeywordList(new ModelCallback<BaseHttpEntity<ArrayList<String>>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                // As in every method here, the base onError runs first and the view call follows
                // only if viewOf returns a view.
                super.onError(str);
                ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                if (viewOf != null) {
                    // Errors from getKeywordList go to showProductError, and successes go to
                    // showProductTags.
                    viewOf.showProductError(str);
                }
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<ArrayList<String>> baseHttpEntity) {
                if (baseHttpEntity.getData() == null) {
                    ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                    if (viewOf != null) {
                        viewOf.showProductTags(new ArrayList<>());
                        return;
                    }
                    return;
                }
                ProductView view = ProductPresenter.viewOf(ProductPresenter.this);
                if (view != null) {
                    ArrayList<String> data = baseHttpEntity.getData();
                    // The same repeated read of getData as in loadCustomerIds applies, so the
                    // throw branch is reached only if the two reads disagree.
                    if (data != null) {
                        view.showProductTags(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        }));
    }

    public void removeCustomer(String customerId) {
        // customerId goes to getCustomerInfo; the response payload is typed as Object and never
        // read, success only triggers onRefreshComplete, and failure passes the message to
        // showCategory.
        addDisposable(this.model.getCustomerInfo(customerId, new ModelCallback<BaseHttpEntity<Object>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                super.onError(str);
                ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                if (viewOf != null) {
                    viewOf.showCategory(str);
                }
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<Object> baseHttpEntity) {
                ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                if (viewOf != null) {
                    viewOf.onRefreshComplete();
                }
            }
        }));
    }

    /**
     * page and pageSize are passed as strings and kind as an int, all unchanged, to
     * searchProducts; a failure message goes to showProductPrice and results go to
     * showRelatedProducts.
     */
    public void searchProducts(String page, String pageSize, String name, String customerId, int kind) {
        addDisposable(this.model.searchProducts(page, pageSize, name, customerId, kind, new ModelCallback<BaseHttpEntity<ArrayList<ProductEntity>>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                super.onError(str);
                ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                if (viewOf != null) {
                    viewOf.showProductPrice(str);
                }
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<ArrayList<ProductEntity>> baseHttpEntity) {
                // A null result is sent as an empty ArrayList, so the view gets a list even when
                // the search returns no payload.
                if (baseHttpEntity.getData() == null) {
                    ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                    if (viewOf != null) {
                        viewOf.showRelatedProducts(new ArrayList<>());
                        return;
                    }
                    return;
                }
                ProductView view = ProductPresenter.viewOf(ProductPresenter.this);
                if (view != null) {
                    ArrayList<ProductEntity> data = baseHttpEntity.getData();
                    if (data != null) {
                        view.showRelatedProducts(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        }));
    }

    /**
     * name is looked up through findProductByName; a string payload is shown with showProductTitle
     * and an error message with showProductDesc.
     */
    public void loadName(String name) {
        addDisposable(this.model.findProductByName(name, new ModelCallback<BaseHttpEntity<String>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                super.onError(str);
                ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                if (viewOf != null) {
                    viewOf.showProductDesc(str);
                }
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<String> baseHttpEntity) {
                if (baseHttpEntity.getData() == null) {
                    ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                    if (viewOf != null) {
                        // A null title is replaced by the empty string rather than passed on.
                        viewOf.showProductTitle("");
                        return;
                    }
                    return;
                }
                ProductView view = ProductPresenter.viewOf(ProductPresenter.this);
                if (view != null) {
                    String data = baseHttpEntity.getData();
                    // Here too getData is read twice; an empty string payload is not null and goes
                    // to showProductTitle as it is.
                    if (data != null) {
                        view.showProductTitle(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        }));
    }

    /**
     * Recommended products come from getRecommendedProducts, which takes no arguments; errors go
     * to showSearchHint.
     */
    public void loadProducts() {
        addDisposable(this.model.getRecommendedProducts(new ModelCallback<BaseHttpEntity<ArrayList<ProductEntity>>>() {
            @Override // app.mvp.base.ModelCallback
            public void onError(String str) {
                super.onError(str);
                ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                if (viewOf != null) {
                    viewOf.showSearchHint(str);
                }
            }

            @Override // app.mvp.base.ModelCallback
            public void onSuccess(BaseHttpEntity<ArrayList<ProductEntity>> baseHttpEntity) {
                if (baseHttpEntity.getData() == null) {
                    ProductView viewOf = ProductPresenter.viewOf(ProductPresenter.this);
                    if (viewOf != null) {
                        // As in the other list requests, null becomes an empty ArrayList before it
                        // reaches showRecommended.
                        viewOf.showRecommended(new ArrayList<>());
                        return;
                    }
                    return;
                }
                ProductView view = ProductPresenter.viewOf(ProductPresenter.this);
                if (view != null) {
                    ArrayList<ProductEntity> data = baseHttpEntity.getData();
                    if (data != null) {
                        view.showRecommended(data);
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        }));
    }

    // Gives the anonymous callbacks access to the attached view
    public static final ProductView viewOf(ProductPresenter productPresenter) {
        return productPresenter.getView();
    }
}
