/*
 * Drives the video-ad flow for the assistant provider and then sends the user on to result pages.
 * onVideoActivity applies a 10-second throttle, optionally preselects an ad, takes a loader from
 * ShowPolicy and starts it through loadAndShowAd with a listener. The listener's callbacks and
 * onAdClosed share the fields adPending, adShown and adDisplayed, plus the stored activity and
 * scene, to choose between retrying, showing the preselected ad directly, or opening a result page
 * and finishing the activity. launchAdScene opens those result pages, and for code 112 it chains
 * one more load with scene 113.
 */
package com.special.assistant.interstitial;

import app.ad.dialog.CheckScheduler;
import app.ad.dialog.CleanFailResultActivity;
import app.ad.dialog.CleanResultActivity;
import app.ad.dialog.ActivityTracker;
import app.ad.dialog.AdShowDispatcher;
import app.ad.dialog.ShowPolicy;
import app.ad.dialog.TrampolineActivity;
import app.ad.dialog.VideoAdLoader;
import app.ad.dialog.core.ActionCallback;
import app.ad.dialog.core.AdEventListener;
import app.ad.dialog.core.AdLoader;

import android.app.Activity;
import android.content.Context;

import com.cmcm.ad.AdTypes;
import com.cmcm.ad.AdManager;
import com.cmcm.ad.AdUtil;
import com.cmcm.ad.interfaces.AdCloseNotifier;
import com.cmcm.ad.interfaces.IAd;
import com.special.assistant.StringResolver;
import com.special.assistant.FlowCallback;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.config.CloudConfig;
import com.special.assistant.config.SessionState;
import com.special.assistant.device.DateUtil;
import com.special.base.activity.VideoBaseActivity;
import com.special.base.application.BaseApplication;
import com.special.common.stats.ActionStats;
import com.special.common.report.EventStats;
import com.special.common.cloud.CommonCloudManager;
import com.special.common.asset.AssetReader;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.connector.assistant.IAssistantProvider;
import com.special.utils.DebugLog;

import java.lang.ref.WeakReference;

/**
 * 广告控制器 — IAssistantProvider 的实现，负责协调广告加载、展示、关闭与后续场景跳转。
 */
public class AdController implements AdCloseNotifier.Listener, IAssistantProvider {

    private static final String TAG = StringResolver.resolve("");

    /**
     * Weak so the controller does not keep the activity alive; written by each loadAndShowAd call
     * and read by onAdClosed to launch the next page and finish the activity.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Module code of the most recent load, overwritten by fallback reloads; onAdClosed uses it for
     * stats and for the 113 check.
     */
    private int sceneId;
    /**
     * Set in onViewed; a later failure with code 800009 is then ignored instead of triggering
     * fallbacks.
     */
    private boolean adShown = false;
    /**
     * True from onStarted until finish, reset or close; while true, closing skips launching the
     * result page.
     */
    private boolean adPending = false;
    /**
     * Scene passed to onVideoActivity, reported in every stat and passed to result pages; stays -1
     * until the first accepted video activity.
     */
    private int adPlacement = -1;
    private int adSlotType = 5;
    /**
     * Set when a preselected ad is dispatched directly or the loader finishes; onFailed returns
     * early while it is true, and the reset and close paths clear it.
     */
    private boolean adDisplayed = false;
    /**
     * Static, so the throttle holds across controller instances; loadAndShowAd refreshes it, so
     * fallback reloads also restart the 10-second window.
     */
    private static long lastShownTime = 0; // 上次请求广告的时间戳，10 秒内不重复请求

    /**
     * Candidate slot ids handed to selectByPriority in this order when a preselected ad is picked.
     */
    String[] adSlotIds = {
        AdTypes.PosIds.PRIMARY,
        AdTypes.PosIds.BATTERY,
        AdTypes.PosIds.SECONDARY,
        AdTypes.PosIds.BACKUP,
        AdUtil.getDefaultPlacement(),
        AdTypes.PosIds.cleanFailResult(),
        AdTypes.PosIds.O000000o(),
        AdTypes.PosIds.O0000Ooo,
        AdTypes.PosIds.CLEAN_CARD,
        AdTypes.PosIds.O0000o00,
        AdTypes.PosIds.O0000o0,
        AdTypes.PosIds.O000OO,
        AdTypes.PosIds.O00000o,
        AdTypes.PosIds.O000O0OO_2,
    };

