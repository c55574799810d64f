/*
 * Shows a full-screen card for scenes numbered 1 to 5, each pairing randomly generated result
 * figures with a single ad view. Every launch or new intent runs applyScene, which reads the
 * scene, obtains an ad through requestAd and closes the activity when none comes back. Scenes 1, 3
 * and 5 first show a loading layout and a progress animation whose end posts message 1 to
 * progressHandler, which then switches to the speed layout in updateSpeedView. Scenes 2 and 4 go
 * straight to the junk layout, and bindAdView attaches the ad to whichever container is visible.
 */
package app.ad.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import adsdk.api.base.core.callback.AdLoadCallback;

import com.cmcm.ad.AdTypes;
import com.cmcm.ad.AdManager;
import com.special.assistant.R;
import com.special.assistant.StringResolver;
import com.special.assistant.device.AssistantLog;
import com.special.assistant.device.PreferenceCounter;
import com.special.assistant.device.ScreenUtil;
import com.special.assistant.report.ReportBuilder;
import com.special.common.stats.ReportStats;

import java.util.List;

/**
 * Shows a cleaning result card for the scene passed in the intent, together with an ad.
 */
public class CleanCardActivity extends FragmentActivity {

    /**
     * Action of the broadcast sent at the end of onCreate.
     */
    public static  final String   launchAction    = StringResolver.resolve("");
    /**
     * Intent extra key holding the scene number read by applyScene.
     */
    public static  final String   sceneExtraKey   = StringResolver.resolve("");

    public static  final String   logTag          = StringResolver.resolve("");

    /**
     * Looked up once in onCreate; applyScene and updateSpeedView toggle the loading, speed and
     * junk layouts so that only one is visible at a time.
     */
    private ViewGroup       loadingLayout;
    private ViewGroup       speedLayout;
    private ViewGroup       junkLayout;
    private FrameLayout     speedAdLayout;
    private FrameLayout     junkAdLayout;
    private CircleProgressBar speedProgressBar;
    private TextView        junkNumText;
    private TextView        speedNumText;
    private TextView        speedLoadingTitle;
    private TextView        speedTitle;
    private TextView        titleLeftText;
    private ImageView       junkIcon;
    private TextView        unitText;
    private ImageView       speedIcon;

    /**
     * Overwritten from the intent in applyScene; the initial 1 matches the default used there when
     * the extra is absent.
     */
    private int             scene         = 1;
    private Handler         progressHandler;

    /**
     * Ad from the latest requestAd call; applyScene closes the activity when it is null, before
     * any layout is shown.
     */
    private com.cmcm.ad.interfaces.IAd adItem;

    /**
     * Set on the first applyScene, so the PreferenceCounter count and index advance once per
     * instance even when onNewIntent reapplies a scene.
     */
    private boolean         statsReported;

    private String          highlightText;

    /**
     * Parallel arrays: entry i of junkTitles, junkSubtitles and junkIcons belong together, and
     * scene 4 picks all three with one shared index.
     */
    private String          junkTitles[];
    private String          junkSubtitles[];
    private int             junkIcons[];

