/*
 * Click listener that dismisses its popup window; PickerUtils attaches it to the cancel text.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

public final class CancelClickListener implements View.OnClickListener {
    public final PopupWindow window;

    @Override
    public final void onClick(View it) {
        this.window.dismiss();
    }

    public CancelClickListener(PopupWindow window) {
        this.window = window;
    }
}
