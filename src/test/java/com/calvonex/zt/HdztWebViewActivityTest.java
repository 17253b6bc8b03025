/*
 * Tests the in-app web page screen: title bar, progress bar, link handling, back navigation, the
 * page's JavaScript bridge and the file chooser. open() builds the screen from an intent with
 * "url" and "change" extras. The tests then call the WebView's shadowed clients directly instead
 * of loading real pages. choose() triggers the page's file request and records the answer in the
 * static answer and answered fields, which each later step reads; it must therefore run before the
 * click whose answer is checked.
 */
package com.calvonex.zt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;


import com.calvonex.zt.changePackage.util.HdztGTConfig;
import com.calvonex.zt.ui.activity.HdztMainActivity;
import com.calvonex.zt.ui.fragment.HdztHomeFragment;
import com.calvonex.zt.webview.HdztWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;


@RunWith(RobolectricTestRunner.class)
public class HdztWebViewActivityTest {

    private static HdztWebViewActivity open(String url, boolean change) {
        // When change is true the title bar is hidden, as the last check of the first test shows.
        Intent intent = new Intent().putExtra("url", url).putExtra("change", change);
        return Robolectric.buildActivity(HdztWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void listItemOpensTheDetailPageWithProgressTitleAndBack() throws Exception {
        // Uses the backend's default answers; the detail address below is built from its host.
        TestBackend.use(null);
        HdztMainActivity main = LauncherTest.launch();
        // Opening item 42 must start the web screen with the host followed by /news/h5/42 as its
        // url extra.
        LauncherTest.find(main.getSupportFragmentManager(), HdztHomeFragment.class).openDetail(42);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HdztWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(TestBackend.host() + "/news/h5/42", intent.getStringExtra("url"));

        // Starts the screen from the very intent the Home list produced.
        HdztWebViewActivity page = Robolectric.buildActivity(HdztWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(TestBackend.host() + "/news/h5/42", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.titleBar.getVisibility());
        assertEquals("详情", page.titleBar.getCenter_tx().getText().toString());
        // an https page may not load http scripts next to the page's JavaScript bridge
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());

        WebChromeClient chrome = web.getWebChromeClient();
        // Progress below 100 shows the bar with that value; at 100 the bar is hidden.
        chrome.onProgressChanged(page.webView, 40);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        assertEquals(40, page.progressBar.getProgress());
        chrome.onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, page.progressBar.getVisibility());

        // The title bar's left image works as back and finishes the screen.
        page.titleBar.getLeft_img().performClick();
        assertTrue(page.isFinishing());

        assertEquals(View.GONE, open("https://example.com/a", true).titleBar.getVisibility());
    }

    @Test
    public void otherSchemesGoToActionViewAndBackWalksHistoryFirst() {
        HdztWebViewActivity page = open("https://example.com/a", false);
        ShadowWebView web = shadowOf(page.webView);
        WebViewClient client = web.getWebViewClient();

        // An https link stays inside the WebView (false) and starts no other screen.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://example.com/b"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // A tel: link is taken over (true) and handed to ACTION_VIEW with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:10086"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("tel:10086"), view.getData());

        // With two history entries, the first back goes back inside the WebView instead of
        // finishing, and the second back finishes the screen.
        web.pushEntryToHistory("https://example.com/a");
        web.pushEntryToHistory("https://example.com/b");
        page.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageScriptSavesTheLoginPhone() {
        HdztWebViewActivity page = open("https://example.com/a", false);
        // The bridge is registered under the name "android"; a call from the page stores the login
        // phone.
        Object js = shadowOf(page.webView).getJavascriptInterface("android");
        ((HdztWebViewActivity.JsInterface) js).getPhoneNum("13800138000");
        assertEquals("13800138000", HdztGTConfig.instance().getLoginPhone());
    }

    /**
     * Static so the anonymous callback can write to them; answer[0] holds the last value given to
     * the page, which is null on cancel or refusal.
     */
    private static final Uri[][] answer = new Uri[1][];
    /**
     * Tells "answered with null" apart from "not answered at all".
     */
    private static boolean answered;

    /** Asks for a file as the page would and returns the sheet's view with the given id. */
    private static View choose(HdztWebViewActivity page, int id) {
        // Cleared before each request so an answer left from an earlier step is not counted.
        answered = false;
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answered = true;
                answer[0] = value;
            }
        }, null);
        // The chooser appears as a dialog sheet; its take-photo row confirms that this is the
        // right dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.qhgs_tv_take_photo));
        return sheet.findViewById(id);
    }

    @Test
    public void fileChooserCancelGalleryAndCameraAnswerThePage() {
        HdztWebViewActivity page = open("https://example.com/a", false);
        ShadowActivity shadow = shadowOf(page);

        // Cancel answers the page with null.
        choose(page, R.id.qhgs_tv_cancel).performClick();
        assertTrue(answered);
        assertNull(answer[0]);

        // The gallery row starts ACTION_PICK; a result carrying a data URI is passed on as a
        // one-element array.
        choose(page, R.id.qhgs_tv_take_pic).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer[0]);

        // storage granted but the camera refused: no camera, the page gets no file
        choose(page, R.id.qhgs_tv_take_photo).performClick();
        // The camera row asks for several permissions at once, with the camera at index 1.
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[1]);
        // no camera before the user answers the permission request
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(shadow.getNextStartedActivity().getAction()));
        // Answers with storage granted and the camera denied; no capture screen may start and the
        // page gets null.
        page.onRequestPermissionsResult(5, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        assertTrue(answered);
        assertNull(answer[0]);

        // A second try again starts nothing until the permission result arrives.
        choose(page, R.id.qhgs_tv_take_photo).performClick();
        assertNull(shadow.getNextStartedActivity());
        page.onRequestPermissionsResult(5, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With both granted, the capture screen starts.
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Reset before the result so the check below sees only the camera's answer.
        answered = false;
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // Idled so that any answer posted to the main looper reaches the callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answered);
        // The camera returns no data, so the page gets the photoUri that the screen prepared
        // before starting the camera.
        assertArrayEquals(new Uri[]{page.photoUri}, answer[0]);
        assertNotNull(page.photoUri);
    }
}
