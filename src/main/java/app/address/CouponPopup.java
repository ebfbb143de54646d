/*
 * Shows a popup with a vertical list of coupons and lets the user claim one. The constructor
 * stores the coupon list and then runs initView, which wires the back button, fills a fresh
 * adapter from that list, creates the receive presenter and routes adapter child events. A
 * logged-in user's event sends the coupon id to the presenter. Otherwise the popup opens the login
 * route and closes. The presenter answers through showReceiveResult, which shows a short success
 * toast.
 */
package app.address;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ToastUtils;
import com.welvilin.android.commonmodule.entity.CouponEntity;

import app.adapter2.CouponAdapter2;
import app.base.adapter.OnItemLongClickListener;
import app.popup.BasePopup;
import app.base.util.AppPrefs;
import app.contract.CouponReceiveView;
import app.presenter2.CouponReceivePresenter;
import app.res4.LayoutRes;
import app.res4.ViewIds;

import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CouponPopup extends BasePopup implements CouponReceiveView {

    public CouponReceivePresenter presenter;

    public ArrayList<CouponEntity> couponList;

    @Override
    public int getLayoutId() {
        return LayoutRes.popup_product_coupon;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initView() {
        super.initView();
        View contentView = getPopupWindow().getContentView();
        // With no content view, control skips to the end of the method and throws
        // NullPointerException, so every setup step below needs the popup's inflated layout.
        if (contentView != null) {
            ((ImageView) contentView.findViewById(ViewIds.img_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CouponPopup.this.dismiss();
                }
            });
            AppCompatActivity hostActivity = getActivity();
            // Orientation 1 is the vertical constant, and the list is not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, 1, false);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(ViewIds.recyclerview);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "contentView.recyclerview");
            recyclerView.setLayoutManager(linearLayoutManager);
            Activity activity = getActivity();
            // The adapter is built with the application context, which needs the host activity;
            // without one this throws before any list wiring.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "activity!!.applicationContext");
            final CouponAdapter2 couponAdapter2 = new CouponAdapter2(applicationContext, new ArrayList<CouponEntity>(), 5);
            RecyclerView recyclerView2 = (RecyclerView) contentView.findViewById(ViewIds.recyclerview);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "contentView.recyclerview");
            recyclerView2.setAdapter(couponAdapter2);
            // A null list leaves the adapter empty instead of failing.
            ArrayList<CouponEntity> arrayList = this.couponList;
            if (arrayList != null) {
                couponAdapter2.addItems(arrayList);
            }
            // Keeps an existing presenter if initView runs again, so earlier requests keep
            // reporting to the same presenter.
            if (this.presenter == null) {
                this.presenter = new CouponReceivePresenter(this);
            }
            couponAdapter2.setOnChildClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    // The position indexes the adapter's own data, so it must match what was added
                    // from couponList above.
                    Object item = couponAdapter2.getData().get(position);
                    Intrinsics.checkExpressionValueIsNotNull(item, "adapter.getData()[position]");
                    CouponEntity couponEntity = (CouponEntity) item;
                    if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                        CouponReceivePresenter receivePresenter = CouponPopup.this.presenter;
                        if (receivePresenter != null) {
                            // The numeric coupon id is sent as a string; with no presenter the
                            // event is dropped silently.
                            receivePresenter.receiveCoupon(String.valueOf(couponEntity.getCouponId()));
                        }
                    } else {
                        Postcard postcard = ARouter.getInstance().build("/loginAndRegister/login");
                        AppCompatActivity loginActivity = CouponPopup.this.getActivity();
                        if (loginActivity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The login screen is opened from the host activity and the popup is then
                        // dismissed, so returning from login does not show it again.
                        postcard.navigation(loginActivity);
                        CouponPopup.this.dismiss();
                    }
                }
            });
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public CouponPopup(AppCompatActivity context, View fatherView, ArrayList<CouponEntity> arrayList) {
        super(context, fatherView);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fatherView, "fatherView");
        Intrinsics.checkParameterIsNotNull(arrayList, "couponList");
        // Must be set before initView, because initView copies this list into the adapter.
        this.couponList = arrayList;
        initView();
    }

    @Override
    public void showReceiveResult(String str) {
        Intrinsics.checkParameterIsNotNull(str, "entity");
        ToastUtils.showShort("领取成功", new Object[0]);
    }
}
