/*
 * Shows a full-screen result page after a failed action, with a title, text and button picked by
 * the launch type, an ad below them, and a close control that unlocks after a three-second
 * countdown. The static start method preloads ads when none are cached, then launches the page in
 * a new task. onCreate drops any launch within ten seconds of the last accepted one. loadAd first
 * tries a cached ad through pickAd, falls back to a network load through AdManager, and hands the
 * chosen ad to renderAd. countdownSeconds is shared between the Timer thread, which decrements it,
 * and the main thread, which reads it for the label and the close click.
 */
package app.ad.dialog;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cmcm.ad.AdTypes;
import com.cmcm.ad.AdManager;
import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.interfaces.IAdOperatorListener;
import com.cmcm.ad.interfaces.AdError;
import com.cmcm.ad.ui.view.AdOutsideResultView;
import com.special.assistant.R;
import com.special.assistant.StringResolver;
import com.special.base.activity.VideoBaseActivity;
import com.special.base.application.BaseApplication;
import com.special.common.cloud.CommonCloudManager;
import com.special.common.stats.ActionStats;
import com.special.common.stats.ReportStats;
import com.special.connector.assistant.IAssistantProvider;
import com.special.utils.DebugLog;
import com.special.utils.DisplayUtils;
import com.special.utils.TextFormatter;

import adsdk.api.base.core.callback.AdLoadCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 清理失败结果页面
 */
public class CleanFailResultActivity extends VideoBaseActivity {

    private static final String logTag = StringResolver.resolve("");
    /**
     * Intent extra keys written by start and read by initFromIntent and startAssistantFlow. Both
     * sides use these same constants, so an intent built without them yields the defaults (type 0,
     * task 0, value 0).
     */
    private static final String extraTypeKey = StringResolver.resolve("");
    private static final String extraSourceKey = StringResolver.resolve("");
    private static final String extraTaskIdKey = StringResolver.resolve("");
    private static final String extraValueKey = StringResolver.resolve("");
    private ViewGroup adContainer;
    private TextView countdownView;
    /**
     * Static and public so start can preload this placement before any instance exists; onCreate
     * reassigns it from the same source on each accepted launch.
     */
    public static String adPlacementId = AdTypes.PosIds.cleanFailResult();
    /**
     * Reset to 3 before every startCountdown. The close control acts only once this drops below 1.
     */
    private int countdownSeconds = 3;
    private String titleText;
    private String contentText;
    private String buttonText;
    private byte sceneType = 0;
    private int taskId = 0;
    private int extraValue = 0;
    private LottieAnimationView waitAnimationView;
    private Timer countdownTimer;

    /**
     * Static, so the ten-second window spans instances; it is stamped only when onCreate accepts a
     * launch.
     */
    private static long lastLaunchTime = 0L;

    /**
     * Candidate placements handed to AdSelector.selectByPriority in pickAd when choosing among
     * cached ads.
     */
    String[] adPlacementIds = {AdTypes.PosIds.PRIMARY, AdTypes.PosIds.BATTERY,
            AdTypes.PosIds.SECONDARY, AdTypes.PosIds.BACKUP, com.cmcm.ad.AdUtil.getDefaultPlacement(),
            AdTypes.PosIds.cleanFailResult(), AdTypes.PosIds.O000000o(),
            AdTypes.PosIds.O0000Ooo, AdTypes.PosIds.CLEAN_CARD,
            AdTypes.PosIds.O0000o00, AdTypes.PosIds.O0000o0, AdTypes.PosIds.O000OO,
            AdTypes.PosIds.O00000o, AdTypes.PosIds.O000O0OO_2};


