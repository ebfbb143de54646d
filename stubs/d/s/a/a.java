// Obfuscated name of Matisse (com.zhihu.matisse.Matisse): hands each call on to the Matisse stand-in.
package d.s.a;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.Set;

public final class a {
    private final Matisse matisse;

    private a(Matisse matisse) {
        this.matisse = matisse;
    }

    /** from(Activity) */
    public static a a(Activity activity) {
        return new a(Matisse.from(activity));
    }

    /** choose(Set) */
    public k_2 a(Set<MimeType> mimeTypes) {
        return new k_2(matisse, mimeTypes);
    }

    /** obtainPathResult(Intent) */
    public static List<String> a(Intent data) {
        return Matisse.obtainPathResult(data);
    }
}
