/*
 * Shows a battery screen with a live charge readout and a single ad slot that refreshes itself on
 * a timer. onResume starts a load only when at least AD_VALID_TIME has passed since the previous
 * resume. loadAd takes the ad that AdManager returns at once and any ad delivered by its callback,
 * and sends each through resolveAd, createAdView and showAdView in turn. Each successful show
 * posts MSG_AD_FIRST_LOAD, which waits a random delay and loads again. The chain stops when
 * mRetryCount reaches the cloud limit, an ad has been clicked, AssetReader reports unavailable, or
 * the activity is finishing.
 */
package app.ad.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.ad.AdManager;
import com.cmcm.ad.AdSelector;
import com.cmcm.ad.AdTypes;
import com.cmcm.ad.interfaces.AdError;
import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.interfaces.IAdOperatorListener;
import com.cmcm.ad.ui.view.AdListItemBigAndBtnView;
import com.cmcm.ad.ui.view.base.AdViewWrapper;
import com.special.common.asset.AssetReader;
import com.special.locker.R;
import com.special.locker.batteryview.BatteryView;
import com.special.locker.batteryview.OnBatteryPowerListener;
import com.special.utils.DebugLog;

import app.strings.StringDecoder;
import adsdk.api.base.core.callback.AdLoadCallback;
import app.report.EventBuilder;
import app.settings.CloudSettings;
import app.settings.TimestampStore;
import app.startup.ScreenLockStartup;

import java.util.List;

/**
 * 拔电源弹窗界面
 */
public class BatteryOffActivity extends ScreenLockActivity implements View.OnClickListener {

    private static final String TAG = StringDecoder.decrypt("");
    private FrameLayout mAdContainer;
    /**
     * Wall-clock time of the last onResume; zero forces the next onResume to load, and it is
     * zeroed on create, destroy and when ads are unavailable.
     */
    private long lastresumeTime = 0;
    /**
     * Time the current ad view was attached; it is zero until the first show and decides which
     * message onResume sends.
     */
    private long lastAdShowTime = 0;
    private AdViewWrapper mAdView;
    private TextView mTitleTv;
    //拔电源弹窗广告有效时长
    private static final long AD_VALID_TIME = CloudSettings.getAdValidSeconds() * 1000L;

