// Obfuscated name of Matisse's MimeType (com.zhihu.matisse.MimeType): hands ofImage() on to the stand-in enum.
package d.s.a;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public final class b_2 {
    private b_2() {
    }

    /** ofImage() */
    public static Set<MimeType> b() {
        return MimeType.ofImage();
    }
}
