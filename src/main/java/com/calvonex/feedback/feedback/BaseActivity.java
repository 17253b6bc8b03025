/*
 * Base for screens that fixes their start-up order in onCreate. It hides the action bar, sets up a
 * dark-font immersive status bar, and lets the subclass read its parameters. It then sets the
 * layout, and only after that initialises the views and then the data.
 */
package com.calvonex.feedback.feedback;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import feedback.imagepicker.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    public String tag = "BaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        initImmersionBar();
        // Runs before setContentView so values read from the intent are ready when initLayoutView
        // builds the views.
        setActivityParam();
        getSupportActionBar().hide();
        setContentView(getLayoutView());
        initLayoutView();//初始化布局,控件
        initViewData();//初始化数据
    }

    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {
        Log.i(tag, "this=" + this);
        ImmersionBar immersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        immersionBar.init();//初始化沉浸式状态栏
    }

    /**
     * 初始化参数
     */
    public void setActivityParam() {
    }

    /**
     * 设置内容布局
     */
    public abstract int getLayoutView();

    /**
     * 初始化布局
     */
    public abstract void initLayoutView();
    /**
     * 初始化数据
     */
    public abstract void initViewData();

    public LoadingDialog progressDialog;

    public void showProgressDialog() {
        // A new dialog is created only when there is none or the current one is not showing, so
        // dialogs do not stack. The back key cannot dismiss it.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = LoadingDialog.showLoading(this, "", "");
            progressDialog.setCancelable(false);
        }
    }


}
