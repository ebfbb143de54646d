/*
 * A Dialog that inflates the dialog_loading layout, ignores taps outside it, and shows a hint
 * passed in at construction.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welvilin.android.futurecommunity52.R;

/**
 * 加载中对话框
 */
public final class LoadingDialog extends Dialog {
    /**
     * Read only in onCreate, which runs once, so changing it after the dialog is created does not
     * update the text shown.
     */
    public String hint;

    public LoadingDialog(Context context, int theme, String hint) {
        super(context, theme);
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tvLoadingHint)).setText(hint);
    }
}
