/*
 * A horizontal strip of TabItemView children that mirrors the fragments of a TabViewPagerAdapter,
 * with one equal-width tab per fragment matched by page type. Each time the adapter is set or
 * refreshed, the children are reconciled in place rather than all recreated, and every kept tab
 * gets a click listener bound to its current index. A click goes to the registered
 * OnTabClickListener and then to a stats report. Each newly created tab also sends one stats
 * report. setScrollProgress lets the pager animate the highlight between two neighbouring tabs.
 */
package com.special.home.tabviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.special.base.fragment.BaseFragment;
import com.special.common.device.DeviceChecks;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.NetworkStatReport;

public class TabView extends LinearLayout {
    private OnTabClickListener tabClickListener;
    private TabViewPagerAdapter adapter;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener l) {
        this.tabClickListener = l;
    }

    public void setAdapter(TabViewPagerAdapter adapter) {
        this.adapter = adapter;
        rebuildTabs();
    }

    public void refresh() {
        rebuildTabs();
    }

    // Syncs the tab views with the adapter's fragments and sets their click listeners
    private void rebuildTabs() {
        // With no adapter the strip is simply emptied.
        if (adapter == null) {
            removeAllViews();
            return;
        }
        // Rebuild child views.
        for (int i = 0; i < adapter.getCount(); ++i) {
            // Adapter positions are walked in order, so children 0 to i-1 already match the
            // adapter. The child with this fragment's page type stays if it is at i. If it sits
            // further right, the children in between are removed so it slides to i. If no child
            // has that type, a new tab is inserted at i. A match left of i means two fragments
            // share a page type, which throws. Example: with tabs A,B,C and fragments A,C, A stays
            // at 0, C is found at 2, and one view (B) is removed at 1, leaving A,C.
            BaseFragment f = (BaseFragment) adapter.getItem(i);
            int position = indexOfPageType(f.getPageType());
            if (position == i) {
                // Tab has been added
                getChildAt(i).setOnClickListener(new TabClickListener(i));
            } else if (position > i) {
                // Remove redundant tabs
                removeViews(i, position - i);
                // Listeners are replaced because each one captures an index, and earlier removals
                // or inserts may have shifted this tab.
                getChildAt(i).setOnClickListener(new TabClickListener(i));
            } else if (position == -1) {
                // Add new tab
                TabItemView tab = new TabItemView(getContext());

                // Zero width with weight 1 splits the strip's width equally among all tabs.
                tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                tab.setButtonImgText(f.getButtonImg(), f.getButtonText());
                tab.setButtonImgTextSelected(f.getButtonImgTextSelected());
                tab.setPageType(f.getPageType());

                tab.setOnClickListener(new TabClickListener(i));
                addView(tab, i);
                // Only tabs created here are reported, so a rebuild that keeps every tab sends
                // nothing.
                reportTabStat(f.getPageType());
            } else {
                throw new RuntimeException(StringDecryptor.decrypt(""));
            }
        }
        // Children beyond the adapter's count belong to fragments no longer at the end of the
        // list.
        if (getChildCount() > adapter.getCount()) {
            removeViews(adapter.getCount(), getChildCount() - adapter.getCount());
        }
    }

    /**
     * Every child is a TabItemView, since rebuildTabs adds nothing else; returns the first match
     * or -1.
     */
    private int indexOfPageType(int pageType) {
        for (int i = 0; i < getChildCount(); ++i) {
            TabItemView t = (TabItemView) getChildAt(i);
            if (t.getPageType() == pageType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * position is the page at the left of the current scroll and progress is the fraction toward
     * the next page. For position 1 and progress 0.25, tab 1 gets 0.75, tab 2 gets 0.25 and every
     * other tab gets 0.
     */
    public void setScrollProgress(int position, float progress) {
        for (int i = 0; i < getChildCount(); ++i) {
            if (position == i) {
                ((TabItemView) getChildAt(i)).setProgress(1 - progress);
            } else if (position + 1 == i) {
                ((TabItemView) getChildAt(i)).setProgress(progress);
            } else {
                ((TabItemView) getChildAt(i)).setProgress(0);
            }
        }
    }

    /**
     * Holds the index the tab had when this listener was made; rebuildTabs replaces the listener
     * whenever that index may change.
     */
    private class TabClickListener implements OnClickListener {
        private final int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The click report runs even when no listener is set.
            if (tabClickListener != null) {
                tabClickListener.onTabClick(position, (TabItemView) v);
            }
            reportTabClick(((TabItemView) v).getPageType());
        }
    }

    public interface OnTabClickListener {
        /**
         * This method will be called when a tab clicked by user.
         */
        void onTabClick(int index, TabItemView v);
    }

    /* ============================================================================================
     * Stat and Report
     * ============================================================================================ */
    private void reportTabStat(int pageType) {
        // Runs once when a tab is created. The first report argument is 1 here and 2 in
        // reportTabClick. Page types other than 1, 2, 3, 4 and 7 report nothing.
        switch (pageType) {
            case 1:
                NetworkStatReport.report((byte) 1, (byte) 4, 0, (byte) 0);
                return;
            case 2:
                NetworkStatReport.report((byte) 1, (byte) 8, 0, (byte) 0);
                return;
            case 3:
                NetworkStatReport.report((byte) 1, (byte) 5, 0, (byte) 0);
                return;
            case 4:
                reportNetworkStat();
                return;
            case 7:
                NetworkStatReport.report((byte) 1, (byte) 3, 0, (byte) 0);
                return;
            default:
                return;
        }
    }

    private void reportTabClick(int pageType) {
        switch (pageType) {
            case 1:
                NetworkStatReport.report((byte) 2, (byte) 4, 0, (byte) 0);
                return;
            case 2:
                NetworkStatReport.report((byte) 2, (byte) 8, 0, (byte) 0);
                return;
            case 3:
                NetworkStatReport.report((byte) 2, (byte) 5, 0, (byte) 0);
                return;
            case 4:
                // The first matching DeviceChecks test picks 6, except isUmts, which picks 7. If
                // none match, no network report is sent, yet ClickReport.reportOne still runs.
                if (DeviceChecks.isGprs()) {
                    reportStat((byte) 6);
                } else if (DeviceChecks.isEdge()) {
                    reportStat((byte) 6);
                } else if (DeviceChecks.isCdma()) {
                    reportStat((byte) 6);
                } else if (DeviceChecks.isOneXRtt()) {
                    reportStat((byte) 6);
                } else if (DeviceChecks.isIden()) {
                    reportStat((byte) 6);
                } else if (DeviceChecks.isGsm()) {
                    reportStat((byte) 6);
                } else if (DeviceChecks.isTdScdma()) {
                    reportStat((byte) 6);
                } else if (DeviceChecks.isUmts()) {
                    reportStat((byte) 7);
                }
                ClickReport.reportOne((byte) 1);
                return;
            case 7:
                NetworkStatReport.report((byte) 2, (byte) 3, 0, (byte) 0);
                ClickReport.reportTwo((byte) 2, (byte) 12);
                return;
            default:
                return;
        }
    }

    /**
     * Click report in which only the second argument varies.
     */
    private void reportStat(byte type) {
        NetworkStatReport.report((byte) 2, type, 0, (byte) 0);
    }

    private void reportNetworkStat() {
        // Codes not listed below keep this default of 6, so only the four codes in the second
        // group give 7.
        byte type = 6;

        switch (DeviceChecks.getNetworkType()) {
            case 118:
            case 120:
            case 125:
            case 129:
            case 131:
            case 136:
            case 255:
                type = 6;
                break;
            case 122:
            case 124:
            case 126:
            case 127:
                type = 7;
                break;
        }
        NetworkStatReport.report((byte) 1, type, 0, (byte) 0);
    }
}
