package app.mvp.base;

import g.q.b.f_2;

public abstract class ModelCallback<T> {

	public abstract void onSuccess(T obj);

	public  void onError(String str){
		f_2.b(str, "str");
	}
}
