/*
 * Maps a numeric task type to the object that shows an out-of-scene task. Types 1–4, 7 and 8
 * construct a fixed class, type 5 is resolved by router path, and any other value, 6 included,
 * yields null.
 */
package app.ad.dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.assistant.StringResolver;
import com.special.connector.assistant.IOutSceneShowTask;

public class OutSceneTaskFactory {

    /**
     * Creates the show task for the given type, or returns null for an unknown type.
     */
    public static IOutSceneShowTask createShowTask(int taskType) {
        switch (taskType) {
            case 1:
                return new RetryAppLauncher();
            case 2:
                return new OutSceneAdTask();
            case 3:
                return new OutSceneTask3();
            case 4:
                return new RandomDelayAppLauncher();
            case 5:
                // Resolved through ARouter instead of constructed here. The cast throws if the
                // route yields another type.
                return (IOutSceneShowTask) ARouter.getInstance()
                        .build(StringResolver
                                .resolve(""))
                        .navigation();
            case 7:
                return new CloudAppLauncher();
            case 8:
                return new AdPrecheck();
            default:
                return null;
        }
    }

}
