/*
 * Hosts a portrait-only screen that stacks an assistant header view and one native ad card on top
 * of a news list supplied by the INewsService found through ARouter, and closes itself after a
 * configured number of seconds unless the user touches it first. The static requestShow is the
 * entry point: it stores the ad, callback and pending source in static fields, then launches the
 * activity 100 ms later through a PendingIntent, falling back to startActivity. onCreate reads
 * those statics, builds the layout, and then either reports failure through the callback or
 * signals completion and starts the timeout. The static instance field links the live screen to
 * closeAssistant, the close broadcast receiver and the timeout handler, and onDestroy clears it
 * along with the callback.
 */
package app.ad.dialog;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cmcm.ad.AdManager;
import com.cmcm.ad.AdViewFactory;
import com.cmcm.ad.data.source.gdt.unified.GdtNativeAd;
import com.cmcm.ad.interfaces.AdOperatorListener;
import com.cmcm.ad.interfaces.INativeAd;
import com.cmcm.ad.ui.view.AssistantSuperCardAdView;
import com.cmcm.ad.ui.view.base.AdView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.special.assistant.R;
import com.special.assistant.StringResolver;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.config.CloudConfig;
import com.special.assistant.device.AdGate;
import com.special.assistant.device.AssistantLog;
import com.special.assistant.device.ScreenUtil;
import com.special.assistant.report.ActionReport;
import com.special.assistant.report.NetworkReport;
import com.special.assistant.report.SampledReport;
import com.special.assistant.widget.SzAssistantView;
import com.special.base.event.EventDispatcher;
import com.special.base.event.stats.StatsReporter;
import com.special.common.config.DeviceState;
import com.special.common.interfaces.news.INewsService;
import com.special.common.interfaces.news.NewsListener;
import com.special.common.stats.ActionStats;
import com.special.common.stats.ReportStats;
import com.special.common.util.ComponentHelper;
import com.special.common.workScence.PendingLaunchHelper;
import com.special.connector.assistant.LaunchCallback;

import java.lang.ref.WeakReference;

/**
 * 助手页面Activity
 */
public class AssistantActivity extends FragmentActivity {
    private static final String logTag = StringResolver.resolve("");
    /**
     * Set in onCreate before the layout is built and cleared in onDestroy and closeAssistant;
     * requestShow refuses a new launch while it is non-null.
     */
    public static volatile AssistantActivity instance = null;
    /**
     * Caller's callback from requestShow: onCreate calls onComplete when the layout builds, or
     * onLaunch when it fails, and onDestroy drops it.
     */
    private static LaunchCallback connectorCallback;
    private static WeakHandler handler;
    /**
     * -1 means there is nothing to hand back; onCreate calls onLaunch after a layout failure only
     * when this is not -1, and onDestroy resets it to -1.
     */
    private static int pendingSource = -1;
    //广告参数
    private static INativeAd adData;
    /**
     * Read from the launch intent with a default of 1; the value 4 forces session type 6 and a
     * single ad slot.
     */
    private int entryType;
    private BroadcastReceiver closeReceiver = null;

    /**
     * Set when a delayed launch is scheduled and cleared by onCreate or onNewIntent; if
     * onNewIntent still sees it true, the launch arrived as a new intent rather than a fresh
     * create, and pair 10 is reported.
     */
    private static boolean relaunchPending;
    private static boolean reportedShown;

    private SzAssistantView assistantView;
    private View newsView = null;
    private FrameLayout newsContainer = null;
    private TimerHandler timerHandler;
    /**
     * Screen height in pixels, set in initHandlers; half of it is the upward drag that reveals the
     * info bar, and the full height hides it again.
     */
    private int scrollThreshold;
    /**
     * Y of the last ACTION_DOWN; compared with touchY at ACTION_UP to get the direction and length
     * of one gesture.
     */
    private float lastTouchY;
    private float touchY;

