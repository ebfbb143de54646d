// Obfuscated library name (see README, "Obfuscated names"): io.reactivex.observers.DisposableObserver, whose
// onNext/onError are named a(T)/a(Throwable).
package e.a.p;

import io.reactivex.observers.DisposableObserver;

public abstract class a<T> extends DisposableObserver<T> {

    /** onNext */
    public abstract void a(T value);

    /** onError */
    public abstract void a(Throwable e);

    /** dispose */
    public void a() {
        dispose();
    }

    @Override
    public void onNext(T value) {
        a(value);
    }

    @Override
    public void onError(Throwable e) {
        a(e);
    }

    /**
     * Ignored here; DisposableObserver leaves onComplete abstract.
     */
    @Override
    public void onComplete() {
    }
}
