/*
 * Runs a feedback screen where the user enters up to 200 characters of text, an optional phone
 * number and at most three images, then posts them as a multipart form with OkHttp. The imagePaths
 * list holds the chosen file paths and is kept in step with the PickImageView row: picker
 * callbacks and onActivityResult (request codes 22 album, 23 camera, 24 preview) change both
 * together. submit checks the network and the text, shows a progress dialog and hands a SubmitTask
 * to a thread pool. The task posts to feedbackAddress and finishes the screen only when the server
 * returns HTTP success with JSON code 200; otherwise it shows an error toast. Images larger than
 * 100 KiB are re-encoded into the external cache directory before upload.
 */
package com.calvonex.feedback.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvonex.zt.R;

import feedback.imagepicker.ImageFileUtils;
import feedback.imagepicker.ToastPopup;
import feedback.imagepicker.LogUtil;
import lib.feedback.base.util.NetworkUtil;
import feedback.imagepicker.PermissionRequester;
import feedback.imagepicker.PhotoSourceDialog;
import feedback.imagepicker.LoadingDialog;
import feedback.imagepicker.SelectedImageView;
import feedback.imagepicker.ThreadPoolHelper;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements TextWatcher {

    /**
     * 反馈信息的文字
     */
    public EditText contentInput;
    /**
     * 反馈的电话
     */
    public EditText phoneInput;
    /**
     * 显示已输入的字数
     */
    public TextView wordCountView;
    /**
     * 提交按钮
     */
    public TextView submitView;

    /**
     * 图片选择器
     */
    public PickImageView imagePicker;

    /**
     * Replaced on each permission request; onRequestPermissionsResult forwards results to
     * whichever requester was created last.
     */
    public PermissionRequester permissionRequester;

    /**
     * 获取的是图片的地址
     */
    public String cameraFilePath;
    /**
     * Set by createImageUri on the Android 10+ camera route, or to a file Uri after a file-route
     * capture; the camera result reads it to find the file path.
     */
    public Uri photoUri;

    /**
     * Selected file paths in on-screen order; copies of it go to the album and preview screens so
     * those screens never change it directly.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>(3);

    /**
     * The empty value lasts only until initLayoutView reads the intent extra.
     */
    public String feedbackAddress ="";
    @Override
    public int getLayoutView() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initLayoutView() {
        // The "feedback" extra may be absent, which gives null. SubmitTask posts to this address.
        feedbackAddress=getIntent().getStringExtra("feedback");
        LogUtil.infoMessage("意见反馈地址："+feedbackAddress);
        QhgsCustomerTitleBar commonTitleBar = findViewById(R.id.common_title_bar);
        submitView = findViewById(R.id.tv_submit);
        wordCountView = findViewById(R.id.tv_word_count);
        phoneInput = findViewById(R.id.et_phone_number);
        contentInput = findViewById(R.id.et_content);
        imagePicker = findViewById(R.id.piv_add_photo);

        // The 200 here and the 200 in the counter below must match, so the counter shows for
        // example "12/200".
        contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                wordCountView.setText(String.format(Locale.getDefault(), "%d/%d", length, 200));
            }
        });

        // The view refuses additions past 3, but imagePaths is not capped by it; the camera result
        // checks the size itself.
        imagePicker.setMaxCount(3);
        imagePicker.setOnPickImageListener(new PickImageView.PickImageListener() {

            @Override
            public void onAddClick(PickImageView piv) {
                showPickDialog();
            }

            @Override
            public void onRemove(PickImageView piv, SelectedImageView item, String resource) {
                // resource is the removed item's path, so the first equal entry is dropped from
                // the list.
                imagePaths.remove(resource);
            }

            @Override
            public void onItemClick(PickImageView piv, int index) {
                Intent intent = new Intent(FeedbackActivity.this, PreviewActivity.class);
                // The preview gets a snapshot; its result under code 24 lists the paths the user
                // deleted.
                intent.putStringArrayListExtra("image_path", new ArrayList<String>(imagePaths));
                intent.putExtra("image_index", index);
                startActivityForResult(intent, 24);
            }
        });
    }

    @Override
    public void initViewData() {
        // A path handed in by the caller becomes the first selected image.
        String feedPath = getIntent().getStringExtra("feed_path");
        if (!TextUtils.isEmpty(feedPath)) {
            imagePaths.add(feedPath);
            imagePicker.addImageByPath(feedPath);
        }

        // A second watcher on the same field: the first updates the counter, this one toggles the
        // submit button through onTextChanged.
        contentInput.addTextChangedListener(this);
    }

    public final void showPickDialog() {
        PhotoSourceDialog dialog = new PhotoSourceDialog(this);
        dialog.setListener(new PhotoSourceDialog.PhotoSourceListener() {
            @Override
            public void onAlbumClick(PhotoSourceDialog dialog, View v) {
                permissionRequester = new PermissionRequester();
                // The album needs only storage access; both routes share request code 5 and a
                // refusal is ignored.
                permissionRequester.requestPermission(FeedbackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 5, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openAlbum();
                    }

                    @Override
                    public void onRefused() { }
                });
            }

            @Override
            public void onCameraClick(PhotoSourceDialog dialog, View v) {
                requestCameraPermission();
            }
        });
        dialog.display();
    }

    public final void openAlbum() {
        Intent intent = new Intent(getApplication(), AlbumActivity.class);
        // The current selection is sent along because the album result replaces the whole list.
        intent.putStringArrayListExtra("picked_list", new ArrayList<String>(imagePaths));
        startActivityForResult(intent, 22);
    }

    public final void requestCameraPermission() {
        permissionRequester = new PermissionRequester();
        permissionRequester.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, 5, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onRefused() { }
        });
    }

    public final void openCamera() {
        // On Android 10+ the photo is written into a new MediaStore entry; if the insert returns
        // null the code falls through to the file-path route.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = createImageUri();
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 23);
                return;
            }
        }

        // File route: cameraFilePath stays set so the result handler knows which route ran. An
        // exception is only printed and no camera starts.
        Intent mCaptureIntent = null;
        try {
            cameraFilePath = ImageFileUtils.newImageFileName();
            mCaptureIntent = ImageFileUtils.createCaptureIntent(this, cameraFilePath);
            startActivityForResult(mCaptureIntent, 23);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the requester that asked call its onGranted or onRefused callback.
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the list and the view unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 22 && data != null) {
            // The album result replaces the selection entirely; an empty or missing list clears
            // every image.
            imagePaths.clear();
            imagePicker.clearItems();
            ArrayList<String> result = data.getStringArrayListExtra("result");
            if (result != null && !result.isEmpty()) {
                imagePaths.addAll(result);
                System.out.println("image:" + imagePaths.toString());
                imagePicker.addImages(imagePaths);
            }
        } else if (requestCode == 23) {
            // With three images already chosen, the new photo is not added.
            if (imagePaths.size() >= 3) {
                return;
            }
            // openCamera sets cameraFilePath only on the file route, so an empty value means the
            // MediaStore route was used.
            if (TextUtils.isEmpty(cameraFilePath)) {
                // The MediaStore entry's file, so both lists below get its one real path.
                try (Cursor cursor = getContentResolver().query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) cameraFilePath = cursor.getString(0);
                }
            } else {
                System.out.println("image:" + cameraFilePath);
                File file = new File(cameraFilePath);
                Uri localUri = Uri.fromFile(file);
                // Asks the media scanner to index the new file so it shows up in the device's
                // gallery.
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                sendBroadcast(localIntent);
                photoUri = Uri.fromFile(file);
            }
            System.out.println("image:" + photoUri);
            imagePaths.add(cameraFilePath);
            imagePicker.addImageByPath(cameraFilePath);
            // Cleared so the next capture chooses its route afresh.
            cameraFilePath = null;
        } else if (requestCode == 24 && data != null) {
            // "data" holds the paths deleted in the preview; they are removed from both the list
            // and the view.
            ArrayList<String> result = data.getStringArrayListExtra("data");
            if (result != null && !result.isEmpty()) {
                imagePaths.removeAll(result);
                imagePicker.removeImagesByPath(result);
            }
        }
    }

    public final Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // Uses the external collection when storage is mounted, otherwise the internal one; the
        // insert may return null, which openCamera handles.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    @SuppressLint("InvalidR2Usage")
    public void submit(View view) {
        LogUtil.logInfo("feedback", "submit");
        if (!NetworkUtil.isNetworkAvailable(this)) { // 网络不可用
            showToast(R.string.feedback_network_error);
            return;
        }

        String content = contentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.feedback_content_empty);
            return;
        }
        String phoneNum = phoneInput.getText().toString();
        // Runs on the UI thread, so large images are compressed before the task starts; it returns
        // null when no image is selected.
        List<String> paths = prepareUploadPaths(new ArrayList<String>(imagePaths)); // 准备需要上传的图片
        LogUtil.logInfo("feedback", "submit .. start");
        showProgressDialog();
        ThreadPoolHelper.getInstance().submit(new SubmitTask(content, phoneNum, paths)); // 提交反馈。
    }
    /**
     * Called from the worker thread; showToast posts the toast to the UI thread.
     */
    private void onSubmitSuccess() {
        LoadingDialog.dismissCurrent();
        showToast(R.string.feedback_submit_success);
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only the button's look changes; an empty text is still refused by submit itself.
        if (charSequence.length() > 0) {
            submitView.setSelected(true);
        } else {
            submitView.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Posted with runOnUiThread so SubmitTask can call it from the pool thread.
     */
    public final void showToast(final int id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ToastPopup(FeedbackActivity.this, getResources().getString(id)).show();
            }
        });
    }

    /**
     * Runs once on a pool thread; it reads feedbackAddress and calls finish on the enclosing
     * activity.
     */
    public class SubmitTask implements Runnable {
        public final String content;
        public final String phoneNum;
        public final List<String> paths;
        public SubmitTask(String content, String phoneNum, List<String> paths) {
            this.content = content;
            this.phoneNum = phoneNum;
            this.paths = paths;
        }
        @Override
        public void run() {
            LogUtil.logInfo("feedback", "submit task run..");
            // When the screen is closing, no request is sent and the dialog is left as it is.
            if (isFinishing()) {
                LogUtil.logInfo("feedback", "activity is finishing...");
                return;
            }

            OkHttpClient client = new OkHttpClient.Builder().build();
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            multipartBuilder.addFormDataPart("content", content); // 反馈内容
            multipartBuilder.addFormDataPart("phone", phoneNum); // 反馈的手机号码
            // The phone number is sent twice, under "phone" and under "login".
            multipartBuilder.addFormDataPart("login", phoneNum); // 反馈的手机号码
            // The paths were prepared once in submit and pass through again here, so a compressed
            // copy still above 100 KiB is compressed again; null means no images.
            List<String> nPaths = prepareUploadPaths(this.paths); // 图片上传之前需要检测是否超过100K，如果超过，需要压缩
            if (nPaths != null && !nPaths.isEmpty()) {
                for (String path : nPaths) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(path));
                    // Every image goes under the same field name "files", with the last path
                    // segment as its file name.
                    multipartBuilder.addFormDataPart("files", getFileName(path), fileBody);
                }
            }
            Request.Builder builder = new Request.Builder();
            builder.url(feedbackAddress);
            builder.post(multipartBuilder.build());
            Request request = builder.build();

            Call call = client.newCall(request);
            try {
                // execute blocks this worker thread until the server answers or fails.
                Response response = call.execute();
                LogUtil.logInfo("feedback", "submit . get an response.");
                final boolean success = response.isSuccessful();
                // Success needs an HTTP 2xx status, a non-empty body and a JSON "code" of 200;
                // optInt gives 0 when the key is missing. Body text that is not valid JSON throws
                // into the catch.
                if (success) {
                    LogUtil.logInfo("feedback", "submit . response success");
                    String resStr = response.body().string();
                    LogUtil.logInfo("feedback", "submit . response body = " + resStr);
                    if (!TextUtils.isEmpty(resStr)) {
                        JSONObject jo = new JSONObject(resStr);
                        int ret = jo.optInt("code");
                        LogUtil.logInfo("feedback", "submit . response ret = " + ret);
                        if (ret == 200) {
                            onSubmitSuccess();
                            finish();
                            return;
                        }
                    }
                }
                response.close();
            } catch (Exception ex) {
                LogUtil.logInfo("feedback", "submit . an error occured.");
                LogUtil.logException(ex);
            }
            // Reached on a non-2xx status, an empty body, a code other than 200, or any exception.
            showToast(R.string.feedback_submit_error);
            LoadingDialog.dismissCurrent();
        }
    }

    public String uploadUrl = "https://upload.example:6001/public/online/save";
    /**
     * Returns null for null or empty input, otherwise a list that may be empty. It skips empty
     * paths and missing files and replaces each file over 102400 bytes with its compressed copy,
     * e.g. a 50 KiB file is kept as is.
     */
    public final List<String> prepareUploadPaths(List<String> originPaths) {
        if (originPaths == null || originPaths.isEmpty()) {
            return null;
        }

        List<String> nPaths = new ArrayList<String>();
        for (String path : originPaths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            File f = new File(path);
            if (f.exists()) {
                if (f.length() > 100 * 1024) {
                    path = compressImage(f);
                }
                nPaths.add(path);
            }
        }
        return nPaths;
    }

    public final String compressImage(File origin) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Rounded up, for example 358400 / 102400 = 3.5 gives 4, so a 350 KiB file is decoded at
        // sample size 4. The decoder uses the nearest power of two at or below that value.
        options.inSampleSize = (int) Math.ceil(origin.length() / (100 * 1024.0));
        Bitmap bitmap = BitmapFactory.decodeFile(origin.getPath(), options);
        // The copy keeps the source's file name in the cache directory, so sources with the same
        // name write the same file. On an IOException the path is still returned.
        File f = new File(getExternalCacheDir(), getFileName(origin.getPath()));
        try (FileOutputStream fos = new FileOutputStream(f)) {
            // Quality 100: the size reduction comes from inSampleSize, not from JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException ex) {
            LogUtil.logException(ex);
        }
        return f.getPath();
    }

    /**
     * Returns the text after the last '/', e.g. "/x/a.jpg" gives "a.jpg"; "a.jpg" and "/a.jpg"
     * both give "", because the slash must sit past index 0.
     */
    public final String getFileName(String path) {
        if (!TextUtils.isEmpty(path)) {
            int idx = path.lastIndexOf("/");
            if (idx > 0) {
                return path.substring(idx + 1, path.length());
            }
        }
        return "";
    }
}
