/*
 * Hosts the food and education fragments as pages of a ViewPager linked to a TabLayout. initView
 * registers a tab listener that gives each tab a custom text view, coloured by whether it is
 * selected. The pages, adapter and tabs are created later in onLazyInit. tabTitles and the
 * fragments list are matched by index, so position 0 is food and position 1 is education.
 */
package com.calvonex.zt.ui.fragment.project;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.calvonex.zt.R;
import com.calvonex.zt.base.HdztBaseLazyLoadingFragment;

import app.home.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HdztProjectFragment extends HdztBaseLazyLoadingFragment {
    @BindView(R.id.hdzt_tb)
    public TabLayout hdztTb;
    @BindView(R.id.hdzt_vp_content)
    public ViewPager hdztVpContent;
    /**
     * Index-aligned with the fragments list and read by the tab listener through
     * tab.getPosition().
     */
    public String[] tabTitles = {"餐饮", "教育"};
    /**
     * Filled in onLazyInit in the same order as tabTitles.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public PagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.hdzt_fragment_project;
    }

    @Override
    public void onLazyInit() {
        super.onLazyInit();
        fragments.add(new HdztFoodFragment());
        fragments.add(new HdztEducationFragment());
        hdztTb.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // The mode set last, scrollable, is the one that takes effect.
        hdztTb.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabTitles.length; i++) {
            hdztTb.addTab(hdztTb.newTab().setText(tabTitles[i]));
        }
        // Links the tabs and pager, so choosing a tab changes the page and swiping changes the
        // selected tab.
        hdztTb.setupWithViewPager(hdztVpContent);
        hdztVpContent.setAdapter(pagerAdapter);
    }

    @Override
    public void initView(View rootView) {
        hdztTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is inflated on the first selection or unselection. The layout
                // must contain a TextView with id hdzt_tv.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.hdzt_text_view);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.hdzt_tv);
                // The position indexes tabTitles, so a tab beyond its two entries would throw
                // ArrayIndexOutOfBoundsException.
                textView.setText(tabTitles[tab.getPosition()]);
                textView.setTextColor(getResources().getColor(R.color.hdzt_blue1));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.hdzt_text_view);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.hdzt_tv);
                textView.setText(tabTitles[tab.getPosition()]);
                // Unselected tabs go back to black, and the selected tab uses hdzt_blue1.
                textView.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public String getEmptyMessage() {
        return null;
    }
}
