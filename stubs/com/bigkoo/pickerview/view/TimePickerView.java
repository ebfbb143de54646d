// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): a bottom dialog whose
// wheels are Android's own DatePicker (year, month, day; spinner mode) and TimePicker (hours, minutes),
// limited to the builder's range; submit tells the listener the chosen Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final TimePickerBuilder options;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(TimePickerBuilder options) {
        super(options.context);
        this.options = options;
    }

    private boolean shown(int column) {
        return options.type == null || (options.type.length > column && options.type[column]);
    }

    @Override
    protected View createContent() {
        Calendar initial = initial();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(createBar(options.cancelText, options.cancelColor, options.titleText,
                options.submitText, options.submitColor));
        // Any one of year, month or day shows the whole DatePicker, unlike the library's
        // TimePickerView, which hides each column that type turns off.
        if (shown(0) || shown(1) || shown(2)) {
            datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
            datePicker.setCalendarViewShown(false);
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                    initial.get(Calendar.DAY_OF_MONTH));
            root.addView(datePicker);
        }
        // Index 5, the seconds column in the library's type array, is never read here, so no
        // seconds wheel appears.
        if (shown(3) || shown(4)) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        return root;
    }

    private Calendar initial() {
        Calendar initial = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        if (options.startDate != null && initial.before(options.startDate)) {
            initial = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && initial.after(options.endDate)) {
            initial = (Calendar) options.endDate.clone();
        }
        return initial;
    }

    @Override
    protected void returnData() {
        Calendar chosen = initial();
        if (datePicker != null) {
            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            chosen.set(Calendar.MINUTE, timePicker.getMinute());
        }
        if (options.listener != null) {
            options.listener.onTimeSelect(chosen.getTime(), null);
        }
    }
}
