/*
 * Drives the launcher activity under Robolectric against the shared TestBackend server and checks
 * that the home, project and dynamic tabs load their news lists, switch between loading, content,
 * empty and error views, and open article pages. Each test fills the news map with answer bodies
 * by category, launches the activity, selects a bottom tab and then polls with waitFor. waitFor
 * sleeps in real time so the server and HTTP threads can answer, and advances the main looper so
 * their posted results reach the views. The gate latch lets a test hold the server's answer so the
 * loading state can be observed before the content arrives.
 */
package com.calvonex.zt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.image.transform.RoundedCorners;

import com.calvonex.zt.LauncherTest;
import com.calvonex.zt.R;
import com.calvonex.zt.TestBackend;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment;
import com.calvonex.zt.model.api.HdztApi;
import com.calvonex.zt.ui.activity.HdztMainActivity;
import com.calvonex.zt.ui.fragment.dynamic.HdztBusinessExperienceFragment;
import com.calvonex.zt.ui.fragment.dynamic.HdztDynamicFragment;
import com.calvonex.zt.ui.fragment.dynamic.HdztPopularArticlesFragment;
import com.calvonex.zt.ui.fragment.project.HdztEducationFragment;
import com.calvonex.zt.ui.fragment.project.HdztFoodFragment;
import com.calvonex.zt.ui.fragment.project.HdztProjectFragment;
import com.calvonex.zt.webview.HdztWebViewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The news-list tabs (首页, 项目, 动态) as the launcher hosts them, against a local news server. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTabsTest {
    /**
     * One fixed creation time for every article, so every row shows the same expected date; date()
     * formats it in the default time zone, the same way the expected strings are built.
     */
    private static final long CTIME = 1600000000000L;
    /** Category number to the JSON body the server answers; a missing category answers 500. */
    private final Map<String, String> news = new ConcurrentHashMap<>();
    /** The server holds its news answers until this opens. */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private HdztMainActivity activity;

    @Before
    public void pointTheAppAtTheServer() {
        // Runs before each test on that test's own instance, so the dispatcher reads this
        // instance's news map and gate; TestBackend.use also rewrites the config and the API
        // addresses to point at the server.
        TestBackend.use(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                String body = null;
                if (path.startsWith("/news/v2/more/")) {
                    // The default latch has count 0, so await returns at once; a test that sets a
                    // count of 1 holds every news answer until it calls countDown, or for at most
                    // 10 seconds, after which the answer goes out anyway.
                    gate.await(10, TimeUnit.SECONDS);
                    // Strips the 14 characters of "/news/v2/more/", so "/news/v2/more/286" looks
                    // up the key "286"; the rest of the path, including any query text, must match
                    // a key exactly.
                    body = news.get(path.substring(14));
                }
                // Every other path, and any category with no entry in news, answers 500; the
                // failed-request test depends on this to reach the error view.
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
    }

    /** A news answer of n articles of the category; article i has id cat*100+i. */
    private static String articles(int cat, int n) {
        // For example, articles(286, 3) gives ids 28600, 28601 and 28602, summaries s286-0 to
        // s286-2 and authors a0 to a2; n = 0 gives an empty ch_msg array, which the empty-view
        // test relies on.
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < n; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":").append(cat * 100 + i).append(",\"summary\":\"s")
                    .append(cat).append('-').append(i).append("\",\"author\":\"a").append(i).append("\",\"ctime\":")
                    .append(CTIME).append(",\"title\":\"t\",\"tag\":\"\",\"views\":1,\"isRead\":false}");
        }
        return "{\"code\":0,\"code_desc\":\"ok\",\"ch_msg\":[" + list + "]}";
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 25 ms, about 5 seconds in all; the sleep gives the server and
        // network threads real time, and idleFor runs the main-looper tasks those threads have
        // posted meanwhile.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Checks once more after the loop, so a condition that is still false fails with the given
        // description.
        assertTrue(what, condition.getAsBoolean());
    }

    private HdztMainActivity launch() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible before the test
        // waits for the launcher's pages.
        activity = Robolectric.buildActivity(HdztMainActivity.class).setup().get();
        waitFor("launcher shows its pages", () -> activity.pagesShown);
        return activity;
    }

    /** Selects a bottom tab and returns its fragment once resumed. */
    private <T extends Fragment> T selectMainTab(int index, Class<T> type) throws InterruptedException {
        activity.hdztMainTab.getTabAt(index).select();
        waitFor(type.getSimpleName() + " resumed", () -> {
            // Polls until the fragment exists and is resumed, because selecting a tab adds or
            // shows its fragment through the looper rather than at once.
            T f = LauncherTest.find(activity.getSupportFragmentManager(), type);
            return f != null && f.isResumed();
        });
        return LauncherTest.find(activity.getSupportFragmentManager(), type);
    }

    /** Which of content, loading, empty and error the fragment shows. */
    private static String state(HdztBaseLazyLoadingFragment f) {
        // The views are checked in this order, so content wins if more than one is visible; "none"
        // means all four are hidden.
        return f.contentView.getVisibility() == View.VISIBLE ? "content"
                : f.loadingView.getVisibility() == View.VISIBLE ? "loading"
                : f.emptyView.getVisibility() == View.VISIBLE ? "empty"
                : f.errorView.getVisibility() == View.VISIBLE ? "error" : "none";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row texts at a list position: summary, author, date. */
    private static String row(RecyclerView list, int position) {
        // Works only for a row that is laid out: findViewHolderForAdapterPosition returns null for
        // a position with no bound view holder.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return text(item, R.id.hdzt_tv_item_content) + "|" + text(item, R.id.hdzt_tv_item_company) + "|"
                + text(item, R.id.hdzt_tv_item_date);
    }

    private static String date() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(CTIME));
    }

    /** The colour of a tab's label: its custom view's text, else the tab's own text view. */
    private static int labelColor(TabLayout.Tab tab) {
        // A tab with a custom view keeps its label in hdzt_tv; otherwise the first TextView among
        // the tab view's children is read.
        View custom = tab.getCustomView();
        if (custom != null) {
            return ((TextView) custom.findViewById(R.id.hdzt_tv)).getCurrentTextColor();
        }
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            if (tab.view.getChildAt(i) instanceof TextView) {
                return ((TextView) tab.view.getChildAt(i)).getCurrentTextColor();
            }
        }
        throw new AssertionError("no label");
    }

    private static String labels(TabLayout tabs) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            int c = labelColor(tab);
            // Names black and 0xFF1E88E5 "black" and "blue" and prints any other colour in hex, so
            // a failing assertion shows the colour actually found, for example "餐饮:blue 教育:black".
            s.append(tab.getText()).append(c == Color.BLACK ? ":black " : c == 0xFF1E88E5 ? ":blue " : ":" + Integer.toHexString(c) + " ");
        }
        return s.toString().trim();
    }

    @Test
    public void homeShowsLoadingThenCarouselAndGridAndATapOpensTheDetailPage() throws Exception {
        news.put("286", articles(286, 3));
        // A latch with count 1 keeps the server from answering, so the home tab can be caught in
        // its loading state.
        gate = new CountDownLatch(1);
        launch();
        HdztHomeFragment home = selectMainTab(0, HdztHomeFragment.class);
        assertEquals("loading", state(home));
        // Opening the gate lets the held answer of three articles through.
        gate.countDown();
        waitFor("home list shown", () -> home.contentAdapter.getData().size() == 3);
        assertEquals("content", state(home));
        // Three articles give three carousel pages.
        assertEquals(3, home.hdztCvTitle.getPageCount());
        // Child 0 of the carousel is its ViewPager, and page 0 shows the first article's summary,
        // author and date.
        ViewPager pages = (ViewPager) home.hdztCvTitle.getChildAt(0);
        View page = pages.getChildAt(0);
        assertEquals("s286-0|a0|" + date(), text(page, R.id.hdzt_item_tv_title_cv) + "|"
                + text(page, R.id.hdzt_item_tv_content_cv) + "|" + text(page, R.id.hdzt_item_tv_date_cv));
        page.performClick();
        assertEquals("点击了0", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = home.hdztRvHomeContent;
        // The home grid lays its rows out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("s286-2|a2|" + date(), row(grid, 2));
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HdztWebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail address is HDZT_BASE_URL_DE followed by the article id; the row at position 2
        // is article 28602, that is 286*100+2.
        assertEquals(HdztApi.HDZT_BASE_URL_DE + 28602, detail.getStringExtra("url"));
    }

    @Test
    public void projectShowsFoodAndEducationWithTheSelectedLabelBlue() throws Exception {
        news.put("287", articles(287, 2));
        news.put("288", articles(288, 4));
        launch();
        HdztProjectFragment project = selectMainTab(1, HdztProjectFragment.class);
        FragmentManager children = project.getChildFragmentManager();
        waitFor("food list shown", () -> LauncherTest.find(children, HdztFoodFragment.class) != null
                && LauncherTest.find(children, HdztFoodFragment.class).adapter.getData().size() == 2);
        // The first tab is selected on entry, so its label is blue and the other is black.
        assertEquals("餐饮:blue 教育:black", labels(project.hdztTb));
        HdztFoodFragment food = LauncherTest.find(children, HdztFoodFragment.class);
        assertEquals("s287-1|a1|" + date(), row(food.hdztRvAdvisoryContent, 1));

        // Selecting the second inner tab should turn its label blue and bring its list of four
        // articles.
        project.hdztTb.getTabAt(1).select();
        HdztEducationFragment education = LauncherTest.find(children, HdztEducationFragment.class);
        waitFor("education list shown", () -> education.adapter.getData().size() == 4 && education.isResumed());
        assertEquals("餐饮:black 教育:blue", labels(project.hdztTb));
        assertEquals("s288-3|a3|" + date(), row(education.hdztRvAdvisoryContent, 3));
    }

    @Test
    public void dynamicShowsPopularAndBusinessWithTheSelectedLabelBlue() throws Exception {
        news.put("289", articles(289, 2));
        news.put("290", articles(290, 3));
        launch();
        HdztDynamicFragment dynamic = selectMainTab(2, HdztDynamicFragment.class);
        FragmentManager children = dynamic.getChildFragmentManager();
        waitFor("popular list shown", () -> LauncherTest.find(children, HdztPopularArticlesFragment.class) != null
                && LauncherTest.find(children, HdztPopularArticlesFragment.class).adapter.getData().size() == 2);
        assertEquals("热文榜:blue 生意经:black", labels(dynamic.hdztTb));
        assertEquals("s289-1|a1|" + date(), row(LauncherTest.find(children, HdztPopularArticlesFragment.class).hdztRvAdvisoryContent, 1));

        dynamic.hdztTb.getTabAt(1).select();
        HdztBusinessExperienceFragment business = LauncherTest.find(children, HdztBusinessExperienceFragment.class);
        waitFor("business list shown", () -> business.adapter.getData().size() == 3 && business.isResumed());
        assertEquals("热文榜:black 生意经:blue", labels(dynamic.hdztTb));
        assertEquals("s290-2|a2|" + date(), row(business.hdztRvAdvisoryContent, 2));
    }

    @Test
    public void aFailedRequestShowsTheErrorViewWhoseTapReloads() throws Exception {
        launch();
        HdztHomeFragment home = selectMainTab(0, HdztHomeFragment.class);
        // No category is put into news yet, so the request for 286 answers 500 and the home tab
        // shows its error view.
        waitFor("error shown", () -> state(home).equals("error"));
        // The body is stored before the tap so that the reload finds it.
        news.put("286", articles(286, 2));
        home.getView().findViewById(R.id.network_error_tips).performClick();
        // The tap switches to the loading view at once, before any answer has arrived.
        assertEquals("loading", state(home));
        waitFor("list shown after retry", () -> state(home).equals("content") && home.contentAdapter.getData().size() == 2);
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        // Zero articles give an empty ch_msg list, which should bring up the empty view rather
        // than the content.
        news.put("286", articles(286, 0));
        launch();
        HdztHomeFragment home = selectMainTab(0, HdztHomeFragment.class);
        waitFor("empty shown", () -> state(home).equals("empty"));
    }

    @Test
    public void pullToRefreshReloadsCapsTheCarouselAtFiveAndStopsTheSpinner() throws Exception {
        news.put("286", articles(286, 2));
        launch();
        HdztHomeFragment home = selectMainTab(0, HdztHomeFragment.class);
        waitFor("home list shown", () -> home.contentAdapter.getData().size() == 2);
        // Seven articles after the refresh: the grid shows all seven while the carousel stops at
        // five pages.
        news.put("286", articles(286, 7));
        pull(home.hdztSrl);
        waitFor("refreshed list shown", () -> home.contentAdapter.getData().size() == 7);
        assertEquals(5, home.hdztCvTitle.getPageCount());
        // The spinner must be off once the refreshed list has arrived.
        assertFalse(home.hdztSrl.isRefreshing());
    }

    @Test
    public void eachRoundedCornersKeepsItsOwnRadius() {
        // A second instance with radius 8 must leave the first one's radius at 2 dp, that is 2
        // times the display density.
        RoundedCorners small = new RoundedCorners(2);
        new RoundedCorners(8);
        assertEquals(2 * Resources.getSystem().getDisplayMetrics().density, small.radius, 0f);
    }

    /** What a pull does once its spinner is in place (Robolectric runs no view animation to get there). */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // Turns the spinner on, then calls the private listener mListener through reflection, as a
        // finished pull would; the test therefore depends on that private field keeping its name.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
