/*
 * Abstract base for popups that slide up from the bottom of an activity. A subclass supplies
 * getLayoutId. initPopup, also reachable as initView, initViews or setupPopup, must run before
 * show, dismiss or getPopupWindow, because the window is only created there. show calls the
 * refreshData hook, dims the activity window to 0.7 alpha and places the popup at the bottom. The
 * dismiss listener set in initPopup restores full alpha.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import app.base.util.DensityUtils;
import app.res.StyleIds;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public abstract class BasePopup {

    public PopupWindow window;

    public AppCompatActivity mActivity;

    public View mFatherView;

    /**
     * Throws an UninitializedPropertyAccessException when initPopup has not yet created the
     * window.
     */
    public PopupWindow getPopupWindow1() {
        PopupWindow popupWindow = this.window;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("window");
        }

        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        Intrinsics.checkParameterIsNotNull(popupWindow, "<set-?>");
        this.window = popupWindow;
    }

    public void setMActivity(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
    }

    public AppCompatActivity getMActivity() {
        return mActivity;
    }

    public final View getMFatherView() {
        return mFatherView;
    }

    public BasePopup(AppCompatActivity context, View fatherView) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fatherView, "fatherView");
        // The WeakReference is dereferenced at once, so mActivity holds an ordinary reference to
        // the activity.
        this.setMActivity((AppCompatActivity) new WeakReference(context).get());
        this.mFatherView = fatherView;
    }

    public void initPopup() {
        Activity activity = this.getMActivity();
        Context applicationContext;
        if (activity != null) {
            applicationContext = activity.getApplicationContext();
        } else {
            applicationContext = null;
        }
        // With no activity there is no context to measure with, so this throws a
        // NullPointerException.
        if (applicationContext == null) {
            Intrinsics.throwNpe();
        }
        // The popup is full width and 560 dp tall, converted to pixels for the device density.
        int popupHeight = DensityUtils.INSTANCE.dpToPx(applicationContext, 560.0F);
        this.setPopupWindow(new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, popupHeight));
        // The layout is inflated with no parent, so its root layout parameters are not resolved
        // against a container.
        this.getPopupWindow1().setContentView(LayoutInflater.from(this.getMActivity()).inflate(this.getLayoutId(), (ViewGroup) null, false));
        this.getPopupWindow1().setBackgroundDrawable(null);
        // A focusable popup takes input focus while it is shown.
        this.getPopupWindow1().setFocusable(true);
        this.getPopupWindow1().setAnimationStyle(StyleIds.popupBottomAnim);
        // Restoring alpha 1.0 here covers every way the popup closes, not only dismiss().
        this.getPopupWindow1().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                setBackgroundAlpha(1.0F);
            }
        });
    }

    public void show() {
        refreshData();
        // refreshData runs before the dim and the show, so a subclass can update its content
        // before it becomes visible.
        this.setBackgroundAlpha(0.7F);
        // Gravity 80 is Gravity.BOTTOM with zero offsets, so the popup sits at the bottom edge of
        // the father view's window.
        this.getPopupWindow1().showAtLocation(this.mFatherView, 80, 0, 0);
    }

    public void dismiss() {
        this.getPopupWindow1().dismiss();
    }

    /**
     * Writes the alpha into a copy of the activity window's attributes, turns on flag 2
     * (FLAG_DIM_BEHIND) and applies the attributes back. The alpha takes effect only after
     * setAttributes. Each step is skipped when the activity or its window is null.
     */
    public final void setBackgroundAlpha(float bgAlpha) {
        Activity activity = this.getMActivity();
        Window activityWindow;
        WindowManager.LayoutParams attributes;
        if (activity != null && (activityWindow = activity.getWindow()) != null) {
            attributes = activityWindow.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            attributes.alpha = bgAlpha;
        }

        activity = this.getMActivity();
        if (activity != null) {
            Window flagWindow = activity.getWindow();
            if (flagWindow != null) {
                flagWindow.addFlags(2);
            }
        }

        activity = this.getMActivity();
        if (activity != null) {
            Window targetWindow = activity.getWindow();
            if (targetWindow != null) {
                targetWindow.setAttributes(attributes);
            }
        }

    }

    public abstract int getLayoutId();

    /**
     * initView, initViews and setupPopup all call initPopup.
     */
    public void initView() {
        initPopup();
    }

    public void initViews() {
        initPopup();
    }

    public void setupPopup() {
        initPopup();
    }

    /**
     * Empty hook that show calls first; subclasses override it to reload their data.
     */
    public void refreshData() {
    }

    public AppCompatActivity getActivity() {
        return getMActivity();
    }

    public PopupWindow getPopupWindow() {
        return getPopupWindow1();
    }

    public final View getFatherView() {
        return mFatherView;
    }

    public void showPopup() {
        show();
    }
}
