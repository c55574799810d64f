/*
 * Starts a listener-less preload of the native placement named in cloud config and always returns
 * false, so this connector never counts as having handled the request.
 */
package app.ad.dialog;

import android.content.Context;

import com.cmcm.ad.AdManager;
import com.special.assistant.config.CloudConfig;
import com.special.connector.assistant.BaseConnector;

/**
 * 站外任务 8：预加载站外广告，不展示，交给后面的任务
 */
public class AdPrecheck extends BaseConnector {

    @Override
    public boolean requestAd(Context context, int reason) {
        AdManager.getInstance().preload(CloudConfig.getNativePlacementId(), null);
        return false;
    }
}
