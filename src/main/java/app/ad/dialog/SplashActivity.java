/*
 * Full-screen portrait activity that loads an ad through AdManager, shows its view in a container
 * and finishes itself on every failure, close or timeout. onCreate first refuses to run when the
 * device is low on memory or busy, or when the last instance stopped under 10 seconds ago.
 * Otherwise it starts a visibility watchdog on a weak-reference Handler, then calls loadAd; a
 * ready ad goes to showAdView, which registers show callbacks and attaches the view. Every
 * terminal callback calls stopVisibilityCheck before finishActivity, and each stage reports an
 * event tagged with the slot ID.
 */
package app.ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.special.assistant.R;
import com.special.assistant.StringResolver;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.config.CloudConfig;
import com.special.assistant.device.AssistantLog;
import com.special.assistant.report.SimpleReport;
import com.special.common.config.DeviceState;
import com.special.utils.DebugLog;
import com.special.utils.StatusBarTinter;

import java.lang.ref.WeakReference;

/**
 * 开屏广告Activity - 处理开屏广告的显示和生命周期管理
 *
 * 包括：
 * 1. 广告资源加载与显示
 * 2. 加载失败等情况下结束页面
 * 3. 各阶段的事件上报
 */
public class SplashActivity extends FragmentActivity {
    public static final String TAG = StringResolver.resolve("");
    /**
     * Intent extra key for the slot ID; onCreate reads it with a default of 0 when absent.
     */
    public static final String adSlotExtra = StringResolver.resolve("");
    // 最后一次停止时间 - 用于防止频繁显示广告
    private static long lastStopTime;
    // 是否正在显示广告
    private boolean adShowing = false;
    // 是否正在加载广告
    private boolean loadingAd;
    // 广告槽ID - 用于事件上报
    private int adSlotId;
    // 轮询状态标记 - 用于控制可见性检查循环
    private boolean pollingActive = true;
    // 首次可见性检查标记 - 用于区分首次检测和后续检测
    private boolean firstCheck = true;
    // 广告显示容器
    private FrameLayout adContainer;
    // 弱引用Handler - 用于延迟操作并避免内存泄漏
    private WeakActivityHandler handler = null;
    // 可见性检查Runnable - 用于判断广告是否可见
    private Runnable visibilityChecker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AssistantLog.log(TAG, StringResolver.resolve(""));

        // 装饰窗口
        setupWindow();

        // 获取广告槽ID
        adSlotId = getIntent().getIntExtra(adSlotExtra, 0);

        // 检查是否需要显示广告
        if (DeviceState.isLowMemory() || DeviceState.isBusy()) {
            AssistantLog.log(TAG, StringResolver.resolve(""));
            adShowing = false;
            finishActivity(true);
            return;
        }

        // Example: an earlier instance stopped at t; an instance created at t+4000 ms sees 4000 <
        // 10000 and finishes at once, while one created at t+12000 ms goes on.
        if (System.currentTimeMillis() - lastStopTime < 10000) {
            AssistantLog.log(TAG, StringResolver.resolve(""));
            adShowing = false;
            finishActivity(true);
            return;
        }

        // adShowing becomes true only past both guards, so onWindowFocusChanged reports only for
        // instances that actually go on to load.
        adShowing = true;

        // 初始化 Handler
        handler = new SplashActivity.WeakActivityHandler(this);

        // 初始化UI容器
        setContentView(R.layout.out_open_screen_ad_layout);
        adContainer = findViewById(R.id.splash_third_tt);

        // This must follow the handler assignment: startVisibilityCheck posts only when handler is
        // non-null, so calling it earlier would post nothing.
        startVisibilityCheck();

        // 开始加载广告
        loadAd(SplashActivity.this, adSlotId);

        // 状态栏沉浸式处理
        StatusBarTinter.setStatusBarColor(this, (ViewGroup) findViewById(R.id.root_layout),
                R.color.common_color_black_rgb);

