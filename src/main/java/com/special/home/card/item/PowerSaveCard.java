/*
 * Power-saving card whose description and red dot follow RedDotState slot 5, showing a random
 * percentage while the dot is up. A click logs, navigates through ARouter with an int extra of
 * 100, and sends reports.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.common.reddot.RedDotState;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;

import java.util.Random;

public class PowerSaveCard extends CardItem {
    private Context context;

    public PowerSaveCard(Context context) {
        this.context = context;
        setTitle(this.context.getString(R.string.main_power_save_item_title));
        setDesc(getPowerSaveDesc(this.context));
        setIcon(R.drawable.icon_main_item_power);
        setButtonText(this.context
                .getString(R.string.main_power_save_item_button));
    }

    /**
     * Takes the context as a parameter, though both callers pass the stored field. It clears the
     * dot first. It then sets the dot, swaps in the percentage text and calls markShown only when
     * slot 5 is enabled and not clicked.
     */
    private String getPowerSaveDesc(Context context) {
        setRedDot(false);
        String desc = context.getString(R.string.main_power_save_item_title_sub_0);
        if (RedDotState.isRedDotEnabled(5)) {
            if (!RedDotState.isClicked(5)) {
                setRedDot(true);
                String rand = randomPowerPercent();
                desc = context.getString(R.string.main_power_save_item_title_sub_1,
                        rand);
                RedDotState.markShown(5);
            }
        }

        return desc;
    }

    private String randomPowerPercent() {
        // nextInt(60) gives 0..59, % 21 reduces that to 0..20, and +40 gives 40..60. For example,
        // 45 % 21 = 3, giving 43.
        return String.valueOf(
                new Random().nextInt(60) % 21 + 40);
    }

    @Override
    public void refreshDescription() {
        setDesc(getPowerSaveDesc(context));
    }

    @Override
    public void onItemClick(Activity activity, View clicked) {
        DebugLog.logEvent(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), 100).navigation();

        WifiConnectReport.report((byte) 11, (byte) 2);
        // A two-argument report with the same ids goes out before the three-argument one. The
        // three-argument report's last byte is 1 while slot 5 holds an unclicked red-dot value of
        // 5, otherwise 2.
        ClickReport.reportTwo((byte) 2, (byte) 9);
        ClickReport.reportThree((byte) 2, (byte) 9, (RedDotState.getRedDotValue(5) == 5
                && !RedDotState.isClicked(5)) ?
                (byte) 1 : (byte) 2);
    }

    @Override
    public void onCardShown() {
        WifiConnectReport.report((byte) 11, (byte) 1);
        setReported(true);
    }

    @Override
    public int getCardType() {
        return 9;
    }
}
