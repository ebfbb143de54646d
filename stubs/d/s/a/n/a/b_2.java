// Obfuscated name of Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity.CaptureStrategy).
package d.s.a.n.a;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

public final class b_2 extends CaptureStrategy {
    public b_2(boolean isPublic, String authority) {
        super(isPublic, authority);
    }
}
