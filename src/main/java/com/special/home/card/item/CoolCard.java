/*
 * Home list card for device cooling. getSubtitle runs from the constructor and from refresh. It
 * reloads the temperature threshold from cloud config and reads usage values from the boost
 * provider's usage monitor. If the last cool time in AppSettings is under five minutes old, it
 * shows a fixed subtitle with no dot; otherwise buildSubtitle applies the RedDotState slot 2
 * rules. A tap asks a routed ICpuPovider to open the cooler with request code 100, then reports
 * stats.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigReader;
import com.special.common.reddot.RedDotState;
import com.special.common.config.AppSettings;
import com.special.connector.boost.IBoostProvider;
import com.special.connector.cpu.ICpuPovider;
import com.special.home.prefs.PermissionPrefs;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;

/**
 * Cooling card
 */
public class CoolCard extends CardItem {

    private Context context;
    // 判断温度是否过高的阈值
    private int threshold;

    public CoolCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_cool_item_title));
        setSubtitle(getSubtitle());
        setIcon(R.drawable.icon_main_item_cooler);
        setButtonText(context.getString(R.string.main_cool_item_button));
    }

    public String getSubtitle() {
        setRedDot(false);
        // The same cloud lookup as the boost threshold, with 40 passed as the default.
        threshold = CloudConfigReader.getIntValue(9, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 40);
        float[] data = null;
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if (provider != null && provider.getUsageMonitor() != null) {
            // data stays null when there is no provider or no usage monitor, and buildSubtitle
            // handles the null.
            data = provider.getUsageMonitor().getUsageValues(true);
        }
        PermissionPrefs.getInstance().setCoolWarningShown(false);

        // 距上次降温不足5分钟时显示单独的提示
        long lastCoolTime = AppSettings.getInstance().getLastCoolTime();
        String subtitle = "";
        // A last cool time of 0 means no recorded cooling, so the normal rules apply straight
        // away.
        if (lastCoolTime == 0) {
            subtitle = buildSubtitle(data);
        } else {
            // Under 300000 ms since cooling, the recent-cool text wins and slot 2 is neither
            // consulted nor marked. For example, 2 minutes ago gives 120000 < 300000.
            if (System.currentTimeMillis() - lastCoolTime < 5 * 60 * 1000L) {
                setRedDot(false);
                PermissionPrefs.getInstance().setCoolWarningShown(false);
                subtitle = context.getString(R.string.main_cool_item_title_sub_2);
            } else {
                subtitle = buildSubtitle(data);
            }
        }
        return subtitle;
    }

    private String buildSubtitle(float[] data) {
        String subtitle;
        setRedDot(false);
        PermissionPrefs.getInstance().setCoolWarningShown(false);
        subtitle = context.getString(R.string.main_cool_item_title_sub_0);

        if (RedDotState.isNeedShow(2)) {
            if (!RedDotState.isDataReady(2)) {
                if (!RedDotState.isDismissed(2)) {
                    setRedDot(true);
                    PermissionPrefs.getInstance().setCoolWarningShown(true);
                    subtitle = context.getString(R.string.main_cool_item_title_sub_3);
                    RedDotState.markShown(2);
                }
            } else if (data != null && data.length == 2
                    && data[0] > 0 && data[1] > 0) {
                int temperature = (int) data[1];
                if (temperature >= threshold) {
                    setRedDot(true);
                    PermissionPrefs.getInstance().setCoolWarningShown(true);
                    subtitle = context.getString(R.string.main_cool_item_title_sub_1);
                    RedDotState.markShown(2);
                }
            } else {
                setRedDot(true);
                PermissionPrefs.getInstance().setCoolWarningShown(true);
                subtitle = context.getString(R.string.main_cool_item_title_sub_0);
                RedDotState.markShown(2);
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

        // The cooler is opened before stats are reported. If routing returns null, only the stats
        // are sent.
        ICpuPovider cpuProvider = (ICpuPovider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if (cpuProvider != null) {
            cpuProvider.openCooler(activity, 100);
        }

        WifiConnectReport.report((byte) 12, (byte) 2);
        ClickReport.reportThree((byte) 2, (byte) 2, (byte) (RedDotState.getState(2) == 2 && !RedDotState.isDismissed(2) ? 1 : 2));

    }

    @Override
    public void onShow() {
        WifiConnectReport.report((byte) 12, (byte) 1);
        setExposed(true);
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
