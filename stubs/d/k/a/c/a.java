// Obfuscated name of ZXingLite's CodeUtils (com.king.zxing.util.CodeUtils): hands createQRCode on to it.
package d.k.a.c;

import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

public final class a {
    private a() {
    }

    /** createQRCode(String content, int heightPix, Bitmap logo) */
    public static Bitmap a(String content, int heightPix, Bitmap logo) {
        return CodeUtils.createQRCode(content, heightPix, logo);
    }
}
