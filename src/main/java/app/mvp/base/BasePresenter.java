/*
 * Base for presenters that hold their view and collect RxJava disposables, so that all of them are
 * released together in detachView.
 */
package app.mvp.base;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends BaseView> {

    public V view;
    /**
     * Created by the first addDisposable call; it stays null if nothing is ever added.
     */
    public CompositeDisposable disposables;

    public final V getView() {
        return view;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public BasePresenter(V view) {
        Intrinsics.checkParameterIsNotNull(view, "mView");
        attachView(view);
    }

    public final void attachView(V view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    public final void addDisposable(Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        CompositeDisposable disposableList = disposables;
        if (disposableList != null) {
            disposableList.add(disposable);
        }
    }

    // 解绑view
    public final void detachView() {
        view = null;
        // The composite is disposed but kept, so a later addDisposable disposes the new item at
        // once instead of tracking it.
        if (disposables != null) {
            CompositeDisposable disposableList = disposables;
            if (disposableList != null) {
                disposableList.dispose();
            }
        }
    }
}
