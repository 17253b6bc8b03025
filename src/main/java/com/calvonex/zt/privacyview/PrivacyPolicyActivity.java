package com.calvonex.zt.privacyview;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvonex.zt.R;
import com.calvonex.zt.changePackage.util.HdztConfigType;
import com.calvonex.zt.changePackage.util.HdztConfigUtil;

import app.base.BaseActivity;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {

    public TextView hdztTvDetailedTitle;

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_activity_privacy;
    }

    @Override
    public void initView() {
        hdztTvDetailedTitle.setText("隐私政策");
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        FrameLayout webViewContainer = findViewById(R.id.web_view_container);
        webViewContainer.addView(webView);
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initData() {
        webView.loadUrl(HdztConfigUtil.instance().getUrlPath(HdztConfigType.PRIVACY_CLAUSE_TAG));
    }

    public void onClick() {
        finish();
    }
}
