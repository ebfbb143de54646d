/*
 * Adapts a ModelCallback to an HttpObserver so that RequestHelper.subscribe can drive it.
 * CallbackObserver forwards success results to onSuccess and messages from showMessage to onError.
 */
package app.net.api;

import com.welvilin.android.commonmodule.entity.BaseHttpEntity;

import app.mvp.base.ModelCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ApiCallbackFactory {

	public static final ApiCallbackFactory INSTANCE=new ApiCallbackFactory();

	private ApiCallbackFactory() {
	}

	public final <T> HttpObserver<BaseHttpEntity<T>> wrap(ModelCallback<BaseHttpEntity<T>> modelCallback){
		Intrinsics.checkParameterIsNotNull(modelCallback, "modelCallback");
		return new CallbackObserver<>(modelCallback);
	}

	public static final class CallbackObserver<T> extends HttpObserver<BaseHttpEntity<T>>{

		public final ModelCallback<BaseHttpEntity<T>> modelCallback;

		public CallbackObserver(ModelCallback<BaseHttpEntity<T>> modelCallback) {
			this.modelCallback=modelCallback;
		}

		@Override
		public void showMessage(String msg) {
			// A null message throws a NullPointerException instead of reaching onError.
			if (msg == null) {
				Intrinsics.throwNpe();
				throw null;
			}
			modelCallback.onError(msg);
		}

		@Override
		public void onSuccess(BaseHttpEntity<T> t) {
			// A null response entity fails here before the callback sees it.
			Intrinsics.checkParameterIsNotNull(t, "t");
			modelCallback.onSuccess(t);
		}
	}
}
