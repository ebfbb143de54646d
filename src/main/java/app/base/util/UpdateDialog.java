/*
 * Builds and shows three full-screen AlertDialogs: a message dialog, an update dialog and an input
 * dialog. The current dialog, its views, the result listener and two flags live in static fields
 * shared with the listener classes, so each show call replaces what the previous one stored.
 * Message and input dialogs route their buttons through ButtonClickListener, which reads those
 * fields. In the update dialog, the start view calls startDownload, which switches to the progress
 * views and starts ApkDownloader with ProgressCallback; progress then returns through handler,
 * which updates the seek bar or restores the buttons. Each show method must run where a window can
 * be shown, since it calls show and then reshapes the window.
 */
package app.base.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.R;

import com.welvilin.android.commonmodule.widget.MySeekBar;

/**
 * Dialog工具类
 */
public final class UpdateDialog {
    /**
     * The most recently created dialog; every show method overwrites it, so dismiss and the
     * listeners reach only the latest one.
     */
    public static AlertDialog dialog;
    public static EditText inputText;
    public static Button cancelButton;

    /**
     * Set by the message and input dialogs only; ButtonClickListener skips reporting when it is
     * null.
     */
    public static StatusListener callback;
    public static View.OnClickListener clickListener = ButtonClickListener.INSTANCE;
    /**
     * Starts true; showInputDialog sets it to false and nothing here sets it back.
     */
    public static boolean dismissOnConfirm = true;

    /**
     * These update-dialog views are assigned in showUpdateDialog and kept static so handler and
     * applyDownloadViewState can reach them after that method returns; each use checks for null.
     */
    public static TextView cancelUpdateView;
    public static TextView startUpdateView;
    public static TextView speedText;
    public static MySeekBar progressBar;

    public static View horizontalBar;
    public static View verticalBar;
    /**
     * When true, the idle state uses GONE instead of VISIBLE for the cancel view and vertical bar,
     * so a forced update never offers cancel.
     */
    private static boolean forceUpdate;

    public static final UpdateDialog INSTANCE = new UpdateDialog();
    public static final UpdateDialog instance = INSTANCE;

    /**
     * Bound to the main looper so view changes run on the UI thread whichever thread sends the
     * message. what = 1 with arg1 = 42 sets the seek bar to 42 and the text to "42%"; what = 2
     * returns to the idle buttons; other codes are ignored.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if (progressBar != null) {
                        progressBar.setProgress(msg.arg1);
                    }
                    if (speedText != null) {
                        speedText.setText(msg.arg1 + "%");
                    }
                    break;
                case 2:
                    INSTANCE.applyDownloadViewState(false);
                    break;
            }
        }

    };

    /**
     * These static accessors ignore self and return the shared static field.
     */
    public static final AlertDialog getDialog(UpdateDialog self) {
        return dialog;
    }

    public static final void callStartDownload(UpdateDialog self, Context context, String downloadPath) {
        self.startDownload(context, downloadPath);
    }

    public static final void callApplyDownloadViewState(UpdateDialog self, boolean state) {
        self.applyDownloadViewState(state);
    }

    public static final Button getCancelButton(UpdateDialog self) {
        return cancelButton;
    }

    public static final EditText getInputText(UpdateDialog self) {
        return inputText;
    }

    public static final Handler getHandler(UpdateDialog self) {
        return handler;
    }

    public static final StatusListener getCallback(UpdateDialog self) {
        return callback;
    }

    public static final MySeekBar getProgressBar(UpdateDialog self) {
        return progressBar;
    }

    public static final TextView getSpeedText(UpdateDialog self) {
        return speedText;
    }

    public static final boolean getDismissOnConfirm(UpdateDialog self) {
        return dismissOnConfirm;
    }

