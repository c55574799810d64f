/*
 * Tries to open the splash page at once; if that fails, it posts one retry two seconds later on
 * the main looper and reports to the callback only if the retry also fails.
 */
package app.ad.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 站外任务 1：打开站外开屏页，失败时 2 秒后重试一次
 */
public class RetryAppLauncher extends SceneLauncher {

    @Override
    public boolean requestAd(final Context context, final int reason) {
        if (launch(context, splashIntent(context, reason))) {
            return true;
        }
        // Reached only when the first launch threw; the retry builds a fresh intent with the same
        // reason.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!launch(context, splashIntent(context, reason)) && adCallback != null) {
                    adCallback.onResult(context, reason, getIndex());
                }
            }
        }, 2000);
        // Returns true even though the first attempt failed, since the outcome now rests with the
        // delayed retry.
        return true;
    }
}
