/*
 * Wallpaper card with a fixed description and no red-dot logic of its own. A click sends reports,
 * then asks an ARouter-provided IWallpaperService to set the wallpaper when it is supported, or
 * shows a toast when it is not.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.common.reddot.RedDotState;
import com.special.connector.interfaces.IWallpaperService;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.Toaster;

public class WallpaperCard extends CardItem {

    private Context context;

    public WallpaperCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_list_item_title_wallpaper));
        setDesc(this.context.getString(R.string.huge_amount_beautiful_wallpaper));
        setIcon(R.drawable.icon_main_item_wallpaper);
        setButtonText(context.getString(R.string.set_it_right_now));
    }

    @Override
    public void onItemClick(Activity activity, View clicked) {
        WifiConnectReport.report((byte) 20, (byte) 2);
        // The third byte is 1 only while RedDotState slot 21 holds value 21 and is unclicked,
        // otherwise 2.
        ClickReport.reportThree((byte) 2, (byte) 21, (RedDotState.getRedDotValue(21) == 21
                && !RedDotState.isClicked(21)) ?
                (byte) 1 : (byte) 2);
        IWallpaperService provider = (IWallpaperService)
                ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();

        // With a null provider, the click does nothing beyond the reports.
        if (provider != null) {
            if (provider.isSupported()) {
                provider.setWallpaper(context);
            } else {
                Toaster.show(context, StringDecryptor.decrypt(""));
            }
        }
    }

    @Override
    public void onCardShown() {
        WifiConnectReport.report((byte) 20, (byte) 1);
        setReported(true);
    }

    @Override
    public int getCardType() {
        return 13;
    }

    /**
     * Empty because the description set in the constructor never changes.
     */
    @Override
    public void refreshDescription() {
    }

}
