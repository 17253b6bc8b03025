/*
 * Requests a pair of runtime permissions and reports one result through a callback.
 * requestPermissions saves the request code and callback, then either asks the system or reports
 * success at once when both are already granted. The activity must forward its permission result
 * to onRequestPermissionsResult, which reports success only when both grants come back.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限管理工具类
 */
public class PermissionHelper {

    /**
     * -1 until requestPermissions saves a code; each later call overwrites it and the callback.
     */
    public int requestCode = -1;
    public PermissionCallback callback = null;

    /**
     * 判断是否有某项权限
     */
    public final boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在activity中申请权限
     *
     * @param firstPermission 第一个权限名
     * @param secondPermission 第二个权限名
     * @param requestCode 请求码
     * @param callback 返回结果接口
     */
    public void requestPermissions(Activity activity, String firstPermission, String secondPermission,
                                   int requestCode, PermissionCallback callback) {
        // Saved before the request so the later result can be matched to it.
        this.requestCode = requestCode;
        this.callback = callback;
        // Asks for both permissions whenever either one is missing.
        if (!hasPermission(activity, firstPermission) || !hasPermission(activity, secondPermission)) {
            ActivityCompat.requestPermissions(
                    activity, new String[] { firstPermission, secondPermission }, requestCode);
        } else {
            // When both are already granted, onGranted runs at once and no system result follows.
            if (this.callback != null) {
                this.callback.onGranted();
            }
        }
    }

    //在activity中请求权限后的回调处理
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // An empty permissions array, as Android returns for an interrupted request, is ignored
        // and fires no callback.
        if (callback != null && permissions.length > 0) {
            // Results for other request codes are ignored, so the activity can forward every
            // result here.
            if (requestCode == this.requestCode) {
                // Both permissions must be granted.
                if (grantResults.length > 1 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    this.callback.onGranted();
                } else {
                    this.callback.onRefused();
                }
            }
        }
    }

    //申请权限返回结果接口
    public interface PermissionCallback {
        void onGranted();

        void onRefused();
    }

}