    /**
     * 普通消息弹出框
     *
     * @param context           上下文
     * @param title             标题
     * @param content           内容
     * @param left              左侧按钮文字，如果设置为空，则表示用户不需要显示到该按钮
     * @param right             右侧按钮文字，可以为空
     */
    public void showMessageDialog(Context context, String title, String content, String left, String right, StatusListener listener) {
        // Stored before the dialog is shown so that button clicks report to this listener.
        callback = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // FLAG_NOT_FOCUSABLE keeps the window from taking input focus; the message dialog
                // never clears it.
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        // Inflated without a parent because it becomes the window's content further down.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint_layout, null);
        Button btCancel = view.findViewById(R.id.bt_cancel);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = view.findViewById(R.id.tv_dialog_content);
        Button btConfirm = view.findViewById(R.id.bt_confirm);

        tvDialogTitle.setText(title);
        tvDialogContent.setText(content);
        btCancel.setText(left);
        btConfirm.setText(right);

        // A null or empty left text removes the cancel button from the layout and switches the
        // confirm button to another background.
        if (TextUtils.isEmpty(left)) {
            btCancel.setVisibility(View.GONE);
            btConfirm.setBackgroundResource(R.drawable.selecter_confirm);
        }

        // Turning off cancel and outside-touch dismissal leaves the buttons as the only way to
        // close the dialog.
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        if (dialog != null) {
            // AlertDialog installs its own layout when first shown, so the custom content is set
            // on the window only after show; set earlier, it would be replaced.
            dialog.show();
        }

        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window == null) {
            throw new NullPointerException();
        }
        // Sizes the window to the whole display in pixels and makes its background transparent, so
        // the layout alone decides what is drawn.
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = d.getWidth();
        attributes.height = d.getHeight();
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);

        // Both buttons share the singleton listener, which tells them apart by view id.
        btCancel.setOnClickListener(clickListener);
        btConfirm.setOnClickListener(clickListener);
    }

    /**
     * 显示Update
     */
    public void showUpdateDialog(final Context context, String version, String content, boolean isFoece, String downloadPath) {
        // The callback field is not set here; this dialog's views use DismissClickListener and
        // DownloadClickListener instead.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_update, null);
        TextView tvVersion = view.findViewById(R.id.tvVersion);
        TextView tvUpdateCon = view.findViewById(R.id.tvUpdateCon);
        cancelUpdateView = view.findViewById(R.id.tvCancelUpdate);
        startUpdateView  = view.findViewById(R.id.tvStartUpdate);
        speedText  = view.findViewById(R.id.tvSpeed);
        progressBar = view.findViewById(R.id.seekBar);
        horizontalBar = view.findViewById(R.id.linH);
        verticalBar  = view.findViewById(R.id.linV);

        // Prefixes the version with a fixed label, e.g. "2.1" becomes "最新版本V2.1".
        tvVersion.setText("最新版本V" + version);
        tvUpdateCon.setText(content);
        // Saved so that applyDownloadViewState keeps the cancel view hidden when it later restores
        // the idle state.
        forceUpdate = isFoece;

        // A forced update hides the cancel view and the vertical bar, leaving only the start view.
        if (isFoece) {
            if (cancelUpdateView != null) {
                cancelUpdateView.setVisibility(View.GONE);
            }
            if (verticalBar != null) {
                verticalBar.setVisibility(View.GONE);
            }
        }

        if (dialog != null) {
            dialog.setCancelable(false);
        }

        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        if (dialog != null) {
            dialog.show();
        }

        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window == null) {
            throw new NullPointerException();
        }
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = d.getWidth();
        attributes.height = d.getHeight();
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);

        if (cancelUpdateView != null) {
            cancelUpdateView.setOnClickListener(DismissClickListener.INSTANCE);
        }
        if (startUpdateView != null) {
            // A new listener each time captures this call's context and download path.
            startUpdateView.setOnClickListener(new DownloadClickListener(context, downloadPath));
        }
    }
    /**
     * 输入框弹出框
     * @param context   上下文
     * @param title     标题
     * @param content   内容
     * @param hint      提示文字
     * @param left      左侧按钮文字，如果设置为空，则表示用户不需要显示到该按钮
     * @param right     右侧按钮文字，可以为空
     */
    public void showInputDialog(Context context, String title, String content, String hint,
                                                 String left, String right, StatusListener listener) {
        // Confirming then reports the text without closing, so the caller must call dismiss.
        dismissOnConfirm = false;
        callback = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_layout, null);
        // Kept static so ButtonClickListener can read the typed text and the cancel label.
        cancelButton = view.findViewById(R.id.bt_cancel);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = view.findViewById(R.id.tv_dialog_content);
        Button btConfirm = view.findViewById(R.id.bt_confirm);
        inputText = view.findViewById(R.id.editContnt);

        if (inputText != null) {
            inputText.setHint(hint);
        }

        tvDialogTitle.setText(title);
        tvDialogContent.setText(content);
        if (cancelButton != null) {
            cancelButton.setText(left);
        }
        btConfirm.setText(right);
        if (TextUtils.isEmpty(left)) {
            if (cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
            }
            btConfirm.setBackgroundResource(R.drawable.selecter_confirm);
        }
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        if (dialog != null) {
            dialog.show();
        }

        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window == null) {
            throw new NullPointerException();
        }
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = d.getWidth();
        attributes.height = d.getHeight();
        window.setAttributes(attributes);
        // Placed at the top, unlike the other dialogs, which are centered.
        window.setGravity(Gravity.TOP);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);

        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // Clears the not-focusable flag set at creation and the alternate input-method
                // flag, so the EditText can take focus and the soft keyboard can appear.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        if (inputText != null) {
            // Making the field focusable and requesting focus puts the cursor in it when the
            // dialog opens.
            inputText.setFocusable(true);
        }
        if (inputText != null) {
            inputText.setFocusableInTouchMode(true);
        }
        if (inputText != null) {
            inputText.requestFocus();
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(clickListener);
        }
        btConfirm.setOnClickListener(clickListener);
    }

    /**
     * true shows the downloading state: both bars and both buttons become INVISIBLE and keep their
     * space, while the percentage and seek bar become VISIBLE. false restores the buttons and bars
     * and removes the progress views with GONE; if forceUpdate is set, the cancel view and
     * vertical bar stay GONE.
     */
    public void applyDownloadViewState(boolean state) {
        if (horizontalBar != null) {
            horizontalBar.setVisibility(state? View.INVISIBLE: View.VISIBLE);
        }
        if (verticalBar != null) {
            verticalBar.setVisibility(state? View.INVISIBLE: (forceUpdate? View.GONE: View.VISIBLE));
        }
        if (cancelUpdateView != null) {
            cancelUpdateView.setVisibility(state? View.INVISIBLE: (forceUpdate? View.GONE: View.VISIBLE));
        }
        if (startUpdateView != null) {
            startUpdateView.setVisibility(state? View.INVISIBLE: View.VISIBLE);
        }
        if (speedText != null) {
            speedText.setVisibility(state? View.VISIBLE: View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(state? View.VISIBLE: View.GONE);
        }
       // Returning to idle relabels both buttons so the start view now offers a retry.
       if(!state) {
           if (cancelUpdateView != null) {
               cancelUpdateView.setText("取消更新");
           }
           if (startUpdateView != null) {
               startUpdateView.setText("重新更新");
           }
       }
    }

    public void startDownload(Context context, String downloadPath) {
        // Switches to the progress views first, so they are already visible when the first
        // progress message arrives.
        applyDownloadViewState(true);
        ApkDownloader.INSTANCE.download(context, downloadPath,  ProgressCallback.INSTANCE);
    }

    /**
     * Closes only the dialog held in the static field, i.e. the one created most recently.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
