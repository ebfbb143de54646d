package app.mvp.base;

import g.q.b.f_2;

public abstract class BasePresenter<V extends BaseView> {

    public V view;
    public e.a.l.a disposables;

    public final V getView() {
        return view;
    }

    public final e.a.l.a getDisposables() {
        return disposables;
    }

    public BasePresenter(V view) {
        f_2.b(view, "mView");
        attachView(view);
    }

    public final void attachView(V view) {
        f_2.b(view, "view");
        this.view = view;
    }

    public final void addDisposable(e.a.l.b_2 disposable) {
        f_2.b(disposable, "disposable");
        if (disposables == null) {
            disposables = new e.a.l.a();
        }
        e.a.l.a disposableList = disposables;
        if (disposableList != null) {
            disposableList.c(disposable);
        }
    }

    // 解绑view
    public final void detachView() {
        view = null;
        if (disposables != null) {
            e.a.l.a disposableList = disposables;
            if (disposableList != null) {
                disposableList.b();
            }
        }
    }
}
