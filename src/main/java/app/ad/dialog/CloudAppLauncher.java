/*
 * Scene step that opens the splash intent for the reason only when the cloud switch for that
 * reason is on; otherwise it returns false without launching.
 */
package app.ad.dialog;

import android.content.Context;

import com.special.common.cloud.CommonCloudManager;

/**
 * 站外任务 7：云端开关打开时打开站外开屏页
 */
public class CloudAppLauncher extends SceneLauncher {

    @Override
    public boolean requestAd(Context context, int reason) {
        return CommonCloudManager.isEnabled(reason) && launch(context, splashIntent(context, reason));
    }
}
