/*
 * Shows short toasts through one reused Toast built on the application context; later calls only
 * swap its text and show it again.
 */
package app.util;

import android.widget.Toast;

import com.calvonex.zt.base.HdztApplication;

public class ToastUtil {
    public static Toast toast;

    public static void showToast(String tips){
        if (toast == null) {
            toast = Toast.makeText(HdztApplication.getAppContext(), tips, Toast.LENGTH_SHORT);
        } else {
            toast.setText(tips);
        }
        toast.show();
    }
}
