/*
 * Builds a camera intent that writes the photo to a given file path. Paths are made under an
 * UploadImage folder in external storage with a timestamp name, and the file is handed to the
 * camera as a content URI on Android N and later or as a file URI before that.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImageCaptureUtils {

    public static Intent createCaptureIntent(Context context, String filePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri = getFileUri(context, filePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    //用来保存上传图片的文件夹
    public static final String getUploadDirectory() {
        return Environment.getExternalStorageDirectory().getPath() + "/UploadImage";
    }

    //启动相机拍照时，创建的拍照图片的路径
    public static final String createImagePath() {
        // Names the file by the current millisecond, for example ".../UploadImage/<millis>.jpg";
        // two calls in the same millisecond return the same path.
        return getUploadDirectory() + "/"  + System.currentTimeMillis() + ".jpg";
    }

    public static Uri getFileUri(Context context, String path) {
        // A null context gives a null URI, which createCaptureIntent still puts into the extra.
        if (context == null) return null;
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared in the manifest; a path outside its configured paths makes getUriForFile
            // throw IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                    new File(path));//通过FileProvider创建一个content类型的Uri
        }else {
            imageUri = Uri.fromFile(new File(path));
        }
        return imageUri;
    }

}
