/*
 * Base for tasks that open a scene activity: subclasses build an intent, and launch starts it and
 * tells the inherited adCallback when the start succeeds.
 */
package app.ad.dialog;

import android.content.Context;
import android.content.Intent;

import com.special.connector.assistant.BaseConnector;

/**
 * 打开一个站外场景页的任务
 */
public abstract class SceneLauncher extends BaseConnector {

    /** 站外开屏页，reason 作为广告位上报 */
    protected static Intent splashIntent(Context context, int reason) {
        return new Intent(context, SplashActivity.class).putExtra(SplashActivity.adSlotExtra, reason);
    }

    /**
     * NEW_TASK is added because the given context may not be an activity; a RuntimeException from
     * startActivity, such as ActivityNotFoundException, returns false and skips onComplete.
     */
    protected boolean launch(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            return false;
        }
        if (adCallback != null) {
            adCallback.onComplete(this);
        }
        return true;
    }
}
