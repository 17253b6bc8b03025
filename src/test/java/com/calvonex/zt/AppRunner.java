package com.calvonex.zt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonex.zt.ui.activity.HdztMainActivity;
import com.calvonex.zt.ui.fragment.HdztHomeFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app in Robolectric against the backend its shipped config names (start
 * stubs/server/NewsServer.java first) and prints what the screen shows. Run it with
 * {@code mvn -q -B test -Dtest=AppRunner}; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        HdztMainActivity activity = LauncherTest.launch();
        HdztHomeFragment home = LauncherTest.find(activity.getSupportFragmentManager(), HdztHomeFragment.class);
        assertTrue("the Home page is not shown", home != null);
        // The Home list loads on the first resume; give it up to twenty seconds.
        for (int i = 0; i < 400 && (home.contentAdapter == null || home.contentAdapter.getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the Home list never filled: is the server running?", home.contentAdapter.getItemCount() > 0);
        RecyclerView list = home.hdztRvHomeContent;
        // Lays the list out tall enough for every row, as a scroll through it would show them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        TabLayout tabs = activity.findViewById(R.id.hdzt_main_tab);
        StringBuilder out = new StringBuilder("\n== App screen ==\nTabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(i == 0 ? " " : " | ").append(tabs.getTabAt(i).getText());
        }
        out.append("\nHome list (").append(home.contentAdapter.getItemCount()).append(" articles):\n");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append("  ").append(i + 1).append(". ")
                    .append(((TextView) row.findViewById(R.id.hdzt_tv_item_content)).getText()).append("  — ")
                    .append(((TextView) row.findViewById(R.id.hdzt_tv_item_company)).getText()).append(", ")
                    .append(((TextView) row.findViewById(R.id.hdzt_tv_item_date)).getText()).append('\n');
        }
        System.out.println(out);
    }
}
