/*
 * Kotlin two-argument function that turns download progress reports into Messages on
 * UpdateDialog's main-looper Handler. A true status sends what = 1 with the percentage in arg1;
 * false sends what = 2, which restores the idle buttons. Posting through the Handler lets the
 * reporting code run on any thread while the views are changed only on the main thread.
 */
package app.base.util;

import android.os.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressCallback extends Lambda<Unit> implements Function2<Boolean, Integer, Unit> {
    public static final ProgressCallback INSTANCE = new ProgressCallback();

    /**
     * A status of true with progress 42 sends what = 1 and arg1 = 42; any false status sends what
     * = 2 with arg1 left unset.
     */
    public final void sendProgress(boolean status, int progress) {
        if(status) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = progress;
            UpdateDialog.getHandler(UpdateDialog.INSTANCE).sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 2;
            UpdateDialog.getHandler(UpdateDialog.INSTANCE).sendMessage(message);
        }
    }

    @Override
    public Unit invoke(Boolean aBoolean, Integer integer) {
        sendProgress(aBoolean, integer);
        return Unit.INSTANCE;
    }

    public ProgressCallback() {
        // 2 is the arity passed to Kotlin's Lambda base class, matching Function2.
        super(2);
    }
}
