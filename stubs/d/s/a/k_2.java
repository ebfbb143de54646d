// Obfuscated name of Matisse's SelectionCreator (com.zhihu.matisse.SelectionCreator): the stand-in's creator,
// plus the two shrunk setters that only the obfuscated callers use.
package d.s.a;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class k_2 extends SelectionCreator {
    k_2(Matisse matisse, Set<MimeType> mimeTypes) {
        super(matisse, mimeTypes);
    }

    /** captureStrategy(CaptureStrategy) */
    public SelectionCreator a(CaptureStrategy captureStrategy) {
        return captureStrategy(captureStrategy);
    }

    /** thumbnailScale(float) */
    public SelectionCreator a(float scale) {
        return thumbnailScale(scale);
    }
}
