/*
 * Base activity that builds each screen in onCreate. It creates the presenter, inflates the
 * subclass layout as the root view, styles the system bars through ImmersionBar, registers itself
 * with AppManager, and then calls initData before initView. Subclasses supply the layout id, the
 * presenter and the setup hooks. Title-bar helpers find header views through an id-keyed cache, so
 * they work only once the layout is set. One LoadingDialog is created lazily and dropped on
 * dismiss, and onDestroy detaches the presenter and unregisters the activity.
 */
package app.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import com.app.client.main.ColorIds;
import app.res.StyleIds;
import app.res.ViewIds;
import app.mvp.base.BasePresenter;
import app.mvp.base.BaseView;
import app.base.util.LogUtils;
import app.base.util.AppManager;
import app.widget.LoadingDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlinx.coroutines.SupervisorKt;

import java.util.HashMap;

public abstract class BaseMvpActivity<V extends BaseView> extends AppCompatActivity implements BaseView {

    public BaseMvpActivity() {
        // the returned value is not kept
        SupervisorKt.SupervisorJob(null);
    }

    /**
     * Read only when ImmersionBar is configured in onCreate, so a change has effect only if made
     * before super.onCreate runs.
     */
    public boolean  fitsSystemWindows = true;

    /**
     * Holds a color resource id passed to ImmersionBar; like fitsSystemWindows, it is read once in
     * onCreate.
     */
    public int statusBarColor = ColorIds.white;

    /**
     * Checked once in onCreate after initView. If true at that point, the ivBack container gets a
     * click listener that calls finish().
     */
    public boolean backVisible;

    public LoadingDialog loadingDialog;

    public View mRootView;

    /**
     * Raw map from boxed view id to view, created on the first findView call.
     */
    public HashMap viewCache;

    public BasePresenter<V> presenter;

    public final void setMRootView(View mRootView) {
        this.mRootView = mRootView;
    }

    public  void setFitsSystemWindows(boolean  needFit){
        fitsSystemWindows = needFit;
    }

    public void setStatusBarColor(int statusBarColor){
        this.statusBarColor = statusBarColor;
    }

    /**
     * Sets the flag that lets the window draw the system bar background, then paints the status
     * bar white; ImmersionBar styles the bars again later in onCreate.
     */
    public final void initWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorIds.white));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, since window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        presenter = createPresenter();
        if (needEventBus()){
            ARouter.getInstance().inject(this);
        }
        // The layout is inflated without a parent and kept in mRootView before it becomes the
        // content view.
        mRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(mRootView);
         ImmersionBar.with(this)
                .statusBarColor(statusBarColor).navigationBarColor(ColorIds.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                 .flymeOSStatusBarFontColor(ColorIds.black)
                .fitsSystemWindows(fitsSystemWindows).init();
        AppManager.getInstance().addActivity(this);
        // initData runs before initView, so data prepared there is ready when views are set up.
        initData();
        initView();
        if(backVisible){
            RelativeLayout ivBack = (RelativeLayout) findView(ViewIds.ivBack);
            // findView returns null when the layout has no view with this id, so the listener is
            // only attached if the view exists.
            if(ivBack!=null)
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public abstract int getLayoutId();

    public abstract BasePresenter<V> createPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * @return true: onCreate passes this activity to ARouter.getInstance().inject()
     */
    public abstract boolean needEventBus();


    /**
     * find view, cached by id
     */
    public View findView(int id){
        if (viewCache==null){
            viewCache = new HashMap();
        }
        View cacheView = (View) viewCache.get(id);
        // A cached null counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        if (cacheView==null){
            cacheView = findViewById(id);
            viewCache.put(id,cacheView);
        }
        return cacheView;
    }


    public final void setTitleText(String text){
        TextView tvTitle = (TextView) findView(ViewIds.tvTitle);
        // Null text is shown as an empty title.
        tvTitle.setText(text==null?"":text);
    }

    public final void setTitleRes(int res){
        TextView tvTitle = (TextView) findView(ViewIds.tvTitle);
        tvTitle.setText(getString(res));
    }

    public final void setBackVisible(boolean isVisi){
        // Only toggles the icon's visibility; the finish() listener is attached in onCreate, and
        // only if backVisible is true by then.
        backVisible = isVisi;
        ImageView imgLeft = (ImageView) findView(ViewIds.imgLeft);
        imgLeft.setVisibility(isVisi?View.VISIBLE:View.GONE);
    }

    public final void setBackListener(View.OnClickListener listener){
        // Clears the flag, so if this runs before the back step in onCreate, that step will not
        // replace this listener with finish().
        this.backVisible = false;
        ImageView imgLeft = (ImageView) findView(ViewIds.imgLeft);
        imgLeft.setVisibility(View.VISIBLE);
        RelativeLayout ivBack = (RelativeLayout) findView(ViewIds.ivBack);
        ivBack.setOnClickListener(listener);
    }

    public final void setRightText(String text, View.OnClickListener clickListener){
        TextView tvTitleRight = (TextView) findView(ViewIds.tvTitleRight);
        tvTitleRight.setText(text);
        TextView findView = (TextView) findView(ViewIds.tvTitleRight);
        findView.setOnClickListener(clickListener);
    }

    public final void setRightTextColor(String text, int color, View.OnClickListener clickListener){
        TextView tvTitleRight = (TextView) findView(ViewIds.tvTitleRight);
        tvTitleRight.setText(text);
        TextView findView = (TextView) findView(ViewIds.tvTitleRight);
        findView.setTextColor(color);
        findView.setOnClickListener(clickListener);
    }

    /**
     * 加载dialog
     */
    public final void showLoading(String hint){
        try {
            // The hint is used only when the dialog is built, so while one exists later hints are
            // ignored; failures are logged, not thrown.
            if (loadingDialog==null){
                loadingDialog = new LoadingDialog(this, StyleIds.CustomDialog,hint);
            }
            if (loadingDialog!=null)
            loadingDialog.show();
        } catch (Exception e) {
            LogUtils.instance.logError("显示dialog失败",String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * 取消dialog
     */
    public final void dismissLoading() {
        try {
            if (loadingDialog!=null){
                if (loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                // Nulling the field makes the next showLoading build a fresh dialog with its own
                // hint.
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext2() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public Context getMContext() {
        return this;
    }

    public Activity getMActivity() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void hideLoading(){
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        /*解除presenter的绑定*/
        if (presenter!=null){
            // The presenter is detached before super.onDestroy so that it stops using this view
            // once the activity is destroyed.
            presenter.detachView();
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();

    }
}
