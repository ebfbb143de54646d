/*
 * Shared listener that closes whichever dialog UpdateDialog currently holds, doing nothing if none
 * has been created.
 */
package app.base.util;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(View v) {
        if (UpdateDialog.getDialog(UpdateDialog.INSTANCE) != null) {
            UpdateDialog.getDialog(UpdateDialog.INSTANCE).dismiss();
        }
    }
}
