/*
 * Starts the clean-result card activity with a random scene number and returns whether the launch
 * worked.
 */
package app.ad.dialog;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

/**
 * 站外任务 3：打开清理结果卡片，场景 1-5 随机
 */
public class OutSceneTask3 extends SceneLauncher {

    @Override
    public boolean requestAd(Context context, int reason) {
        Intent intent = new Intent(context, CleanCardActivity.class)
                .putExtra(CleanCardActivity.sceneExtraKey, 1 + new Random().nextInt(5));
        return launch(context, intent);
    }
}
