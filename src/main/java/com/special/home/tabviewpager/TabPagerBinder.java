/*
 * Keeps a TabView strip and a ViewPager in step in both directions. Tab clicks move the pager.
 * Pager scroll events drive the tabs' highlight progress. Page selection records the shown
 * fragment's page type and tells that fragment whether a user drag led to it. setAdapter gives the
 * same adapter to both views and hooks its data-change callback so the tabs are rebuilt.
 * selectPage does nothing until setAdapter has run.
 */
package com.special.home.tabviewpager;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.special.base.fragment.BaseFragment;
import com.special.home.StringDecryptor;

public class TabPagerBinder {
    private TabView tabView;
    private ViewPager viewPager;
    private TabViewPagerAdapter adapter;
    /**
     * Page type of the page last selected; it reads 4 until onPageSelected first runs.
     */
    private int currentPageType = 0x4;

    public static final String EXTRA_TAB_INDEX = StringDecryptor.decrypt("");

    public TabPagerBinder(TabView tabView, ViewPager viewPager) {
        this.tabView = tabView;
        this.viewPager = viewPager;

        // A limit of 100 pages on each side means that, for any tab count up to 101, every page is
        // created up front and none is torn down by paging.
        this.viewPager.setOffscreenPageLimit(100);

        this.tabView.setOnTabClickListener(new TabView.OnTabClickListener() {
            @Override
            public void onTabClick(int index, TabItemView v) {
                // Scrolls to the clicked tab's index; the resulting onPageSelected then updates
                // currentPageType.
                TabPagerBinder.this.viewPager.setCurrentItem(index);
                Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + index);
            }
        });

        this.viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    public void setAdapter(TabViewPagerAdapter adapter) {
        this.adapter = adapter;
        tabView.setAdapter(this.adapter);
        viewPager.setAdapter(this.adapter);
        // Registered after both views hold the adapter, so a later notifyDataSetChanged rebuilds
        // the tab strip to match the new fragment list.
        this.adapter.setDataChangedListener(new TabViewPagerAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                tabView.refresh();
            }
        });
    }

    public void selectPageFromIntent(Intent intent) {
        // Falls back to page type 1 when there is no intent or the intent lacks the extra.
        int pageType = 1;
        if (intent != null) {
            pageType = intent.getIntExtra(EXTRA_TAB_INDEX, 1);
        }
        selectPage(pageType);
    }

    public void selectPage(int pageType) {
        // Calls made before setAdapter are dropped, not queued.
        if (this.adapter == null || this.viewPager == null) {
            return;
        }
        // Yields -1 if no fragment has this page type, and ViewPager clamps a negative item to the
        // first page; passing false jumps without animation.
        int position = this.adapter.indexOfPageType(pageType);
        this.viewPager.setCurrentItem(position, false);
        Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position);
    }

    public int getCurrentPageType() {
        return this.currentPageType;
    }

    /**
     * Feeds pager events back to the tab strip and to the fragment being selected.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        // This variable will indicate user manual scroll will exist or not
        private boolean dragging = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabView.setScrollProgress(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + position);

            Fragment item = adapter.getItem(position);
            // The cast holds because TabViewPagerAdapter.addFragment refuses anything that is not
            // a BaseFragment.
            currentPageType = ((BaseFragment) item).getPageType();
            ((BaseFragment) item).onPageSelected(dragging);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + state);

            // States 0, 1 and 2 are ViewPager's idle, dragging and settling. Settling leaves the
            // flag as it is, so a swipe that settles onto a new page still reports true to
            // onPageSelected. Only idle clears the flag.
            switch (state) {
                case 0:
                    dragging = false;
                    return;
                case 1:
                    dragging = true;
                    return;
                case 2:
                    return;
            }
        }
    }
}
