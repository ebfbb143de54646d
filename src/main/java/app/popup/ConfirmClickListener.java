/*
 * Confirm handler for the wheel picker: it closes the popup, then passes the list item at the
 * wheel's current index to the confirm function.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.contrarywind.view.WheelView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PopupWindow window;
    public final Function1 confirm;
    public final ArrayList list;
    public final WheelView wheelView;

    @Override
    public final void onClick(View it) {
        // The window is dismissed before the callback, so it closes even if the callback throws.
        this.window.dismiss();
        Function1 callback = this.confirm;
        ArrayList items = this.list;
        WheelView view = this.wheelView;
        Intrinsics.checkExpressionValueIsNotNull(view, "wheelView");
        // The wheel index is read at click time. With an empty list, get throws
        // IndexOutOfBoundsException after the window has already closed.
        Object selected = items.get(view.getCurrentItem());
        Intrinsics.checkExpressionValueIsNotNull(selected, "list[wheelView.currentItem]");
        callback.invoke(selected);
    }

    public ConfirmClickListener(PopupWindow window, Function1 confirm, ArrayList list, WheelView wheelView) {
        this.window = window;
        this.confirm = confirm;
        this.list = list;
        this.wheelView = wheelView;
    }
}
