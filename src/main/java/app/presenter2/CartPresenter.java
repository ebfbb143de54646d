/*
 * Drives the product purchase panel. It fetches a product's SKU options, adds a chosen SKU to the
 * cart by string SKU code or by numeric SKU id, and places group-buy join orders, all through one
 * ProductOrderApi instance. Each method starts a request whose callback passes the result to the
 * attached GroupJoinView only while getView() still returns one. On failure it shows the error
 * text in a short toast.
 */
package app.presenter2;

import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult;
import com.welvilin.android.commonmodule.entity.ProductSkuEntity;

import org.jetbrains.annotations.NotNull;

import app.api.ProductOrderApi;
import app.contract.GroupJoinView;
import app.mvp.base.BasePresenter;
import app.mvp.base.ModelCallback;

import java.util.Objects;

/**
 * 加入购物车
 **/
public final class CartPresenter extends BasePresenter<GroupJoinView> {

    /**
     * Created once per presenter and shared by all four requests.
     */
    public final ProductOrderApi model = new ProductOrderApi();

    public CartPresenter(GroupJoinView mView) {
        super(mView);
    }

    /**
     * 加载商品sku列表
     * @param productId 商品id
     * @param isGroup 是否拼团
     */
    public void loadProductSku( int productId, boolean isGroup){

        // isGroup is forwarded unchanged, so the API decides which SKU set comes back. On success
        // the payload goes straight to showJoinSku.
        e.a.p.a<BaseHttpEntity<ProductSkuEntity>> disposable = model.getProductSku(productId, isGroup, new ModelCallback<BaseHttpEntity<ProductSkuEntity>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<ProductSkuEntity> t) {
               GroupJoinView joinView = getView();
               if (joinView != null) {
                   // requireNonNull throws NullPointerException when a successful reply carries no
                   // data, so a null payload never reaches the view.
                   joinView.showJoinSku(Objects.requireNonNull(t.getData()));
               }
            }

            @Override
            public void onError(@NotNull String str) {
                ToastUtils.showShort(str);
            }
        });
        // The returned handle goes to the inherited addDisposable, the last step of every request
        // in this presenter.
        addDisposable(disposable);
    }

    /**
     * 加入购物车
     * @param productId 商品ID
     * @param productSkuId 商品SKUID
     * @param quantity 购买的数量
     */
    public void addToCart( int productId, @NotNull String productSkuId, int quantity){

        // Uses the string SKU code variant of the cart API, while updateCartCount uses the
        // numeric-id variant. The String payload of a successful reply is ignored and the view
        // only gets onRetry.
        e.a.p.a<BaseHttpEntity<String>> disposable = model.addToCartBySkuCode(productId, productSkuId, quantity,
                new ModelCallback<BaseHttpEntity<String>>() {
            @Override
            public void onSuccess(@NotNull BaseHttpEntity<String> t) {
                GroupJoinView groupJoinView = getView();
                if (groupJoinView != null) {
                    groupJoinView.onRetry();
                }
            }

            @Override
            public void onError(@NotNull String str) {
                ToastUtils.showShort(str);
            }
        });
        addDisposable(disposable);
    }

    /**
     * 加入拼团订单
     * @param productId 商品id
     * @param productSkuId 商品skucode
     * @param quantity 商品数量
     * @param groupId 拼团id
     * @param isJoin 是否加入
     */
    public void joinGroup(int productId, int productSkuId, int quantity, int groupId, boolean isJoin){

        // groupId and the isJoin flag go to joinGroupOrder unchanged, and the result object is
        // handed to showJoinResult.
        e.a.p.a<BaseHttpEntity<GroupJoinOrderResult>> disposable = model.joinGroupOrder(productId, productSkuId, quantity, groupId, isJoin, new ModelCallback<BaseHttpEntity<GroupJoinOrderResult>>() {

            @Override
            public void onSuccess( @NotNull BaseHttpEntity<GroupJoinOrderResult> t) {
                GroupJoinView joinView = getView();
                if (joinView != null) {
                    joinView.showJoinResult(Objects.requireNonNull(t.getData()));
                }
            }

            @Override
            public void onError(@NotNull String str) {
                ToastUtils.showShort(str);
            }
        });
        addDisposable(disposable);
    }

    /**
     * 更新购物车
     */
    public void updateCartCount( int productId, int productSkuId, int quantity){

        // Calls addToCartBySkuId with a numeric SKU id. The Integer in the reply is unboxed with
        // intValue for showJoinStatus, so a null payload fails at requireNonNull before unboxing.
        e.a.p.a<BaseHttpEntity<Integer>> disposable = model.addToCartBySkuId(productId, productSkuId, quantity, new ModelCallback<BaseHttpEntity<Integer>>() {
            @Override
            public void onSuccess( @NotNull BaseHttpEntity<Integer> t) {
                GroupJoinView joinView = getView();
                if (joinView != null) {
                    joinView.showJoinStatus(Objects.requireNonNull(t.getData()).intValue());
                }
            }

            @Override
            public void onError(@NotNull String str) {
                ToastUtils.showShort(str);
            }
        });
        addDisposable(disposable);
    }
}
