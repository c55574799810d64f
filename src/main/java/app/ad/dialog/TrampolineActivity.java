/*
 * Records the last active time in SessionState and finishes inside onCreate without setting a
 * layout, so the page shows no content.
 */
package app.ad.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.special.assistant.config.SessionState;

/**
 * 从助手入口打开应用时经过的空页面：记下启动时间后关闭
 */
public class TrampolineActivity extends Activity {

    /**
     * Public and static, so the same time stamp can be set without starting the activity.
     */
    public static void reportLaunch() {
        SessionState.getInstance().setLastActiveTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportLaunch();
        finish();
    }
}
