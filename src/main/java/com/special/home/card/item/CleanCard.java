/*
 * Home list card for junk cleaning, offered only while DataCleaner.INSTANCE.isEnabled() returns
 * true. Its subtitle depends on CleanHistory's cleanable byte count and history flags, and
 * RedDotState slot 10 gates every warning. The red dot and the PermissionPrefs junk warning flag
 * are reset first and then only ever set together. A tap reports stats, stores the current time as
 * the last clean time, starts the clean through HomeRouter and opens the wifi detail page.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.special.common.cleanup.DataCleaner;
import com.special.common.reddot.RedDotState;
import com.special.common.config.AppSettings;
import com.special.home.prefs.PermissionPrefs;
import com.special.home.provider.HomeRouter;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.card.clean.CleanHistory;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;
import com.special.widgets.utils.SizeFormatter;

/**
 * Clean card
 */
public class CleanCard extends CardItem {

    private Context context;

    public CleanCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_list_item_title_fake_clean));
        setSubtitle(getSubtitle());
        setIcon(R.drawable.icon_main_item_clean);
        setButtonText(context.getString(R.string.main_list_item_btn_clean));
    }

    public String getSubtitle() {
        setRedDot(false);
        PermissionPrefs.getInstance().setJunkWarningShown(false);

        // The bytes are converted to megabytes once for the threshold checks, while the raw byte
        // count is what gets formatted for display.
        long cleanSize = CleanHistory.getCleanableBytes();
        float cleanSizeMb = SizeFormatter.toMegabytes(cleanSize);
        String subtitle = context.getString(R.string.garbage_fake_clean_sub_file);
        // The branches are checked in order: data not ready, then more than 10 MB, then never
        // cleaned, then over three days. Only the first match applies.
        if (RedDotState.isNeedShow(10)) {
            if (!RedDotState.isDataReady(10)) {
                if (!RedDotState.isDismissed(10)) {
                    setRedDot(true);
                    PermissionPrefs.getInstance().setJunkWarningShown(true);
                    subtitle = context.getString(R.string.garbage_fake_clean_sub_never);
                    RedDotState.markShown(10);
                }
            } else if (cleanSizeMb > 10) {
                if (cleanSizeMb >= 300) {
                    setRedDot(true);
                    PermissionPrefs.getInstance().setJunkWarningShown(true);
                }
                subtitle = context.getString(R.string.garbage_fake_clean_sub, SizeFormatter.formatSize(cleanSize));
                RedDotState.markShown(10);
            } else {
                // At 10 MB or less the dot depends on history: never cleaned and not cleaned
                // recently, or else a last clean over three days old. If neither holds, the
                // default subtitle stays with no dot and the slot is not marked.
                if (CleanHistory.isNeverCleaned() && !CleanHistory.isCleanedRecently()) {
                    setRedDot(true);
                    PermissionPrefs.getInstance().setJunkWarningShown(true);
                    subtitle = context.getString(R.string.garbage_fake_clean_sub_never);
                    RedDotState.markShown(10);
                } else {
                    if (CleanHistory.isOverThreeDays()) {
                        setRedDot(true);
                        PermissionPrefs.getInstance().setJunkWarningShown(true);
                        subtitle = context.getString(R.string.garbage_fake_clean_sub_over_three_days);
                        RedDotState.markShown(10);
                    }
                }
            }
        }
        return subtitle;
    }

    @Override
    public void refresh() {
        setSubtitle(getSubtitle());
    }

    @Override
    public void onClick(Activity activity, View view) {
        DebugLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        WifiConnectReport.report((byte) 19, (byte) 2);
        ClickReport.reportThree((byte) 2, (byte) 13, (byte) (RedDotState.getState(10) == 10 && !RedDotState.isDismissed(10) ? 1 : 2));

        // The last clean time is stored when the card is tapped, before startClean is called.
        AppSettings.getInstance().setLastCleanTime(System.currentTimeMillis());
        HomeRouter.getInstance().startClean(context);

        HomeRouter.getInstance().openWifiDetailPage();
    }

    @Override
    public void onShow() {
        WifiConnectReport.report((byte) 19, (byte) 1);
        setExposed(true);
    }

    @Override
    public boolean isAvailable() {
        return DataCleaner.INSTANCE.isEnabled();
    }

    @Override
    public int getPriority() {
        return 2;
    }
}
