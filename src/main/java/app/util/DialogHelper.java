/*
 * Shows a dialog with a message and a seconds countdown; the dialog dismisses itself when time
 * runs out, and either button closes it early. Every dismissal, from any path, cancels the timer
 * through the dismiss listener, so no further ticks update the views.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonex.zt.R;

public class DialogHelper {

    /**
     * time is the countdown length in milliseconds, and a tick arrives every second.
     */
    public static void showCountdownDialog(Context context, String intro,int time) {
         AlertDialog.Builder builder = new  AlertDialog.Builder(context, R.style.dialogNoBg);
        View inflate = View.inflate(context, R.layout.hdzt_team_pop, null);
        builder.setView(inflate);
        // Because the back key cannot close it, the dialog is dismissed only by a button or by the
        // timer.
        builder.setCancelable(false);
         AlertDialog          dialogTime = builder.create();
        dialogTime.show();
        Button bottomConfirm = inflate.findViewById(R.id.bottom_confirm);
        Button bottomCancel = inflate.findViewById(R.id.bottom_cancel);
        TextView view = inflate.findViewById(R.id.tv_titie);
        TextView tvMess = inflate.findViewById(R.id.tv_mess);
        LinearLayout layout1 = inflate.findViewById(R.id.ll);
        TextView tvTime = inflate.findViewById(R.id.tv_time);
        tvMess.setText(intro);
        LinearLayout view1 = inflate.findViewById(R.id.cl_pop);

        CountDownTimer         mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4999 ms left shows as 4s; with time 5000 the text
                // counts down, and onFinish shows 0s before dismissing.
                tvTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                if (dialogTime != null) {
                    tvTime.setText("0s");
                    dialogTime.dismiss();
                }
            }
        };
        mCountDownTimer.start();
        bottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTime.dismiss();
            }
        });
        bottomConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTime.dismiss();
            }
        });

        // Cancelling here covers both buttons and the timer's own dismissal, so no later tick
        // writes to the views of a dismissed dialog.
        dialogTime.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            }
        });

    }
}
