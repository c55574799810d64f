/*
 * Network speed-test card. Its description text is fixed, but its red dot depends on RedDotState
 * slot 13. Building the description also clears the junk-warning flag in PermissionPrefs, and sets
 * it again when the dot shows. A click reports the event and stores the current time as the last
 * scan time in AppSettings; VirusKillCard reads that time for its scan-age text. The click then
 * starts the test through an ARouter-provided INetProvider. isAvailable returns false
 * unconditionally.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.common.reddot.RedDotState;
import com.special.common.config.AppSettings;
import com.special.connector.network.INetProvider;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.prefs.PermissionPrefs;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;

public class NetMeasureCard extends CardItem {

    private Context context;

    public NetMeasureCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_list_item_title_net_measure));
        setDesc(getNetMeasureDesc());
        setIcon(R.drawable.icon_main_item_clean);
        setButtonText(context.getString(R.string.main_list_item_btn_measure));
    }

    /**
     * The side effects come first: the dot and the prefs flag are both cleared. They are set
     * again, and markShown is recorded, only when slot 13 is enabled, not in real-data mode and
     * not yet clicked. The returned string is the same in every case.
     */
    public String getNetMeasureDesc() {

        setRedDot(false);
        PermissionPrefs prefs = PermissionPrefs.getInstance();
        prefs.setJunkWarningShown(false);
        if (RedDotState.isRedDotEnabled(13)) {
            if (!RedDotState.useRealData(13)) {
                if (!RedDotState.isClicked(13)) {
                    setRedDot(true);
                    prefs.setJunkWarningShown(true);
                    RedDotState.markShown(13);
                }
            }
        }

        return context.getString(R.string.net_measure_sub_file);
    }

    @Override
    public void refreshDescription() {
        setDesc(getNetMeasureDesc());
    }

    @Override
    public void onItemClick(Activity activity, View clicked) {
        DebugLog.logEvent(StringDecryptor.decrypt(""), context.getString(R.string.net_measure_sub_file));
        WifiConnectReport.report((byte) 22, (byte) 2);
        // The third byte is 1 when slot 13's red-dot value is 13 and the slot has not been
        // clicked, otherwise 2.
        ClickReport.reportThree((byte) 2, (byte) 17, RedDotState.getRedDotValue(13) == 13 && !RedDotState.isClicked(13) ? (byte) 1 : (byte) 2);
        AppSettings.getInstance().setLastScanTime(System.currentTimeMillis());
        INetProvider speedTestProvider = (INetProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();

        speedTestProvider.start(context);

    }

    @Override
    public void onCardShown() {
        WifiConnectReport.report((byte) 22, (byte) 1);
        setReported(true);
    }

    @Override
    public int getCardType() {
        return 17;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

}
