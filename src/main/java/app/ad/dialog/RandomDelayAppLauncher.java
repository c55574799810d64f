/*
 * Opens the out-of-app splash page after a random whole-second delay on the main thread, and
 * reports through the callback only when that delayed launch fails.
 */
package app.ad.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * 站外任务 4：随机延迟 1-5 秒后打开站外开屏页
 */
public class RandomDelayAppLauncher extends SceneLauncher {

    @Override
    public boolean requestAd(final Context context, final int reason) {
        // The delay is 1000 × (1 + nextInt(5)) ms, so 1000 to 5000 ms; a draw of 2 gives 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!launch(context, splashIntent(context, reason)) && adCallback != null) {
                    adCallback.onResult(context, reason, getIndex());
                }
            }
        }, 1000L * (1 + new Random().nextInt(5)));
        // Returns true before any launch is tried, so callers cannot learn of a failure from this
        // value.
        return true;
    }
}
