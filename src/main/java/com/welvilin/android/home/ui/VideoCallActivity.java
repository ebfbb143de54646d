/*
 * Screen whose only behavior is a permission request: initView calls requestStoragePermissions and
 * passes CameraPermissionHandler.INSTANCE as the callback. That handler shows a toast when the
 * permission is denied. The presenter is an EmptyPresenter, and findView caches views by id like
 * the other screens.
 */
package com.welvilin.android.home.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.base.ui.BaseMvpActivity;
import app.mvp.base.BasePresenter;
import app.base.util.CommonUtilsKt;
import app.core.mobile.home.R;
import app.customer.presenter.EmptyPresenter;
import app.ui.view.MarkerView;

import java.util.HashMap;

@Route(path = "/user/videoCall")
public final class VideoCallActivity extends BaseMvpActivity<MarkerView> implements MarkerView {
    public EmptyPresenter mPresenter;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public BasePresenter<MarkerView> createPresenter() {
        mPresenter = new EmptyPresenter(this);
        return mPresenter;
    }

    @Override
    public void initData() {
        // camera permission is requested in initView
    }

    @Override
    public void initView() {
        // The shared singleton handler receives the outcome as a Boolean through its invoke
        // method.
        CommonUtilsKt.requestStoragePermissions(this, CameraPermissionHandler.INSTANCE);
    }

    @Override
    public View findView(int id) {
        // Lazily creates the cache. Each id is looked up with findViewById only until a non-null
        // view has been stored for it.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
