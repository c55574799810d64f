/*
 * App-manager card for the home screen. The constructor fills in the title, description, icon and
 * button text. A click logs an event, navigates through ARouter and sends two click reports.
 * Showing the card sends an impression report and marks the card as reported. No red dot is ever
 * set.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;

public class AppManagerCard extends CardItem {
    private Context context;

    public AppManagerCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_mgr_item_title));
        setDesc(getDesc());
        setIcon(R.drawable.icon_main_item_app_manager);
        setButtonText(StringDecryptor.decrypt(""));
    }

    private String getDesc() {
        return context.getString(R.string.main_mgr_item_desc);
    }

    /**
     * Re-reads the description resource through the stored context, so each refresh takes the text
     * from the current resources.
     */
    @Override
    public void refreshDescription() {
        setDesc(getDesc());
    }


    @Override
    public void onItemClick(Activity activity, View clicked) {
        DebugLog.logEvent(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();

        // The second byte is 2 here and 1 in onCardShown. The 21 in front identifies this card in
        // both reports.
        WifiConnectReport.report((byte) 21, (byte) 2);
        ClickReport.reportThree((byte) 2, (byte) 16, (byte) 2);
    }

    @Override
    public void onCardShown() {
        WifiConnectReport.report((byte) 21, (byte) 1);
        setReported(true);
    }

    @Override
    public int getCardType() {
        return 7;
    }

}
