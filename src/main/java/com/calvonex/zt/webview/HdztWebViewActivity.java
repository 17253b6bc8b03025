/*
 * Hosts a WebView that loads the URL from the "url" extra, shows a title bar unless the "change"
 * extra is true, and answers web file inputs with a camera-or-gallery picker. onShowFileChooser
 * keeps the page's ValueCallback in filePathCallback. A bottom dialog then starts the camera
 * (request code 2), either after a permission request or after deleting the previous shot, or the
 * gallery (request code 1). onActivityResult passes a Uri or null back through that callback and
 * clears it. photoUri, photoPath and capturedImagePath carry the camera target from openCamera to
 * onActivityResult. Page JavaScript can also call android.getPhoneNum to store a phone number
 * through HdztGTConfig.
 */
package com.calvonex.zt.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calvonex.zt.R;
import com.calvonex.zt.changePackage.util.HdztGTConfig;

import com.gyf.immersionbar.ImmersionBar;

import app.util2.ImageCaptureUtils;
import app.util2.PermissionHelper;
import app.util2.StringUtils;

import java.io.File;

/**
 * 模块详情-WebView页面
 */
public class HdztWebViewActivity extends AppCompatActivity {
    public WebView                     webView;
    public ProgressBar                 progressBar;
    public PermissionHelper permissionHelper;

    public HdztWebCustomerTitleBar titleBar;

    public String pageUrl;

    /**
     * The page waits on this callback; the code passes either a value or null and then sets it to
     * null, so the next file input can open a new chooser.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * File path used by the capture intent before Android Q, or on Q and later when createImageUri
     * returns null.
     */
    public String photoPath;
    /**
     * MediaStore entry that the camera writes into on Android Q and later; it is deleted again if
     * the capture is not RESULT_OK.
     */
    public Uri photoUri;


    /**
     * Once set, the next take-photo tap deletes this file and opens the camera directly, without
     * going through requestStoragePermissions.
     */
    public String capturedImagePath; // 用于存储拍照返回的图片路径
    /**
     * Created on the main thread, so any message sent here runs openCamera on the main thread; the
     * delete thread uses it to come back after removing the old file.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openCamera();
        }
    };


    public Thread deleteThread;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdzt_activity_webview);

        ButterKnife.bind(this);
        // The custom title bar takes the place of the action bar.
        getSupportActionBar().hide();
        // Views are found before initWebView, which configures the webView field.
        initViews();
        initWebView();
        getSharedPreferences("GTS2", MODE_PRIVATE);

        pageUrl = getIntent().getStringExtra("url");


        // When "change" is true the title bar is hidden and the ImmersionBar status-bar setup is
        // skipped.
        boolean bol =getIntent().getBooleanExtra("change",false);
        if(bol){
            titleBar.setVisibility(View.GONE);
        }else{
            titleBar.setVisibility(View.VISIBLE);

            ImmersionBar mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
            mImmersionBar.init();
            titleBar.setCenterTitle("详情", getResources().getColor(R.color.white));
            titleBar.setBgColor(getResources().getColor(R.color.hdzt_blue1));
        }
        Log.e("webview url", pageUrl);
        // Loaded last, so the first load already uses the clients and settings from initWebView.
        webView.loadUrl(pageUrl);
    }

    /**
     * WebView基础设置
     */