    private LinearLayout mScreenContentPanel;
    /**
     * Set when the ad view reports operation type 0; in this class only the MSG_AD_REFRESH timer
     * clears it, and while it is true delayed loads are skipped.
     */
    private boolean mAdClicked = false;
    /**
     * Counts every delayed load the handler starts, whether it follows a failure or a successful
     * show, so the cloud limit caps the whole refresh chain.
     */
    private int mRetryCount = 0;
    private FrameLayout mCloseBtn;
    private BatteryView mBatteryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastresumeTime = 0L;
    }

    @Override
    protected void initContent() {
        mAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // Kept invisible until showAdView has a view to put in it.
        mAdContainer.setVisibility(View.INVISIBLE);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText(getString(R.string.pluggin_off_battery_title));

        mScreenContentPanel = (LinearLayout) findViewById(R.id.screen_conent_panel);
        // 内容面板延伸到状态栏下
        mScreenContentPanel.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        mBatteryView = (BatteryView) findViewById(R.id.bv_icon);
        mBatteryView.setLifecycleOwner(this);

        final TextView mBatteryDesTv = (TextView) findViewById(R.id.im_battery_des);
        mBatteryView.setOnBatteryPowerListener(new OnBatteryPowerListener() {
            @Override
            public void onPowerChanged(int powerInt) {
                // The string resource takes the power value as a format argument, so the text
                // follows each update from the battery view.
                String s = getResources().getString(R.string.pluggin_off_battery_des, powerInt);
                mBatteryDesTv.setText(s);
            }

            @Override
            public void onPowerDisconnected() {
                mTitleTv.setText(getString(R.string.pluggin_off_battery_title));
            }

            @Override
            public void onPowerConnected() {
                mTitleTv.setText(getString(R.string.pluggin_on_battery_title));
            }
        });

        mCloseBtn = (FrameLayout) findViewById(R.id.fl_close);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the inherited suspended flag before finishing; the code is the same for
                // every close.
                suspended = false;
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pluggin_off;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            try {
                // Any Throwable from changing the system UI flags is swallowed so that a focus
                // change never crashes the screen.
                hideSystemBars();
            } catch (Throwable e) {
            }
            // Sent each time focus is gained, not only once per show.
            EventBuilder.sendSingle((byte) 3);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ScreenLockStartup.setStartupFlag(true);
        ScreenLockStartup.retryCount = 3;

        // For example, with a cloud value of 30 seconds, a resume 20 s after the last one loads
        // nothing, and one 40 s after it loads.
        if (System.currentTimeMillis() - lastresumeTime >= AD_VALID_TIME) {
            // With no ad shown yet, the refresh message loads at once; otherwise the load waits
            // the random delay and passes the retry and click checks.
            if (lastAdShowTime == 0) {
                mHandler.sendEmptyMessage(MSG_AD_REFRESH);
            } else {
                mHandler.sendEmptyMessage(MSG_AD_FIRST_LOAD);
            }
        } else {
            DebugLog.logInfo(TAG, StringDecoder.decrypt(""));
        }
        // Updated whether or not a load started, so the interval is measured from resume to
        // resume.
        lastresumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenLockStartup.setStartupFlag(false);
    }

    @Override
    protected void onDestroy() {
        lastresumeTime = 0L;
        // Passing null drops both queued messages and posted runnables, so pending delayed loads
        // cannot run after destroy on this main-looper handler.
        mHandler.removeCallbacksAndMessages(null);
        if (mBatteryView != null) {
            mBatteryView.release();
            mBatteryView = null;
        }
        super.onDestroy();
    }

    private void loadAd() {
        // Stamped before the request; the failure path and a null ad view reset it to zero.
        TimestampStore.getInstance().setLastShowTime(System.currentTimeMillis());
        DebugLog.log(TAG, StringDecoder.decrypt(""));

        // The return value may already hold an ad, and the callback may deliver another later;
        // both go through the same resolve, create and show steps.
        IAd ad = AdManager.getInstance().loadAd(AdTypes.PosIds.BATTERY, new AdLoadCallback() {
            @Override
            public void onAdLoaded(List<IAd> ads) {
                if (ads != null && ads.size() > 0) {
                    IAd adManagerNative = ads.get(0);
                    adManagerNative = resolveAd(adManagerNative);
                    if (adManagerNative != null) {
                        View adView = createAdView(adManagerNative);
                        showAdView(adView);
                    }
                }
            }

            @Override
            public void onAdFailed(AdError errorCode) {
                // Failure resets the stored show time and schedules a delayed retry, which still
                // counts toward mRetryCount.
                TimestampStore.getInstance().setLastShowTime(0);
                DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                mHandler.sendEmptyMessage(MSG_AD_FIRST_LOAD);
            }
        }, false, this);
        if (ad != null) {
            ad = resolveAd(ad);
            if (ad != null) {
                View adView = createAdView(ad);
                showAdView(adView);
            }
        }
    }

    /**
     * Priority order handed to selectByPriority; the first entry is the most preferred position.
     */
    private String[] AD_PLACEMENT_IDS = new String[]{AdTypes.PosIds.PRIMARY, AdTypes.PosIds.BATTERY, AdTypes.PosIds.SECONDARY, AdTypes.PosIds.BACKUP};

    /**
     * 按优先级选出一个广告，并进行优选。
     *
     * @param adBean 传入的不会为空
     * @return 优选后的广告，没有可选的广告时为 null
     */
    private IAd resolveAd(IAd adBean) {

        IAd finallyAdBean = null;

        // 按照我们自己的优先级配置，从后台返回的广告列表中id选出一个广告.
        IAd selectedAd = AdSelector.getInstance().selectByPriority(adBean, AD_PLACEMENT_IDS);
        boolean isNewHuoshanSel = false;
        finallyAdBean = AdSelector.getInstance().selectPreferred(selectedAd, isNewHuoshanSel);// 根据优选库，选出最终的一个广告。
        if (finallyAdBean == null) {
            return null; //表明没有可选的广告
        }

        DebugLog.log(TAG, StringDecoder.decrypt("") + finallyAdBean.getTitle());

        //优选结果与传入的广告不同时，重新获取该广告对应的广告对象
        if (finallyAdBean.equals(selectedAd) && !finallyAdBean.equals(adBean)) {
            DebugLog.log(TAG, StringDecoder.decrypt(""));
            // Reached only when the preferred pick is the priority pick itself and differs from
            // the ad passed in; if getAd returns null the preferred ad is kept.
            IAd cmAdSource = AdManager.getInstance().getAd(finallyAdBean.getPosid(), true);
            if (cmAdSource != null) {
                finallyAdBean = cmAdSource;
            }
        }


        // Reported only when an ad survives selection, before it is returned.
        EventBuilder.sendPair((byte) 5, (byte) 6);
        DebugLog.log(TAG, StringDecoder.decrypt("") + finallyAdBean.getTitle());
        return finallyAdBean;

    }

    private View createAdView(IAd adBean) {
        // 从cmAd中获得view
        if (!AssetReader.isAvailable()) {
            // When ads are unavailable the ad is recycled and lastresumeTime is zeroed, so the
            // next onResume loads again.
            EventBuilder.sendPair((byte) 25, (byte) 14);
            AdSelector.getInstance().recycle(adBean);
            lastresumeTime = 0L; //置0，让下次 onResume 重新拉取广告
            DebugLog.log(TAG, StringDecoder.decrypt(""));
            return null;
        }

        // On the first show lastAdShowTime is zero, so the interval equals the current epoch time
        // and passes the check.
        long intervalSinceLastShown = System.currentTimeMillis() - lastAdShowTime;
        if (intervalSinceLastShown < timeoutMillis) {
            AdSelector.getInstance().recycle(adBean);
            DebugLog.log(TAG, StringDecoder.decrypt("") + timeoutMillis + StringDecoder.decrypt(""));
            return null;
        }

        adBean.setShowFlag(32);
        mAdView = AdManager.getInstance().createAdView(BatteryOffActivity.this, adBean, null, null);
        if (mAdView == null) {
            // A failed view build clears the stored show time and returns null, so showAdView
            // keeps any old child.
            TimestampStore.getInstance().setLastShowTime(0);
            EventBuilder.sendPair((byte) 25, (byte) 25);
            return null;
        }

        IAdOperatorListener mAdViewClickListener = new IAdOperatorListener() {
            @Override
            public void onAdOperate(int type, View v, IAd bean) {
                // Only operation type 0 is handled; other types are ignored.
                if (type == 0) {
                    mAdClicked = true;
                    // Only ads of type 1 trigger an immediate reload; for other types mAdClicked
                    // stays set and delayed loads stop.
                    if (adBean.getAdType() == 1) {
                        mHandler.sendEmptyMessage(MSG_AD_REFRESH);
                    }
                }
            }
        };
        mAdView.setAdOperatorListener(mAdViewClickListener);
        mAdView.prepare();

        return mAdView.getView();
    }

    /**
     * FIRST_LOAD loads after a random delay behind guard checks; REFRESH loads at once without
     * checks.
     */
    private final static int MSG_AD_FIRST_LOAD = 1000;
    private final static int MSG_AD_REFRESH = 1001;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 进行广告刷新的时候随机间隔一段时间。
            long rand = AssetReader.randomBetween(7, 12) * 1000L;

            // The delay is drawn on every message from AssetReader.randomBetween(7, 12) and scaled
            // to milliseconds, though only FIRST_LOAD uses it.
            switch (msg.what) {
                case MSG_AD_FIRST_LOAD:
                    // The guards run when the delay ends rather than when the message arrives, so
                    // a click, a finish or a destroy during the wait still stops the load.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 至多重试加载/刷新云端配置的次数，然后什么都不做。
                            if (mRetryCount >= CloudSettings.getAdRefreshLimit()) {
                                DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                                return;
                            }
                            //广告已被点击过，不再进行拉取广告的操作
                            if (mAdClicked) {
                                DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                                return;
                            }
                            //判断后台让不让刷了
                            if (!AssetReader.isAvailable()) {
                                DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                                return;
                            }
                            //如果调用此方法的activity已经被销毁了，也不再进行拉取广告的操作
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            mRetryCount++;
                            loadAd();
                        }
                    }, rand);
                    break;

                case MSG_AD_REFRESH:
                    // Schedules the click flag to clear after AD_VALID_TIME so delayed loads can
                    // resume later.
                    if (mAdClicked) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdClicked = false;
                            }
                        }, AD_VALID_TIME);
                    }
                    loadAd();
                    break;
                default:
                    break;
            }
        }

    };

    private void showAdView(View adView) {
        // 如果没有广告，则默认什么都不显示。

        // 如果从上面的逻辑中，最终有从cmad中得到view，则显示。
        mAdContainer.setVisibility(View.INVISIBLE);
        // The container is hidden first and shown again only in the branches below.
        if (adView != null) {

            if (adView instanceof AdListItemBigAndBtnView) {
                ((AdListItemBigAndBtnView) adView).setLottie(1);
            }

            mAdContainer.setVisibility(View.VISIBLE);
            mAdContainer.removeAllViews();
            mAdContainer.addView(adView);
            lastAdShowTime = System.currentTimeMillis();
            // Each new ad schedules the next delayed load, which keeps the refresh chain going.
            mHandler.sendEmptyMessage(MSG_AD_FIRST_LOAD);
        } else if (mAdContainer.getChildCount() > 0) {
            // When no new view arrives, the old ad stays visible and another delayed load is still
            // scheduled; with an empty container the chain ends here.
            mAdContainer.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(MSG_AD_FIRST_LOAD);
        }

    }

    @Override
    public void onClick(View v) {
    }

    private void hideSystemBars() {
        // Reapplied on each focus gain because the system can show the bars again after the window
        // loses focus.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

}
