/*
 * Requests one or two runtime permissions and reports the outcome through a PermissionCallback. If
 * all are already granted, the callback fires at once. Otherwise the system dialog is shown, and
 * the host Activity must forward its onRequestPermissionsResult here. Only the latest request code
 * and callback are kept, so a new request replaces the earlier one.
 */
package feedback.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionRequester {

    /**
     * Stays -1 until a request is made. Results with a different code are ignored.
     */
    public int requestCode = -1;
    public PermissionCallback callback = null;

    public PermissionRequester() {
    }

    /**
     * Uses ContextCompat, so on API levels without runtime permissions a declared permission reads
     * as granted.
     */
    public final boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

    }

    public void requestPermission(Activity activity, String permission, int requestCode, PermissionCallback call) {
        this.requestCode = requestCode;
        this.callback = call;
        if (!hasPermission(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else {
            if (null != callback) {
                callback.onGranted();
            }
        }

    }


    public void requestPermissions(Activity activity, String permission1, String permission2, int requestCode, PermissionCallback call) {
        this.requestCode = requestCode;
        this.callback = call;
        if (hasPermission(activity, permission1) && hasPermission(activity, permission2)) {
            if (null != callback) {
                callback.onGranted();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new
                    String[]{permission1, permission2}, requestCode);
        }

    }

    public void onRequestPermissionsResult(int reqCode, String[] permissions,
                                           int[] grantResults) {
        // A null callback, or an empty permissions array such as the platform sends for an
        // interrupted request, ends here without calling either callback method.
        if (null == callback || permissions.length <= 0) return;
        if (reqCode == requestCode) {

            // Every requested permission must be granted, so a two-permission request with one
            // refusal ends at onRefused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                callback.onGranted();
            } else {
                callback.onRefused();
            }
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onRefused();
    }
}
