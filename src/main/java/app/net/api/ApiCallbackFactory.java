package app.net.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;

import g.q.b.f_2;

public final class ApiCallbackFactory {

	public static final ApiCallbackFactory INSTANCE=new ApiCallbackFactory();

	private ApiCallbackFactory() {
	}

	public final <T> HttpObserver<BaseHttpEntity<T>> wrap(ModelCallback<BaseHttpEntity<T>> modelCallback){
		f_2.b(modelCallback, "modelCallback");
		return new CallbackObserver<>(modelCallback);
	}

	public static final class CallbackObserver<T> extends HttpObserver<BaseHttpEntity<T>>{

		public final ModelCallback<BaseHttpEntity<T>> modelCallback;

		public CallbackObserver(ModelCallback<BaseHttpEntity<T>> modelCallback) {
			this.modelCallback=modelCallback;
		}

		@Override
		public void showMessage(String msg) {
			if (msg == null) {
				f_2.a();
				throw null;
			}
			modelCallback.onError(msg);
		}

		@Override
		public void onSuccess(BaseHttpEntity<T> t) {
			f_2.b(t, "t");
			modelCallback.onSuccess(t);
		}
	}
}
