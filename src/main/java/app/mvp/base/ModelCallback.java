/*
 * Result callback; by default onError only rejects a null message.
 */
package app.mvp.base;

import kotlin.jvm.internal.Intrinsics;

public abstract class ModelCallback<T> {

	public abstract void onSuccess(T obj);

	public  void onError(String str){
		Intrinsics.checkParameterIsNotNull(str, "str");
	}
}
