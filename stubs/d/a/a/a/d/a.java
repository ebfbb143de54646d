// Obfuscated library name (see README, "Obfuscated names"): com.alibaba.android.arouter.launcher.ARouter
// (final, so this wraps ARouter.getInstance()).
package d.a.a.a.d;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class a {
    private static final a INSTANCE = new a();

    private a() {
    }

    /** getInstance */
    public static a b() {
        return INSTANCE;
    }

    /** inject */
    public void a(Object thiz) {
        ARouter.getInstance().inject(thiz);
    }

    /** build */
    public Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }

    /** navigation(Class) */
    public <T> T a(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
