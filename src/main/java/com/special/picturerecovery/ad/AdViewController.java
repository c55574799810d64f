/*
 * Loads and plays a video ad for one fixed ad unit on behalf of an activity, showing a placeholder
 * view while the load is pending. showAd passes a chain of gates, shows the view only if no ad is
 * loaded yet, and starts a 60-second timer whose finish hides the view. It then starts loading.
 * The load and show callbacks hide the view, stop the timer and send stats events through
 * ReportStats and AdReporter. release detaches the view and stops the timer.
 */
package com.special.picturerecovery.ad;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.cmcm.ad.AdSelector;
import com.cmcm.ad.AdTypes;
import com.cmcm.ad.AdManager;
import com.cmcm.ad.video.VideoAd;
import com.cmcm.ad.video.VideoAdLoadListener;
import com.cmcm.ad.video.VideoAdManager;
import com.cmcm.ad.video.VideoAdShowListener;
import com.special.app.AppState;
import com.special.base.application.BaseApplication;
import com.special.common.settings.CleanupSwitch;
import com.special.common.stats.AdReporter;
import com.special.common.stats.ReportStats;
import com.special.picturerecovery.StringDecryptor;
import com.special.utils.LogUtils;
import com.special.utils.NetworkUtil;

import java.lang.ref.WeakReference;

/**
 * 广告控制
 *
 */
public class AdViewController {
    private View mAdView;
    private CountDownTimer mTimer;

    /**
     * Read once at class load; showAd returns early when it is empty.
     */
    private static final String adUnitId = AdTypes.PosIds.pictureRecoveryVideo();

    public AdViewController(final View adView) {
        mAdView = adView;
        // Counts down 60 s in 1 s ticks; only the finish does anything, hiding the placeholder if
        // no load callback has done so first.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideView();
            }
        };
    }

    public void showAd(Activity a) {
        if (!AppState.isEnabled()) {
            return;
        }

        // The gates run in order: app state, network, a live activity, a non-empty unit id, then
        // an available manager. Any failure returns before the timer starts or any stats are sent.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
            return;
        }

        if (a == null || a.isFinishing() || a.isDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        final VideoAdManager mVideoAdManager = AdManager.getVideoAdManager();
        if (mVideoAdManager == null) {
            LogUtils.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        boolean isLoaded = mVideoAdManager.isAdLoaded(adUnitId, true);
        // When an ad is already loaded, the placeholder stays hidden but loading still proceeds
        // below.
        if (!isLoaded) {
            if (AppState.isEnabled()) {
                showView();
            }
        }
        mTimer.start();

        final long startTime = System.currentTimeMillis();
        // Within this class the fourth byte differs per event: 1 before loading, 2 in onLoaded, 3
        // in onLoadFailed, 4 and 5 in the show callbacks.
        ReportStats.report(adUnitId, (byte) 5,
                (byte) 5, (byte) 1, (byte) 1, 0, 0, "");
        AdReporter.report((byte) 1, getSlotCode(5));

        // Only a weak reference reaches the ad manager, so pending callbacks do not hold the
        // activity strongly.
        final WeakReference mActivityReference = new WeakReference(a);

        AdManager.getVideoAdManager().loadAd(mActivityReference, adUnitId,
                1, new VideoAdLoadListener() {
                    @Override
                    public void O00000Oo(VideoAd adItem) {
                        hideView();
                    }

                    @Override
                    public void onLoadFailed(int code, String msg) {
                        cancelTimer();
                        hideView();

                        LogUtils.d(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + msg);
                        AdReporter.report((byte) 3, getSlotCode(5));
                        ReportStats.report(adUnitId, (byte) 5,
                                (byte) 5, (byte) 3, (byte) 1, 0, code, msg);
                    }

                    @Override
                    public void onLoaded(VideoAd info) {
                        AdReporter.report((byte) 2, getSlotCode(5));
                        long endTime = System.currentTimeMillis();
                        // Load time in ms since the request; a negative result, or a zero start
                        // time, is reported as 0.
                        int costTime = (int) (endTime - startTime);
                        if (startTime == 0 || costTime < 0) {
                            costTime = 0;
                        }
                        ReportStats.report(adUnitId, (byte) 5,
                                (byte) 5, (byte) 2, (byte) 1, costTime, 0, "");
                        // The load has resolved, so the 60 s timeout is no longer needed.
                        cancelTimer();
                        // Stats for the load are sent even when the app is disabled; only showing
                        // the ad is skipped.
                        if (!AppState.isEnabled()) {
                            return;
                        }

                        VideoAd adItem = null;
                        // When the loaded ad returns a non-empty value from O00000o, a cached ad
                        // from AdSelector replaces it if one exists; otherwise the loaded ad
                        // itself is shown.
                        if (info != null && info.O00000o() != null && !info.O00000o().isEmpty()) {
                            adItem = AdSelector.getInstance().getCachedVideoAd(null);
                        }
                        if (adItem != null) {
                            info = adItem;
                        }
                        if (info == null) {
                            return;
                        }
                        LogUtils.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + info.O00000o());
                        final VideoAd finalInfo = info;
                        AdManager.getVideoAdManager()
                                .showAd(mActivityReference, info, new VideoAdShowListener() {
                                    @Override
                                    public void O000000o() {
                                        hideView();
                                        AdReporter.report((byte) 4, getSlotCode(5));
                                        ReportStats.report(finalInfo.getPosid(), (byte) 5, (byte) 5, (byte) 4, (byte) 2, 0, "");
                                    }

                                    @Override
                                    public void onShowFailed(int code, String msg) {
                                        ReportStats.report(finalInfo.getPosid(), (byte) 5, (byte) 5, (byte) 5,
                                                (byte) 2, code, msg);
                                    }

                                    @Override
                                    public void O00000Oo() {
                                        AdReporter.report((byte) 5, getSlotCode(5));
                                    }

                                    @Override
                                    public void O00000o0() {
                                        hideView();
                                        // Besides hiding the placeholder, this callback turns
                                        // CleanupSwitch off; no other path in this class touches
                                        // that switch.
                                        CleanupSwitch.INSTANCE.setEnabled(false);
                                    }

                                    @Override
                                    public void O00000o() {

                                    }
                                });
                    }
                });
    }

    private void showView() {
        if (mAdView == null) {
            return;
        }
        mAdView.setVisibility(View.VISIBLE);
    }

    private void hideView() {
        if (mAdView == null) {
            return;
        }
        mAdView.setVisibility(View.GONE);
    }


    /**
     * The field is set to null after cancelling, so later calls from the other load callback or
     * from release do nothing.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void release() {
        mAdView = null;
        cancelTimer();
    }

    /**
     * 打点用的位置码，只有 5 对应 14，其余为 0
     *
     * @param preCode 页面码
     * @return 位置码
     */
    private byte getSlotCode(int preCode) {
        if (preCode != 5) {
            return 0;
        }
        return 14;
    }

}
