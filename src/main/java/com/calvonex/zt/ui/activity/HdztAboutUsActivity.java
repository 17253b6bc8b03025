/*
 * About screen. initView finds the title-bar and text views by id, sets the title, and makes the
 * left icon close the screen. initData then fills in the app name from the application label and
 * the version from this package's PackageInfo. initData writes into the views that initView found,
 * so it depends on initView having run first.
 */
package com.calvonex.zt.ui.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvonex.zt.R;

import app.base.BaseActivity;

/**
 * 关于我们
 */
public class HdztAboutUsActivity extends BaseActivity {

    public ImageView hdztIvLeft;
    public TextView hdztTvDetailedTitle;
    public TextView hdztTvAboutAppName;
    public TextView hdztTvAboutVersion;

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_activity_about_us;
    }

    @Override
    public void initView() {
        hdztIvLeft = findViewById(R.id.hdzt_iv_left);
        hdztTvDetailedTitle = findViewById(R.id.hdzt_tv_detailed_title);
        hdztTvAboutAppName = findViewById(R.id.hdzt_tv_about_app_name);
        hdztTvAboutVersion = findViewById(R.id.hdzt_tv_about_version);
        hdztTvDetailedTitle.setText("关于我们");
        hdztIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initData() {
        // loadLabel gives the application's label from the manifest, falling back to the package
        // name when no label is set.
        hdztTvAboutAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Shows versionName with a "V" prefix. If the package lookup throws, the exception is
            // only printed and the version text stays as the layout defined it.
            hdztTvAboutVersion.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
