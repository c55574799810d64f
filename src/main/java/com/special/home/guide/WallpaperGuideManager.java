/*
 * Runs a state machine in a process-wide singleton that decides whether to show a live wallpaper
 * prompt or a permission request, and when to stop trying. State 0 is the start, 1 is set just
 * before the prompt is shown, 2 is set during a permission request, and 3 ends the flow. A retry
 * count kept in AppSettings rises with each prompt, and a count above 4 also ends the flow. A
 * lifecycle callback registered by init records the class name of the last resumed activity, and
 * later steps act only when the given activity matches it.
 */
package com.special.home.guide;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.common.config.AppSettings;
import com.special.common.wallpaper.LiveWallpaperService;
import com.special.common.wallpaper.WallpaperController;
import com.special.connector.app.IAppCfgProvider;
import com.special.home.StringDecryptor;
import com.special.permission.PermissionGate;
import com.special.utils.DebugLog;

public class WallpaperGuideManager {
    private String tag = WallpaperGuideManager.class.getSimpleName();
    /**
     * volatile, together with the double-checked lock in getInstance, makes other threads see a
     * fully built instance.
     */
    private static volatile WallpaperGuideManager sInstance;
    private WallpaperGuideManager(){}
    public static WallpaperGuideManager getInstance() {
        if (sInstance == null) {
            synchronized (WallpaperGuideManager.class) {
                if (sInstance == null) {
                    sInstance = new WallpaperGuideManager();
                }
            }
        }
        return sInstance;
    }
    /**
     * Starts at 0 and is set back to 0 by init; the other methods move it through 1, 2 and 3.
     */
    private int state = 0;
    /**
     * Updated on every activity resume once init has registered the callbacks.
     */
    private String lastActivityName = "";

    /**
     * Returns true when the flow has ended (state 3) or the stored count is above 4, for example
     * the 5 written by the direct navigation path in tryShowWallpaperGuide.
     */
    public boolean isRetryExhausted () {
        if (getState() == 3) {
            return true;
        }

        int retry = AppSettings.getInstance().getRetryCount();
        DebugLog.d(tag, StringDecryptor.decrypt("") + retry);
        if (retry > 4) {
            return true;
        }
        return false;
    }

    public boolean tryShowWallpaperGuide(Activity activity) {
        if (!AppSettings.getInstance().isGuideEnabled()) { // 未开启时直接返回
            DebugLog.d(tag, StringDecryptor.decrypt(""));
            return false;
        }
        // State 1 returns true and does nothing else, so a prompt that was already shown is not
        // shown again.
        if (getState() == 1) {
            DebugLog.d(tag, StringDecryptor.decrypt("") + getState());
            return true;
        }

        if (getState() == 2) {
            DebugLog.d(tag, StringDecryptor.decrypt("") + getState());
            // In state 2 the work goes to checkActivity; its result is ignored and true is
            // returned.
            this.checkActivity(activity);
            return true;
        }

        if (getState() == 3) {
            DebugLog.d(tag, StringDecryptor.decrypt("") + getState());
            return false;
        }

        int retry = AppSettings.getInstance().getRetryCount();
        DebugLog.d(tag, StringDecryptor.decrypt("") + retry);
        // A count of 5 or more ends the flow by moving to state 3.
        if (retry > 4) {
            setState(3);
            return false;
        }

        // The prompt is shown only when the wallpaper is not running and the feature is not
        // allowed. Otherwise the provider is navigated to, and the count is set to 5 so that later
        // calls see the limit as reached.
        if (!isLiveWallpaperActive() && !isFeatureEnabled()) {
            return this.launchWallpaperPrompt(activity);
        }

        DebugLog.d(tag, StringDecryptor.decrypt(""));
        this.getConfigProvider().navigation(activity, true);
        AppSettings.getInstance().setRetryCount(5);
        setState(3);
        return false;
    }

    public boolean checkActivity(Activity activity) {
        // Acts only in states 1 and 2; in state 0 or 3 it logs and returns false.
        if (getState() >= 1 && getState() <= 2) {
            // An activity other than the last resumed one returns true without changing the state,
            // so the check waits for a matching activity.
            if (!TextUtils.equals(activity.getLocalClassName(), this.lastActivityName)) {
                DebugLog.d(tag, StringDecryptor.decrypt("")
                        + this.lastActivityName);
                return true;
            }

            if (!isLiveWallpaperActive() && !isFeatureEnabled()) {
                DebugLog.d(tag, StringDecryptor.decrypt(""));
                // requestPermission moves the state through 2 and ends at 3, so this branch runs
                // only once until init resets the state.
                this.requestPermission(activity);
                return true;
            }
            this.getConfigProvider().navigation(activity, true);
            setState(3);
            DebugLog.d(tag, StringDecryptor.decrypt(""));
            return false;
        }
        DebugLog.d(tag, StringDecryptor.decrypt("") + getState());
        return false;
    }

    public boolean isFeatureEnabled() {
        return AppSettings.getInstance().isLiveWallpaperAllowed();
    }

    public boolean isLiveWallpaperActive() {
        return LiveWallpaperService.isServiceActive(BaseApplication.getContext());
    }

    private boolean launchWallpaperPrompt(Activity activity) {
        // Returns true without prompting unless the activity matches the last resumed one, or that
        // stored name contains the decrypted substring.
        if (!TextUtils.equals(activity.getLocalClassName(), this.lastActivityName)
                && !this.lastActivityName.contains(StringDecryptor.decrypt(""))) {
            DebugLog.d(tag, StringDecryptor.decrypt(""));
            return true;
        }

        DebugLog.d(tag, StringDecryptor.decrypt("")
                + this.lastActivityName);
        setState(1);
        int retry = AppSettings.getInstance().getRetryCount();
        // Each prompt adds one to the stored count. Starting from 0, and with init resetting the
        // state between runs, five prompts bring the count to 5, and the next call's check of
        // retry > 4 ends the flow.
        AppSettings.getInstance().setRetryCount(retry + 1);
        WallpaperController controller = new WallpaperController();
        controller.show(activity, null, (byte)1);
        DebugLog.d(tag, StringDecryptor.decrypt(""));
        return true;
    }

    private void requestPermission(Activity activity) {
        // State 2 holds only while the request call runs; the state then becomes 3.
        setState(2);
        PermissionGate.request(activity, 112);
        setState(3);
    }



    public int getState() {
        return state;
    }
    /**
     * Resets the state to 0 and registers the lifecycle callbacks; each further call registers
     * another callback.
     */
    public void init(Application app) {
        state = 0;
        registerLifecycleCallbacks(app);
    }

    public void setState(int state) {
        this.state = state;
    }

    private IAppCfgProvider getConfigProvider() {
        if (this.cfgProvider == null) {
            // Fetched through ARouter on first use and cached in cfgProvider for later calls.
            this.cfgProvider = (IAppCfgProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        }
        return this.cfgProvider;
    }
    IAppCfgProvider cfgProvider;

    // update activity name
    public void registerLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume events are used, and each one overwrites the stored name.
                lastActivityName = activity.getLocalClassName();
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
