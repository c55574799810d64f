/*
 * Photo-cleaning card whose description and red dot follow RedDotState slot 8. While the dot is
 * up, the description shows a random photo count. A click logs, sends two reports and opens a page
 * through HomeRouter. Availability comes from PhotoCardSwitch.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.special.common.reddot.RedDotState;
import com.special.common.switches.PhotoCardSwitch;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.home.provider.HomeRouter;
import com.special.utils.DebugLog;

import java.util.Random;

public class PhotoCard extends CardItem {
    Context context;

    public PhotoCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_photo_item_title));
        setDesc(getPhotoDesc());
        setIcon(R.drawable.icon_main_item_photo);
        setButtonText(context.getString(R.string.main_photo_item_button));
    }

    /**
     * The dot is cleared first, so a refresh after the slot is clicked drops it. When slot 8 is
     * enabled and unclicked, the dot is set, the count text replaces the default and markShown is
     * called, on every such refresh.
     */
    private String getPhotoDesc() {

        setRedDot(false);
        String desc = context.getString(R.string.main_photo_item_title_sub_0);
        if (RedDotState.isRedDotEnabled(8)) {
            if (!RedDotState.isClicked(8)) {
                setRedDot(true);
                String photoCount = randomPhotoCount();
                desc = context.getString(R.string.main_photo_item_title_sub_1,
                        photoCount);
                RedDotState.markShown(8);
            }
        }

        return desc;
    }

    private String randomPhotoCount() {
        // 随机照片数200-400
        int count = new Random().nextInt(400) % 201 + 200;
        return String.valueOf(count);
    }

    @Override
    public void refreshDescription() {
        setDesc(getPhotoDesc());
    }

    @Override
    public void onItemClick(Activity activity, View clicked) {
        DebugLog.logEvent(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        openPhotoCleaner();
    }

    @Override
    public boolean isAvailable() {
        return PhotoCardSwitch.INSTANCE.isEnabled();
    }

    private void openPhotoCleaner() {
        WifiConnectReport.report((byte) 14, (byte) 2);
        // The third byte is 1 while slot 8's red-dot value is 8 and the slot is unclicked,
        // otherwise 2.
        ClickReport.reportThree((byte) 2, (byte) 5,
                (RedDotState.getRedDotValue(8) == 8
                        && !RedDotState.isClicked(8))
                        ? (byte) 1 : (byte) 2);
        HomeRouter.getInstance().openPageWith100();
    }

    @Override
    public void onCardShown() {
        WifiConnectReport.report((byte) 14, (byte) 1);
        setReported(true);
    }

    @Override
    public int getCardType() {
        return 5;
    }

}
