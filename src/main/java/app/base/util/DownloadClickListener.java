/*
 * Click listener for the update dialog's start view; it captures the context and download path and
 * hands them to UpdateDialog.startDownload when clicked.
 */
package app.base.util;

import android.content.Context;
import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final Context context;
    public final String downloadPath;

    public DownloadClickListener(Context context, String downloadPath) {
        this.context = context;
        this.downloadPath = downloadPath;
    }

    @Override
    public void onClick(View v) {
        UpdateDialog.INSTANCE.startDownload(context, downloadPath);
    }
}
