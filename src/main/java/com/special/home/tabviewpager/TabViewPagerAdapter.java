/*
 * Holds the ordered fragment list from which both the pager and the tab strip are built.
 * addFragment appends fragments, accepting only BaseFragment instances and ignoring repeats.
 * Callers then call notifyDataSetChanged, which tells the registered listener first and then lets
 * the pager refresh. indexOfPageType maps a page type to its position for callers that select
 * pages by type.
 */
package com.special.home.tabviewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.special.base.fragment.BaseFragment;
import com.special.home.StringDecryptor;

import java.util.ArrayList;

public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private OnDataChangedListener dataChangedListener;
    private final ArrayList<Fragment> fragments = new ArrayList<>(6);

    public TabViewPagerAdapter(FragmentManager fragmentManager) {
        // With this behavior only the current page's fragment is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment) {
        if (!(fragment instanceof BaseFragment)) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
        // Repeats are detected with equals, so adding the same fragment twice keeps one entry.
        if (fragments.contains(fragment)) {
            return;
        }
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end give null instead of throwing; a negative position still throws
        // from the list.
        if (position > (fragments.size() - 1)) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // Lets ViewPager drop pages whose fragment is not in the list and move the rest to their
        // current index.
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The listener runs before the pager updates, so the tabs are rebuilt first.
        OnDataChangedListener l = dataChangedListener;
        if (l != null) {
            l.onDataChanged();
        }
        super.notifyDataSetChanged();
    }

    public int indexOfPageType(int pageType) {
        for (int i = 0; i < getCount(); ++i) {
            Fragment f = getItem(i);
            if (((BaseFragment) f).getPageType() == pageType) {
                return i;
            }
        }
        return -1;
    }

    public void setDataChangedListener(OnDataChangedListener l) {
        dataChangedListener = l;
    }

    public interface OnDataChangedListener {
        /**
         * this listener will be called when notifyDatasetChanged() is invoked.
         */
        void onDataChanged();
    }
}
