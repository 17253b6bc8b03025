/*
 * Shows a sheet at the bottom of the screen, at full width, offering take-photo, pick-from-album
 * and cancel, and routes the first two to a PhotoSourceListener. Taps are dropped when
 * ContextChecker.isAvailable returns false or ClickDebouncer reports a repeat within 500 ms.
 * Otherwise the listener runs and the sheet is dismissed. As in DeleteConfirmDialog, dismiss()
 * clears the Dialog and display() rebuilds it.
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

public class PhotoSourceDialog implements View.OnClickListener {
    public final Context context;
    public Dialog dialog;
    public PhotoSourceListener listener;

    public PhotoSourceDialog(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * Width and gravity are set only when getWindow() is not null. The animation comes from
     * ActionSheetDialogAnimation.
     */
    public final void initDialog() {
        View contentV = View.inflate(context, R.layout.dialog_select_photo, null);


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
        contentV.findViewById(R.id.tv_title);
        contentV.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        contentV.findViewById(R.id.tv_select_img).setOnClickListener(this);
        contentV.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void display() {
        if (null == dialog) {
            initDialog();
        }
        dialog.show();
    }

    public void dismiss() {

        if (null != dialog) {
            dialog.dismiss();
            // Clearing dialog lets display() build a new one next time.
            dialog = null;
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PhotoSourceDialog setListener(PhotoSourceListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {

        // When this check fails, the tap is ignored and the sheet stays open.
        if (!ContextChecker.isAvailable(context)) {
            return;
        }
        // 防止重复点击
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Cancel only reaches dismiss below.
        if (null != listener) {
            // The listener runs before dismiss(), while the sheet is still showing.
            int id = v.getId();
            if (id == R.id.tv_take_photo) {
                listener.onCameraClick(this, v);
            } else if (id == R.id.tv_select_img) {
                listener.onAlbumClick(this, v);
            }
        }
        dismiss();
    }

    public interface PhotoSourceListener {
        void onAlbumClick(PhotoSourceDialog dialog, View v);

        void onCameraClick(PhotoSourceDialog dialog, View v);
    }
}
