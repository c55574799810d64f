package com.special.home.tabviewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.special.base.fragment.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TabPagerBinderTest {

    public static class TabFragment extends Fragment implements BaseFragment {
        int type;
        int selected;

        @Override
        public int getTabPosition() {
            return type;
        }

        @Override
        public void onUserVisibleChanged(boolean visible) {
            selected++;
        }

        @Override
        public String getTabTitle() {
            return "tab" + type;
        }

        @Override
        public Drawable getSelectedIcon() {
            return new ColorDrawable(0xFF0000FF);
        }

        @Override
        public Drawable getUnselectedIcon() {
            return new ColorDrawable(0xFF888888);
        }
    }

    private ViewPager pager;
    private TabView tabs;
    private TabPagerBinder binder;
    private TabFragment main;
    private TabFragment first;

    private static TabFragment tab(int type) {
        TabFragment f = new TabFragment();
        f.type = type;
        return f;
    }

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout root = new LinearLayout(activity);
        pager = new ViewPager(activity);
        pager.setId(0x7f7f0001);
        tabs = new TabView(activity);
        root.addView(pager, new LinearLayout.LayoutParams(480, 700));
        root.addView(tabs, new LinearLayout.LayoutParams(480, 100));
        activity.setContentView(root);
        binder = new TabPagerBinder(tabs, pager);
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(activity.getSupportFragmentManager());
        main = tab(4);
        first = tab(1);
        adapter.addFragment(main);
        adapter.addFragment(first);
        adapter.addFragment(main);
        binder.setAdapter(adapter);
    }

    @Test
    public void tabBarIsBuiltFromTheFragments() {
        assertEquals(2, tabs.getChildCount());
        TabItemView second = (TabItemView) tabs.getChildAt(1);
        assertEquals(1, second.getPageType());
        assertEquals("tab1", ((TextView) second.getChildAt(1)).getText().toString());
    }

    @Test
    public void intentWithoutTabSelectsPageTypeOne() {
        binder.selectPageFromIntent(new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, binder.getCurrentPageType());
        assertEquals(1, first.selected);
    }

    @Test
    public void clickingATabSelectsItsPage() {
        binder.selectPage(1);
        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(4, binder.getCurrentPageType());
    }

    @Test
    public void scrollingMovesTheSelectionProgress() {
        tabs.setScrollProgress(0, 0.25f);
        TabItemView left = (TabItemView) tabs.getChildAt(0);
        TabItemView right = (TabItemView) tabs.getChildAt(1);
        assertEquals(true, left.isSelected());
        assertEquals(false, right.isSelected());
        tabs.setScrollProgress(0, 0.75f);
        assertEquals(true, right.isSelected());
    }

    @Test
    public void adapterRefusesFragmentsOutsideTheTabContract() {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager());
        assertThrows(RuntimeException.class, () -> adapter.addFragment(new Fragment()));
    }
}
