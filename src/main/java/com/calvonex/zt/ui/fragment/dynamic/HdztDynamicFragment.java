/*
 * Hosts two article list fragments under a tab strip and a view pager. onLazyInit creates the
 * child fragments, the pager adapter and one tab per title, then links the tab strip to the pager.
 * initView adds a listener that puts each tab's title in a custom text view and colors it blue
 * when selected, black otherwise. tabTitles and the fragments list are matched by index, both in
 * the pager adapter and in that listener.
 */
package com.calvonex.zt.ui.fragment.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment;

import app.home.adapter.TabPagerAdapter;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HdztDynamicFragment extends HdztBaseLazyLoadingFragment {

    @BindView(R.id.hdzt_tb)
    public TabLayout hdztTb;
    @BindView(R.id.hdzt_vp_content)
    public ViewPager hdztVpContent;

    public PagerAdapter viewPagerAdapter;
    /**
     * Titles pair with fragments by index, so this order must match the order of the add calls in
     * onLazyInit.
     */
    public String[] tabTitles = {"热文榜", "生意经"};
    /**
     * Filled in onLazyInit; index 0 is the popular-articles list and index 1 the
     * business-experience list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_fragment_project;
    }

    @Override
    public void onLazyInit() {
        super.onLazyInit();
        fragments.add(new HdztPopularArticlesFragment());
        fragments.add(new HdztBusinessExperienceFragment());
        hdztTb.setTabMode(TabLayout.MODE_FIXED);
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        viewPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // The later call wins, so the tabs end up scrollable.
        hdztTb.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = hdztTb.newTab();
            tab.setText(tabTitles[i]);
            hdztTb.addTab(tab);
        }
        hdztTb.setupWithViewPager(hdztVpContent);
        hdztVpContent.setAdapter(viewPagerAdapter);
    }

    @Override
    public void initView(View view) {
        hdztTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // The custom view is inflated the first time a tab changes state and reused after
                // that.
                if (customView == null) {
                    tab.setCustomView(R.layout.hdzt_text_view);
                }
                TextView tabText = tab.getCustomView().findViewById(R.id.hdzt_tv);
                // The title is read from tabTitles by tab position, so tab positions must stay
                // within that array.
                tabText.setText(tabTitles[tab.getPosition()]);
                tabText.setTextColor(getResources().getColor(R.color.hdzt_blue1));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.hdzt_text_view);
                }
                TextView tabText = tab.getCustomView().findViewById(R.id.hdzt_tv);
                tabText.setText(tabTitles[tab.getPosition()]);
                tabText.setTextColor(getResources().getColor(R.color.black));
            }

            // Reselecting keeps the current look.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }



}
