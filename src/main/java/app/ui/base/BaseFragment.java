/*
 * Base fragment that inflates its layout once and runs ARouter injection. When the view exists it
 * calls initData and then initView. It owns a SupervisorJob joined with the main dispatcher, which
 * onDestroy cancels. dismissDialog closes and clears an optional LoadingDialog.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.widget.LoadingDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class BaseFragment extends Fragment {

   public View rootView;
   public LoadingDialog dialog;
   /**
    * A supervisor job, so one failed child coroutine does not cancel its siblings; once cancelled
    * it stays cancelled for this fragment.
    */
   public final CompletableJob scope = SupervisorKt.SupervisorJob(null);

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");

      // The inflated view is kept and returned again when the view is recreated, so subclasses
      // must not expect a fresh view each time.
      if (rootView == null) {
         rootView = inflater.inflate(getLayoutId(), container, false);
      }
      // 注册事件
      ARouter.getInstance().inject(this);

      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);

      // Subclasses can rely on initData having run when initView starts.
      initData();
      initView();
   }

   /**
    获取布局
    */
   public abstract int getLayoutId();

   /**
    初始化界面
    */
   public abstract void initView();

   /**
    初始化数据
    */
   public abstract void initData();

   /**
    置空view
    */
   public void releaseView() {
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      releaseView();
   }


   @Override
   public void onDestroy() {
      // 取消所有协程
      JobKt.cancel(getCoroutineScope(), null);
      super.onDestroy();
   }

   public kotlin.coroutines.CoroutineContext getCoroutineScope() {
      return Dispatchers.getMain().plus(scope);
   }

   /**
    关闭对话框
    */
   public final void dismissDialog() {
      if (dialog != null) {
         if (dialog != null) {
            dialog.dismiss();
         }
         dialog = null;
      }
   }
}
