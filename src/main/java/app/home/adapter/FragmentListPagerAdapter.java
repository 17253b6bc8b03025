/*
 * Pager adapter over a fragment list that callers fill with addFragment. Under the state-pager
 * behaviour, pages that move off screen can be destroyed with their state saved, and only the
 * current page is resumed.
 */
package app.home.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }



    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void addFragment(Fragment fragment){
        // A fragment added after the pager is attached is only counted once the caller calls
        // notifyDataSetChanged.
        fragments.add(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // No titles are kept, so the default null title is returned.
        return super.getPageTitle(position);
    }
}
