// Obfuscated name of Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener): its shrunk
// onTimeSelect is a(Date, View), the one method the callers write.
package d.d.a.i;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public interface e_2 extends OnTimeSelectListener {
    /** onTimeSelect(Date, View) */
    void a(Date date, View v);

    @Override
    default void onTimeSelect(Date date, View v) {
        a(date, v);
    }
}
