/*
 * Lets the user pick JPEG and PNG images from the device's media store, or take a new photo, and
 * returns the chosen file paths to the caller. BaseActivity's onCreate calls setActivityParam to
 * read the column count and camera flag, then initLayoutView to bind the views and build the grid
 * adapter, then initViewData to start a cursor loader whose rows feed that adapter. Selection
 * changes in the adapter drive updateCompleteButton. The complete button returns the whole
 * selection under "result", while a camera capture returns only the captured path. Preview opens
 * with request code 66, and any paths it sends back under "data" are removed from the selection.
 */
package com.calvonex.feedback.feedback;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;

import com.calvonex.zt.R;

import feedback.imagepicker.ImageFileUtils;
import feedback.imagepicker.ImageGridAdapter;
import feedback.imagepicker.PermissionRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Album界面-相册选取照片
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener{

    public QhgsCustomerTitleBar titleBar;
    public int columnCount; // 列数
    public boolean showCamera; // 是否显示相机

    public RecyclerView recyclerView;
    public TextView completeButton;
    public TextView previewButton;

    public ImageGridAdapter adapter;
    public PermissionRequester permissionHelper;
    public String capturePath; // 拍照路径

    @Override
    public int getLayoutView() {
        return R.layout.activity_album;
    }

    @Override
    public void setActivityParam() {
        // When the caller omits these extras, the grid defaults to 3 columns with the camera
        // shown.
        columnCount = getIntent().getIntExtra("column_count", 3);
        showCamera = getIntent().getBooleanExtra("show_camera", true);

    }

    @Override
    public void initLayoutView() {
        completeButton = findViewById(R.id.tv_complete);
        previewButton = findViewById(R.id.tv_preview);
        recyclerView = findViewById(R.id.rv_album);
        titleBar = findViewById(R.id.common_title_bar);

        recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));
        // The caller can pass earlier picks under "picked_list"; a missing list counts as zero
        // selected.
        ArrayList<String> selectedImages = getIntent().getStringArrayListExtra("picked_list");
        int size = selectedImages == null ? 0 : selectedImages.size();
        // Set before updateCompleteButton: setOnClickListener makes a view clickable again.
        completeButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        updateCompleteButton(size);
        // 图片适配器
        adapter = new ImageGridAdapter(this, showCamera, columnCount, 3);
        adapter.addSelectedImages(selectedImages);
        recyclerView.setAdapter(adapter);

        titleBar.getLeft_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViewData() {
        // 通过协议从本地获取相册
        getSupportLoaderManager().initLoader(0, null, loaderCallbacks);

        adapter.setListener(new ImageGridAdapter.ImageSelectListener() {

            @Override
            public void onSelectionChanged(ImageGridAdapter adapter) {//更新文案
                // The count is read from the adapter's list on every change, so the button always
                // shows the current total.
                int size = adapter.selectedImages.size();
                updateCompleteButton(size);
            }

            @Override
            public void onCameraClick() {
                requestCameraPermission();
            }
        });
    }

    /**
     * 更新完成按钮文字及状态
     *
     * @param size 已选图片大小
     */
    public final void updateCompleteButton(int size) {
        // Zero or fewer picks shows the plain label in a pale colour and makes both buttons
        // unclickable; for example, size 2 gives the label "确定(2)" and enables both buttons.
        if (size <= 0) {
            completeButton.setText("确定");
            completeButton.setBackgroundColor(0xFFFCD181);
            completeButton.setClickable(false);
            previewButton.setTextColor(0xFFFCD181);
            previewButton.setClickable(false);
        } else {
            completeButton.setText("确定"
                    + String.format(Locale.getDefault(), "(%d)", size));
            completeButton.setBackgroundResource(R.drawable.common_big_btn_bg);
            completeButton.setClickable(true);
            previewButton.setTextColor(0xFFF8A916);
            previewButton.setClickable(true);
        }
    }

    /**
     * 申请照相权限
     */
    public final void requestCameraPermission() {
        // A new requester is made on each camera tap, so onRequestPermissionsResult forwards only
        // to the latest one. Request code 5 is used, and a refusal does nothing.
        permissionHelper = new PermissionRequester();
        permissionHelper.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, 5,
                new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onRefused() {
                    }
                });
    }
    /**
     * 打开相机
     */
    public final void openCamera() {
        try {
            // The path is kept in a field so onActivityResult can find the photo, because the
            // camera result may arrive without data. Any exception while creating the file name or
            // intent is swallowed, and the camera simply does not open.
            capturePath = ImageFileUtils.newImageFileName();
            // 调起相机
            Intent mSourceIntent = ImageFileUtils.createCaptureIntent(this, capturePath);
            startActivityForResult(mSourceIntent, 23);
        } catch (Exception ignored) {
        }
    }
    /**
     * 将权限申请的结果转交给权限申请类
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The field stays null until the camera is first requested.
        if (permissionHelper != null){
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or preview leaves the selection and capturePath unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 23) { // 相机结果返回, with or without an intent: the photo is at capturePath
            if (TextUtils.isEmpty(capturePath)) {
                return;
            }
            ArrayList<String> result = new ArrayList<>();
            result.add(capturePath);
            Intent intent = new Intent();
            intent.putStringArrayListExtra("result", result);
            setResult(RESULT_OK, intent);
            // Cleared so a later result cannot return a stale path.
            capturePath = null;
            finish();
        } else if (requestCode == 66 && data != null) { // 预览页面返回
            ArrayList<String> outputList = data.getStringArrayListExtra("data");
            if (outputList != null && !outputList.isEmpty()) {
                // removeAll drops every occurrence of each returned path. The grid is then redrawn
                // and the button relabelled to match.
                adapter.selectedImages.removeAll(outputList);
                adapter.notifyDataSetChanged();
                updateCompleteButton(adapter.selectedImages.size());
            }
        }
    }

    /**
     * 相册加载回调
     */
    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        //查询的列
        public final String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media._ID
        };

        /**
         * 获取相册内容
         * @param i 加载器标识
         * @param bundle 参数
         * @return 图片游标加载器
         */
        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            //查询按照从新到旧进行排序的结果。
            return new CursorLoader(getApplicationContext(),//上下文
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,//>>>外部存储的图片Uri
                    projection,//>>>列名：根据_data来定位
                    projection[4] + ">0 AND (" + projection[3] + "=? OR " + projection[3] + "=?)",//查询条件
                    new String[]{"image/jpeg", "image/png"}, //>>>通配符替换
                    projection[2] + " DESC");//按添加日期降序
        }

        @Override
        //相册遍历结束时调用
        public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
            loadImages(cursor);
        }

        // Nothing is released here because the adapter holds plain path strings, not the cursor.
        @Override
        public void onLoaderReset(Loader<Cursor> cursorLoader) {

        }

        // True only for a non-empty path that exists on disk, since media store rows can point at
        // files that are gone.
        public final boolean isExistingFile(String filePath) {
            return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
        }

        // Rows arrive from the loader query: size above zero, MIME type jpeg or png, newest
        // DATE_ADDED first, and that order is kept in the list.
        public void loadImages(Cursor cursor) {
            // A null or empty cursor leaves the adapter's existing image list as it was.
            if (cursor != null && cursor.getCount() > 0) {
                List<String> result = new ArrayList<>();
                cursor.moveToFirst();
                //循环把路径添加到存放路径的result中（循环生成可用路径）
                do {
                    // The DATA column index is looked up on every row by its name, and
                    // getColumnIndexOrThrow throws if the column is absent.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                    if (isExistingFile(path)) {
                        result.add(path);
                    }
                } while (cursor.moveToNext());
                // 将数据给图片列表的adapter，刷新adapter页面
                adapter.setImages(result);
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point super.onCreate has already run initLayoutView and initViewData, and the
        // views were set with findViewById.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_complete){
            Intent intent = new Intent();
            // If the adapter was never built, a null list is put in the result.
            ArrayList<String> list = adapter == null ? null : adapter.getSelectedImages();
            intent.putStringArrayListExtra("result", list);
            setResult(RESULT_OK, intent);
            finish();
        }
        else if (v.getId() == R.id.tv_preview){
            Intent intent = new Intent(this, PreviewActivity.class);
            // Preview receives the current selection under "image_path". Request code 66 matches
            // the branch in onActivityResult that removes the paths preview returns.
            intent.putStringArrayListExtra("image_path", adapter.getSelectedImages());
            startActivityForResult(intent, 66);
            overridePendingTransition(R.anim.fade_enter, R.anim.fade_out);
        }
    }

}
