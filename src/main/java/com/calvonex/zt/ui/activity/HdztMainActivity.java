/*
 * Entry screen that waits for the config-file check before building its tabs. initData starts
 * HdztHttpPresenterBtrd.getFilePath with this activity as the status listener, and both
 * successShow and failShow lead to showPages. showPages builds a pager adapter with the home,
 * project, dynamic and more fragments, attaches the tab bar to the ViewPager and names the four
 * tabs. pagesShown ensures this happens once, even if both callbacks or repeated ones arrive.
 */
package com.calvonex.zt.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.calvonex.zt.R;
import com.calvonex.zt.changePackage.util.HdztHttpPresenterBtrd;
import com.calvonex.zt.changePackage.util.HdztMvpRequestStatus;
import com.calvonex.zt.ui.fragment.HdztHomeFragment;
import com.calvonex.zt.ui.fragment.HdztMoreFragment;
import com.calvonex.zt.ui.fragment.dynamic.HdztDynamicFragment;
import com.calvonex.zt.ui.fragment.project.HdztProjectFragment;
import com.google.android.material.tabs.TabLayout;

import app.base.BaseActivity;
import app.home.adapter.FragmentListPagerAdapter;

/**
 * 启动页: 先检查配置文件更新, 结束后(成功或失败)显示首页、项目、动态、更多
 */
public class HdztMainActivity extends BaseActivity implements HdztMvpRequestStatus {

    public ViewPager hdztMainVp;
    public TabLayout hdztMainTab;
    public boolean pagesShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_activity_main;
    }

    @Override
    public void initView() {
        hdztMainVp = findViewById(R.id.hdzt_main_vp);
        hdztMainTab = findViewById(R.id.hdzt_main_tab);
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initData() {
        new HdztHttpPresenterBtrd(this).getFilePath(this, true);
    }

    @Override
    public void successShow(int id) {
        showPages();
    }

    @Override
    public void failShow(int id) {
        showPages();
    }

    public void showPages() {
        // runOnUiThread runs the adapter and tab setup on the main thread whichever thread calls
        // showPages, as the view changes require.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 只显示一次
                if (pagesShown) {
                    // The check and the set both run on the main thread, so two queued runs cannot
                    // both get past this point.
                    return;
                }
                pagesShown = true;
                FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
                adapter.addFragment(new HdztHomeFragment());
                adapter.addFragment(new HdztProjectFragment());
                adapter.addFragment(new HdztDynamicFragment());
                adapter.addFragment(new HdztMoreFragment());
                hdztMainVp.setAdapter(adapter);
                // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set
                // afterwards. getTabAt returns null past the last tab, so the loop needs at least
                // four pages.
                hdztMainTab.setupWithViewPager(hdztMainVp);
                // Titles go by index in the same order as the fragments were added: index 0 is the
                // home fragment, index 3 the more fragment.
                String[] titles = {"首页", "项目", "动态", "更多"};
                for (int i = 0; i < titles.length; i++) {
                    hdztMainTab.getTabAt(i).setText(titles[i]);
                }
            }
        });
    }
}
