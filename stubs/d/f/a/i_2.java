// Obfuscated library name (see README, "Obfuscated names"): com.bumptech.glide.RequestBuilder (protected
// constructor; wrapped). The code calls load/centerCrop as bare statements, so each keeps its result here.
package d.f.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public final class i_2<T> {
    private RequestBuilder<T> real;

    i_2(RequestBuilder<T> real) {
        this.real = real;
    }

    /** load */
    public i_2<T> a(Object model) {
        real = real.load(model);
        return this;
    }

    /** centerCrop */
    public i_2<T> b() {
        real = real.centerCrop();
        return this;
    }

    /** into(Target) */
    public <Y extends Target<T>> Y a(Y target) {
        return real.into(target);
    }

    /** into(ImageView) */
    public ViewTarget<ImageView, T> a(ImageView view) {
        return real.into(view);
    }
}
