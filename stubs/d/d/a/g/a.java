// Obfuscated name of Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder.TimePickerBuilder):
// holds the stand-in's builder and hands each shrunk setter on to it.
package d.d.a.g;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import d.d.a.i.e_2;
import d.d.a.k.b_2;

import java.util.Calendar;

public final class a {
    private final TimePickerBuilder builder;

    public a(Context context, e_2 listener) {
        this.builder = new TimePickerBuilder(context, listener);
    }

    /** setType(boolean[]) */
    public a a(boolean[] type) {
        builder.setType(type);
        return this;
    }

    /** setCancelText(String) */
    public a a(String text) {
        builder.a(text);
        return this;
    }

    /** setCancelColor(int) */
    public a a(int color) {
        builder.a(color);
        return this;
    }

    /** setSubmitText(String) */
    public a b(String text) {
        builder.b(text);
        return this;
    }

    /** setSubmitColor(int) */
    public a b(int color) {
        builder.b(color);
        return this;
    }

    /** setTitleText(String) */
    public a c(String text) {
        builder.c(text);
        return this;
    }

    /** isCyclic(boolean) */
    public a a(boolean cyclic) {
        builder.a(cyclic);
        return this;
    }

    /** setDate(Calendar) */
    public a a(Calendar date) {
        builder.setDate(date);
        return this;
    }

    /** setLabel(String x6) */
    public a a(String year, String month, String day, String hours, String mins, String seconds) {
        builder.setLabel(year, month, day, hours, mins, seconds);
        return this;
    }

    /** isCenterLabel(boolean) */
    public a b(boolean centerLabel) {
        builder.b(centerLabel);
        return this;
    }

    /** setRangDate(Calendar, Calendar) */
    public a a(Calendar startDate, Calendar endDate) {
        builder.setRangDate(startDate, endDate);
        return this;
    }

    /** build() */
    public b_2 a() {
        return new b_2(builder.build());
    }
}
