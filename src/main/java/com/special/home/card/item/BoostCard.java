/*
 * Home list card for memory boost. Its subtitle reflects how recently a boost check ran and how
 * many processes are counted, all read from an IBoostProvider looked up through ARouter at each
 * use. getSubtitle runs from the constructor and from refresh. It resets the red dot and the
 * PermissionPrefs boost warning flag, picks a base text, and may override it with a warning driven
 * by RedDotState slot 3. A tap reports stats and asks the provider to boost with request code 100.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigReader;
import com.special.common.reddot.RedDotState;
import com.special.connector.boost.IBoostProvider;
import com.special.home.prefs.PermissionPrefs;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;
import com.special.widgets.utils.SizeFormatter;

import java.util.Random;

/**
 * Boost card
 */
public class BoostCard extends CardItem {

    private Context context;

    public BoostCard(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_list_item_title_boost));
        setSubtitle(getSubtitle());
        setIcon(R.drawable.icon_main_item_boost);
        setButtonText(context.getString(R.string.main_list_item_btn_boost));
    }

    public String getSubtitle() {
        setRedDot(false);
        // The warning flag is cleared here and set again only alongside setRedDot(true), so after
        // this method returns it matches the dot.
        PermissionPrefs.getInstance().setBoostWarningShown(false);
        String subtitle;
        if (!isBoostStale()) {
            String time = "";
            // With no recorded boost time the argument stays empty and the template is filled with
            // an empty string.
            if (getLastBoostTime() > 0) {
                time = SizeFormatter.formatSizeCompact(getLastBoostTime());
            }
            subtitle = context.getString(R.string.process_clean_sub, time);
        } else {
            subtitle = context.getString(R.string.process_sub);
        }

        if (RedDotState.isNeedShow(3)) {
            // While the slot's data is not ready, a random percentage is shown in place of real
            // numbers, unless the slot was dismissed.
            if (!RedDotState.isDataReady(3)) {
                if (!RedDotState.isDismissed(3)) {
                    setRedDot(true);
                    PermissionPrefs.getInstance().setBoostWarningShown(true);
                    subtitle = context.getString(R.string.process_sub_red, randomPercentText());
                    RedDotState.markShown(3);
                }
            } else if (isBoostStale() && exceedsProcessThreshold()) {
                setRedDot(true);
                PermissionPrefs.getInstance().setBoostWarningShown(true);
                subtitle = context.getString(R.string.main_boost_tab_desc_red_dot,
                        getProcessCount()) + StringDecryptor.decrypt("");
                RedDotState.markShown(3);
            }
        }
        return subtitle;
    }

    /**
     * nextInt(75) yields 0 to 74, and % 26 folds that into 0 to 25, so the result lies in 50 to
     * 75. For example, 60 gives 60 % 26 = 8, so the text is 58.
     */
    private String randomPercentText() {
        Random random = new Random();
        return (50 + random.nextInt(75) % 26) + StringDecryptor.decrypt("");
    }

    /**
     * Returns false when routing gives no provider, so that case reads as fresh. A check time of 0
     * counts as stale. Otherwise stale means more than 600000 ms have passed; a check 11 minutes
     * ago gives 660000 > 600000, so true.
     */
    private static boolean isBoostStale() {
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if (provider == null) {
            return false;
        }
        long lastBoostTime = provider.getLastCheckTime();
        if (lastBoostTime == 0) {
            return true;
        }
        return System.currentTimeMillis() - lastBoostTime > 10 * 60 * 1000L;
    }

    /**
     * Returns 0 when no provider is routed, which getSubtitle treats as no time to show.
     */
    public static long getLastBoostTime() {
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if (provider != null) {
            return provider.getLastBoostTime();
        }
        return 0;
    }

    private boolean exceedsProcessThreshold() {
        // The threshold comes from cloud config with 40 passed as the default. A count equal to
        // the threshold already counts as exceeding it.
        int threashold = CloudConfigReader.getIntValue(9, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 40);
        return getProcessCount() >= threashold;
    }

    private int getProcessCount() {
        return fetchProcessCount();
    }

    /**
     * Returns 0 when no provider is routed, so the count cannot reach any threshold above zero.
     */
    private int fetchProcessCount(){
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if (provider != null) {
            return provider.getProcessCount();
        }
        return 0;
    }

    @Override
    public void refresh() {
        setSubtitle(getSubtitle());
    }

    @Override
    public void onClick(Activity activity, View view) {
        DebugLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        WifiConnectReport.report((byte) 6, (byte) 2);
        ClickReport.reportThree((byte) 2, (byte) 3, (byte) (RedDotState.getState(3) == 3 && !RedDotState.isDismissed(3) ? 1 : 2));
        // The provider is looked up again for the tap, and the boost is skipped if routing returns
        // null.
        IBoostProvider boostProvider = (IBoostProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if (boostProvider != null) {
            boostProvider.boost(context, 100);
        }
    }

    @Override
    public void onShow() {
        WifiConnectReport.report((byte) 6, (byte) 1);
        setExposed(true);
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
