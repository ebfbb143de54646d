// Obfuscated library name (see README, "Obfuscated names"): com.scwang.smart.refresh.layout.api.RefreshLayout, as
// the layout handed to the d.n.a.b.d.d listeners (wraps the real one; the code only null-checks it).
package d.n.a.b.d.a;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class f_2 {
    public final RefreshLayout real;

    public f_2(RefreshLayout real) {
        this.real = real;
    }
}
