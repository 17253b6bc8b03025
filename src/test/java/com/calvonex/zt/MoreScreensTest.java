/*
 * Opens the More tab of the launched main screen and clicks each of its four entries. click()
 * performs one click and returns the one screen it started, failing if it started none or more
 * than one. checkPage() then builds that screen from the returned intent and checks its title, the
 * address its WebView loaded and its back button. Each test starts from openMoreTab(), which
 * launches the app against the backend's default answers.
 */
package com.calvonex.zt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.calvonex.feedback.feedback.FeedbackActivity;
import com.calvonex.zt.privacyview.PrivacyPolicyActivity;
import com.calvonex.zt.privacyview.TermsActivity;
import com.calvonex.zt.ui.activity.HdztAboutUsActivity;
import com.calvonex.zt.ui.activity.HdztMainActivity;
import com.calvonex.zt.ui.fragment.HdztMoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The More tab's four entries, clicked as a user would, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    /**
     * The launched main screen; each test gets a new one from openMoreTab.
     */
    private HdztMainActivity main;

    @Before
    public void openMoreTab() throws Exception {
        TestBackend.use(null);
        main = LauncherTest.launch();
        // Index 3 is the More tab; idling lets the tab switch create and show its fragment.
        main.hdztMainTab.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the More tab's TextView with the given id and returns the one screen it started. */
    private Intent click(int id) {
        HdztMoreFragment more = LauncherTest.find(main.getSupportFragmentManager(), HdztMoreFragment.class);
        TextView entry = more.getView().findViewById(id);
        // The entry must be visible, so a hidden view cannot pass by being clicked directly.
        assertTrue(entry.isShown());
        entry.performClick();
        // ButterKnife's debouncing is static and comes back on through a posted runnable.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // A second started screen would show that one click opened the page twice.
        assertNull("started more than one screen", shadowOf(main).getNextStartedActivity());
        return started;
    }

    /** Opens the page screen from the More tab and checks title, page address and back. */
    private void checkPage(int id, Class<? extends Activity> screen, String title, String path) {
        Intent intent = click(id);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent that was recorded, as the system would start it.
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.hdzt_tv_detailed_title)).getText().toString());
        FrameLayout container = page.findViewById(R.id.web_view_container);
        // The page's WebView is added as the first child of the container.
        WebView web = (WebView) container.getChildAt(0);
        assertEquals(TestBackend.host() + path, shadowOf(web).getLastLoadedUrl());
        // The left image in the title bar finishes the page; idling runs any work it posted.
        page.findViewById(R.id.hdzt_iv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void termsAndPrivacyLoadTheConfigPagesAndGoBack() {
        // The agreement and privacy pages both load from the backend host, each with its own path
        // and title.
        checkPage(R.id.hdzt_tv_more_user_agreement, TermsActivity.class, "用户协议", "/html/agreement.html");
        checkPage(R.id.hdzt_tv_more_user_privacy, PrivacyPolicyActivity.class, "隐私政策", "/html/privacy.html");
    }

    @Test
    public void aboutUsShowsNameAndVersionAndGoesBack() {
        Intent intent = click(R.id.hdzt_tv_more_about_us);
        HdztAboutUsActivity about = Robolectric.buildActivity(HdztAboutUsActivity.class, intent).setup().get();
        assertEquals("关于我们", about.hdztTvDetailedTitle.getText().toString());
        assertEquals(main.getString(R.string.app_name), about.hdztTvAboutAppName.getText().toString());
        // The version line shows V1.0.0.
        assertEquals("V1.0.0", about.hdztTvAboutVersion.getText().toString());
        about.hdztIvLeft.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackOpensOnceWithTheConfigAddress() {
        Intent intent = click(R.id.hdzt_tv_more_feedback);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // The feedback extra carries the backend host followed by /feedback/upload.
        assertEquals(TestBackend.host() + "/feedback/upload", intent.getStringExtra("feedback"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // The feedback screen starts with that extra and does not close itself.
        assertTrue(!feedback.isFinishing());
    }
}