    public CleanCardActivity() {

        // Bound to the main looper so the animation-end message runs updateSpeedView on the UI
        // thread; any what value other than 1 is ignored.
        progressHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1)
                    updateSpeedView();
            }
        };

        highlightText = StringResolver.resolve("");

        junkTitles = new String[] {
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve("") };
        junkSubtitles = new String[]{
                StringResolver.resolve(""),
                StringResolver.resolve(""),
                StringResolver.resolve("") };
        junkIcons = new int[]{
                R.drawable.cleancard_junk_icon_msg,
                R.drawable.cleancard_junk_icon_img,
                R.drawable.cleancard_junk_icon_video };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AssistantLog.logWithTag(logTag, StringResolver.resolve(""));

        setContentView(R.layout.activity_cleancard);

        loadingLayout = (ViewGroup) findViewById(R.id.loading_layout);
        speedLayout = (ViewGroup) findViewById(R.id.speed_layout);
        junkLayout = (ViewGroup) findViewById(R.id.junk_layout);
        speedAdLayout = (FrameLayout) findViewById(R.id.speed_fl_ad);
        junkAdLayout = (FrameLayout) findViewById(R.id.junk_fl_ad);
        speedProgressBar = (CircleProgressBar) findViewById(R.id.cpb_speedup);
        junkNumText = (TextView) findViewById(R.id.junk_num);
        speedNumText = (TextView) findViewById(R.id.speed_num);
        speedLoadingTitle = (TextView) findViewById(R.id.speed_loading_title);
        speedTitle = (TextView) findViewById(R.id.speed_title);
        junkIcon = (ImageView) findViewById(R.id.junk_icon);
        titleLeftText = (TextView) findViewById(R.id.tv_cleancard_titleleft);
        unitText = (TextView) findViewById(R.id.tv_cleancard_unit);
        speedIcon = (ImageView) findViewById(R.id.speed_icon);

        // Shared by the three close buttons; the isFinishing check keeps a repeated tap from
        // calling finish again.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing()) {
                    return;
                }

                finish();
            }
        };

        findViewById(R.id.speed_close).setOnClickListener(listener);
        findViewById(R.id.junk_close).setOnClickListener(listener);
        findViewById(R.id.speed_loading_close).setOnClickListener(listener);
        // Unlike the plain close buttons, this one reports event 4 with the scene code before
        // closing.
        findViewById(R.id.junk_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportBuilder.report((byte) 4, ReportBuilder.toCode(scene));
                finish();
            }
        });

        // Checked only after views and listeners are set up, because applyScene reads the scene
        // from the intent.
        if (getIntent() == null) {
            finish();
            return;
        }

        applyScene();

        // Sent after applyScene returns, including when applyScene has already called finish for
        // lack of an ad.
        Intent intent = new Intent(launchAction);
        sendBroadcast(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            finish();
            return;
        }

        // setIntent must come first so that applyScene reads the new scene rather than the one
        // from the original launch.
        setIntent(intent);
        applyScene();
    }

    /**
     * Runs when the progress animation ends, setting a scene-specific title, unit, random figure
     * and icon before swapping the loading layout for the speed layout. Scene 1 shows a value from
     * randomInRange(5, 15), scene 3 from 3 to 8, and scene 5 from 5 to 10. Any other scene still
     * switches layouts but leaves the texts as they were.
     */
    private void updateSpeedView() {
        // Guards against a message delivered while the activity is already closing.
        if (isFinishing()) {
            return;
        }

        if (scene == 1) {
            speedTitle.setText(getString(R.string.cleancard_speed_title));
            unitText.setText(StringResolver.resolve(""));
            speedNumText.setText(randomNumberText(5, 15));
            speedIcon.setImageResource(R.drawable.cleancard_speed_icon);
        } else if (scene == 3) {
            speedTitle.setText(StringResolver.resolve(""));
            unitText.setText(StringResolver.resolve(""));
            speedNumText.setText(randomNumberText(3, 8));
            speedIcon.setImageResource(R.drawable.cleancard_speed_icon_cool);
        } else if (scene == 5) {
            speedTitle.setText(StringResolver.resolve(""));
            unitText.setText(StringResolver.resolve(""));
            speedNumText.setText(randomNumberText(5, 10));
            speedIcon.setImageResource(R.drawable.cleancard_speed_icon_power);
        }
        speedLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        junkLayout.setVisibility(View.GONE);

        bindAdView(speedAdLayout, adItem);
    }

    /**
     * Clearing pending messages here means that an animation ending around the time of closing
     * cannot post an update that runs afterwards.
     */
    @Override
    public void finish() {
        cancelHandlerMessages();
        super.finish();
    }

    private void cancelHandlerMessages() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    private void applyScene() {
        // A missing extra falls back to scene 1.
        scene = getIntent().getIntExtra(sceneExtraKey, 1/*default*/);

        // Event 2 is reported on every call, while event 3 further down is reached only when an ad
        // was obtained.
        ReportBuilder.report((byte) 2, ReportBuilder.toCode(scene));

        requestAd();

        // Without an ad nothing is shown: the activity closes before any layout changes and before
        // the times and counters are saved.
        if (adItem == null) {
            finish();
            return;
        }

        // Loading scenes set their own loading title and defer the speed layout and ad binding to
        // updateSpeedView via startProgressAnimation.
        if (scene == 1) {
            speedLoadingTitle.setText(getString(R.string.cleancard_speed_loading_title));
            speedLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            junkLayout.setVisibility(View.GONE);

            startProgressAnimation();
        } else if (scene == 2) {
            speedLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            junkLayout.setVisibility(View.VISIBLE);
            junkNumText.setText(randomJunkText());

            bindAdView(junkAdLayout, adItem);
        } else if (scene == 3) {
            speedLoadingTitle.setText(StringResolver.resolve(""));
            speedLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            junkLayout.setVisibility(View.GONE);

            startProgressAnimation();
        } else if (scene == 4) {
            // The result minus one indexes the three-entry arrays, so one draw selects a matching
            // title, subtitle and icon.
            int index = ScreenUtil.randomInRange(1, 3) - 1;
            String title = junkTitles[index];
            String subtitle = junkSubtitles[index];

            // Each part is wrapped in resolved prefix and suffix strings, and the joined text is
            // rendered through Html.fromHtml.
            String titleText = StringResolver.resolve("") + title + StringResolver.resolve("");
            String subtitleText = StringResolver.resolve("") + subtitle + StringResolver.resolve("");
            String clickable = StringResolver.resolve("") + highlightText + StringResolver.resolve("");

            titleLeftText.setText(Html.fromHtml(titleText + subtitleText + clickable));
            junkIcon.setImageResource(junkIcons[index]);
            speedLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            junkLayout.setVisibility(View.VISIBLE);
            // The junk layout is shared with scene 2, so scene 4 hides the count that scene 2
            // fills.
            junkNumText.setVisibility(View.GONE);

            bindAdView(junkAdLayout, adItem);
        } else if (scene == 5) {
            speedLoadingTitle.setText(StringResolver.resolve(""));
            speedLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            junkLayout.setVisibility(View.GONE);

            startProgressAnimation();
        }

        ReportBuilder.report((byte) 3, ReportBuilder.toCode(scene));
        // Saves the show time for this scene plus the overall last show time.
        PreferenceCounter.saveTime(scene, System.currentTimeMillis());
        PreferenceCounter.recordLastTime();

        // Counted only once per activity instance
        if (!statsReported) {
            statsReported = true;
            PreferenceCounter.incrementCount();
            PreferenceCounter.advanceIndex();
        }
    }

    /**
     * Reuses an ad from getAd when one is returned and otherwise loads one for the CLEAN_CARD
     * position, taking the loadAd return value as the ad. The callbacks only report timing and
     * failure; they never assign adItem.
     */
    private void requestAd() {
        ReportBuilder.report((byte) 5, ReportBuilder.toCode(scene));

        adItem = AdManager.getInstance()
                .getAd("", true);

        if (adItem != null) {
            // Event 6 with sub-code 1 marks an ad from getAd, and sub-code 2 further down marks
            // one returned by loadAd.
            ReportBuilder.reportAll((byte) 6, (byte) 1, ReportBuilder.toCode(scene));
        }

        if (adItem != null) {
            return;
        }

        // The request report is sent before startTime is taken, and the success callback reports
        // the milliseconds elapsed since then.
        ReportStats.report(AdTypes.PosIds.CLEAN_CARD,
                (byte) 19, (byte) 1, (byte) 1, (byte) 1, 0); // request

        final long startTime = System.currentTimeMillis();

        adItem = AdManager.getInstance()
                .loadAd(AdTypes.PosIds.CLEAN_CARD, new AdLoadCallback() {
                    @Override
                    public void onAdsLoaded(List<com.cmcm.ad.interfaces.IAd> ads) {
                        ReportStats.report(AdTypes.PosIds.CLEAN_CARD,
                                (byte) 19, (byte) 1, (byte) 2, (byte) 1, // succ
                                (int) (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onAdLoadFailed(com.cmcm.ad.interfaces.AdError error) {
                        ReportStats.report(AdTypes.PosIds.CLEAN_CARD,
                                (byte) 19, (byte) 1, (byte) 3, (byte) 1, 0); // fail
                    }
                }, false, (Activity) null);

        if (adItem != null) {
            ReportBuilder.reportAll((byte) 6, (byte) 2, ReportBuilder.toCode(scene));
        }

        // check if the ad is filled
        if (adItem != null && TextUtils.equals(adItem.getPosid(), AdTypes.PosIds.CLEAN_CARD)) {
            ReportStats.reportResult(AdTypes.PosIds.CLEAN_CARD,
                    (byte) 19, (byte) 1, (byte) 4, (byte) 1, 0); // hit
        } else {
            ReportStats.reportResult(AdTypes.PosIds.CLEAN_CARD,
                    (byte) 19, (byte) 1, (byte) 5, (byte) 1, 7); // miss
        }


    }

    /**
     * Builds an ad view for the given ad and places it in adLayout. If the view cannot be built,
     * it reports the failure and closes the activity. An ad operation of type 0 reports event 8
     * and closes the card.
     */
    private void bindAdView(final FrameLayout adLayout, final com.cmcm.ad.interfaces.IAd lookerAdInfo) {
        lookerAdInfo.setShowFlag(32);
        final com.cmcm.ad.ui.view.base.AdViewWrapper adView = AdManager.getInstance()
                .createAdView(this, lookerAdInfo, null, null);
        // The message part tells a null wrapper apart from a wrapper without a view.
        if (adView == null || adView.getView() == null) {
            ReportStats.reportWithMessage((lookerAdInfo == null) ? "" : lookerAdInfo.getPosid(),
                    (byte) 20, (byte) 7, (byte) 5, (byte)2, 8,
                    StringResolver.resolve("") +
                            ((adView == null) ? StringResolver.resolve("") : StringResolver.resolve("")));
            finish();
            return;
        }

        // operation 0 on the ad closes the card
        adView.setAdOperatorListener(new com.cmcm.ad.interfaces.IAdOperatorListener() {
            @Override
            public void onAdOperate(int operationType, View view, com.cmcm.ad.interfaces.IAd adInfo) {
                if (operationType == 0) {
                    ReportBuilder.report((byte) 8, ReportBuilder.toCode(scene));
                    finish();
                }
            }
        });

        // With no container, the ad view is built and its listener set, but it is not attached and
        // the activity stays open.
        if (adLayout == null) {
            ReportStats.reportWithMessage(lookerAdInfo.getPosid(), (byte) 20, (byte) 7, (byte) 5, (byte)2, 8,
                    StringResolver.resolve(""));
            return;
        }
        // Clearing first keeps a rebind after onNewIntent from stacking a second ad view in the
        // same container.
        adLayout.removeAllViews();
        adLayout.addView(adView.getView());
        // prepare is called only after the view is in the layout.
        adView.prepare();

        // Event 7 is reached only when the ad view was actually added.
        ReportBuilder.report((byte) 7, ReportBuilder.toCode(scene));
    }

    /**
     * Pairs a random junk count from randomInRange(100, 300) with a resolved unit suffix.
     */
    private static String randomJunkText() {
        int garbage = ScreenUtil.randomInRange(100, 300);
        return "" + garbage + StringResolver.resolve("");
    }

    private static String randomNumberText(int min, int max) {
        return "" + ScreenUtil.randomInRange(min, max);
    }

    /**
     * Animates the progress bar from a random start up to 100 over 3000 ms. For example, a start
     * of 40 climbs through 40, 41 and onward to 100 in three seconds. The end callback then posts
     * message 1, so updateSpeedView runs once the bar is full.
     */
    private void startProgressAnimation() {
        int start = ScreenUtil.randomInRange(15, 50);
        final ValueAnimator progressAnim = ValueAnimator.ofInt(start, 100);
        progressAnim.setDuration(3000);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animProgress = (Integer) animation.getAnimatedValue();
                speedProgressBar.setProgress(animProgress);
            }
        });
        progressAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Posted through the handler rather than called directly, so finish can cancel it
                // with removeCallbacksAndMessages.
                progressHandler.sendEmptyMessage(1);
            }

            @Override
            public void onAnimationCancel(Animator animator) { }
            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        progressAnim.start();
    }
}