    public void initWebView() {
        // The same settings object is captured by onPageFinished to lift the image block.
        WebSettings settings = webView.getSettings();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && !url.equals(""))
                    try {
                        // Schemes other than http and https are decoded and handed to another app
                        // as an ACTION_VIEW intent; for example, a tel: link becomes such an
                        // intent, and returning true keeps the WebView from loading it.
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            Uri uri = Uri.parse(StringUtils.decodeUrl(url));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return true;
                        } else {
                            Log.i("webview url:", url);
                            // http and https links keep loading inside this WebView.
                            return false;
                        }
                    } catch (Exception e) {
                        // If decoding or startActivity throws, for example when no app handles the
                        // scheme, the URL is still consumed.
                        return true;
                    }
                else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Network images blocked during loading are released once the page has finished.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);

            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        //WebChromeClient        WebChromeClient是辅助WebView处理Javascript的对话框，网站图标，网站标题以及网页加载进度等
        webView.setWebChromeClient(new CustomChromeClient());
        // Replaced by SINGLE_COLUMN further down; the last call decides the layout algorithm.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);

        // Blocking network images until onPageFinished lets the page text render before the
        // images.
        settings.setBlockNetworkImage(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, an https page will not load http sub-resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setUseWideViewPort(true); //关键点

        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setSupportZoom(false); // 支持缩放，默认为true。是下面那个的前提。
        settings.setDisplayZoomControls(false);//设置是否显示缩放按钮
        settings.setBuiltInZoomControls(false); // 设置显示缩放按钮
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true

        // 是否允许通过file url加载的Javascript读取本地文件，默认值 false
        settings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        settings.setAllowUniversalAccessFromFileURLs(false);
        // With multiple windows off, links that ask for a new window load in this same WebView.
        settings.setSupportMultipleWindows(false);


        // Exposes JsInterface to page scripts as window.android; only methods annotated with
        // JavascriptInterface can be called.
        webView.addJavascriptInterface(new JsInterface(getApplicationContext()), "android");

    }

    /**
     * On Android Q and later a MediaStore Uri is tried first; if the insert returns null, the code
     * falls through to the file-path capture below, and both routes use request code 2.
     */
    public final void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // MediaStore 临时文件管理
            photoUri = createImageUri();
            if (photoUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The grant flags let the camera app write into the MediaStore entry.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 2);
                return;
            }
        }
        // 临时文件管理
        photoPath = ImageCaptureUtils.createImagePath();
        final Intent mSourceIntent = ImageCaptureUtils.createCaptureIntent(this, photoPath);
        startActivityForResult(mSourceIntent, 2);
    }

    /**
     * On Android R and later the MediaStore image picker is used; older versions use a GET_CONTENT
     * chooser limited to image types. Both use request code 1.
     */
    public final void openGallery() {

        // 跳转到系统照片选择
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri results = null;
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2 && resultCode != RESULT_OK && photoUri != null) {
            // 取消或拍照失败：删除 createImageUri 插入的空媒体库记录
            getContentResolver().delete(photoUri, null, null);
            // Cleared so the deleted entry is never handed to the page afterwards.
            photoUri = null;
        }
        // Only the gallery (1) and camera (2) codes feed the file chooser; the permission request
        // code 5 arrives through onRequestPermissionsResult instead.
        if (requestCode == 1 || requestCode == 2) {
            // With no page waiting for a file there is nothing to deliver.
            if (null == filePathCallback) {
                return;
            }

            // A cancelled or failed pick answers the page with null; the RESULT_OK block below is
            // then skipped.
            if (resultCode != RESULT_OK && null != filePathCallback) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        if (data != null) {
                            // If data is null, results stays null and the page receives a
                            // one-element array holding null.
                            results = data.getData();
                        }
                        break;
                    case 2:
                        // Only the file-path capture sets photoPath; it is broadcast for media
                        // scanning and also remembered in capturedImagePath.
                        if (!TextUtils.isEmpty(photoPath)) {
                            // 通知媒体库扫描拍照的图片
                            File imageFile = new File(photoPath);
                            Uri contentUri = Uri.fromFile(imageFile);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                            sendBroadcast(mediaScanIntent);
                            results = Uri.fromFile(imageFile);
                            capturedImagePath = photoPath; // 获取拍照返回的图片路径并存储
                        }
                        // A MediaStore Uri from the Android Q route takes priority over the file
                        // Uri; for example, on Q with a successful insert, results becomes
                        // photoUri.
                        results = photoUri != null ? photoUri : results;
                        break;
                }
                if (null != filePathCallback) {
                    filePathCallback.onReceiveValue(new Uri[]{results});
                    filePathCallback = null;
                }
            }
        }
    }

    /**
     * Requests write-storage and camera permissions with request code 5; the answer comes back
     * through onRequestPermissionsResult. A grant opens the camera and a refusal answers the page
     * with null.
     */
    public final void requestStoragePermissions() {
        permissionHelper = new PermissionHelper();
        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String cameraPermission = Manifest.permission.CAMERA;
        permissionHelper.requestPermissions(this, writePermission, cameraPermission, 5, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // 授权成功后，打开相机拍照
                openCamera();
                Log.e("requestCameraPermission", "onGranted");
            }

            @Override
            public void onRefused() {
                // 用户拒绝了权限申请
                Log.e("requestCameraPermission", "onRefused");
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper's callbacks only fire because the activity forwards the permission result to
        // it here.
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 从相机获取图片请求的临时文件地址
     */
    public final Uri createImageUri() {
        // Inserts an empty image row into external storage when it is mounted, otherwise into
        // internal storage, and returns its content Uri; openCamera falls back to a file path when
        // the result is null.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues()); // 没有SD卡，存放在系统默认路径中
        }
    }


    /**
     * 自定义WebChromeClient监听
     */
    public class CustomChromeClient extends WebChromeClient {
        /**
         * The transport is given the activity's own webView, so content meant for a new window
         * loads in the current view.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message message) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
            transport.setWebView(webView);
            message.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 hides the bar; any other value shows it again and updates it, so each new load
            // brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this callback will be answered later, from the
            // dialog or from onActivityResult.
            HdztWebViewActivity.this.filePathCallback = filePathCallback;// file-上传选择
            showPickerDialog();
            return true;
        }
    }

    /**
     * 一个 Dialog ，选择从哪里获取文件： 拍照 或 图库
     */
    public final void showPickerDialog() {
        // 从底部弹出选择对话框
        final Dialog dialog = new Dialog(this, R.style.QhgsDialogTheme);
        // The dialog layout holds the take-photo, gallery and cancel buttons wired below.
        View inflate = View.inflate(this, R.layout.hdzt_qhgs_feedback_dialog, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qhgs_main_menu_animStyle);
        //setWindowAnimations  设置Dialog显示和隐藏的动画为style中定义

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
        // Not cancelable, so the back key cannot dismiss the dialog; one of its three buttons
        // decides what reaches the page callback.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.qhgs_tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a previous photo exists, it is deleted on a background thread, and a handler
                // message then opens the camera on the main thread.
                if (!TextUtils.isEmpty(capturedImagePath)) {
                    // 先删除上一次拍照的图片，再打开相机
                    deleteThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File imageFile = new File(capturedImagePath);
                            imageFile.delete();
                            // Reading the field once means the null check and the send use the
                            // same reference, even if onDestroy clears the field in between.
                            Handler h = handler; // onDestroy 后为 null
                            if (h != null) {
                                h.sendEmptyMessage(1);
                            }
                        }
                    });
                    deleteThread.start();
                } else {
                    // 申请权限
                    requestStoragePermissions();
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.qhgs_tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery result arrives in onActivityResult with request code 1.
                openGallery();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.qhgs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling answers the page with null so its file input is released.
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                dialog.dismiss();
            }
        });
    }

    public final void initViews() {
        titleBar = findViewById(R.id.titleBar);

        // Tapping the left image closes the page.
        titleBar.getLeft_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = findViewById(R.id.qhgs_progressBar);
        ConstraintLayout error_layout = findViewById(R.id.error_layout);
        webView = findViewById(R.id.qhgs_webview);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放线程与Handler的引用
        deleteThread = null;
        // With the handler cleared, a delete thread that finishes after destruction does not open
        // the camera.
        handler = null;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and only closes the activity when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The context argument is not kept; getPhoneNum goes through the enclosing activity.
     */
    public class JsInterface {
        public JsInterface(Context context) {
        }

        /**
         * Called from page script as android.getPhoneNum(data); WebView runs such calls on its own
         * background thread, not the main thread.
         */
        @JavascriptInterface
        public void getPhoneNum(String data) {
            saveLoginPhone(data);
        }
    }

    /**
     * Passes the number to the HdztGTConfig singleton and logs it.
     */
    public void saveLoginPhone(String mCurLoginPhone) {
        HdztGTConfig.instance().saveLoginPhone(mCurLoginPhone);
        Log.e("get_save_login_phone", mCurLoginPhone);
    }
}
