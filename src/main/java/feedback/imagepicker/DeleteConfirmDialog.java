/*
 * Shows a confirmation sheet with delete and cancel buttons, anchored to the bottom of the screen
 * at full width, and passes only a delete tap to a DeleteConfirmListener. The constructor builds
 * the Dialog at once. dismiss() drops the Dialog, so display() rebuilds it the next time it is
 * called. Any button tap dismisses the sheet after the listener has run.
 */
package feedback.imagepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calvonex.zt.R;

public class DeleteConfirmDialog implements View.OnClickListener {
    public final Context context;
    public Dialog dialog;
    public DeleteConfirmListener listener;

    public DeleteConfirmDialog(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * Inflates the layout and wires both buttons to this object. It then sets the window to full
     * display width at the bottom with the sheet animation, skipping these window settings if
     * getWindow() returns null.
     */
    public final void initDialog() {
        View contentV = View.inflate(context, R.layout.dialog_delete_confirm, null);


        bindButtons(contentV);

        ViewGroup.LayoutParams contentParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog = new Dialog(context, R.style.dialog_no_title);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(contentV, contentParam);

        Window win = dialog.getWindow();


        if (null != win) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            win.setAttributes(lp);
            win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    public final void bindButtons(View contentV) {
        contentV.findViewById(R.id.tv_delete).setOnClickListener(this);
        contentV.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Rebuilds the dialog when an earlier dismiss() cleared it, so one instance can be shown many
     * times.
     */
    public void display() {
        if (null == dialog) {
            initDialog();
        }
        dialog.show();
    }

    public void dismiss() {

        if (null != dialog) {
            dialog.dismiss();
            // Cleared so that a repeated dismiss() does nothing and display() knows it must
            // rebuild.
            dialog = null;
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DeleteConfirmDialog setListener(DeleteConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (null != this.listener) {
            int id = v.getId();
            // Only the delete button reaches the listener. Cancel only dismisses.
            if (id == R.id.tv_delete) {
                this.listener.onConfirm(this, v);
            }
        }
        dismiss();
    }

    public interface DeleteConfirmListener {
        void onConfirm(DeleteConfirmDialog dialog, View v);
    }
}
