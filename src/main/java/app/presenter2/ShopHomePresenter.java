/*
 * Loads the parts of a shop's home page: ads, banners, a spec list, paged products and keyword
 * tags. Each loads through one request on a shared ShopHomeApi, and results go to the attached
 * ShopView while getView() returns one. Most error paths hand the error text to a different
 * ShopView method per request: showShopLogo for ads, showShopName for specs, showShopNotice for
 * products and showShopError for keywords. All but the keyword path first run ModelCallback's own
 * onError, and loadBanners relies on that default alone.
 */
package app.presenter2;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.ProductEntity;
import com.welvilin.android.commonmodule.entity.ShopAdEntity;
import com.welvilin.android.commonmodule.entity.ShopBannerEntity;
import com.welvilin.android.commonmodule.entity.ShopSpecEntity;

import org.jetbrains.annotations.NotNull;

import app.api.ShopHomeApi;
import app.contract.ShopView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 店铺首页
 */
public final class ShopHomePresenter extends BasePresenter<ShopView> {

    public final ShopHomeApi model = new ShopHomeApi();

    public ShopHomePresenter( ShopView mView) {
        super(mView);
    }

    /**
     * 首页广告
     */
    public void loadShopAds(){

        // A reply without ad data throws at requireNonNull rather than reaching showShopAd.
        e.a.p.a<BaseHttpEntity<ShopAdEntity>> disposable = model.getShopAds(new ModelCallback<BaseHttpEntity<ShopAdEntity>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ShopAdEntity> t) {
                ShopView shopView = getView();
                if (shopView != null) {
                    shopView.showShopAd(Objects.requireNonNull(t.getData()));
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // Runs ModelCallback's default error handling before the view call; removing it
                // would skip whatever that default does.
                super.onError(str);
                ShopView shopView = getView();
                if (shopView != null) {
                    shopView.showShopLogo(str);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 轮播列表
     */
    public void loadBanners(){

        // No onError override here, so a failure goes only to ModelCallback's default handler and
        // the view is not called.
        e.a.p.a<BaseHttpEntity<ArrayList<ShopBannerEntity>>> disposable = model.getShopBanners(new ModelCallback<BaseHttpEntity<ArrayList<ShopBannerEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<ShopBannerEntity>> t) {
                ShopView shopView = getView();
                if (shopView != null) {
                    shopView.showBanners(Objects.requireNonNull(t.getData()));
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 加载店铺详情
     * @param page 页码
     * @param pageSize 项数
     */
    public void loadSpecs(@NotNull String page, @NotNull String pageSize){

        // page and pageSize are strings here, while loadProducts takes ints. They are forwarded
        // unchanged to getShopSpecs.
        e.a.p.a<BaseHttpEntity<ArrayList<ShopSpecEntity>>> disposable = model.getShopSpecs(page, pageSize, new ModelCallback<BaseHttpEntity<ArrayList<ShopSpecEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<ShopSpecEntity>> t) {
                // Null data becomes an empty list, so showShopSpecs is called on every success.
                // For example, a reply with no list yields a list of size 0.
                if (t.getData() == null) {
                    ShopView shopView = getView();
                    if (shopView != null) {
                        shopView.showShopSpecs(new ArrayList<>());
                    }
                } else {
                    ShopView shopView2 = getView();
                    if (shopView2 != null) {
                        shopView2.showShopSpecs(Objects.requireNonNull(t.getData()));
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {
                super.onError(str);
                ShopView shopView = getView();
                if (shopView != null) {
                    shopView.showShopName(str);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 加载商品列表
     * @param page 页码
     * @param pageSize 项数
     */
    public void loadProducts(int page, int pageSize){

        // Paging values go straight to getProductList. A null product list fails at requireNonNull
        // rather than reaching showShopProducts.
        e.a.p.a<BaseHttpEntity<ArrayList<ProductEntity>>> disposable = model.getProductList(page, pageSize, new ModelCallback<BaseHttpEntity<ArrayList<ProductEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<ProductEntity>> t) {
                ShopView shopView = getView();
                if (shopView != null) {
                    shopView.showShopProducts(Objects.requireNonNull(t.getData()));
                }
            }

            @Override
            public void onError(@NotNull String str) {
                super.onError(str);
                ShopView shopView = getView();
                if (shopView != null) {
                    shopView.showShopNotice(str);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 加载标签列表
     */
    public void loadKeywords(){

        e.a.p.a<BaseHttpEntity<ArrayList<String>>> disposable = model.getKeywordList(new ModelCallback<BaseHttpEntity<ArrayList<String>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<String>> t) {
                ShopView shopView = getView();
                if (shopView != null) {
                    shopView.showShopTags(Objects.requireNonNull(t.getData()));
                }
            }

            @Override
            public void onError(@NotNull String str) {
                // Unlike the other error paths in this presenter, this one does not call
                // super.onError, so only showShopError sees the failure.
                ShopView shopView = getView();
                if (shopView != null) {
                    shopView.showShopError(str);
                }
            }
        });
        addDisposable(disposable);
    }
}
