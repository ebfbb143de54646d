// Obfuscated library name (see README, "Obfuscated names"): io.reactivex.disposables.Disposable.
package e.a.l;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
}
