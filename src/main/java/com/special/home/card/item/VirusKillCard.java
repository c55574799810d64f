/*
 * Antivirus card whose description is chosen from RedDotState slot 4, the virus counts in
 * AppSettings and the age of the last scan. In real-data mode, the text reflects the stored virus
 * counts or the scan age. Otherwise, an enabled and unclicked slot shows a random count. Every
 * path that raises the dot calls markShown and setVirusDotShown. The static scan-age helpers read
 * AppSettings' last scan time, which NetMeasureCard's click also writes. A click starts a scan
 * through an ARouter-provided ISecurityPovider when one is returned, and sends reports.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigReader;
import com.special.common.reddot.RedDotState;
import com.special.common.config.AppSettings;
import com.special.connector.security.ISecurityPovider;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;

import java.util.Random;

public class VirusKillCard extends CardItem {

    private Context context;
    /**
     * Resolved once when the class loads. It is used as the cloud-config key in
     * isLongTimeNotScanned.
     */
    private static final String cloudConfigKey = StringDecryptor.decrypt("");

    public VirusKillCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_virus_kill_clean_item_title));
        setDesc(getVirusDesc());
        setIcon(R.drawable.icon_main_item_antivirus);
        setButtonText(context.getString(R.string.main_virus_kill_clean_item_button));
    }

    /**
     * In real-data mode the clicked state is not checked. The checks run in this order. First, any
     * viruses: the red-virus text if the red count is positive, else the count text. Then never
     * scanned. Then scanned too long ago. If none holds, the default text stays and no dot is
     * shown.
     */
    private String getVirusDesc() {
        setRedDot(false);
        int virusCount = AppSettings.getInstance().getVirusCount();
        String desc = context.getString(R.string.main_virus_kill_clean_item_title_sub_0);
        if (RedDotState.isRedDotEnabled(4)) {

            if (RedDotState.useRealData(4)) {
                if (virusCount > 0) {
                    int redVirusCount = AppSettings.getInstance().getRedVirusCount();
                    if (redVirusCount > 0) {
                        desc = context.getString(R.string.main_security_tab_red_virus);
                    } else {
                        desc = context.getString(R.string.main_security_tab_virus_red_dot, virusCount);
                    }
                    setRedDot(true);
                    RedDotState.markShown(4);
                    AppSettings.getInstance().setVirusDotShown();
                } else {
                    if (hasNeverScanned()) {
                        desc = context.getString(R.string.main_security_tab_never_scan_red_dot);
                        setRedDot(true);
                        RedDotState.markShown(4);
                        AppSettings.getInstance().setVirusDotShown();
                    } else if (isLongTimeNotScanned()) {
                        desc = context.getString(
                                R.string.main_security_tab_long_time_not_scan_red_dot,
                                getDaysSinceLastScan());
                        setRedDot(true);

                        RedDotState.markShown(4);
                        AppSettings.getInstance().setVirusDotShown();
                    }
                }
            } else if (!RedDotState.isClicked(4)) {
                String virus = randomVirusCount();

                desc = context.getString(
                        R.string.main_virus_kill_clean_item_title_sub_1, virus);
                setRedDot(true);
                RedDotState.markShown(4);
                AppSettings.getInstance().setVirusDotShown();
            }
        }

        return desc;
    }

    private String randomVirusCount() {
        // 随机病毒数1-4
        int count = new Random().nextInt(4) % 4 + 1;
        return String.valueOf(count);
    }

    public static boolean hasNeverScanned() {
        return AppSettings.getInstance().getLastScanTime() == 0L;
    }

    public static boolean isLongTimeNotScanned() {
        // Compares the whole days since the last scan with an int read through CloudConfigReader,
        // which is passed 3 as its last argument.
        return getDaysSinceLastScan() >= CloudConfigReader.getIntValue(9, cloudConfigKey,
                StringDecryptor.decrypt(""), 3);
    }

    /**
     * A stored time of 0 means no scan yet and yields 1. Otherwise, the elapsed milliseconds are
     * divided by 86,400,000 and truncated, so 3.5 days since the scan gives 3. getVirusDesc checks
     * hasNeverScanned first, so that path only reaches this method with a nonzero time.
     */
    public static int getDaysSinceLastScan() {
        long lastScanTime = AppSettings.getInstance().getLastScanTime();
        if (lastScanTime == 0L) {
            return 1;
        }
        return (int) ((System.currentTimeMillis() - lastScanTime) / 86400000L);
    }

    @Override
    public void refreshDescription() {
        setDesc(getVirusDesc());
    }

    @Override
    public void onItemClick(Activity activity, View clicked) {
        DebugLog.logEvent(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        ISecurityPovider securityProvider = (ISecurityPovider)
                ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if (securityProvider != null) {
            securityProvider.startScan(context);
        }
        WifiConnectReport.report((byte) 9, (byte) 2);
        ClickReport.reportThree((byte) 2, (byte) 7,
                (RedDotState.getRedDotValue(4) == 4
                        && !RedDotState.isClicked(4))
                        ? (byte) 1 : (byte) 2);
    }

    @Override
    public void onCardShown() {
        WifiConnectReport.report((byte) 9, (byte) 1);
        setReported(true);
    }

    @Override
    public int getCardType() {
        return 7;
    }
}
