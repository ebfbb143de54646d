/*
 * Shows a menu that drops in from the top edge with shortcut rows. initView sets the animation, a
 * height of 270 dp converted to pixels and unclipped drawing, then attaches one handler per row.
 * The classify and coupon rows pass their click to a listener supplied through setClickListener
 * and leave the popup open. The browse-records, cart and address rows open their screen for a
 * logged-in user and send other users to the login route. The feedback row opens its screen with
 * no login check. Each of these four rows closes the popup afterwards. show() dims the background
 * and places the menu at the top.
 */
package app.address;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welvilin.shop.ui.AddressListActivity;
import com.welvilin.shop.ui.BrowseRecordsActivity;
import com.welvilin.shop.ui.ProblemFeedbackActivity;
import com.welvilin.shop.ui.ShoppingCartActivity;

import app.popup.BasePopup;
import app.base.util.AppPrefs;
import app.base.util.DensityUtils;
import app.res4.LayoutRes;
import app.res4.StyleRes;
import app.res4.ViewIds;

import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

public final class ShopClassifyPopup extends BasePopup {

    /**
     * Shared by the classify and coupon rows and read at click time, so it may be set after
     * construction; while it is null, those rows do nothing.
     */
    public View.OnClickListener clickListener;

    @Override
    public int getLayoutId() {
        return LayoutRes.popup_shop_classify;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        this.clickListener = onClickListener;
    }

    @Override
    public void initView() {
        super.initView();
        // The animation and size are set on the window before it is shown, so they apply to every
        // later show.
        getPopupWindow().setAnimationStyle(StyleRes.popupTopAnim);
        PopupWindow popupWindow = getPopupWindow();
        DensityUtils instance = DensityUtils.INSTANCE;
        Activity activity = getActivity();
        Context applicationContext = activity != null ? activity.getApplicationContext() : null;
        // Converting dp to pixels needs a context. With no activity, control skips to the end of
        // initView and throws NullPointerException before any row is wired.
        if (applicationContext != null) {
            popupWindow.setHeight(instance.dpToPx(applicationContext, 270.0f));
            // Lets the window extend past screen bounds, for example over the status bar when
            // placed at the top.
            getPopupWindow().setClippingEnabled(false);
            View contentView = getPopupWindow().getContentView();
            Intrinsics.checkExpressionValueIsNotNull(contentView, "contentView");
            ((ImageView) contentView.findViewById(ViewIds.img_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ShopClassifyPopup.this.dismiss();
                }
            });
            ((LinearLayout) contentView.findViewById(ViewIds.lin_classify)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    View.OnClickListener listener = ShopClassifyPopup.this.clickListener;
                    if (listener != null) {
                        listener.onClick(it);
                    }
                }
            });
            ((LinearLayout) contentView.findViewById(ViewIds.lin_coupon)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    View.OnClickListener listener = ShopClassifyPopup.this.clickListener;
                    if (listener != null) {
                        listener.onClick(it);
                    }
                }
            });
            ((LinearLayout) contentView.findViewById(ViewIds.lin_browse_records)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                        BrowseRecordsActivity.Companion companion = BrowseRecordsActivity.Companion;
                        AppCompatActivity hostActivity = ShopClassifyPopup.this.getActivity();
                        if (hostActivity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        companion.start(hostActivity);
                    } else {
                        ARouter.getInstance().build("/loginAndRegister/login").navigation(ShopClassifyPopup.this.getActivity());
                    }
                    // Closes the menu whichever screen was opened.
                    ShopClassifyPopup.this.dismiss();
                }
            });
            ((LinearLayout) contentView.findViewById(ViewIds.lin_shopping_cart)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                        ShoppingCartActivity.Companion companion = ShoppingCartActivity.Companion;
                        AppCompatActivity hostActivity = ShopClassifyPopup.this.getActivity();
                        if (hostActivity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        companion.start(hostActivity);
                    } else {
                        ARouter.getInstance().build("/loginAndRegister/login").navigation(ShopClassifyPopup.this.getActivity());
                    }
                    // Closes in both the logged-in and login-redirect cases, like the
                    // browse-records row.
                    ShopClassifyPopup.this.dismiss();
                }
            });
            ((LinearLayout) contentView.findViewById(ViewIds.lin_address)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (AppPrefs.Companion.getInstance().isLoggedIn()) {
                        AddressListActivity.Launcher companion = AddressListActivity.LAUNCHER;
                        AppCompatActivity hostActivity = ShopClassifyPopup.this.getActivity();
                        if (hostActivity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        companion.start(hostActivity, false);
                    } else {
                        ARouter.getInstance().build("/loginAndRegister/login").navigation(ShopClassifyPopup.this.getActivity());
                    }
                    ShopClassifyPopup.this.dismiss();
                }
            });
            ((LinearLayout) contentView.findViewById(ViewIds.lin_problem)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Needs no login, unlike the three rows above.
                    ProblemFeedbackActivity.Companion companion = ProblemFeedbackActivity.Companion;
                    AppCompatActivity hostActivity = ShopClassifyPopup.this.getActivity();
                    if (hostActivity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    companion.start(hostActivity);
                    ShopClassifyPopup.this.dismiss();
                }
            });
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void show() {
        // Dims the rest of the screen to 70 percent opacity while the menu is shown.
        setBackgroundAlpha(0.7f);
        PopupWindow popupWindow = getPopupWindow();
        // Gravity 48 is top, with zero offsets, so the menu is anchored to the top edge of the
        // parent view's window.
        popupWindow.showAtLocation(getFatherView(), 48, 0, 0);
    }

    public ShopClassifyPopup(AppCompatActivity context, View fatherView) {
        // initView runs once here, so setClickListener can only be called after construction. The
        // row handlers read the field at click time, so the late assignment still takes effect.
        super(context, fatherView);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fatherView, "fatherView");
        initView();
    }
}
