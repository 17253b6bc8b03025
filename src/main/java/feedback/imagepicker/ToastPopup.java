/*
 * Shows a centered Toast built from a custom layout with one message view, and cancels it after a
 * chosen delay, 3000 ms by default. show() posts that cancel on a Handler. cancel() calls
 * Toast.cancel at most once and then marks the popup dismissed.
 */
package feedback.imagepicker;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvonex.zt.R;

public class ToastPopup {
    public Handler handler = new Handler();
    public long duration = 3000;
    public boolean dismissed = false;

    public Context context;
    public Toast toast;
    public TextView messageView;

    public ToastPopup(Context context, String message) {
        this(context, message, 3000);
        this.context = context;
    }

    public ToastPopup(Context context, String message, long duration) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_toast_popwindow, null);

        messageView = view.findViewById(R.id.view_message);
        messageView.setText(message);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        dismissed = false;
        // LENGTH_SHORT caps how long the system shows the toast. The delay in show() can end it
        // sooner but cannot extend it.
        toast.setDuration(Toast.LENGTH_SHORT);

        this.duration = duration;
    }

    public void cancel() {
        // The dismissed flag makes a manual cancel and the later scheduled one call Toast.cancel
        // only once.
        if (!dismissed) {
            toast.cancel();
        }
        dismissed = true;
    }

    public void show() {
        if (null != context) {
            toast.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            }, duration);
        }
    }
}
