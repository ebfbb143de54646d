/*
 * Base screen that builds its window, layout and system bars in onCreate and then hands control to
 * subclasses. The order in onCreate is fixed: window flags, ARouter injection, inflating
 * getLayoutId(), ImmersionBar setup from the public fields, registration with AppManager, then
 * initData() followed by initView(). The back button is wired only after both hooks have run.
 * fitsSystemWindows and statusBarColor are read once during onCreate, so they must be set before
 * then. onDestroy cancels the coroutine job behind getCoroutineContext() and removes the activity
 * from AppManager.
 */
package app.base.ui;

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
import app.res.ViewIds;
import app.base.util.AppManager;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Passed to ImmersionBar only once, inside onCreate; setting it from initData or initView, or
     * later, has no effect on the bars.
     */
    public boolean fitsSystemWindows = true;
    /*状态栏颜色*/
    public int statusBarColor = ColorIds.transparent;

    public View mRootView;
    public HashMap viewCache;

    /**
     * Read after initView(), so calling setBackVisible(true) from initData or initView is enough
     * to make the back area call finish().
     */
    public boolean showBack;

    public void setFitsSystemWindows(boolean needFit){
        fitsSystemWindows = needFit;
    }

    public void setStatusBarColor(int statusBarColor){
        this.statusBarColor = statusBarColor;
    }

    public final void initWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Always paints the status bar white here; the statusBarColor field is applied afterwards
        // by ImmersionBar in onCreate.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorIds.white));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window rejects feature requests once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        ARouter.getInstance().inject(this);
        // With a null parent, the layout params declared on the layout's root element are not
        // applied.
        mRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(mRootView);
         ImmersionBar.with(this)
                .statusBarColor(statusBarColor).navigationBarColor(ColorIds.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .flymeOSStatusBarFontColor(ColorIds.black)
                .fitsSystemWindows(fitsSystemWindows).init();
        AppManager.getInstance().addActivity(this);
        initData();
        initView();
        if(showBack){
            RelativeLayout ivBack = (RelativeLayout) findView(ViewIds.ivBack);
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

    public abstract void initView();

    public abstract void initData();

    /**
     * find view, cached by id
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cacheView = (View) viewCache.get(id);
        if (cacheView == null) {
            cacheView = findViewById(id);
            viewCache.put(id, cacheView);
        }
        return cacheView;
    }


    public final void setTitleText(String text) {
        TextView tvTitle = (TextView) findView(ViewIds.tvTitle);
        // A null text is shown as empty. If the layout has no view with ViewIds.tvTitle, tvTitle
        // is null and this throws.
        tvTitle.setText(text==null?"":text);
    }

    public final void setBackVisible(boolean isVisi) {
        showBack = isVisi;
        ImageView imgLeft = (ImageView) findView(ViewIds.imgLeft);
        imgLeft.setVisibility(isVisi ? View.VISIBLE : View.GONE);
    }


    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // Coroutines launched with this context run on the main thread as children of scope, so
        // cancelling scope stops them.
        return Dispatchers.getMain().plus(scope);
    }

    /**
     * A supervisor job: the failure of one child does not cancel the other children or the job
     * itself.
     */
    public final CompletableJob scope = SupervisorKt.SupervisorJob(null);

    @Override
    public void onDestroy() {
        // Cancels scope through the context. A cancelled job cannot take new children, so
        // coroutines started after this are cancelled at once.
        JobKt.cancel(getCoroutineContext(), null);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();

    }
}
