/*
 * Builds camera-capture intents and timestamped file paths for new photos. A path becomes a
 * content Uri through FileProvider on Android 7 and later, and a file Uri before that.
 */
package feedback.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImageFileUtils {



    /**
     * 创建拍照Intent
     *
     * @param savePath 拍照后文件保存的路径
     * @return 返回绑定好数据的Intent
     */
    public static Intent createCaptureIntent(Context ctx, String savePath) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri imageUri = getFileUri(ctx, savePath);//创建Uri
        //输出
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);         //输出
        return i;
    }



    public static final String getImageDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/UploadImage";
    }

    /**
     * 用时间来生存图片文件的文件名，保证图片文件不重复
     */
    public static final String newImageFileName() {
        // Example: a call at 123456 ms gives the image directory followed by /123456.jpg.
        return getImageDir() + "/" + System.currentTimeMillis() + ".jpg";
    }


    public static Uri getFileUri(Context ctx, String file) {
        if (null == ctx) {
            return null;
        }
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider", so a FileProvider must be
            // declared under that authority with paths covering the image directory.
            fileUri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", new File(file));
        } else {
            fileUri = Uri.fromFile(new File(file));
        }
        return fileUri;
    }
}