    @Override
    public void onCheckRequested(int triggerType) {

        // Runs the check at once; the popup attempt below is deferred by 5000 ms on the background
        // executor.
        CheckScheduler.performCheck(BaseApplication.getContext(), triggerType);

        // 欲展示助手弹窗
        // 延迟 5 秒后读取 ActivityTracker 状态再检查
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                // Null when the tracker has no current activity, which skips the popup.
                WeakReference<Activity> currentRef = ActivityTracker.getInstance().getCurrentRef();

                // Only trigger type 3 qualifies, and only when both DateUtil elapsed-time checks
                // also pass.
                if (currentRef != null && DateUtil.isMinuteElapsed() && DateUtil.isFifteenMinutesElapsed() && triggerType == 3) {
                    DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                    ShowPolicy.execute(currentRef, new ActionCallback() {
                        @Override
                        public void onAction() {
                            DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                            // Records when the popup action ran via DateUtil.setLastUpdateTime;
                            // onCancel records nothing.
                            DateUtil.setLastUpdateTime(System.currentTimeMillis());
                        }
                        @Override
                        public void onCancel() {
                            DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                        }
                    }, 111);
                }
            }
        }, 5000);

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 检查是否应显示弹窗
        if (ShowPolicy.checkPrecondition(false, 0)) {
            if (!ShowPolicy.canShowSecond()) {
                DebugLog.d(TAG, StringResolver.resolve(""));
                ShowPolicy.execute(new WeakReference<Activity>(activity), null, 0);
            }
        }
    }

    @Override
    public boolean isAllowed(int module, int scene, String stub) {
        // The arguments are reordered: the stub string goes second and the scene third, as
        // isCodeAllowed expects.
        return CloudConfig.isCodeAllowed(module, stub, scene);
    }

    @Override
    public void onLaunchReported() {
        TrampolineActivity.reportLaunch();
    }

    @Override
    public void onVideoActivity(Activity activity, int moduleCode, int scene) {
        // 检查上次请求广告时间，避免重复请求
        long gap = System.currentTimeMillis() - lastShownTime;
        if (gap < 10000) {
            return;
        }

        // Only video activities host the ad flow; any other activity is ignored without touching
        // adPlacement.
        if (!(activity instanceof VideoBaseActivity)) {
            return;
        }

        this.adPlacement = scene;
        // The slot type is forced back to 5 on every accepted request.
        this.adSlotType = 5;
        ActionStats.record((byte) 9, this.adPlacement, this.adSlotType, 0);

        loadAndShowAd(activity, moduleCode);
    }

    /**
     * 使用已选中的广告直接展示，成功时返回 true。
     */
    private boolean showAdInActivity(final Activity activity, final int moduleCode, final IAd adItem, final int flowType) {
        // Records the direct-show attempt; a null adItem falls through to stat 37 and returns
        // false, so callers continue with their next fallback.
        ActionStats.record((byte) 34, adPlacement, adSlotType, 44);

        DebugLog.d(TAG, StringResolver.resolve(""));
        if (adItem != null) {
            DebugLog.d(TAG, StringResolver.resolve(""));

            if (activity instanceof VideoBaseActivity) {
                ((VideoBaseActivity) activity).prepareForAd();
            }

            ActionStats.record((byte) 35, adPlacement, adSlotType, 44, adItem.getPosid());

            // On completion, flowType is used as the module code for launchAdScene; code 112 makes
            // it register ShowPolicy and possibly chain scene 113. A result of 0 with flow 112
            // only moves the task to the back, and every other case finishes the activity.
            FlowCallback cb = new FlowCallback(){
                @Override
                public void onFlowDone(int resultCode) {
                    launchAdScene(flowType, sceneToType(moduleCode), activity);
                if(resultCode == 0 && flowType == 112){
                        if(activity!= null){
                            activity.moveTaskToBack(true);
                        }
                    }else{
                        if(activity!= null){
                            activity.finish();
                        }
                    }
                }
            };
            adDisplayed = true; // 设标记，防止重试覆盖
            // Dispatches with the context from the cloud-config environment rather than the
            // activity, and passes no close listener.
            AdShowDispatcher.dispatch(
                    com.ijinshan.cloudconfig.env.CloudConfigEnv.getContext(),
                    adPlacement,
                    adItem,
                    adSlotType,
                    cb,
                    null);

            // 延迟通知场景名称
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 500 ms later on the looper of the thread that called this method, so
                    // the title is set after dispatch has begun.
                    com.cmcm.ad.AdPageSettings.getInstance().setSceneTitle(getSceneTitle(moduleCode));
                }
            }, 500);

            return true;
        }

        ActionStats.record((byte) 37, adPlacement, adSlotType, 46);
        return false;
    }

    private IAd selectAdItem() {
        // Selection runs in three stages: a pick by slot priority, a filter step, then a preferred
        // pick that is told whether the filter replaced the first pick.
        IAd firstItem = com.cmcm.ad.AdSelector.getInstance().selectByPriority(null, adSlotIds);
        IAd excludeItem = com.cmcm.ad.AdSelector.getInstance().filterAd(firstItem);
        // True only when the filter returned a non-null ad that differs from the priority pick.
        boolean changed = excludeItem != null && !excludeItem.equals(firstItem);
        IAd selectAdItem = com.cmcm.ad.AdSelector.getInstance().selectPreferred(excludeItem, changed);


        if (selectAdItem == null) {
            return null;
        }
        DebugLog.d(TAG, StringResolver.resolve("") + selectAdItem.getTitle());

        // When the final choice is still the priority pick, a cached instance for the same
        // position id replaces it if one exists.
        if (selectAdItem.equals(firstItem)) {
            DebugLog.d(TAG, StringResolver.resolve(""));
            //尝试从缓存中获取ad
            IAd tempAdItem = AdManager.getInstance().getAd(selectAdItem.getPosid(), true);
            if (tempAdItem != null) {
                selectAdItem = tempAdItem;
            }
        }
        DebugLog.d(TAG, StringResolver.resolve("") + selectAdItem.getTitle());
        return selectAdItem;
    }

    /**
     * 准备广告：异步加载 → 展示。
     */
    private void loadAndShowAd(final Activity activity, final int moduleCode) {

        // The activity is held only weakly here and in the field, so a long ad load does not keep
        // a finished activity alive.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // This local shadows the field inside the listener, so each listener keeps its own scene
        // even after a fallback reload overwrites the field.
        final int sceneId = moduleCode;

        this.activityRef = activityRef;
        this.sceneId = sceneId;

        // Registers this controller for close notifications; every terminal path in the listener,
        // and onAdClosed, clears it again.
        AdCloseNotifier.setListener(this);

        lastShownTime = System.currentTimeMillis();

        IAd selectItem = null;

        // Without cloud config no ad is preselected, and failure fallbacks that need candidateItem
        // are skipped.
        if (CommonCloudManager.isCloudEnabled()) {
            selectItem = selectAdItem();
        }

        // 取出当前加载器并重新注册
        final AdLoader currentLoader = ShowPolicy.createNextHandler();
        ShowPolicy.unregister();
        ShowPolicy.register(activityRef.get());

        if (currentLoader != null) {
            // Captured before selectItem may be cleared below, so onFailed can still show the
            // preselected ad directly even when the loader was started without its title.
            final IAd candidateItem = selectItem;
            AdEventListener listener = new AdEventListener() {

                        @Override
                        public void onReset() {
                            // Clears all three flags so a later close or failure is handled as if
                            // nothing had been shown.
                            adPending = false;
                            adShown = false;
                            adDisplayed = false;
                        }

                        @Override
                        public void onViewed(int taskId, int extras) {
                            ActionStats.record((byte) 10, adPlacement, adSlotType, extras);
                            // Prepares the video activity for the ad before flagging it as shown.
                            if (activity instanceof VideoBaseActivity) {
                                ((VideoBaseActivity) activity).prepareForAd();
                            }
                            adShown = true;
                        }

                        @Override
                        public void onFinished(int taskId) {

                            // Stat value 34 marks a primary scene and 35 marks the fallback scenes
                            // 109 and 111; the same split appears in onFailed.
                            if(sceneId != 109 && sceneId != 111){
                                ActionStats.record((byte) 11, adPlacement, adSlotType, 34);
                            }else{
                                ActionStats.record((byte) 11, adPlacement, adSlotType, 35);
                            }

                            // Preloads the result page's ad position so the page that follows has
                            // an ad ready.
                            AdManager.getInstance().preload(CleanResultActivity.AD_POSITION_ID, null);

                            com.cmcm.ad.AdPageSettings.getInstance().setSceneTitle(getSceneTitle(sceneId));

                            int targetQueue = SessionState.getInstance().getPendingCount();
                            // Increments the session's pending count by one per finished load.
                            SessionState.getInstance().setPendingCount(targetQueue + 1);

                            EventStats.report(
                                    (byte) 7,
                                    sceneToType(sceneId),
                                    (byte) 2);


                            adPending = false;
                            adDisplayed = true;

                            // Returns the preselected ad to the selector once the loader has
                            // finished.
                            com.cmcm.ad.AdSelector.getInstance().recycle(candidateItem);
                        }

                        @Override
                        public void onStarted(int taskId) {
                            // Marks the load as in progress, which makes a close skip the result
                            // page.
                            adPending = true;
                            DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                            EventStats.report(
                                    (byte) 11,
                                    sceneToType(sceneId),
                                    (byte) 2);
                            ActionStats.record((byte) 12, adPlacement, adSlotType, 0);
                        }

                        @Override
                        public void onFailed(int taskId, String message, int reason) {
                            // Scene 113 is the final link of the 112 chain, so its failures are
                            // dropped with no fallback or navigation.
                            if(sceneId == 113){
                                return;
                            }
                            // 已直接展示过选中的广告，不再处理失败
                            if (adDisplayed) {
                                DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                                return;
                            }

                            // Code 8001000 with a preselected ad shows it directly under flow 115.
                            // Storing the config time makes loads in the next 300000 ms run
                            // without preselection.
                            if (taskId == 8001000 && candidateItem != null) {
                                if (showAdInActivity(activity, moduleCode, candidateItem, 115)) {

                                    AssistantPrefs.getInstance().setLastConfigTime(System.currentTimeMillis());
                                    AdCloseNotifier.setListener(null);
                                    return;
                                }
                            }
                            if(sceneId != 109 && sceneId != 111){
                                ActionStats.recordWithValue((byte) 30, adPlacement, adSlotType, reason, String.valueOf(taskId));
                            }else{
                                ActionStats.recordWithValue((byte) 31, adPlacement, adSlotType, reason, String.valueOf(taskId));
                            }
                            // 广告已显示后失败
                            if (adShown && taskId == 800009) {
                                DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                                // 不兜底，不转跳转页，不 finish
                                return;
                            }
                            DebugLog.d(StringResolver.resolve(""), StringResolver.resolve("") + taskId);
                            // Fallback order: a primary scene retries as 109 if the second window
                            // allows, else as 111 for video loaders. A 109 retry that fails falls
                            // through to the 111 attempt below; a 111 failure goes on to the
                            // direct show.
                            if (sceneId != 109 && sceneId != 111) {
                                if (ShowPolicy.canShowSecond()) {
                                    ActionStats.record((byte) 33, adPlacement, adSlotType, 41);
                                    loadAndShowAd(activity, 109);
                                    return;
                                } else if (ShowPolicy.tryShowThird() &&currentLoader instanceof VideoAdLoader) {
                                    ActionStats.record((byte) 33, adPlacement, adSlotType, 43);
                                    loadAndShowAd(activity, 111);
                                    return;
                                }
                            }

                            if (moduleCode == 109) {
                                if (ShowPolicy.tryShowThird() && currentLoader instanceof VideoAdLoader) {
                                    ActionStats.record((byte) 33, adPlacement, adSlotType, 43);
                                    loadAndShowAd(activity, 111);
                                    return;
                                }
                            }

                            // Last ad attempt: the preselected ad under flow 112, whose completion
                            // can move the task back and chain scene 113.
                            if (showAdInActivity(activity, moduleCode, candidateItem, 112)) {
                                AdCloseNotifier.setListener(null);
                                return;
                            }

                            // No ad could be shown: record stat 14, open the result page, finish
                            // the activity, report code 50003, and release both registrations.
                            ActionStats.recordWithValue(
                                    (byte) 14,
                                    adPlacement,
                                    adSlotType,
                                    0,
                                    String.valueOf(taskId));

                            //跳转下个流程,上报id = 50003
                            launchAdScene(moduleCode, sceneToType(moduleCode), activity);
                            if (activity != null) {
                                activity.finish();
                            }
                            // 上报广告请求失败
                            EventStats.report(
                                    (byte) 9,
                                    sceneToType(sceneId),
                                    (byte) 2,
                                    (byte) 4,
                                    50003);
                            ShowPolicy.unregister();
                            AdCloseNotifier.setListener(null);

                        }

                        @Override
                        public void onClosed(int taskId) {
                            // Closing mirrors onAdClosed but uses this listener's captured scene
                            // and activity instead of the fields.
                            ActionStats.record((byte) 13, adPlacement, adSlotType, 0);
                            DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                            EventStats.report(
                                    (byte) 10,
                                    sceneToType(sceneId),
                                    (byte) 2);
                            // 仅当广告未开始加载时才跳转
                            if(!adPending && sceneId != 113){
                                launchAdScene(sceneId, sceneToType(sceneId), activity);
                            }

                            // The activity is finished whether or not a result page was launched.
                            if (activity != null) {
                                activity.finish();
                            }
                            // Resets the shared flags so the next request starts clean.
                            adPending = false;
                            adShown = false;
                            adDisplayed = false;
                            AdCloseNotifier.setListener(null);
                        }

                        @Override
                        public void onCompleted(int taskId, boolean success, int reason, String message) {
                          // Records 1 for a successful completion and 0 otherwise; nothing else
                          // changes.
                          ActionStats.record((byte) 32, adPlacement, adSlotType, success ? 1 : 0);
                        }

                    };
            // 场景 113 或距上次配置不足 5 分钟时不带预选广告
            if (sceneId == 113 || System.currentTimeMillis() - AssistantPrefs.getInstance().getLastConfigTime() <= 300000L) {
                selectItem = null;
            }
            if (selectItem != null) {
                DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
                // Passes only the preselected ad's title to the loader as a hint; the ad object
                // itself stays in candidateItem.
                currentLoader.load(new WeakReference<Activity>(activity), listener, moduleCode, selectItem.getTitle());
            } else {
                DebugLog.d(StringResolver.resolve(""), StringResolver.resolve("") + moduleCode);
                currentLoader.load(new WeakReference<Activity>(activity), listener, moduleCode, null);
            }
        }
    }

    @Override
    public void onAssistantLaunch(Context context, int targetSceneId) {
        // 助手页面事件 - 开始跳转
        ActionStats.record((byte) 39, adPlacement, adSlotType, 0);

        // Opens the fail-result page with the target scene, its mapped function type, and the
        // current placement and slot type.
        CleanFailResultActivity.start(
                context,
                targetSceneId,
                sceneToType(targetSceneId),
                adPlacement,
                adSlotType);
    }

    private String getSceneTitle(int sceneId) {
        // Scenes 105 to 107 share one title; any other code gets the default.
        switch (sceneId) {
            case 113:
                return StringResolver.resolve("");
            case 114:
                return StringResolver.resolve("");
            case 101:
                return StringResolver.resolve("");
            case 102:
                return StringResolver.resolve("");
            case 103:
                return StringResolver.resolve("");
            case 104:
                return StringResolver.resolve("");
            case 105:
            case 106:
            case 107:
                return StringResolver.resolve("");
            case 108:
                return StringResolver.resolve("");
            default:
                return StringResolver.resolve("");
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void  onSceneRequested(Activity activity, int sceneId) {

        // Loads without a listener, so this path never updates the shared flags or navigates; it
        // runs only when canShowAd returns false.
        AdLoader currentLoader = ShowPolicy.createNextHandler();
        if (currentLoader != null && ! canShowAd()) {

            currentLoader.load(new WeakReference<Activity>(activity), null, sceneId);
        }
    }

    /**
     * 查询 ShowPolicy 的首个展示窗口。
     */
    public boolean canShowAd() {
        // Exposes ShowPolicy's first-window check; launchAdScene's chained callback uses it too.
        return ShowPolicy.tryShowFirst();
    }

    /**
     * 把场景ID转换该场景对应的功能标记
     */
    public static byte sceneToType(int sceneId) {
        // Example: 106 maps to 13 and 101 to 16; fallback and chain codes such as 109, 111, 112
        // and 113 all map to 0.
        switch (sceneId) {
            case 101:
                return 16;
            case 102:
                return 1;
            case 103:
                return 2;
            case 104:
                return 3;
            case 105:
                return 5;
            case 106:
                return 13;
            case 107:
                return 14;
            case 108:
                return 15;
            default:
                return 0;
        }
    }

    private void launchAdScene(int moduleCode, byte func, Activity activity) {
        // 如果是离线模式则不运行此规则
        if (!AssetReader.isOfflineMode() && CommonCloudManager.isFallbackMode()) {
            ActionStats.record((byte) 46, adPlacement, adSlotType, 0);
            return;
        }

        FlowCallback callback = null;
        // 第一扣跳转第二屏，需要独立注册ShowPolicy
        if (moduleCode == 112) {
            ShowPolicy.unregister();
            ShowPolicy.register(activity);

            callback = new FlowCallback() {
                @Override
                public void onFlowDone(int resultCode) {
                    if(canShowAd() && resultCode == 0){
                        loadAndShowAd(activity, 113);
                    }

                    //播最后一屏前解除ShowPolicy
                    ShowPolicy.unregister();
                }
            };
        }

        // Prefers the given activity when it is still alive; otherwise the tracker's current
        // activity is used, and if neither is usable nothing opens.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ActionStats.record((byte) 15, adPlacement, adSlotType, 0);
            CleanResultActivity.startResultPage(activity, moduleCode, func, adPlacement, adSlotType, callback);
            return;
        }


        //传进来的是null或者是死的Activity,使用CurrentRef.
        DebugLog.d(StringResolver.resolve(""), StringResolver.resolve(""));
        WeakReference<Activity> currentRef = ActivityTracker.getInstance().getCurrentRef();
        if ( currentRef != null && currentRef.get() != null && !currentRef.get().isFinishing() && !currentRef.get().isDestroyed()) {
            ActionStats.record((byte) 15, adPlacement, adSlotType, 0);
            CleanResultActivity.startResultPage( currentRef.get(), moduleCode, func, adPlacement, adSlotType, callback);
        }
    }

    @Override
    public void onAdClosed() {
        // Uses the fields from the most recent loadAndShowAd, so it follows the latest fallback
        // scene rather than the first.
        ActionStats.record((byte) 13, adPlacement, adSlotType, 0);

        DebugLog.d(TAG, StringResolver.resolve(""));

        EventStats.report(
                (byte) 10,
                sceneToType(sceneId),
                (byte) 2);
        // 广告未开始加载时关闭，跳转结果页
        if (!adPending && sceneId != 113) {
            // Unlike the listener's onClosed, the result page opens only when the stored activity
            // is still alive.
            if (activityRef != null && activityRef.get() != null
                    && !activityRef.get().isFinishing() && !activityRef.get().isDestroyed()) {
                launchAdScene(sceneId, sceneToType(sceneId), activityRef.get());
            }
        }
        // Finishes the stored activity whenever it still exists, even if no page was launched.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
        adPending = false;
        adShown = false;
        adDisplayed = false;
        AdCloseNotifier.setListener(null);
    }
}