    @Override
    public void onUiHideAnimation() {
        super.onUiHideAnimation();
        // Posting through runOnUiThread keeps the Lottie view on the main thread, whichever thread
        // the base class calls this from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitAnimation();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_fail);

        // Ignore launches within 10 seconds of the previous one
        if (System.currentTimeMillis() - lastLaunchTime < 10 * 1000) {
            DebugLog.d(logTag, StringResolver.resolve(""));
            finish();
            return;
        }
        // The time is stamped only after the window check passes, so a rejected launch does not
        // extend the window. Example: after an accepted launch at t=0, a launch at t=9 s finishes
        // at once, and one at t=10 s goes through.
        adPlacementId = AdTypes.PosIds.cleanFailResult();
        lastLaunchTime = System.currentTimeMillis();
        // initFromIntent must run first because initViews copies titleText, contentText and
        // buttonText into the views.
        initFromIntent();
        initViews();
        countdownSeconds = 3;
        startCountdown();
        ActionStats.report((byte) 40, taskId, extraValue, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Within the window the new intent is dropped entirely, so the old extras stay. This path
        // never stamps lastLaunchTime, so the window still counts from the last accepted onCreate.
        if (System.currentTimeMillis() - lastLaunchTime < 10 * 1000) {
            return;
        }
        setIntent(intent);
        initFromIntent();
        ActionStats.report((byte) 40, taskId, extraValue, 0);
        // The views exist only after initViews has run. When they do, the texts, the ad and the
        // countdown are refreshed for the new extras.
        if (adContainer != null && countdownView != null) {
            ((TextView) findViewById(R.id.assistant_install_title)).setText(titleText);
            ((TextView) findViewById(R.id.assistant_install_content)).setText(TextFormatter.format(contentText));
            ((TextView) findViewById(R.id.assistant_install_btn)).setText(buttonText);
            updateCountdownText();
            loadAd(adContainer);
            countdownSeconds = 3;
            startCountdown();
        }
    }

    private void initFromIntent() {
        // Types 101 and 102 share one string set. 103, 104, 105 and 108 each have their own set.
        // Any other value, including 0 when the extra is absent, takes the default set; for
        // example, 106 falls to default.
        int clickType = getIntent().getIntExtra(extraTypeKey, 0);
        switch (clickType) {
            case 101:
            case 102: {
                titleText = getString(R.string.clean_fail_title);
                contentText = getString(R.string.clean_fail_txt);
                buttonText = getString(R.string.clean_fail_btn);
                break;
            }
            case 103: {
                titleText = getString(R.string.boost_fail_title);
                contentText = getString(R.string.boost_fail_txt);
                buttonText = getString(R.string.boost_fail_btn);
                break;
            }
            case 104: {
                titleText = getString(R.string.cool_fail_title);
                contentText = getString(R.string.cool_fail_txt);
                buttonText = getString(R.string.cool_fail_btn);
                break;
            }
            case 105: {
                titleText = getString(R.string.battery_fail_title);
                contentText = getString(R.string.battery_fail_txt);
                buttonText = getString(R.string.battery_fail_btn);
                break;
            }
            case 108: {
                titleText = getString(R.string.wifi_fail_title);
                contentText = getString(R.string.wifi_fail_txt);
                buttonText = getString(R.string.wifi_fail_btn);
                break;
            }
            default: {
                titleText = getString(R.string.clean_fail_title_def);
                contentText = getString(R.string.clean_fail_txt_def);
                buttonText = getString(R.string.clean_fail_btn_def);
                break;
            }

        }
        // start stores this extra as a byte, which getByteExtra needs; a value stored as another
        // type comes back as the default 0.
        this.sceneType = getIntent().getByteExtra(extraSourceKey, (byte) 0);
        this.taskId = getIntent().getIntExtra(extraTaskIdKey, 0);
        this.extraValue = getIntent().getIntExtra(extraValueKey, 0);
    }

    private void hideWaitAnimation() {
        // The null check lets this run even if initViews never found the view.
        if (waitAnimationView != null) {
            if (waitAnimationView.isAnimating()) {
                waitAnimationView.cancelAnimation();
            }
            waitAnimationView.setVisibility(View.GONE);
        }
    }

    /**
     * Requires initViews to have set waitAnimationView. The animation loops without end until
     * hideWaitAnimation cancels it.
     */
    private void startWaitAnimation() {
        setWaitState(View.INVISIBLE);
        waitAnimationView.setVisibility(View.VISIBLE);
        waitAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        waitAnimationView.playAnimation();
        waitAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // With an infinite repeat count this fires only after a cancel or stop.
                // setWaitState does nothing, so these callbacks have no effect on the page.
                setWaitState(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                setWaitState(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                setWaitState(View.VISIBLE);
            }
        });
    }

