/*
 * Routes clicks from the message and input dialogs' cancel and confirm buttons, telling them apart
 * by view id, and reads the dialog, listener, input field and flag that UpdateDialog keeps in
 * static fields. Cancel always dismisses the current dialog and then reports to the listener's
 * onError. Confirm reports to onSuccess and dismisses only when dismissOnConfirm is set. Because
 * one shared instance serves every dialog, it acts on whatever UpdateDialog's static fields hold
 * at the moment of the click.
 */
package app.base.util;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.base.R;

/**
 * 处理Dialog内按钮的点击事件
 */
public final class ButtonClickListener implements View.OnClickListener {
    public static final ButtonClickListener INSTANCE = new ButtonClickListener();

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.bt_cancel) {
            // Dismisses before calling the listener, so the listener runs with the dialog already
            // closing.
            if (UpdateDialog.getDialog(UpdateDialog.INSTANCE) != null) {
                UpdateDialog.getDialog(UpdateDialog.INSTANCE).dismiss();
            }
            // cancelButton is assigned only by showInputDialog; when it is set, its label text is
            // passed to onError, otherwise an empty string is.
            if (UpdateDialog.getCancelButton(UpdateDialog.INSTANCE) != null) {
                StatusListener callback = UpdateDialog.getCallback(UpdateDialog.INSTANCE);
                if (callback != null) {
                    Button cancelButton = UpdateDialog.getCancelButton(UpdateDialog.INSTANCE);
                    callback.onError(String.valueOf(cancelButton != null ? cancelButton.getText() : null));
                }
            }else {
                StatusListener callback = UpdateDialog.getCallback(UpdateDialog.INSTANCE);
                if (callback != null) {
                    callback.onError("");
                }
            }
        } else if (v.getId() == R.id.bt_confirm) {
            // When inputText is set, whatever the user typed is passed to onSuccess; otherwise an
            // empty string is, e.g. for a plain message dialog.
            if (UpdateDialog.getInputText(UpdateDialog.INSTANCE) != null) {
                StatusListener callback = UpdateDialog.getCallback(UpdateDialog.INSTANCE);
                if (callback != null) {
                    EditText inputText = UpdateDialog.getInputText(UpdateDialog.INSTANCE);
                    callback.onSuccess(String.valueOf(inputText != null ? inputText.getText() : null));
                }
            } else {
                StatusListener callback = UpdateDialog.getCallback(UpdateDialog.INSTANCE);
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
            // showInputDialog clears this flag, so an input dialog stays open after confirm and
            // its caller must close it.
            if (UpdateDialog.getDismissOnConfirm(UpdateDialog.INSTANCE)) {
                if (UpdateDialog.getDialog(UpdateDialog.INSTANCE) != null) {
                    UpdateDialog.getDialog(UpdateDialog.INSTANCE).dismiss();
                }
            }
        }
    }
}
