/*
 * Privacy and security card. Its description switches from a default text to an alternate one,
 * with a red dot, while RedDotState slot 7 is enabled and not clicked. A click logs, sends reports
 * and opens the clean page via HomeRouter. Availability comes from PrivacyCardSwitch.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.special.common.reddot.RedDotState;
import com.special.common.switches.PrivacyCardSwitch;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.home.provider.HomeRouter;
import com.special.utils.DebugLog;

public class PrivacyCard extends CardItem {
    Context context;

    public PrivacyCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_privacy_security_item_title));
        setDesc(getPrivacyDesc());
        setIcon(R.drawable.icon_main_item_privacy_security);
        setButtonText(context.getString(R.string.main_privacy_security_item_button));
    }

    /**
     * Resetting the dot to false before the checks lets a refresh clear it once slot 7 has been
     * clicked. Each refresh that shows the dot also calls markShown.
     */
    private String getPrivacyDesc() {
        setRedDot(false);
        String desc = context.getString(R.string.main_privacy_security_item_title_sub_0);
        if (RedDotState.isRedDotEnabled(7)) {
            if (!RedDotState.isClicked(7)) {
                setRedDot(true);
                desc = context.getString(R.string.main_privacy_security_item_title_sub_1);
                RedDotState.markShown(7);
            }
        }

        return desc;
    }

    @Override
    public void refreshDescription() {
        setDesc(getPrivacyDesc());
    }

    @Override
    public void onItemClick(Activity activity, View clicked) {
        DebugLog.logEvent(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        openPrivacy();

    }

    private void openPrivacy() {
        WifiConnectReport.report((byte) 15, (byte) 2);
        // The second byte equals getCardType's 4. The third byte is 1 when slot 7's red-dot value
        // is 7 and the slot is unclicked, otherwise 2.
        ClickReport.reportThree((byte) 2, (byte) 4,
                (RedDotState.getRedDotValue(7) == 7
                        && !RedDotState.isClicked(7))
                        ? (byte) 1 : (byte) 2);
        HomeRouter.getInstance().openCleanPage();
    }

    @Override
    public void onCardShown() {
        WifiConnectReport.report((byte) 15, (byte) 1);
        setReported(true);
    }

    @Override
    public boolean isAvailable() {
        return PrivacyCardSwitch.INSTANCE.isEnabled();
    }

    @Override
    public int getCardType() {
        return 4;
    }

}
