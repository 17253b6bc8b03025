/*
 * Shows a titled web page whose address comes from the config. initView sets the title text and
 * adds a new WebView to the web_view_container frame. initData loads the address that
 * HdztConfigUtil gives for htmlKey, so it needs initView to have created webView first. A subclass
 * changes the page by setting title and htmlKey before initView reads them, as an instance
 * initializer does.
 */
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

    /** The title, and the config's Html entry whose page is shown. */
    public String title = "隐私政策";
    public String htmlKey = HdztConfigType.PRIVACY_CLAUSE_TAG;

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_activity_privacy;
    }

    @Override
    public void initView() {
        hdztTvDetailedTitle.setText(title);
        webView = new WebView(this);
        // With a WebViewClient set, links opened in the page load inside this WebView rather than
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        FrameLayout webViewContainer = findViewById(R.id.web_view_container);
        webViewContainer.addView(webView);
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initData() {
        webView.loadUrl(HdztConfigUtil.instance().getUrlPath(htmlKey));
    }

    public void onClick() {
        finish();
    }
}
