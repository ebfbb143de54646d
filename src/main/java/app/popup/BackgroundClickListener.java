/*
 * Click listener that dismisses its popup window; PickerUtils attaches it to the backdrop group.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

public final class BackgroundClickListener implements View.OnClickListener {
    public final PopupWindow window;

    @Override
    public final void onClick(View it) {
        this.window.dismiss();
    }

    public BackgroundClickListener(PopupWindow window) {
        this.window = window;
    }
}