        SimpleReport.report((byte) 4, adSlotId, 2);
    }

    /**
     * 装饰窗口 - 设置方向和窗口标记
     */
    private void setupWindow() {
        // requestWindowFeature must run before any content is set, which is why onCreate calls
        // this before setContentView.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AssistantLog.log(TAG, StringResolver.resolve(""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AssistantLog.log(TAG, StringResolver.resolve(""));
    }

    // 窗口获得焦点且处于广告展示状态时上报事件
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DebugLog.log(TAG, StringResolver.resolve("") + hasFocus);
        if (hasFocus && adShowing) {
            SimpleReport.report((byte) 10, adSlotId, 2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AssistantLog.log(TAG, StringResolver.resolve(""));
    }

    @Override
    protected void onStop() {
        super.onStop();
        AssistantLog.log(TAG, StringResolver.resolve(""));
        // Static, so the value outlives this instance and is read by the next instance's onCreate
        // for the 10-second guard.
        lastStopTime = System.currentTimeMillis();
        adShowing = false;
        // Stopping always finishes the activity, so an ad sent to the background never comes back.
        finishActivity(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adShowing = false;

        // 清理handler
        if (handler != null) {
            // Drops the pending visibility check and any delayed finish so neither runs against a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        AssistantLog.log(TAG, StringResolver.resolve(""));
    }

    /**
     * 结束Activity，immediately为false时延迟500毫秒结束
     */
    private void finishActivity(boolean immediately) {
        if (immediately) {
            finish();
        } else {
            // handler is null when onCreate returned early or onDestroy cleared it; new Handler()
            // then binds to the calling thread's Looper.
            Handler fallbackHandler = handler != null ? handler : new Handler();
            fallbackHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    /**
     * 可见性检查 - 用于判断广告是否可见
     */
    private void startVisibilityCheck() {
        if (visibilityChecker == null) {
            visibilityChecker = new Runnable() {
                @Override
                public void run() {
                    // pollingActive is cleared by stopVisibilityCheck, so a run already dequeued
                    // when an ad callback arrives does nothing.
                    if (pollingActive) {
                        // 检查是否可见
                        if (isAdVisible() && firstCheck) {
                            AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                            firstCheck = false;
                            SimpleReport.report((byte) 11, adSlotId, 2);
                            if (handler != null)
                                handler.postDelayed(visibilityChecker, 1000L);
                        } else {
                            if (pollingActive) {
                                // 广告不可见或已完成首次检查
                                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                            } else {
                                // 轮询已停止
                                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                            }
                            // Reached on the follow-up run or when the ad is not visible at the
                            // first check; either way the activity closes.
                            adContainer.setVisibility(View.GONE);
                            SimpleReport.report((byte) 9, adSlotId, 2);
                            finishActivity(true);
                        }
                    }
                }
            };
        }

        // 启动可见性检测
        int visibilityTimeoutMs = CloudConfig.getVisibilityTimeoutMs();
        // The first check runs only after the configured delay, which gives the load and show
        // callbacks that long to stop the watchdog.
        if (handler != null)
            handler.postDelayed(visibilityChecker, visibilityTimeoutMs);
    }

    private void stopVisibilityCheck() {
        // Clearing the flag covers a run already in progress; removeCallbacksAndMessages also
        // drops every queued runnable on this handler, including delayed finishes.
        pollingActive = false;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * 检查广告是否可见
     */
    private boolean isAdVisible() {
        View adView = AdManager.getInstance().getAdView();
        // A view with no parent is not attached to any hierarchy, so it is counted as not visible.
        if (null == adView || null == adView.getParent()) {
            return false;
        }
        Rect rect = new Rect();
        // getLocalVisibleRect returns true when any part of the view is not clipped away.
        return adView.getLocalVisibleRect(rect);
    }

    /**
     * 加载广告
     *
     * @param context 上下文
     * @param slotId 广告槽ID
     */
    public void loadAd(final Context context, final int slotId) {
        AssistantLog.log(TAG, StringResolver.resolve(""));
        // Guards against a second load while one is pending; each load callback below clears the
        // flag.
        if (loadingAd) {
            return;
        }
        loadingAd = true;
        AdManager.getInstance().loadAd(new AdManager.AdLoadListener() {
            @Override
            public void onReady(View adView) {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                loadingAd = false;
                if (!loadingAd) {
                    SimpleReport.report((byte) 2, slotId, 2);
                    // Only a ready ad reaches showAdView, so the container is filled only after a
                    // successful load.
                    showAdView();
                }

            }

            @Override
            public void onError(int errorCode) {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve("") + errorCode);
                loadingAd = false;
                // The error, timeout, no-ad and load-failure paths share one pattern: clear the
                // flag, report, stop the watchdog, finish at once.
                SimpleReport.reportTyped(errorCode, slotId, 2);
                stopVisibilityCheck();
                finishActivity(true);
            }

            @Override
            public void onTimeout() {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                loadingAd = false;
                SimpleReport.reportTyped(1, slotId, 2);
                stopVisibilityCheck();
                finishActivity(true);
            }

            @Override
            public void onNoAd() {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                loadingAd = false;
                SimpleReport.reportTyped(2, slotId, 2);
                stopVisibilityCheck();
                finishActivity(true);
            }

            @Override
            public void onLoadFailed() {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                loadingAd = false;
                SimpleReport.reportTyped(3, slotId, 2);
                stopVisibilityCheck();
                finishActivity(true);
            }
        });
        AdManager.getInstance().show();
    }

    /**
     * 设置广告展示监听器，获取广告View并展示
     */
    private void showAdView() {
        AdManager.getInstance().showAd(new AdManager.AdShowListener() {
            @Override
            public void onShown() {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                // Stopping the watchdog here keeps a successfully shown ad from being closed by
                // the follow-up visibility run.
                stopVisibilityCheck();
                // Records the moment the ad was shown through AssistantPrefs.
                AssistantPrefs.getInstance().setDeadlineTime(System.currentTimeMillis());
                SimpleReport.report((byte) 5, adSlotId, 2);
            }

            @Override
            public void onSkipped() {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                SimpleReport.report((byte) 6, adSlotId, 2);
                // The order matters: stopVisibilityCheck clears every callback on handler, so
                // calling it after finishActivity(false) would cancel the 500 ms delayed finish it
                // just posted.
                stopVisibilityCheck();
                finishActivity(false);
            }

            @Override
            public void onClosed() {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                SimpleReport.report((byte) 8, adSlotId, 2);
                stopVisibilityCheck();
                finishActivity(false);
            }

            @Override
            public void onDismissed() {
                AssistantLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
                SimpleReport.report((byte) 7, adSlotId, 2);
                stopVisibilityCheck();
                // Unlike skip and close, a dismissal finishes without the 500 ms delay.
                finishActivity(true);
            }
        });

        View adView = AdManager.getInstance().getAdView();
        if (null != adView) {
            // A View can have only one parent, and addView throws if it already has one, so the ad
            // view is detached from any earlier container first.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (null != parent) {
                parent.removeView(adView);
            }
        }
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
    }

    /**
     * 弱引用Handler 类 - 用于防止内存泄漏
     */
    static class WeakActivityHandler extends Handler {
        /**
         * Held weakly so that queued messages on this Handler do not keep the activity from being
         * collected.
         */
        private final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity pActivity) {
            activityRef = new WeakReference<>(pActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null) {
            }
        }
    }
}
