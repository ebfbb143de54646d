// Obfuscated name of Android-PickerView's BasePickerView (com.bigkoo.pickerview.view.BasePickerView): holds the
// stand-in's picker view and hands show/dismiss on to it.
package d.d.a.k;

import com.bigkoo.pickerview.view.BasePickerView;

public class a {
    private final BasePickerView view;

    a(BasePickerView view) {
        this.view = view;
    }

    /** show() */
    public void l() {
        view.show();
    }

    /** dismiss() */
    public void b() {
        view.dismiss();
    }
}
