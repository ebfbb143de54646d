package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.widget.LoadingDialog;

import g.q.b.f_2;

import h.a.e0;
import h.a.h0;
import h.a.s;
import h.a.s0;

public abstract class BaseFragment extends Fragment {

   public View rootView;
   public LoadingDialog dialog;
   public final e0 scope = s0.a(null, 1);

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      f_2.b(inflater, "inflater");

      if (rootView == null) {
         rootView = inflater.inflate(getLayoutId(), container, false);
      }
      // 注册事件
      d.a.a.a.d.a.b().a(this);

      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      f_2.b(view, "view");
      super.onViewCreated(view, savedInstanceState);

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
   public abstract void releaseView();

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      releaseView();
   }


   @Override
   public void onDestroy() {
      // 取消所有协程
      h0.a(getCoroutineScope());
      super.onDestroy();
   }

   public g.o.f_2 getCoroutineScope() {
      return s.a().plus(scope);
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
