/*
 * Builds a view pager and a tab bar in a plain Robolectric activity, joins them through the binder
 * and gives the adapter three fragments, the same tool box instance twice. The tests expect two
 * tabs from those three additions. They also check that a tab index extra or a tab click moves
 * both the pager and the binder's current page type, and that scroll progress past the halfway
 * point hands the selected state to the next tab. The last test checks that the adapter throws on
 * a fragment outside the tab contract.
 */
package com.special.home.tabviewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.special.home.R;
import com.special.home.card.MineFragment;
import com.special.home.card.ToolBoxFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TabPagerBinderTest {

    private ViewPager pager;
    private TabView tabs;
    private TabPagerBinder binder;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout root = new LinearLayout(activity);
        pager = new ViewPager(activity);
        // The pager needs a view id so the fragment manager can attach the adapter's pages to it.
        pager.setId(0x7f7f0001);
        tabs = new TabView(activity);
        root.addView(pager, new LinearLayout.LayoutParams(480, 700));
        root.addView(tabs, new LinearLayout.LayoutParams(480, 100));
        activity.setContentView(root);
        binder = new TabPagerBinder(tabs, pager);
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(activity.getSupportFragmentManager());
        ToolBoxFragment toolBox = new ToolBoxFragment();
        adapter.addFragment(toolBox);
        adapter.addFragment(new MineFragment());
        // Adding the same tool box instance a second time is expected to leave the tab bar at two
        // tabs.
        adapter.addFragment(toolBox);
        binder.setAdapter(adapter);
    }

    @Test
    public void tabBarIsBuiltFromTheFragments() {
        assertEquals(2, tabs.getChildCount());
        TabItemView second = (TabItemView) tabs.getChildAt(1);
        // Page types are the tabs' own numbers, not positions: the mine tab at position 1 is type
        // 6, and the tool box at position 0 is type 5.
        assertEquals(6, second.getPageType());
        assertEquals(second.getContext().getString(R.string.mine_tab), ((TextView) second.getChildAt(1)).getText().toString());
    }

    @Test
    public void intentSelectsThePageTypeItNames() {
        binder.selectPageFromIntent(new Intent().putExtra(TabPagerBinder.EXTRA_TAB_INDEX, 6));
        // Runs pending main-looper work before the pager is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(6, binder.getCurrentPageType());
    }

    @Test
    public void clickingATabSelectsItsPage() {
        binder.selectPage(6);
        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(5, binder.getCurrentPageType());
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
