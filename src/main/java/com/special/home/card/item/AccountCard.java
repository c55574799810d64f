/*
 * Home list card for the account entry, offered only while ChannelCleaner.INSTANCE.isEnabled()
 * returns true. The constructor and refresh both set the subtitle through getSubtitle, which reads
 * RedDotState slot 9. A tap logs, reports click stats and opens page 100 through HomeRouter.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.special.common.reddot.RedDotState;
import com.special.common.cleanup.ChannelCleaner;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.provider.HomeRouter;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;

/**
 * Account card
 */
public class AccountCard extends CardItem {

    Context context;

    public AccountCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_account_item_title));
        setSubtitle(getSubtitle());
        setIcon(R.drawable.icon_main_item_account);
        setButtonText(context.getString(R.string.main_account_item_button));
    }


    /**
     * Calling this changes state. It clears the red dot first, then re-sets it, switches to the
     * alternate text and marks slot 9 as shown when the slot needs showing and is not dismissed.
     * Even a call made only to read the text records the slot as shown.
     */
    private String getSubtitle() {
        setRedDot(false);
        String subTitle = context.getString(R.string.main_account_item_title_sub_0);

        if (RedDotState.isNeedShow(9) && !RedDotState.isDismissed(9)) {
            setRedDot(true);
            subTitle = context.getString(R.string.main_account_item_title_sub_1);
            RedDotState.markShown(9);
        }
        return subTitle;
    }

    @Override
    public void refresh() {
        setSubtitle(getSubtitle());
    }

    @Override
    public void onClick(Activity activity, View view) {
        DebugLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        reportClickStats();
    }

    @Override
    public boolean isAvailable() {
        return ChannelCleaner.INSTANCE.isEnabled();
    }

    @Override
    public void onShow() {
        WifiConnectReport.report((byte) 13, (byte) 1);
        setExposed(true);
    }

    private void reportClickStats() {
        // Page 100 is opened before the statistics are sent.
        HomeRouter.getInstance().openPage(100);

        WifiConnectReport.report((byte) 13, (byte) 2);

        // The third byte is 1 when slot 9's state equals 9 and the slot is not dismissed,
        // otherwise 2.
        ClickReport.reportThree((byte) 2, (byte) 6, (byte) (RedDotState.getState(9) == 9 && !RedDotState.isDismissed(9) ? 1 : 2));
    }

    @Override
    public int getPriority() {
        return 6;
    }
}
