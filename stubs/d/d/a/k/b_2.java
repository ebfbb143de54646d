// Obfuscated name of Android-PickerView's TimePickerView (com.bigkoo.pickerview.view.TimePickerView).
package d.d.a.k;

import com.bigkoo.pickerview.view.TimePickerView;

public final class b_2 extends a {
    public b_2(TimePickerView view) {
        super(view);
    }
}
