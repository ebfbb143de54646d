/*
 * Feeds the product detail screen. Each load method issues one request through a shared ShopModel
 * and, on success, forwards the payload to the matching show method of the attached GroupView
 * while getView() returns one. No error branch reaches the view. Null payloads are handled per
 * method: most fail at requireNonNull, loadGroups substitutes an empty list, loadDefaultAddress
 * skips the view, and loadPromotionInfo passes null through. tintImage works on an ImageView
 * directly and sends no request.
 */
package app.presenter2;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;
import com.welvilin.android.commonmodule.entity.GroupEntity;
import com.welvilin.android.commonmodule.entity.GroupTypeEntity;
import com.welvilin.android.commonmodule.entity.GroupWorkEntity;
import com.welvilin.android.commonmodule.entity.ShopDetailEntity;

import org.jetbrains.annotations.NotNull;

import app.api.ShopModel;
import app.contract.GroupView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 商品详情介绍
 */
public final class ProductDetailPresenter extends BasePresenter<GroupView> {

    /**
     * Shared by every load method in this presenter.
     */
    public final ShopModel model = new ShopModel();

    public ProductDetailPresenter(GroupView mView) {
        super(mView);
    }

    /**
     * 加载商铺详情
     * @param productId 商品id
     */
    public void loadProductDetail( int productId){

        // The product id is the only request parameter, and the decoded detail goes to
        // showShopDetail.
        e.a.p.a<BaseHttpEntity<ShopDetailEntity>> disposable = model.getShopDetail(productId, new ModelCallback<BaseHttpEntity<ShopDetailEntity>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ShopDetailEntity> t) {
                GroupView groupView = getView();
                if (groupView != null) {
                    groupView.showShopDetail(Objects.requireNonNull(t.getData()));
                }
            }

            @Override
            public void onError(@NotNull String str) {

            }
        });
        addDisposable(disposable);
    }

    /**
     * 加载拼团详情
     * @param productId 商品id
     */
    public void loadPromotionInfo( int productId){

        e.a.p.a<BaseHttpEntity<GroupWorkEntity>> disposable = model.getGroupWork(productId, new ModelCallback<BaseHttpEntity<GroupWorkEntity>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<GroupWorkEntity> t) {
                GroupView groupView = getView();
                if (groupView != null) {
                    // Unlike the other methods here, this passes getData() without requireNonNull,
                    // so the view may receive null.
                    groupView.showGroupWork(t.getData());
                }
            }

            @Override
            public void onError(@NotNull String str) {

            }
        });
        addDisposable(disposable);
    }

    /**
     * 拼团列表
     * @param productId 商品id
     */
    public void loadGroups( int productId){

        e.a.p.a<BaseHttpEntity<ArrayList<GroupEntity>>> disposable = model.getGroupList(productId, new ModelCallback<BaseHttpEntity<ArrayList<GroupEntity>>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ArrayList<GroupEntity>> t) {

                // A null list is replaced by an empty ArrayList, so showGroups runs on every
                // success. For example, a reply with no data still calls it with a list of size 0.
                if (t.getData() != null) {
                    GroupView groupView = getView();
                    if (groupView != null) {
                        groupView.showGroups(Objects.requireNonNull(t.getData()));
                    }
                } else {
                    GroupView groupView2 = getView();
                    if (groupView2 != null) {
                        groupView2.showGroups(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {

            }
        });
        addDisposable(disposable);
    }

    /**
     * 默认地址
     */
    public void loadDefaultAddress(){

        e.a.p.a<BaseHttpEntity<AddressEntity>> disposable = model.getAddress(new ModelCallback<BaseHttpEntity<AddressEntity>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<AddressEntity> t) {
                // Without a default address the view gets no call at all and is left untouched.
                if (t.getData() != null) {
                    GroupView groupView = getView();
                    if (groupView != null) {
                        groupView.showGroupAddress(Objects.requireNonNull(t.getData()));
                    }
                }
            }

            @Override
            public void onError(@NotNull String str) {

            }
        });
        addDisposable(disposable);
    }

    /**
     * 优惠券列表
     */
    public void loadCoupons(){

        e.a.p.a<BaseHttpEntity<ArrayList<CouponEntity>>> disposable = model.getCouponList(new ModelCallback<BaseHttpEntity<ArrayList<CouponEntity>>>() {

            @Override
            public void onSuccess( @NotNull BaseHttpEntity<ArrayList<CouponEntity>> t) {
                GroupView groupView = getView();
                if (groupView != null) {
                    // A reply without a coupon list throws at requireNonNull instead of reaching
                    // showGroupCoupons.
                    groupView.showGroupCoupons(Objects.requireNonNull(t.getData()));
                }
            }

            @Override
            public void onError(@NotNull String str) {

            }
        });
        addDisposable(disposable);
    }

    /**
     * 加载拼团类型
     * @param productSkuId 商品skucode
     * @param buyNum 购买数量
     */
    public void loadSkuGroupTypes(int productSkuId, int buyNum){

        // Only productSkuId is sent to getGroupTypes. buyNum is captured by the callback and
        // returned with the SKU id to showGroupTypes, so the view gets the values it asked with
        // alongside the types.
        e.a.p.a<BaseHttpEntity<ArrayList<GroupTypeEntity>>> disposable = model.getGroupTypes( productSkuId, new ModelCallback<BaseHttpEntity<ArrayList<GroupTypeEntity>>>() {
            @Override
            public void onSuccess( @NotNull BaseHttpEntity<ArrayList<GroupTypeEntity>> t) {
                GroupView groupView = getView();
                if (groupView != null) {
                    groupView.showGroupTypes(Objects.requireNonNull(t.getData()), productSkuId, buyNum);
                }
            }

            @Override
            public void onError(@NotNull String str) {

            }
        });
        addDisposable(disposable);
    }

    /**
     * 染色
     */
    public final void tintImage( @NotNull ImageView imageView, int imgId, int rgb) {

        // ColorStateList.valueOf yields one colour for every view state, so the image is tinted
        // with rgb whether pressed, selected or not. rgb is a packed ARGB int, as Android colour
        // APIs expect.
        imageView.setImageTintList(ColorStateList.valueOf(rgb));
    }
}
