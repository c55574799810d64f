package app.ad.dialog;

import com.special.commerce.PopInterstitialActivity;
import com.special.connector.commerce.CommerceCallback;

/**
 * 启动广告页（同 {@link PopInterstitialActivity#startActivity}）
 */
public class AdActivityLauncher {

    public static void startActivity(int layoutId, boolean needResult, long tag, int flags, CommerceCallback callback) {
        PopInterstitialActivity.startActivity(layoutId, needResult, tag, flags, callback);
    }
}
