/*
 * Wi-Fi acceleration card whose description and red dot follow RedDotState slot 6. The alternate
 * text and the dot appear while the slot is enabled and unclicked. A click logs, opens the weather
 * page through HomeRouter and sends reports.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.special.common.reddot.RedDotState;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.home.provider.HomeRouter;
import com.special.utils.DebugLog;

public class WifiCard extends CardItem {
    Context context;

    public WifiCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_wifi_acc_clean_item_title));
        setDesc(getWifiDesc());
        setIcon(R.drawable.icon_main_item_wifi);
        setButtonText(context.getString(R.string.main_wifi_acc_clean_item_button));
    }

    /**
     * The dot is cleared first, so a refresh after slot 6 is clicked removes it. markShown is
     * called on each refresh that shows the dot.
     */
    private String getWifiDesc() {
        setRedDot(false);
        String desc =
                context.getString(R.string.main_wifi_acc_clean_item_title_sub_0);
        if (RedDotState.isRedDotEnabled(6)) {
            if (!RedDotState.isClicked(6)) {
                setRedDot(true);
                desc = context.getString(R.string.main_wifi_acc_clean_item_title_sub_1);
                RedDotState.markShown(6);
            }
        }

        return desc;
    }

    @Override
    public void refreshDescription() {
        setDesc(getWifiDesc());
    }

    @Override
    public void onItemClick(Activity activity, View clicked) {
        DebugLog.logEvent(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        HomeRouter.getInstance().openWeatherPage();

        WifiConnectReport.report((byte) 10, (byte) 2);
        // The third byte is 1 while slot 6 holds red-dot value 6 and is unclicked, otherwise 2.
        // The second byte, 8, matches getCardType.
        ClickReport.reportThree((byte) 2, (byte) 8,
                (RedDotState.getRedDotValue(6) == 6
                        && !RedDotState.isClicked(6))
                        ? (byte) 1 : (byte) 2);
    }

    @Override
    public void onCardShown() {
        // The impression report uses the same first byte, 10, as the click report, with 1 in place
        // of 2.
        WifiConnectReport.report((byte) 10, (byte) 1);
        setReported(true);
    }

    @Override
    public int getCardType() {
        return 8;
    }

}
