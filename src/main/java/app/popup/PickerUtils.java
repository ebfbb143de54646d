/*
 * Shows a one-column wheel picker over the screen for a list of strings. It inflates the picker
 * layout, fills the wheel from the list and wires three listeners that close the window: cancel, a
 * tap on the backdrop group, and confirm. Only confirm calls back, with the selected string.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.view.WheelView;

import app.res.LayoutRes;
import app.res.ViewIds;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PickerUtils {

    /**
     * Shared instance; the class holds no state, so callers can reuse it.
     */
    public static final PickerUtils instance = new PickerUtils();

    public final void showPicker(Context context, ArrayList<String> list, Function1<? super String, Unit> confirm) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(confirm, "confirm");

        View contentView = LayoutInflater.from(context).inflate(LayoutRes.layout_wheelview, (ViewGroup)null, false);
        WheelView wheelView = (WheelView) contentView.findViewById(ViewIds.wheelView);
        TextView cancelView = (TextView) contentView.findViewById(ViewIds.tvCancel);
        TextView confirmView = (TextView) contentView.findViewById(ViewIds.btConfirm);
        ViewGroup group = (ConstraintLayout) contentView.findViewById(ViewIds.conGroup);
        // -1 is MATCH_PARENT for both width and height, and true makes the window focusable, so
        // the backdrop covers the whole screen and takes the taps.
        PopupWindow window = new PopupWindow(contentView, -1, -1, true);
        Intrinsics.checkExpressionValueIsNotNull(wheelView, "wheelView");
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        // The wheel opens on the first item and does not wrap around past either end.
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        cancelView.setOnClickListener(new CancelClickListener(window));
        group.setOnClickListener(new BackgroundClickListener(window));
        confirmView.setOnClickListener(new ConfirmClickListener(window, confirm, list, wheelView));
        // Gravity 80 is Gravity.BOTTOM, anchored through the popup's own content view.
        window.showAtLocation(contentView, 80, 0, 0);
    }
}
