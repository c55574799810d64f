/*
 * Base activity whose window is flagged, when it is created, to appear over the lock screen and
 * turn the screen on.
 */
package app.ad.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * 锁屏上方弹出的窗口页基类
 */
public class LockWindowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
