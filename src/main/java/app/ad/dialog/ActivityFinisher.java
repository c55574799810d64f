/*
 * Closes some of this app's own activities as they stop. When an activity stops, its class name is
 * checked against several resolved name fragments; on a match the activity is finished and
 * ShowPolicy.unregister() is called. Only onActivityStopped does any work, and it has an effect
 * only once this callback is registered with the Application.
 */
package app.ad.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.special.assistant.StringResolver;

/**
 * Activity生命周期监听
 * 在类名匹配的Activity停止时将其关闭
 */
public class ActivityFinisher implements Application.ActivityLifecycleCallbacks {

    // 无实现的方法
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override
    public void onActivityStarted(Activity activity) {}
    @Override
    public void onActivityPaused(Activity activity) {}
    @Override
    public void onActivityResumed(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override
    public void onActivityDestroyed(Activity activity) {}

    /**
     * Activity进入后台时的处理
     * 类名匹配时关闭该Activity
     *
     * @param activity 进入后台的Activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // A null activity is ignored, so the lookup below never dereferences it.
        if (activity == null) {
            return;
        }
        // Exceptions from the component lookup, the string resolution or finish() are caught and
        // printed, so they do not interrupt the system's dispatch to other lifecycle callbacks.
        try {
            String className = activity.getComponentName().getClassName();
            // 处理空类名的特殊情况
            if (TextUtils.isEmpty(className)) {
                return;
            }
            // 检查类名是否匹配名单
            if (className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve("")) ||
                    className.contains(StringResolver.resolve(""))) {
                // 关闭该Activity
                activity.finish();
                // This runs only on a match, right after finish() is requested, so non-matching
                // activities never trigger it.
                ShowPolicy.unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
