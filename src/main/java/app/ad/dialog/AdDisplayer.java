/*
 * Hands a native ad to AssistantActivity for display and, when that request is refused, calls the
 * callback's onResult so the next scene can run.
 */
package app.ad.dialog;

import android.content.Context;

import com.cmcm.ad.interfaces.INativeAd;
import com.cmcm.ad.interfaces.IAd;
import com.special.connector.assistant.LaunchCallback;

/**
 * 站外原生广告：在助手页展示，展示不了时交给下一个场景
 */
public class AdDisplayer {

    public static void display(Context context, int slot, IAd ad, LaunchCallback callback, int index) {
        // The ad is cast to INativeAd, so a non-native ad would throw ClassCastException; a null
        // callback is simply skipped.
        if (!AssistantActivity.requestShow(context, (INativeAd) ad, slot, callback, index) && callback != null) {
            callback.onResult(context, slot, index);
        }
    }
}
