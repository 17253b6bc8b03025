/*
 * Shows a full-screen, undimmed progress dialog with an optional message, and keeps the most
 * recent one in the static field current so it can be dismissed from anywhere. create() builds,
 * shows and sizes the dialog, then dismisses any earlier current before storing the new one.
 * show() arms a handler message that dismisses the dialog after 120 seconds, and detaching from
 * the window removes that pending message.
 */
package feedback.imagepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvonex.zt.R;

public class LoadingDialog extends Dialog {
    /**
     * Most recent dialog from create(). It is set to null by dismissCurrent() or by that dialog's
     * own dismiss().
     */
    public static LoadingDialog current = null;
    public TextView messageView;
    /**
     * Every message it receives dismisses the dialog. In this code only what=1 is sent, from
     * show().
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    public LoadingDialog(Context context, boolean hasMessage) {
        super(context, R.style.dialog_loading_bar_no_frame);
        initView(hasMessage);
    }

    public static void dismissCurrent() {
        if (null != current) {
            current.dismiss();
            current = null;
        }
    }

    public static LoadingDialog showLoading(Context context, CharSequence title, CharSequence message) {

        return create(context, title, message, false, null);
    }

    public static LoadingDialog create(Context context, CharSequence title,
                                       CharSequence message, boolean cancelable,
                                       DialogInterface.OnCancelListener cancelListener) {

        // Chooses the layout: a null or empty message selects dialog_progress, and any other text
        // selects dialog_progress1.
        boolean hasMessage = !(null == message || "".equals(message));
        final LoadingDialog dialog = new LoadingDialog(context, hasMessage);

        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // A dimAmount of 0 leaves the screen behind undimmed. The size below is set to the full
        // display in pixels.
        lp.dimAmount = 0f;

        int heightPixel = context.getResources().getDisplayMetrics().heightPixels;
        lp.height = heightPixel;

        int widthPixel = context.getResources().getDisplayMetrics().widthPixels;
        lp.width = widthPixel;

        win.setAttributes(lp);//设置对话框属性

        // Dismisses any earlier dialog before replacing it, so dismissCurrent() leaves none behind.
        dismissCurrent();
        current = dialog;
        return dialog;
    }


    public void setMessage(CharSequence message) {
        // Relies on messageView having been found by initView. Null or empty text hides the view.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }


    public final void initView(boolean hasMessage) {
        LayoutInflater layoutInflater = getLayoutInflater();
        if (null == layoutInflater) {
            return;
        }
        View contentV = layoutInflater.inflate(R.layout.dialog_progress, null, false);
        // dialog_progress is inflated first and replaced when a message is wanted, so only one of
        // the two views is added.
        if (hasMessage) {
            contentV = layoutInflater.inflate(R.layout.dialog_progress1, null, false);
        }

        if (null == contentV) {
            return;
        }

        ViewGroup loadingPanel = contentV.findViewById(R.id.loading_framelayout);
        ProgressBar progressBar = contentV.findViewById(R.id.loading_progress);

        messageView = contentV.findViewById(R.id.loading_message);

        // Sets title, cancelability and cancel listener to defaults, which create() overwrites
        // right after construction.
        setTitle(null);
        setCancelable(true);
        setOnCancelListener(null);

        ViewGroup.LayoutParams contentParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addContentView(contentV, contentParam);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(1);
    }

    @Override
    public void show() {
        super.show();
        // After 120000 ms, message 1 makes the handler call dismiss().
        handler.sendEmptyMessageDelayed(1, 120000);
    }

    @Override
    public void dismiss() {
        // Cleared on every dismiss of this dialog, including the timeout and a user cancel, but not
        // when current points at a newer dialog.
        if (current == this) current = null;
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // dismiss() can throw IllegalArgumentException when the window is no longer attached.
            // The exception is logged instead of propagating.
            LogUtil.logException(e);
        }
    }

}
