// Obfuscated name of Android-PickerView's ArrayWheelAdapter (com.bigkoo.pickerview.adapter.ArrayWheelAdapter).
package d.d.a.f;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.List;

public final class a<T> extends ArrayWheelAdapter<T> {
    public a(List<T> items) {
        super(items);
    }
}
