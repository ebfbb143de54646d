// Obfuscated library name (see README, "Obfuscated names"): com.bumptech.glide.request.target.ImageViewTarget,
// whose setResource is named c(Z) and whose view field is named b.
package d.f.a.r.h;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public abstract class e_2<Z> extends ImageViewTarget<Z> {
    /** view */
    protected final ImageView b;

    public e_2(ImageView view) {
        super(view);
        this.b = view;
    }

    /** setResource */
    protected abstract void c(Z resource);

    @Override
    protected void setResource(Z resource) {
        c(resource);
    }
}
