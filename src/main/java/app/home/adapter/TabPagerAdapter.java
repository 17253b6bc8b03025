/*
 * Pager adapter over a given fragment list with matching tab titles. Each fragment it creates
 * stays in the manager after it is first created, and only the current page is resumed.
 */
package app.home.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    public String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The passed list replaces the default empty list, so a null list makes getCount return 0.
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is given, it needs an entry for every page position; when it is null, the
        // default null title is used.
        if (titles!= null){
            return titles[position];
        }
        return super.getPageTitle(position);
    }
}
