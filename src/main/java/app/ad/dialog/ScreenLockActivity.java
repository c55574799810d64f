/*
 * Base for dialogs shown over the lock screen. onCreate sets the window flags, the subclass layout
 * and then initContent, and onPause copies the subclass-controlled suspended flag into the shared
 * static resumeAllowed.
 */
package app.ad.dialog;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * 锁屏弹窗基类：设置布局、调用 initContent，记录是否允许恢复及待跳转路由
 */
public abstract class ScreenLockActivity extends FragmentActivity {

    /**
     * Static, so every subclass instance shares it, and whichever one pauses last overwrites it.
     */
    public static boolean resumeAllowed = true;
    public static byte pendingRoute = 0;

    protected boolean suspended = true;
    protected long timeoutMillis = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are added before setContentView so the window can show over the keyguard and
        // wake the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(getLayoutId());
        // Runs after setContentView, so subclasses can look up views from getLayoutId's layout
        // here.
        initContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumeAllowed = suspended;
    }

    public abstract int getLayoutId();

    protected abstract void initContent();
}