    private void initViews() {

        ViewGroup guildAdView = (ViewGroup)findViewById(R.id.assistant_install_layout);
        // Only FrameLayout params carry gravity. Under any other parent, or when the cloud setting
        // is off, the layout keeps its XML position.
        if (guildAdView.getLayoutParams() instanceof FrameLayout.LayoutParams
            && CommonCloudManager.isInstallLayoutAtBottom()) {
            FrameLayout.LayoutParams guildParams =
                    (FrameLayout.LayoutParams)guildAdView.getLayoutParams();
            guildParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The cloud setting is read in dp and converted to pixels for the current screen
            // density.
            guildParams.bottomMargin = DisplayUtils.dpToPx(BaseApplication.getContext(), CommonCloudManager.getInstallLayoutBottomMargin());
        }

        countdownView = findViewById(R.id.result_close);
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the countdown is above zero. Back is also ignored, so
                // the page stays open until the countdown ends.
                if(countdownSeconds < 1) {
                    ActionStats.report((byte) 44, taskId, extraValue, 0);
                    finish();
                }
            }
        });

        adContainer = findViewById(R.id.result_ad);
        TextView title = findViewById(R.id.assistant_install_title);
        TextView content = findViewById(R.id.assistant_install_content);
        TextView btn = findViewById(R.id.assistant_install_btn);
        waitAnimationView = (LottieAnimationView) findViewById(R.id.lav_rocket_wait);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionStats.report((byte) 45, taskId, extraValue, 0);
                startAssistantFlow();
            }
        });

        title.setText(titleText);
        content.setText(TextFormatter.format(contentText));
        btn.setText(buttonText);

        // loadAd may render at once or later through its callback. updateCountdownText then shows
        // the initial 3.
        loadAd(adContainer);
        updateCountdownText();
    }

    private void startAssistantFlow() {
        startWaitAnimation();
        // The type is read again from the current intent, so after an accepted onNewIntent the
        // assistant gets the new type.
        int clickType = getIntent().getIntExtra(extraTypeKey, 0);
        IAssistantProvider assistantProvider = (IAssistantProvider) ARouter.getInstance().build(StringResolver.resolve("")).navigation();
        assistantProvider.startAssistant(this, clickType, taskId);
    }

    // Counts down once per second; the close button works once it reaches zero
    private void startCountdown() {
        // Cancelling the old timer keeps a restart from onNewIntent from running two tasks that
        // would each decrement countdownSeconds every second.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        final Timer timer = new Timer();
        countdownTimer = timer;
        // Trace from 3: the ticks at 1 s, 2 s and 3 s bring the value to 0, so the close control
        // works from about 3 s. The tick at 4 s sees 0, cancels the timer, then still decrements
        // to -1, which stays below 1.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateCountdownText();
                if (countdownSeconds == 0) {
                    timer.cancel();
                    this.cancel();
                }
                countdownSeconds--;
            }
        }, 1000L, 1000L);
    }

    private void updateCountdownText() {
        // The runnable reads countdownSeconds when it runs on the main thread, not when it is
        // posted, so the label may already show the decremented value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(countdownSeconds < 1) {
                    countdownView.setText(StringResolver.resolve(""));
                } else {
                    countdownView.setText(String.valueOf(countdownSeconds));
                }
            }
        });
    }



    private void loadAd(final ViewGroup container) {
        // A one-element array lets the anonymous callback below and the code after the load call
        // share and replace the same ad reference.
        final IAd[] adsHolder = {null};

        ReportStats.report(adPlacementId, (byte) 22, (byte) 3, (byte) 1, (byte) 1, 0);
        final long startTime = System.currentTimeMillis();
        // A cached ad is tried first. Its report uses the ad's own placement and the time taken
        // since startTime.
        IAd ad = pickAd(null);
        if (ad != null) {
            ReportStats.report(ad.getPosid(), (byte) 22, (byte) 3, (byte) 2,
                    (byte) 1, (int) (System.currentTimeMillis() - startTime));
            renderAd(container, ad, ad.getPosid());

        }else{
            // The network path runs only when no cached ad qualifies. The return value is kept in
            // case an ad is available at once.
            adsHolder[0] = AdManager.getInstance().loadAd(
                    adPlacementId, new AdLoadCallback() {
                        @Override
                        public void onAdsLoaded(List<IAd> value) {
                            DebugLog.i(StringResolver.resolve(""), StringResolver.resolve("") + value.size());
                            if(value != null && !value.isEmpty()) {
                                adsHolder[0] = value.get(0);
                            }
                            if(adsHolder[0] != null) {
                                // If the page is closing, the loaded ad is handed back to
                                // AdSelector for recycling instead of being shown.
                                if (isFinishing() || isDestroyed()) {
                                    com.cmcm.ad.AdSelector.getInstance().recycle(adsHolder[0]);
                                    return;
                                }
                                // The loaded ad goes through pickAd too, so a cached ad of higher
                                // priority, or a filter replacement, can take its place.
                                adsHolder[0] = pickAd(adsHolder[0]);
                                if (adsHolder[0] == null) {
                                    return;
                                }
                                renderAd(container, adsHolder[0], adsHolder[0].getPosid());
                                ReportStats.report(adsHolder[0].getPosid(), (byte) 22, (byte) 3, (byte) 2,
                                        (byte) 1, (int) (System.currentTimeMillis() - startTime));
                            } else{
                                // An empty result falls back to the cache once more. The failure
                                // is reported only when both sources come up empty.
                                adsHolder[0] = pickAd(null);
                                if(adsHolder[0] != null) {
                                    renderAd(container, adsHolder[0], adsHolder[0].getPosid());
                                } else {

                                    ActionStats.reportWithReason((byte) 43, taskId, extraValue, 0, StringResolver.resolve(""));
                                    ReportStats.reportWithCode(adPlacementId, (byte) 22, (byte) 3, (byte) 3,
                                            (byte) 1, 0, 2);
                                }
                            }
                        }


                        @Override
                        public void onAdLoadFailed(AdError error) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // On a load failure, the cache is tried before the error code is
                            // reported.
                            adsHolder[0] = pickAd(null);
                            if(adsHolder[0] != null) {
                                renderAd(container, adsHolder[0], adsHolder[0].getPosid());
                                return;
                            }

                            ReportStats.reportWithCode(adPlacementId, (byte) 22, (byte) 3,
                                    (byte) 3, (byte) 1, 0, 2);
                            DebugLog.e(StringResolver.resolve(""),
                                    StringResolver.resolve(""));
                            ActionStats.reportWithReason((byte) 43, taskId, extraValue, 0, String.valueOf(error.getErrorCode()));
                        }

                       
                    }, false, this);
            // An ad returned directly by loadAd is filtered and rendered here. If the callback
            // also renders, renderAd clears the container first, so the later call replaces the
            // earlier view.
            if (adsHolder[0] != null) {
                adsHolder[0] = pickAd(adsHolder[0]);
                if(adsHolder[0] != null) {
                    renderAd(container, adsHolder[0], adsHolder[0].getPosid());
                }
            }
        }


    }

    /**
     * Runs three AdSelector stages in order: pick by placement priority, apply the filter, then
     * choose between the filtered and priority results. It returns null when the last stage yields
     * nothing.
     */
    private IAd pickAd(IAd ad) {
        IAd filteredAd = com.cmcm.ad.AdSelector.getInstance().selectByPriority(ad, adPlacementIds);
        IAd proxyAd = com.cmcm.ad.AdSelector.getInstance().filterAd(filteredAd);
        // True only when the filter returned a non-null ad different from the priority pick.
        boolean proxyReplaced = proxyAd != null && !proxyAd.equals(filteredAd);
        IAd pickedAd = com.cmcm.ad.AdSelector.getInstance().selectPreferred(proxyAd, proxyReplaced);
        if(pickedAd == null) {
            return  null;
        }
        DebugLog.d(logTag, StringResolver.resolve("") + pickedAd.getTitle());
        // When the result is the priority pick itself and not the ad passed in, a fresh ad is
        // fetched for its placement. The pick is kept if AdManager has none. Example: pickAd(null)
        // that selects cached ad X fetches getAd(X's placement, true).
        if(pickedAd.equals(filteredAd) && !pickedAd.equals(ad)) {
            DebugLog.d(logTag, StringResolver.resolve(""));
            IAd finalAd = AdManager.getInstance().getAd(pickedAd.getPosid(), true);
            if(finalAd != null) {
                pickedAd = finalAd;
            }
        }
        DebugLog.d(logTag, StringResolver.resolve("") + pickedAd.getTitle());
        return pickedAd;
    }

    private void renderAd(final ViewGroup container, final IAd ad, final String placeId) {
        // Posting onto the container runs view creation on the main thread, even when called from
        // a load callback.
        container.post(new Runnable() {
            @Override
            public void run() {
                ad.setShowFlag(58);
                com.cmcm.ad.ui.view.AdViewOptionProvider exposeOperator = createAdOperatorCallback();
                com.cmcm.ad.ui.view.base.AdViewWrapper adView = AdManager.getInstance().createAdView(container.getContext(),
                        ad, exposeOperator, null);
                // No view could be built for this ad, so the miss is reported to both stats
                // channels with the same codes as the empty-view branch below.
                if (adView == null) {
                    ActionStats.reportWithReason((byte) 43, taskId, extraValue, 0, StringResolver.resolve(""));
                    ReportStats.reportWithMessage(placeId, (byte) 22, (byte) 3,
                            (byte) 5, (byte) 2, 8, StringResolver.resolve(""));
                } else {
                    adView.setAdOperatorListener(new IAdOperatorListener() {
                        @Override
                        public void onAdOperate(final int event, View clickedView,
                                             IAd ad) {
                            // Operator event 0 starts a fresh load into the same container, which
                            // replaces the current ad when it renders.
                            if(event == 0) {
                                loadAd(container);
                                ActionStats.report((byte) 42, taskId, extraValue, 0);
                            }
                        }
                    });
                    if(adView.getView() != null) {
                        if(adView.getView() instanceof AdOutsideResultView) {
                            AdOutsideResultView adoverui = (AdOutsideResultView) adView.getView();
                            adoverui.setLottie(1);
                        }
                        // Previous ad views are removed so only one ad is shown. prepare is called
                        // only after the view is attached.
                        container.removeAllViews();
                        container.addView(adView.getView(),
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                        adView.prepare();
                        ActionStats.report((byte) 41, taskId, extraValue, 0);
                        ReportStats.reportShown(placeId, (byte) 22, (byte) 3,
                                (byte) 4, (byte) 2, 0);
                    } else {

                        ActionStats.reportWithReason((byte) 43, taskId, extraValue, 0, StringResolver.resolve(""));
                        ReportStats.reportWithMessage(placeId, (byte) 22, (byte) 3,
                                (byte) 5,
                                (byte) 2, 8, StringResolver.resolve(""));
                    }

                }
            }
        });
    }

    private com.cmcm.ad.ui.view.AdViewOptionProvider createAdOperatorCallback() {
        // Answers two option keys by the first parameter. A non-String first parameter becomes an
        // empty type name. The first key maps cloud values 2, 3 and 4 to button strings and
        // anything else to null; the second key always answers 8.
        return new ButtonTextProvider() {
            @Override
            public Object getOption(Object... params) {
                if(params == null || params.length == 0) {
                    return null;
                }
                String type = (params[0] instanceof String) ? (String) params[0] : "";
                if(type.equals(StringResolver.resolve(""))) {
                    int leftBtnIndex = CommonCloudManager.getAdButtonTextType();
                    if(leftBtnIndex == 2) {
                        return BaseApplication.getContext().getString(R.string.out_side_ad_btn_text_ok);
                    } else if(leftBtnIndex == 3) {
                        return BaseApplication.getContext().getString(R.string.out_side_ad_btn_text_yes);
                    } else if(leftBtnIndex == 4) {
                        return BaseApplication.getContext().getString(R.string.out_side_ad_btn_text_i_known);
                    }
                } else if(type.equals(StringResolver.resolve(""))) {
                    return 8;
                }
                return null;
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps ticks from posting label updates to a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the page closes only through the close button
    }

    public static void start(Context context, int type, byte sceneType, int taskId, int extraValue) {
        // A preload is requested only when AdSelector reports no cached ads, so a later loadAd or
        // pickAd has a chance to find one.
        if(com.cmcm.ad.AdSelector.getInstance().getCachedAdCount() == 0) {
            AdManager.getInstance().preload(adPlacementId, null);
        }
        Intent intent = new Intent();
        intent.setClass(context, CleanFailResultActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(extraTypeKey, type);
        // The scene type is stored as a byte to match getByteExtra in initFromIntent.
        intent.putExtra(extraSourceKey, sceneType);
        intent.putExtra(extraTaskIdKey, taskId);
        intent.putExtra(extraValueKey, extraValue);
        context.startActivity(intent);
    }

    private void setWaitState(int state) {
        // Nothing on this page changes with the wait state
    }
}
