/*
 * Starts the main screen in Robolectric, waits until it reports pagesShown, and checks the four
 * tabs and the Home page. launch() and find() are public helpers that the other test classes use
 * to reach the launched screen and its fragments.
 */
package com.calvonex.zt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calvonex.zt.ui.activity.HdztMainActivity;
import com.calvonex.zt.ui.fragment.HdztHomeFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Runs the main looper until the launcher has shown its pages, or fails after ten seconds. */
    public static HdztMainActivity launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume.
        ActivityController<HdztMainActivity> controller = Robolectric.buildActivity(HdztMainActivity.class).setup();
        HdztMainActivity activity = controller.get();
        // Up to 200 rounds of 50 ms; each one idles the main looper so that posted callbacks can
        // set pagesShown.
        for (int i = 0; i < 200 && !activity.pagesShown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("launcher never reached successShow or failShow", activity.pagesShown);
        return activity;
    }

    /** The fragment of that type the manager holds, or null. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the given type in the manager's list, or null if there is
        // none.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void launcherWithNoServerShowsTheFourTabsAndHome() throws Exception {
        HdztMainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.hdzt_main_tab);
        // The labels are checked in order, and the count must match exactly.
        String[] labels = {"首页", "项目", "动态", "更多"};
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText().toString());
        }
        // The first page, Home, is selected at start.
        assertEquals(0, activity.hdztMainVp.getCurrentItem());
        HdztHomeFragment home = find(activity.getSupportFragmentManager(), HdztHomeFragment.class);
        // Home must exist, be resumed and actually be visible on screen.
        assertTrue(home != null && home.isResumed() && home.getView().isShown());
    }
}
