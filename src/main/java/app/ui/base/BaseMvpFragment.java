/*
 * Adds a presenter to BaseFragment. createPresenter runs at the start of onCreateView, before the
 * layout is inflated and before initData and initView. The presenter is detached in onDestroy. As
 * a BaseView, hideLoading closes the dialog through dismissDialog.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mvp.base.BasePresenter;
import app.mvp.base.BaseView;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseMvpFragment<V extends BaseView> extends BaseFragment implements BaseView {

   public BasePresenter<V> presenter;

   // 是否使用事件总线
   public abstract boolean useEventBus();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");

      // A new presenter is created on every onCreateView call.
      presenter = createPresenter();

      if (useEventBus()) {
         ARouter.getInstance().inject(this);
      }
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
   }

   /**
    创建绑定Presenter对象,由子类具体实现
    */
   public abstract BasePresenter<V> createPresenter();

   @Override
   public Context getContext() {
      Context context = super.getContext();
      // Returns the context only while attached; otherwise it throws a NullPointerException
      // instead of returning null.
      if(context!=null)return context;
      Intrinsics.throwNpe();
      throw null;
   }

   @Override
   public void hideLoading() {
      dismissDialog();
   }
   @Override
   public void onDestroy() {
      // Detaching first clears the view and disposes pending RxJava work before the base class
      // cancels its coroutines.
      if (presenter != null) {
         presenter.detachView();
      }
      super.onDestroy();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      releaseView();
   }

}