    public InformationSettingBar infoBar;
    /**
     * True while the info bar counts as dismissed; starts true to match the bar being GONE after
     * initLayout.
     */
    private boolean infoBarHidden = true;


    /**
     * Static and reset in each onCreate; the first upward drag switches the assistant card to its
     * no-radius style once.
     */
    private static boolean firstTouchPending;//第一次触摸
    /**
     * Per instance, so only the first ACTION_DOWN of a screen cancels the auto-close timeout.
     */
    private boolean touchPending = true;

    /**
     * Upward drag accumulated across gestures; reset by any downward drag, by hideInfoBar, and
     * after the bar is revealed.
     */
    private float scrollDistance;
    private int sessionType;
    /**
     * Static, so it outlives the instance; onCreate uses it to refuse a new screen within 10 s of
     * any instance's last onResume.
     */
    private static long lastResumeTime = 0;

    public static long showStartTime = 0;//请求显示助手的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reported before super.onCreate, so every creation is counted, including ones the guards
        // below finish at once.
        ActionStats.reportEvent((byte) 6, 0, getPageType(), 0);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra holds the source that launchDelayedIntent puts into the intent.
            entryType = intent.getIntExtra(StringResolver.resolve(""), 1);
        }

        // Example: the last resume was at t=1000 ms and this create runs at t=8000 ms; 7000 <
        // 10000, so the screen reports reason 26 and finishes before any receiver, layout or timer
        // is set up.
        if ((System.currentTimeMillis() - lastResumeTime) < 10000) {
            ActionStats.reportEvent((byte) 4, entryType, getPageType(), 26);
            AssistantLog.logInfo(logTag, StringResolver.resolve(""));
            finish();
            return;
        }
        ActionReport.reportPair(8, sessionType);
        EventDispatcher.getInstance().dispatch(105, 8);
        // Reaching onCreate means the scheduled launch has landed as a fresh activity.
        relaunchPending = false;//恢复正式展示的标示

        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//只能竖屏
        // Registered before the layout so a close broadcast can reach this screen while it is
        // being set up.
        registerCloseReceiver(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.assistant_second_fragment);//设置页面布局
        instance = this;

        // initLayout fails when the news service gives no view, no ad view can be built, or the
        // assistant view has no children; then the failure is reported with -2 for the ad
        // position, the screen finishes, and control passes back through onLaunch with the stored
        // pending source.
        if (!initLayout()) {
            if (adData != null)
                ReportStats.report(adData.getPosId(), (byte) 13, (byte) 3, (byte) 5, (byte) 2, -2,
                        StringResolver.resolve(""));
            finish();
            if (connectorCallback == null || pendingSource == -1) return;
            connectorCallback.onLaunch(getApplicationContext(), entryType, pendingSource);
            return;
        }
        //广告不为空,显示成功回调
        if (connectorCallback != null) connectorCallback.onComplete(null);

        ActionStats.reportEvent((byte) 5, entryType, getPageType(), 0);
        if (adData != null)
            ReportStats.report(adData.getPosId(), (byte) 13, (byte) 3, (byte) 4, (byte) 2, 0, "");

        initHandlers();

        // Created before scheduleTimeout, which dereferences it without a null check.
        timerHandler = new TimerHandler(this);
        firstTouchPending = true;
        reportedShown = false;
        reportSessionType();
        // Starts the auto-close countdown; the first touch cancels it in handleTouchDown.
        scheduleTimeout();

        sendBroadcast(new Intent(StringResolver.resolve("")));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance receives the launch intent again; pair 9 counts every
        // such arrival.
        ActionStats.reportEvent((byte) 7, 0, getPageType(), 0);
        super.onNewIntent(intent);
        AssistantLog.logWarn(logTag, StringResolver.resolve(""));
        ActionReport.reportPair(9, sessionType);
        if (relaunchPending) {
            ActionReport.reportPair(10, sessionType);
        }
        relaunchPending = false;
        EventDispatcher.getInstance().dispatch(105, 9);
    }

    /**
     * 初始化布局
     */
    private boolean initLayout() {
        // Built and configured before loadNewsView, which puts it into the list header and fails
        // if it has no children.
        assistantView = new SzAssistantView(this);//构建助手
        assistantView.configure(this, entryType);//配置助手样式

        //展示消息列表;
        newsContainer = (FrameLayout) findViewById(R.id.assistant_new_list);
        infoBar = (InformationSettingBar) findViewById(R.id.assistant_information_bar);
        // Starts hidden; dispatchTouchEvent and hideInfoBar control it from here on.
        infoBar.setVisibility(View.GONE);
        return loadNewsView();//加载新闻列表页面view
    }

    /**
     * 初始化Handler
     */
    private void initHandlers() {
        // The field is static, so each new screen replaces the previous handler.
        handler = new WeakHandler(this);
        //得到屏幕高度，用作滑动阈值
        scrollThreshold = ScreenUtil.getScreenHeight(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Compares the raw action value; only DOWN and UP are handled, and every other action
        // passes straight through.
        int actionMasked = ev.getAction();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            handleTouchDown(ev);
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            // On ACTION_UP the news service reports its scroll state; a negative state or a
            // missing service leaves the info bar untouched.
            INewsService iNewsService = (INewsService) ARouter.getInstance().build(StringResolver.resolve("")).navigation();
            int downDirection = -1;
            if (iNewsService != null)
                downDirection = iNewsService.getScrollState();

            if (downDirection < 0)
                return super.dispatchTouchEvent(ev);

            touchY = ev.getY();
            // Downward drag: at scroll state 2 or more the bar is shown, otherwise it is hidden
            // and marked dismissed; either way the accumulated upward distance starts over.
            if (touchY - lastTouchY > 0) {
                //下滑
                if ((downDirection - 2) >= 0) {
                    if (infoBar.getVisibility() == View.GONE) {
                        infoBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    infoBar.setVisibility(View.GONE);
                    infoBarHidden = true;
                }

                if (scrollDistance != 0) {
                    scrollDistance = 0;
                }
            } else if (touchY - lastTouchY < 0) {
                //上滑
                scrollDistance += Math.abs(touchY - lastTouchY);

                // Example with a screen height of 2000: upward drags of 600 then 500 add up to
                // 1100, which is at least 1000 but below 2000, so the bar appears, the flag clears
                // and the distance resets; a single drag of 2000 or more hides the bar instead and
                // keeps the distance.
                if ((downDirection - 2) >= 0) {
                    if (infoBarHidden) {
                        if (scrollDistance >= scrollThreshold) {
                            infoBar.setVisibility(View.GONE);
                            infoBarHidden = false;
                        } else if (scrollDistance >= (scrollThreshold / 2)) {
                            infoBar.setVisibility(View.VISIBLE);
                            infoBarHidden = false;
                            scrollDistance = 0;
                        }
                    } else {
                        // Once the bar has been revealed, another half-screen of upward drag hides
                        // it but leaves infoBarHidden false, so it will not reappear this way
                        // until hideInfoBar or a downward drag at a scroll state below 2 sets the
                        // flag again.
                        if ((scrollDistance >= (scrollThreshold / 2)) && infoBar.getVisibility() == View.VISIBLE) {
                            infoBar.setVisibility(View.GONE);
                        }
                    }
                }

                // The flag clears only when assistantView exists, so the style switch is retried
                // on later drags otherwise.
                if (firstTouchPending) {
                    if (assistantView != null) {
                        assistantView.applyNoRadiusCard();
                        firstTouchPending = false;
                    }
                }
            }
        }
        // The info bar logic never consumes a touch; every event still goes to the normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    private void handleTouchDown(MotionEvent ev) {
        // Recorded on every press so each gesture's direction is measured from its own start.
        lastTouchY = ev.getY();
        if (!touchPending) return;
        touchPending = false;
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        // After the first touch the screen no longer closes by itself; the close broadcast is
        // still handled.
        if (timerHandler != null) cancelTimeout();
    }

    /**
     * Called by the news view through NewsListener.onInfoBarHide; resetting the flag and the
     * distance lets the next half-screen upward drag reveal the bar again.
     */
    public void hideInfoBar() {
        //隐藏信息条
        if (infoBar.getVisibility() == View.VISIBLE) {
            infoBar.setVisibility(View.GONE);
        }
        infoBarHidden = true;
        if (scrollDistance != 0)
            scrollDistance = 0;
    }

    //记录本次启动类型并上报
    private void reportSessionType() {
        // Runs on every successful show, before the session type is chosen.
        AssistantPrefs.getInstance().setConfigVersionTime(System.currentTimeMillis());
        sessionType = 0;
        // Entry type 4 fixes the session type at 6 and skips the gate level, the network report
        // and all counters.
        if (entryType == 4) {
            sessionType = 6;
        } else {
            // The gate level becomes the session type, and levels 1 to 5 each bump their own
            // counter; any other level bumps none.
            int gateLevel = AdGate.computeAdLevel();//获取提醒等级
            sessionType = gateLevel;
            NetworkReport.report(1, gateLevel, 0);
            AssistantPrefs.getInstance().setLastReminderTime(System.currentTimeMillis());
            if (gateLevel == 1) {
                AssistantPrefs.getInstance().incrementLaunchCount();
            }

            if (gateLevel == 2) {
                AssistantPrefs.getInstance().incrementPromptCount();
            }

            if (gateLevel == 4) {
                AssistantPrefs.getInstance().incrementDismissCount();
            }

            if (gateLevel == 3) {
                AssistantPrefs.getInstance().incrementSkipCount();
            }

            if (gateLevel == 5) {
                AssistantPrefs.getInstance().incrementCancelCount();
            }
        }
        SampledReport.reportSampled(100);
        // Pair 4 carries the session type chosen above; ad events later reuse the same value.
        ActionReport.reportPair(4, sessionType);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        // After onStart the flag is always true; onStop sets it back to false, so it tracks
        // whether the screen is started.
        boolean isValid = AssistantPrefs.getInstance().getAdFlag();
        if (!isValid) {
            AssistantPrefs.getInstance().setAdFlag(!isValid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read by the 10 s guard in onCreate of the next instance.
        lastResumeTime = System.currentTimeMillis();
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        // Page state 1 on resume, 0 on pause and 2 on destroy tell the news service how visible
        // its list is.
        INewsService iNewsService = (INewsService) ARouter.getInstance().build(StringResolver.resolve("")).navigation();
        if (iNewsService != null)
            iNewsService.setPageState(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        INewsService iNewsService = (INewsService) ARouter.getInstance().build(StringResolver.resolve("")).navigation();
        if (iNewsService != null)
            iNewsService.setPageState(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        boolean isValid = AssistantPrefs.getInstance().getAdFlag();
        if (isValid) {
            AssistantPrefs.getInstance().setAdFlag(!isValid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        // Dropping pending messages stops a queued timeout from calling closeAssistant after this
        // screen is gone.
        if (timerHandler != null) timerHandler.removeCallbacksAndMessages(null);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        instance = null;
        unregisterCloseReceiver(this);
        releaseNewsView();
        INewsService iNewsService = (INewsService) ARouter.getInstance().build(StringResolver.resolve("")).navigation();
        if (iNewsService != null)
            iNewsService.setPageState(2);
        // Clearing the callback and source means a later screen that fails cannot call back a
        // caller from an earlier requestShow.
        if (connectorCallback != null) connectorCallback = null;
        pendingSource = -1;
    }

    private void releaseNewsView() {
        // The service is released only when this screen actually created a news view.
        if (newsView != null) {
            INewsService iNewsService = (INewsService) ARouter.getInstance().build(StringResolver.resolve("")).navigation();
            if (iNewsService != null) {
                iNewsService.release();
            }
        }
    }

    /**
     * Static so the timer and the close receiver can reach the live screen; it reports close
     * action 3 with no ad, so the plain stat path is used, and does nothing when no instance
     * exists.
     */
    public static void closeAssistant() {
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        if (instance != null) {
            reportAdEvent((byte) 3, null);
            instance.finish();
            instance = null;
        }

    }

    /**
     * The callback and pending source are stored even when the request is refused. Returns false
     * and recycles the ad when a screen already exists or the device is low on memory or busy;
     * otherwise it keeps the ad and returns true as soon as the launch is scheduled, before the
     * activity exists.
     */
    public static boolean requestShow(Context context, INativeAd adData, int source, LaunchCallback callback, int pendingSource) {
        connectorCallback = callback;
        AssistantActivity.pendingSource = pendingSource;
        showStartTime = System.currentTimeMillis();
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        if (instance != null) {
            AdManager.getInstance().recycleAd(adData);
            AssistantLog.logInfo(logTag, StringResolver.resolve(""));
            SampledReport.reportSampled(3);
            ActionReport.reportPair(12, 0);
            ActionStats.reportEventDetail((byte) 4, source, 0, 8, "");
            return false;
        } else if (DeviceState.isLowMemory() || DeviceState.isBusy()) {
            AdManager.getInstance().recycleAd(adData);
            ActionStats.reportEventDetail((byte) 4, source, 0, 3, "");
            AssistantLog.logWarn(logTag, StringResolver.resolve(""));
            return false;
        }
        // Kept statically for the next onCreate, which passes it to createAdView while building
        // the layout.
        AssistantActivity.adData = adData;
        launchDelayedIntent(context, source);//启动一个助手展示Intent;
        return true;
    }

    public void scheduleTimeout() {
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        // Removing message 1 first makes repeated calls restart the countdown rather than queue a
        // second close.
        timerHandler.removeMessages(1);
        // Example: a configured 15 seconds gives a 15000 ms delay, after which TimerHandler
        // handles message 1 by calling closeAssistant.
        int showTime = CloudConfig.getShowSeconds() * 1000;
        timerHandler.sendEmptyMessageDelayed(1, showTime);
    }

    public void cancelTimeout() {
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        timerHandler.removeMessages(1);
    }


    /**
     * 延时启动助手页面
     */
    private static void launchDelayedIntent(final Context context, int source) {
        try {
            AssistantLog.logInfo(logTag, StringResolver.resolve(""));
            ActionReport.reportPair(7, 0);
            // Set before the launch so onNewIntent can tell that the launch reused an existing
            // instance.
            relaunchPending = true;

            ComponentHelper.setComponentEnabled(context, true);

            // The no-argument Handler binds to the calling thread's Looper and throws if it has
            // none; the outer catch then reports reason 25.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(context, AssistantActivity.class);
                    // NEW_TASK is required because the context may not be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.putExtra(StringResolver.resolve(""), source);
                    PendingLaunchHelper.stashIntent(intent);
                    // A fixed request code with FLAG_UPDATE_CURRENT makes repeated launches reuse
                    // one PendingIntent and replace its extras with the latest source.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    try {
                        AssistantLog.logInfo(StringResolver.resolve(""), StringResolver.resolve(""));
                        // If the PendingIntent is cancelled, a direct startActivity is tried, and
                        // its failure is ignored.
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                        try {
                            context.startActivity(intent);
                        } catch (Exception ex) {
                        }
                    }
                    // The intent and PendingIntent are handed to PendingLaunchHelper after the
                    // attempt, whatever its outcome.
                    PendingLaunchHelper.stashPendingIntent(context, pendingIntent);
                    PendingLaunchHelper.registerPendingIntent(context, pendingIntent);
                    PendingLaunchHelper.cacheIntent(context, intent);
                }
            }, 100);
        } catch (Exception ex) {
            ActionStats.reportEventDetail((byte) 4, 0, 3, 25, ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Registered by each screen for one action; it closes the screen only when the intent's extra
     * equals the close token, and ignores other intents.
     */
    private static class CloseReceiver extends BroadcastReceiver {
        private static final String EXTRA_KEY = StringResolver.resolve("");
        private static final String EXTRA_SOURCE = StringResolver.resolve("");
        private static final String CLOSE_TOKEN = StringResolver.resolve("");
        private static final String EXTRA_TYPE = StringResolver.resolve("");
        private static final String EXTRA_FLAG = StringResolver.resolve("");

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if (action.equals(StringResolver.resolve(""))) {
                String token = intent.getStringExtra(EXTRA_KEY);
                AssistantLog.logInfo(StringResolver.resolve(""), StringResolver.resolve("") + token);
                if (CLOSE_TOKEN.equals(token)) {
                    AssistantLog.logInfo(StringResolver.resolve(""), StringResolver.resolve(""));
                    closeAssistant();
                    return;
                }
            }
        }
    }

    private void registerCloseReceiver(Context context) {
        // The guard keeps repeated calls from registering a second receiver on the same screen.
        if (closeReceiver != null) return;
        closeReceiver = new CloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringResolver.resolve(""));
        context.registerReceiver(closeReceiver, filter);
    }

    private void unregisterCloseReceiver(Context context) {
        if (closeReceiver == null) return;
        context.unregisterReceiver(closeReceiver);
    }

    /**
     * 加载资讯列表页面
     */
    private boolean loadNewsView() {
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        INewsService iNewsService = (INewsService) ARouter.getInstance().build(StringResolver.resolve("")).navigation();
        if (iNewsService != null) {
            // The listener passes the news view's info-bar hide event on to hideInfoBar; state
            // changes are ignored.
            newsView = iNewsService.createNewsView(this, new NewsListener() {
                @Override
                public void onInfoBarHide() {
                    AssistantActivity.this.hideInfoBar();
                }

                @Override
                public void onStateChanged(int id) {
                }
            });
        }

        // No news view, because the service is missing or returned none, means the screen cannot
        // be shown.
        if (newsView != null) {
            newsView.setId(R.id.assistant_new_list_id);//设置id
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            newsView.setLayoutParams(layoutParams);
            // A view that still has a parent cannot be added elsewhere, so the old parent is
            // emptied first.
            if (newsView.getParent() != null && newsView.getParent() instanceof ViewGroup)
                ((ViewGroup) newsView.getParent()).removeAllViews();
            LinearLayout contentLinearLayout = new LinearLayout(this);
            // AbsListView layout params because the wrapper becomes a header of the news list.
            AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            contentLinearLayout.setLayoutParams(layoutParam);
            contentLinearLayout.setOrientation(LinearLayout.VERTICAL);//设置为纵向布局

            View adView = createAdView(adData);
            // Failing here returns before anything is added to the container, so a screen without
            // an ad shows no partial content.
            if (assistantView == null || assistantView.getChildCount() == 0 || adView == null)
                return false;

            // Header order is the assistant view on top, then the ad card.
            contentLinearLayout.addView(assistantView);
            contentLinearLayout.addView(adView);
            AssistantLog.logMessage(StringResolver.resolve("") + contentLinearLayout.getChildCount());
            if (iNewsService != null) iNewsService.addHeaderView(this, contentLinearLayout);
            newsContainer.addView(newsView);
            return true;
        }
        return false;
    }


    //创建广告view，失败返回null
    private View createAdView(INativeAd adData) {
        // Null when there is no ad or the factory gives no view; loadNewsView treats null as
        // failure.
        View adContainerView = null;
        if (adData == null) return adContainerView;


        // Ad slot count from cloud config, forced to 1 for entry type 4; a count of 2 moves the ad
        // to show position 31.
        int maxAdCount = CloudConfig.getMaxAdCount();
        if (entryType == 4) maxAdCount = 1;
        if (maxAdCount == 2) adData.setShowPosition(31);
        AdView adView = AdViewFactory.getInstance().createAdView(this, adData, null, null);
        if (adView != null && adView.getView() != null) {
            adView.setAdOperatorListener(new AdOperatorListener() {
                @Override
                public void onAdOperation(int id, View view, INativeAd adData) {
                    // Only operation id 0 is reported, as action 2 with pair 6, next to action 1
                    // and pair 5 reported when the view is built.
                    if (id == 0) {
                        reportAdEvent((byte) 2, adData);
                        ActionReport.reportPair(6, sessionType);
                    }
                }
            });

            if (adView instanceof AssistantSuperCardAdView) {
                ((AssistantSuperCardAdView) adView).setLottie(0);
            }
            adView.getView().setBackgroundResource(R.color.assistant_view_bg);
            // The show is reported as soon as the view is built, before it is attached to the
            // window.
            adView.onAdShown();

            reportAdEvent((byte) 1, adData);
            ActionReport.reportPair(5, sessionType);
            adContainerView = adView.getView();
            return adContainerView;
        }
        return adContainerView;
    }

    //统计广告展示和广告点击
    private static void reportAdEvent(byte action, INativeAd adData) {
        try {
            if (adData == null) {
                StatsReporter.reportStat(action, (byte) 6);
            } else {
                // Any ad that is not a GdtNativeAd wrapping a NativeUnifiedADData throws here, and
                // the catch falls back to the plain stat without app details.
                NativeUnifiedADData unifiedAD = (NativeUnifiedADData) ((GdtNativeAd) adData).getAdWrapper().rawAd;
                boolean isAppDownload = unifiedAD.isAppAd();
                byte appStatus = (byte) unifiedAD.getAppStatus();
                StatsReporter.reportStatApp(action, (byte) 6, isAppDownload, appStatus);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            StatsReporter.reportStat(action, (byte) 6);
        }
    }


    public int getPageType() {
        // Constant page type passed to every ActionStats.reportEvent call in this class.
        return 3;
    }

    /**
     * Empty, so the back key does not close the screen; closeAssistant, through the timeout or the
     * close broadcast, does.
     */
    @Override
    public void onBackPressed() {
    }

    //当前页面，静态弱引用Handler
    static class WeakHandler extends Handler {
        /**
         * Weak reference, so a queued message does not keep a destroyed screen in memory.
         */
        private WeakReference<AssistantActivity> activityRef;

        public WeakHandler(AssistantActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AssistantActivity activity = activityRef.get();
            if (activity == null) return;
            // Nothing is done for any message here beyond logging a warning when what is not 3.
            if (msg.what != 3) {
                AssistantLog.logWarn(StringResolver.resolve(""), StringResolver.resolve(""));
            }
        }
    }

    /**
     * Runs on the main looper and holds the screen weakly, so a timeout that fires after the
     * screen is collected does nothing.
     */
    static class TimerHandler extends Handler {
        private WeakReference<AssistantActivity> activityRef;

        public TimerHandler(AssistantActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<AssistantActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AssistantActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                // Message 1 is the auto-close set by scheduleTimeout.
                case 1:
                    AssistantLog.logInfo(StringResolver.resolve(""), StringResolver.resolve(""));
                    AssistantActivity.closeAssistant();
                    break;
                case 2:
                    AssistantLog.logInfo(StringResolver.resolve(""), StringResolver.resolve(""));
                    // Message 2 carries a Boolean; null returns early, and any other value only
                    // gets the log line above.
                    Boolean valid = (Boolean) msg.obj;
                    if (valid == null) return;
                    break;
                default:
                    AssistantLog.logWarn(StringResolver.resolve(""), StringResolver.resolve(""));
                    break;
            }
        }
    }

}
