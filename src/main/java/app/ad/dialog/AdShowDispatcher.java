/*
 * Shows a given cached ad through AdActivityWrapper and turns the result into a flow code: 0 when
 * a viewed page closes, 1 when the ad cannot be shown.
 */
package app.ad.dialog;

import android.content.Context;

import app.ad.dialog.core.AdEventListener;

import com.cmcm.ad.interfaces.IAd;
import com.special.assistant.FlowCallback;

/**
 * 直接展示一条已选好的缓存广告，结束后回调流程
 */
public class AdShowDispatcher {

    public static void dispatch(Context context, int placement, IAd ad, int slotType,
                                final FlowCallback callback, Object extra) {
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onFailed(int taskId, String message, int reason) {
                if (callback != null) {
                    callback.onFlowDone(1);
                }
            }

            @Override
            public void onClosed(int taskId) {
                if (callback != null) {
                    callback.onFlowDone(0);
                }
            }
        };
        // show fails only for a null ad; onFailed is then called directly, with the placement as
        // task id and slotType as the reason, which the listener does not read.
        if (!AdActivityWrapper.show(context, ad, listener, placement)) {
            listener.onFailed(placement, null, slotType);
        }
    }
}
