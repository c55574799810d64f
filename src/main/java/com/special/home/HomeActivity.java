/*
 * Runs the home screen: onCreate chooses which fragments fill a tabbed ViewPager from DeviceChecks
 * results and wires them through TabPagerBinder, then registers a receiver that sends the task to
 * the back and preloads an interstitial ad. Lifecycle callbacks drive the rest: onStart shows a
 * draggable floating native ad and may show a commerce ad, onResume shows overlay and guide
 * popups, and the back key runs a two-stage sequence that can show ads before the key reaches
 * default handling. Shared flags such as returnedFromBackground, commerceShown, nativeAdLoading,
 * rewardReady, adShowing and interstitialShowCount pass state between these paths and the ad SDK
 * callbacks, and gate repeat loads and shows. onActivityResult routes request codes to
 * MainFragment and the wallpaper guide, and onDestroy releases singletons and resets HomePrefs
 * values.
 */
package com.special.home;

import adsdk.base.core.client.lifecycle.ActivityWatcher;
import adsdk.base.core.client.listener.NativeAdLoadListener;

import app.report.EventBuilder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cmcm.ad.AdConstants;
import com.cmcm.ad.AdSdk;
import com.cmcm.ad.interfaces.AdError;
import com.cmcm.ad.interfaces.AdPreloadListener;
import com.cmcm.ad.interfaces.NativeAd;
import com.cmcm.ad.interstitial.api.InterstitialAd;
import com.cmcm.ad.interstitial.api.InterstitialLoadListener;
import com.cmcm.ad.interstitial.api.InterstitialShowListener;
import com.cmcm.ad.ui.view.render.AdViewHolder;
import com.example.selfupgrade.services.DownService;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.special.app.AppState;
import com.special.base.activity.BaseActivity;
import com.special.base.event.EventDispatcher;
import com.special.base.service.PermanentService;
import com.special.common.cleanup.CacheCleaner;
import com.special.common.cleanup.ChannelCleaner;
import com.special.common.cleanup.DataCleaner;
import com.special.common.config.AppSettings;
import com.special.common.config.PromoFlags;
import com.special.common.device.DeviceChecks;
import com.special.common.feature.FeatureGate;
import com.special.common.settings.CleanupSwitch;
import com.special.common.interfaces.news.INewsService;
import com.special.common.startup.StartupTasks;
import com.special.common.stats.ReportStats;
import com.special.common.wallpaper.WallpaperController;
import com.special.common.wallpaper.WallpaperController.WallpaperCallback;
import com.special.connector.commerce.CommerceCallback;
import com.special.connector.commerce.ICommerceProvider;
import com.special.connector.interfaces.IWallpaperService;
import com.special.connector.result.IResultProvider;
import com.special.home.card.MainFragment;
import com.special.home.guide.WallpaperGuideManager;
import com.special.home.permission.PermissionRequestHandler;
import com.special.home.permission.ProcessRouter;
import com.special.home.prefs.HomePrefs;
import com.special.home.provider.HomeRouter;
import com.special.home.stat.ActionReport;
import com.special.home.stat.ClickReport;
import com.special.home.stat.DeviceInfoReporter;
import com.special.home.tabviewpager.TabPagerBinder;
import com.special.home.tabviewpager.TabView;
import com.special.home.tabviewpager.TabViewPagerAdapter;
import com.special.ov.OverlayPermission;
import com.special.partner.logo.PartnerLogoCleaner;
import com.special.permission.PermissionGate;
import com.special.utils.DebugLog;
import com.special.utils.DisplayUtils;
import com.special.utils.ExtraValidator;
import com.special.utils.StatusBarTinter;
import com.special.utils.Toaster;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

/**
 * Main Activity
 */
public class HomeActivity extends BaseActivity {
    /**
     * Intent extra key read in onStart to get the entry page index, default 0, which is passed to
     * DeviceInfoReporter and to the event 101 dispatch.
     */
    public static final String pageExtraKey= StringDecoder.decode("");
    private ViewPager viewPager;
    private TabView tabView;
    private ImageView logoView;
    /**
     * Time of the last exit toast in the second back-key stage; a new toast and ad need more than
     * 2000 ms since this value. Starting at 0 lets the first press of that stage pass.
     */
    private long lastExitTipTime=0;
    private BroadcastReceiver homeReceiver;
    private TabViewPagerAdapter pagerAdapter;
    private TabPagerBinder tabPagerBinder;
    /**
     * Time of the first press in the first back-key stage; 0 means no press has been recorded yet.
     */
    private long firstBackPressTime=0;
    /**
     * True during the first back-key stage, where a quick double press shows a commerce ad.
     * onKeyDown sets it false once that ad is requested, and only onCreate sets it back to true.
     */
    private boolean backPressArmed=true;
    /**
     * The fragment fields cache ARouter results so each add method reuses one instance.
     * mainFragment is only created on the non Alpha/Bravo path, and onActivityResult casts it to
     * MainFragment.
     */
    private Fragment mainFragment;
    private Fragment secondaryFragment;
    private Fragment homeFragment;
    private Fragment optionalFragment;
    private FrameLayout mainLayout;
    /**
     * Created in onCreate after the pages are built; applyWallpaper and onActivityResult check it
     * for null before use.
     */
    private WallpaperController wallpaperController;
    /**
     * Assigned near the end of onCreate and then used by onResume, onPause and onDestroy without a
     * null check, so those rely on onCreate having finished.
     */
    private FeatureGate featureGate;

    // ===== AD vars =====
    private boolean rewardReady=false;
    /**
     * Set just before showAd and cleared in onShown or onShowFailed, so a second show cannot start
     * while one is in progress.
     */
    private boolean adShowing=false;
    /**
     * Interstitials shown by this instance; both loading and showing stop once it reaches the
     * cloud-config cap, default 2.
     */
    private int interstitialShowCount=0;
    /**
     * Last interstitial loaded by maybeShowInterstitial. It is not cleared on show; rewardReady
     * going false is what stops it being shown twice.
     */
    private InterstitialAd pendingAd;
    /**
     * The floating ad is requested at most once per 10 seconds; the initial 0 lets the first
     * onStart pass.
     */
    private long lastPopupTime;//上次弹窗的时间
    /**
     * Static, so the close time outlives this activity instance and the cooldown in
     * showFloatingAdIfNeeded also applies to later instances in the same process.
     */
    private static long floatingAdClosedAt;// 悬浮广告关闭时间 (ms), 0 = never closed

    /**
     * Returned by isHomeVisible; false while a commerce interstitial is on screen, between its
     * onShown and onClosed.
     */
    private boolean homeVisible=true;
    /**
     * Set true in onCreate only on a first launch without the launch extra, and cleared in
     * onRestart. While true, loadCommerceAd returns at once, so the first onStart after such a
     * launch shows no commerce ad.
     */
    private boolean returnedFromBackground=false;
    /**
     * The delayed fallback in loadCommerceAd reads this flag and does nothing if an ad was already
     * shown.
     */
    private boolean commerceShown=false;//电商广告是否已展示
    /**
     * Main-looper handler for delayed tasks. onDestroy removes all of its callbacks, so work
     * posted here does not run after the activity is destroyed. Handlers created inline elsewhere
     * are not cleared that way.
     */
    private final Handler mainHandler=new Handler(Looper.getMainLooper());

    @Override protected boolean isHomeVisible(){return homeVisible;}
    /**
     * Set true when a commerce interstitial is shown and false when it closes or fails. While
     * true, loadCommerceAd skips a new load and a late onLoaded does not show its ad.
     */
    private boolean nativeAdLoading=false;

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
        if(tabPagerBinder!=null){
            tabPagerBinder.selectPageFromIntent(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_activity_home);
        initAppState();
        ARouter.getInstance().inject(this);
        homeVisible=true;
        backPressArmed=true;
        viewPager=findViewById(R.id.home_view_pager);
        tabView=findViewById(R.id.home_tab);
        mainLayout=findViewById(R.id.main_layout);
        tabPagerBinder=new TabPagerBinder(tabView,viewPager);
        pagerAdapter=new TabViewPagerAdapter(getSupportFragmentManager());

        // Alpha/Bravo devices get up to four pages in the order home, optional, secondary, news.
        // All other devices get main plus news, and the Charlie branch does the same as the
        // default. Page order decides what indexOfPageType finds in openTab.
        if(DeviceChecks.isAlpha()||DeviceChecks.isBravo()){
            StatusBarTinter.tint(this,mainLayout,R.color.transparent);
            addHomeFragment();
            addOptionalFragment();
            addSecondaryFragment();
            addNewsFragment();
        }else if(DeviceChecks.isCharlie()){
            StatusBarTinter.tint(this,mainLayout,R.color.home_tab);
            addMainFragment();
            addNewsFragment();
        }else{
            StatusBarTinter.tint(this,mainLayout,R.color.home_tab);
            addMainFragment();
            addNewsFragment();
        }

        tabPagerBinder.setAdapter(pagerAdapter);
        tabPagerBinder.selectPageFromIntent(getIntent());
        registerHomeReceiver();
        initResultProvider();
        wallpaperController=new WallpaperController();
        // Preloads the interstitial at creation, so pendingAd can be ready when the back key asks
        // for one.
        maybeShowInterstitial();

        Intent startIntent=getIntent();
        // On a first launch whose intent lacks this extra, the first launch is marked handled and
        // commerce ads are held back until the activity is restarted.
        boolean launchFlagExtra = startIntent.getBooleanExtra(StringDecoder.decode(""),false);
        if(AppSettings.getInstance().isFirstLaunch()&&!launchFlagExtra){
            AppSettings.getInstance().setFirstLaunchHandled();
            returnedFromBackground=true;
        }

        featureGate=FeatureGate.getInstance();
        setLaunchFlag();
        AppState.isAdEnabled();
        startWallpaperService();
        StartupTasks.run();
    }

    private void initAppState(){
        // The first-open time is written only while it is still 0, so later launches keep the
        // original timestamp. The permanent service is started on every create.
        AppSettings.getInstance().setHomeOpened(true);
        if(AppSettings.getInstance().getFirstOpenTime()==0L){
            AppSettings.getInstance().setFirstOpenTime(System.currentTimeMillis());
        }
        PermanentService.start();
    }

    private void startWallpaperService(){
        // The null check means nothing is started when the route yields no service.
        IWallpaperService wps=(IWallpaperService)ARouter.getInstance()
                .build(StringDecoder.decode("")).navigation();
        if(wps!=null)wps.start();
    }
    private void setLaunchFlag(){
        AppSettings.getInstance().setLaunched(true);
    }

    /**
     * Called from every onStart. Depending on PromoFlags it either shows a commerce slot right
     * away, with a delayed fallback, or loads a commerce interstitial.
     */
    private void loadCommerceAd(){

        if(returnedFromBackground){
            return;
        }
        // Both flags are needed. The pending flag is cleared below when no slot has stock, and
        // again when an interstitial is shown, so later onStarts stop here.
        if(!PromoFlags.isCommerceEnabled()||!PromoFlags.isCommerceAdPending()){
            return;
        }

        final ICommerceProvider commerceProvider=(ICommerceProvider)ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        if(commerceProvider==null){
            return;
        }

        if(!PromoFlags.isInterstitialMode()){
            // 延时后仍未展示时，按顺序尝试展示可用的广告位
            mainHandler.postDelayed(new Runnable(){
                @Override
                public void run(){
                    if(commerceShown){
                        return;
                    }
                    String id0=commerceProvider.getPosId(0);
                    if(commerceProvider.getAvailableCount(id0)!=0){
                        commerceProvider.showAd(0,false,0,0,null);
                        return;
                    }
                    String id1=commerceProvider.getPosId(1);
                    if(commerceProvider.getAvailableCount(id1)!=0){
                        commerceProvider.showAd(1,false,0,0,null);
                    }
                }
            },PromoFlags.isShortDelay() ? 5000 : 10000);

            // Immediate attempt. Slot 0 with stock is shown now. If only slot 1 has stock, for
            // example counts 0 and 2, slot 0's position id is preloaded: on ready slot 0 is shown,
            // on failure slot 1. With neither in stock the pending flag is cleared.
            String placement=commerceProvider.getPosId(0);
            if(commerceProvider.getAvailableCount(placement)!=0){
                commerceShown=true;
                commerceProvider.showAd(0,false,0,0,null);
            }else{
                String secondPlacement=commerceProvider.getPosId(1);
                if(commerceProvider.getAvailableCount(secondPlacement)!=0){
                    AdSdk.nativeAds().preload(placement,new AdPreloadListener(){
                        @Override
                        public void onAdReady(){
                            commerceShown=true;
                            commerceProvider.showAd(0,false,0,0,null);
                        }
                        @Override
                        public void onAdFailed(AdError d){
                            commerceShown=true;
                            commerceProvider.showAd(1,false,0,0,null);
                        }
                    });
                }else{
                    commerceShown=false;
                    PromoFlags.setCommerceAdPending(false);
                }
            }
        }else{
            // Interstitial mode: no new load while a commerce interstitial is still on screen.
            if(nativeAdLoading){
                return;
            }
            final String placement=commerceProvider.getNativePosId();
            final long startTime=System.currentTimeMillis();
            AdSdk.interstitialAds().loadAd(new WeakReference<>(this),placement,new InterstitialLoadListener(){
                @Override
                public void onLoadFailed(int code,String message){
                    DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode("")+code+StringDecoder.decode("")+message);
                    ReportStats.reportFailure(placement,(byte)23,(byte)12,(byte)3,(byte)1,0,code,message);
                    HomeActivity.this.nativeAdLoading=false;
                }
                @Override
                public void onLoaded(InterstitialAd ad){
                    DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode(""));
                    // Load time in ms since the request, cast to int; a load that finishes 1500 ms
                    // after startTime reports 1500.
                    int costTime = (int)(System.currentTimeMillis()-startTime);
                    ReportStats.reportTime(placement,(byte)23,(byte)12,(byte)2,(byte)1,costTime);
                    // The ad is only shown if no other commerce interstitial is up at that moment.
                    if(!HomeActivity.this.nativeAdLoading){
                        showInterstitialAd(ad);
                    }
                }
            });
        }
    }

    private void showInterstitialAd(InterstitialAd ad){
        // onShown passes the current visibility (true) to pauseForAd before setting homeVisible
        // false; onClosed sets it true first and then calls resumeAfterAd, so both hooks get true.
        // Showing also clears the pending flag, so later onStarts skip commerce ads.
        AdSdk.interstitialAds().showAd(new WeakReference<>(this),ad,new InterstitialShowListener(){
            @Override
            public void onShowFailed(int code,String message){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode("")+code+StringDecoder.decode("")+message);
                nativeAdLoading=false;
            }
            @Override
            public void onShown(){
                HomeActivity.this.pauseForAd(HomeActivity.this.isHomeVisible());
                homeVisible=false;
                PromoFlags.setCommerceAdPending(false);
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
                nativeAdLoading=true;
            }
            @Override
            public void onClicked(){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            }
            @Override
            public void onClosed(){
                homeVisible=true;
                HomeActivity.this.resumeAfterAd(HomeActivity.this.isHomeVisible());
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
                nativeAdLoading=false;
            }
            @Override
            public void onSkipped(){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            }
            @Override
            public void onCompleted(){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            }
            @Override
            public boolean isBlocking(){
                return true;
            }
        });
    }
    private void createFloatingAd(){
        // Builds the floating ad shell: the container layout inside a FloatingMagnetView, 110 dp
        // wide with content height. The close button only hides the view and records the close
        // time, so the same view can be made visible again later.
        View adContainerView=LayoutInflater.from(this).inflate(R.layout.home_activity_ad_container,null,false);
        FloatingMagnetView magnetView=new FloatingMagnetView(this);
        magnetView.addView(adContainerView);
        FloatingView.get().customView(magnetView);
        FloatingView.get().layoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(this,110.0F),ViewGroup.LayoutParams.WRAP_CONTENT));
        FloatingView.get().add();
        adContainerView.findViewById(R.id.iv_ad_close_icon).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                floatingAdClosedAt=System.currentTimeMillis();
                FloatingView.get().getView().setVisibility(View.GONE);
            }
        });
    }
    private void showFloatingAdIfNeeded(){//显示悬浮广告
        // Checks in order: a cloud switch (default on) and the ad-enabled state, a cooldown after
        // the user closed the ad, a 10-second throttle, and then the load.
        boolean enabled=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getBooleanValue(9,StringDecoder.decode(""),StringDecoder.decode(""),true);
        if(!enabled||!AppState.isAdEnabled()){
            return;
        }

        int intervalSeconds=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getIntValue(9,StringDecoder.decode(""),StringDecoder.decode(""),60);
        // The cooldown is cloud seconds times 1000, default 60. Closed 45 s ago gives 45000 <=
        // 60000, so no ad; 61 s ago passes.
        if(floatingAdClosedAt!=0L&&System.currentTimeMillis()-floatingAdClosedAt<=intervalSeconds*1000){//悬浮窗点击关闭后，间隔一定时间再展示，间隔由云控控制
            return;
        }
        if(System.currentTimeMillis()-lastPopupTime<10000){
            return;
        }
        lastPopupTime=System.currentTimeMillis();
        // The view is created only once and reused, because closing it only hides it.
        if(FloatingView.get().getView()==null){
            createFloatingAd();
        }
        FloatingView.get().getView().setVisibility(View.VISIBLE);
        final long loadStart=System.currentTimeMillis();
        ReportStats.report(AdConstants.PosIds.HOME_FLOAT,(byte)21,(byte)1,(byte)1,(byte)1,0,0);

        // The ad can arrive by two routes: the value returned by loadNativeAd, shown after 500 ms,
        // or the list passed to onAdsLoaded, whose first entry is posted to the main thread. Empty
        // lists and failures are reported with different codes.
        final NativeAd[] adHolder={null};
        adHolder[0]=AdSdk.nativeAds().loadNativeAd(AdConstants.PosIds.HOME_FLOAT,new NativeAdLoadListener(){
            @Override
            public void onAdsLoaded(final List<NativeAd> adList){
                if(adList!=null&&!adList.isEmpty()){
                    DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode(""));
                    new Handler(Looper.getMainLooper()).post(new Runnable(){
                        @Override
                        public void run(){
                            showNativeAd(AdConstants.PosIds.HOME_FLOAT,adList.get(0),loadStart);
                        }
                    });
                }else{
                    DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode(""));
                    ReportStats.report(AdConstants.PosIds.HOME_FLOAT,(byte)21,(byte)1,(byte)3,(byte)1,0,-2);
                }
            }
            @Override
            public void onAdsFailed(AdError error){
                DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode("")+error.getMessage());
                ReportStats.report(AdConstants.PosIds.HOME_FLOAT,(byte)21,(byte)1,(byte)3,(byte)1,0,2);
            }
        },false,this);
        if(adHolder[0]!=null){
            DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode(""));
            final NativeAd loadedAd=adHolder[0];
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
                @Override
                public void run(){
                    showNativeAd(AdConstants.PosIds.HOME_FLOAT,loadedAd,loadStart);
                }
            },500);
        }
    }
    private void showNativeAd(String sceneCode,final NativeAd ad,final long loadStartTime){
        // Runs on the UI thread because it touches views. If the floating view is gone by then,
        // nothing is attached. Otherwise the container is emptied first, so only one ad is ever
        // inside it, and onShow is called after the view is attached.
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                ad.setStyle(38);
                final AdViewHolder adViewHolder=AdSdk.nativeAds().createAdView(HomeActivity.this,ad,null,null);
                if(adViewHolder!=null&&adViewHolder.getView()!=null){
                    final ViewGroup magnetContainer=FloatingView.get().getView();
                    if(magnetContainer==null){
                        DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode(""));
                        return;
                    }
                    ViewGroup adRoot=(ViewGroup)magnetContainer.findViewById(R.id.rl_ad_container);
                    adRoot.removeAllViews();
                    adRoot.addView(adViewHolder.getView());
                    adViewHolder.onShow();
                    DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode(""));
                    // Time from the load request to display, reported under the given scene code.
                    int costTime = (int)(System.currentTimeMillis()-loadStartTime);
                    ReportStats.report(sceneCode,(byte)21,(byte)1,(byte)4,(byte)1,costTime,0);
                }else{
                    DebugLog.verbose(StringDecoder.decode(""),StringDecoder.decode(""));
                }
            }
        });
    }
    private void initResultProvider(){
        ((IResultProvider)ARouter.getInstance().build(StringDecoder.decode("")).navigation()).init();
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        returnedFromBackground=false;
    }

    @Override
    protected void onStart(){
        super.onStart();
        showFloatingAdIfNeeded();
        FloatingView.get().attach(this);
        Intent startIntent=getIntent();
        int entryPage=0;
        if(startIntent!=null){
            // An absent intent or extra gives entry page 0.
            entryPage=startIntent.getIntExtra(pageExtraKey,0);
        }
        DeviceInfoReporter.reportDeviceInfo(entryPage);
        EventDispatcher.getInstance().dispatch(101,entryPage);
        ClickReport.reportOne((byte) 1);
        loadCommerceAd();
    }

    /**
     * Each call appends to the adapter, so calling it again adds the same cached fragment a second
     * time.
     */
    private void addMainFragment(){
        if(mainFragment==null){
            mainFragment=(Fragment)ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }
        pagerAdapter.addFragment(mainFragment);
    }

    /**
     * Nothing is added unless ads are enabled. The device list only sets the default for a cloud
     * switch, which can turn news on or off either way. The fragment is added only if both the
     * service and its fragment are non-null.
     */
    private void addNewsFragment(){
        if(!AppState.isAdEnabled()){
            return;
        }
        boolean shouldShowNews=DeviceChecks.isDelta()||DeviceChecks.isEcho()
                ||DeviceChecks.isFoxtrot()||DeviceChecks.isCharlie()
                ||DeviceChecks.isGolf()||DeviceChecks.isHotel()
                ||DeviceChecks.isIndia()||DeviceChecks.isJuliett()
                ||DeviceChecks.isKilo()||DeviceChecks.isLima()
                ||DeviceChecks.isMike()||DeviceChecks.isNovember()
                ||DeviceChecks.isOscar()||DeviceChecks.isPapa()
                ||DeviceChecks.isQuebec()||DeviceChecks.isRomeo()
                ||DeviceChecks.isSierra()||DeviceChecks.isTango()
                ||DeviceChecks.isUniform()||DeviceChecks.isVictor()
                ||DeviceChecks.isWhiskey()||DeviceChecks.isXray();
        boolean showNews=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getBooleanValue(1,StringDecoder.decode(""),StringDecoder.decode(""),shouldShowNews);
        if(!showNews){
            return;
        }
        INewsService newsService=(INewsService)ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        if(newsService!=null){
            Fragment newsFragment=newsService.getNewsFragment();
            if(newsFragment!=null){
                pagerAdapter.addFragment(newsFragment);
            }
        }
    }

    /**
     * Like addMainFragment, it reuses the cached fragment and appends on every call.
     */
    private void addSecondaryFragment(){
        if(secondaryFragment==null){
            secondaryFragment=(Fragment)ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }
        pagerAdapter.addFragment(secondaryFragment);
    }

    /**
     * Only the Alpha/Bravo branch calls this, so homeFragment stays null on other devices.
     */
    private void addHomeFragment(){
        if(homeFragment==null){
            homeFragment=(Fragment)ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }
        pagerAdapter.addFragment(homeFragment);
    }

    private void addOptionalFragment(){
        // Needs both a cloud switch, default on, and a non-empty cloud string; otherwise this page
        // is left out.
        boolean enabled=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getBooleanValue(9,StringDecoder.decode(""),StringDecoder.decode(""),true);
        String configValue=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getStringValue(9,StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""));
        if(!enabled||ExtraValidator.isEmpty(configValue)){
            return;
        }
        if(optionalFragment==null){
            optionalFragment=(Fragment)ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }
        pagerAdapter.addFragment(optionalFragment);
    }

    public void openTab(String feedsTopic){
        // Jumps without animation to the page of type 1. The weather topic is only passed on when
        // homeFragment exists, that is on Alpha/Bravo devices.
        viewPager.setCurrentItem(pagerAdapter.indexOfPageType(1),false);
        if(homeFragment!=null){
            HomeRouter.getInstance().showWeather(homeFragment,feedsTopic);
        }
    }

    /**
     * If a stored deny code and last request code are both non-zero and differ (for example 1234
     * and 5678), both are reset to 0 and nothing else happens. Otherwise the process router
     * handles the intent or, on Alpha/Bravo, the wallpaper is applied, and the current process id
     * is stored with setDenyCount.
     */
    public void handleProcessState(int dialogType,int sceneId){
        int currentPid=android.os.Process.myPid();
        int requestCode=HomePrefs.getInstance().getLastRequestCode();
        int lastDenyCode=HomePrefs.getInstance().getDenyCount();
        if(lastDenyCode!=0&&requestCode!=0&&lastDenyCode!=requestCode){
            HomePrefs.getInstance().setDenyCount(0);
            HomePrefs.getInstance().setLastRequestCode(0);
        }else{
            if(ProcessRouter.getInstance().shouldHandle(this,dialogType)){
                ProcessRouter.getInstance().handle(this,getIntent(),2,sceneId);
            }else{
                if(DeviceChecks.isAlpha()||DeviceChecks.isBravo()){
                    applyWallpaper(null);
                }
            }
            HomePrefs.getInstance().setDenyCount(currentPid);
        }
    }

    public void applyWallpaper(WallpaperCallback cb){
        // Does nothing until the first launch is marked handled, or if onCreate has not yet
        // created the controller. The callback may be null.
        if(wallpaperController!=null&&!AppSettings.getInstance().isFirstLaunch()){
            wallpaperController.apply(this,cb,(byte)1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only request code 19 is handled here; on Alpha/Bravo the wallpaper is applied after the
        // permission result is processed.
        if(requestCode==19){
            PermissionRequestHandler.onRequestPermissionsResult(this,permissions,grantResults);
            if(DeviceChecks.isAlpha()||DeviceChecks.isBravo()){
                applyWallpaper(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // The wallpaper controller sees every result first. Codes 110, 200 and 112 are then
        // handled whatever the resultCode; the rest need RESULT_OK and a MainFragment.
        if(wallpaperController!=null){
            wallpaperController.onActivityResult(requestCode,resultCode,data);
        }
        DebugLog.info(StringDecoder.decode(""),StringDecoder.decode("")+requestCode+StringDecoder.decode("")+resultCode);
        if(requestCode==110){
            ((MainFragment)mainFragment).requestWeather();
            return;
        }
        if(requestCode==200){
            DebugLog.info(StringDecoder.decode(""),StringDecoder.decode(""));
            // The guide check waits 200 ms on mainHandler, so onDestroy cancels it if the activity
            // goes away first.
            this.mainHandler.postDelayed(new Runnable(){
                @Override
                public void run(){
                    WallpaperGuideManager.getInstance().checkActivity(HomeActivity.this);
                }
            },200);
            if(OverlayPermission.hasPermission(this)){
                OverlayPermission.onSettingsReturned();
            }
            return;
        }
        if(requestCode==112){
            DebugLog.info(StringDecoder.decode(""),StringDecoder.decode(""));
            WallpaperGuideManager.getInstance().setState(3);
            return;
        }
        if(resultCode!=Activity.RESULT_OK){
            return;
        }
        // mainFragment is only created on the non Alpha/Bravo path, so on Alpha/Bravo devices
        // codes 103 and 104 stop here.
        if(mainFragment==null||!(mainFragment instanceof MainFragment)){
            return;
        }
        if(requestCode==103){
            ((MainFragment)mainFragment).startCleaning();
        }else if(requestCode==104){
            ((MainFragment)mainFragment).refreshHeaderCard();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Paired with the attach in onStart, so the floating view is only attached while the
        // activity is started.
        FloatingView.get().detach(this);
        ActivityWatcher.onActivityStopped(this);
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back key sequence. First press at t=0 records the time; a second press at t=1500 (<
        // 2000) disarms the stage and shows commerce slot 0, while one at t=2500 just records a
        // new first press. Once disarmed, a press more than 2000 ms after the last toast shows the
        // toast and may show an interstitial; a press within 2000 ms goes to default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            if(isExitBlocked()){
                return true;
            }
            // A pending permission request takes priority and consumes the key press.
            if(requestPermissionIfNeeded()){
                return true;
            }
            if(backPressArmed){
                if(firstBackPressTime!=0&&System.currentTimeMillis()-firstBackPressTime<2000){
                    backPressArmed=false;
                    ICommerceProvider commerceProvider=(ICommerceProvider)ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                    commerceProvider.showAd(0,false,0,0,new CommerceCallback(){
                        @Override
                        public void onFinish(){
                        }
                    });
                    return true;
                }else{
                    firstBackPressTime=System.currentTimeMillis();
                    return true;
                }
            }else{
                if(System.currentTimeMillis()-lastExitTipTime>2000){
                    Toaster.show(this,getString(R.string.home_mainActicity_exitTips));
                    lastExitTipTime=System.currentTimeMillis();
                    showAdAtEvent(102);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    private boolean requestPermissionIfNeeded(){
        // Returns true when it started a request, which tells onKeyDown to consume the key.
        if(PermissionGate.needsRequest()){
            PermissionGate.request(this);
            return true;
        }
        return false;
    }

    private boolean isExitBlocked(){
        return false;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Removing all mainHandler callbacks stops the delayed commerce fallback, guide check and
        // popup tasks from running against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        FloatingView.get().remove();
        releaseLogo();
        featureGate.release();
        // Unregisters the receiver registered in onCreate. The HomePrefs resets that follow clear
        // the codes handleProcessState compares, so the next instance starts from zero.
        unregisterReceiver(homeReceiver);
        HomePrefs.getInstance().setGuideShown(false);
        HomePrefs.getInstance().setLastRequestCode(0);
        HomePrefs.getInstance().setDenyCount(0);
        CleanupSwitch.INSTANCE.release();
        CacheCleaner.INSTANCE.release();
        ChannelCleaner.INSTANCE.release();
        DataCleaner.INSTANCE.release();
        if(pendingAd!=null){
            pendingAd=null;
        }
    }

    private void releaseLogo(){
        // Hands the logo view to the cleaner and then drops this activity's reference to it.
        PartnerLogoCleaner.release(this,logoView);
        logoView=null;
    }

    private void registerHomeReceiver(){
        // Any matching broadcast moves the task to the back without finishing it. With false,
        // Android only does this when the activity is the root of its task.
        homeReceiver=new BroadcastReceiver(){
            @Override
            public void onReceive(Context context,Intent intent){
                moveTaskToBack(false);
            }
        };
        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to it.
        if(android.os.Build.VERSION.SDK_INT>=33){
            registerReceiver(homeReceiver,new IntentFilter(StringDecoder.decode("")),Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(homeReceiver,new IntentFilter(StringDecoder.decode("")));
        }
    }

    public boolean isNewsTabSelected(){
        // Returns false before the binder exists; page type 4 counts as the news tab.
        if(tabPagerBinder==null){
            return false;
        }
        return tabPagerBinder.getCurrentPageType()==4;
    }

    public void setStatusBarColor(int colorRes){
        StatusBarTinter.tint(this,mainLayout,colorRes);
    }

    private boolean isTabletMode(){
        // True exactly for Alpha/Bravo devices, the same set that gets the four-page layout; the
        // interstitial paths run only for them.
        return DeviceChecks.isAlpha()||DeviceChecks.isBravo();
    }

    /**
     * Called from onCreate and again after an interstitial for event 101 closes. rewardReady is
     * cleared before loading so an earlier readiness is not used, and the request report at the
     * end is sent as soon as loading starts, before any callback.
     */
    public void maybeShowInterstitial(){
        if(!AppState.isAdEnabled()){
            return;
        }
        DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
        if(!isTabletMode()){
            return;
        }
        int maxCount=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getIntValue(9,StringDecoder.decode(""),StringDecoder.decode(""),2);
        if(interstitialShowCount>=maxCount){
            DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            return;
        }
        rewardReady=false;
        AdSdk.interstitialAds().loadAd(new WeakReference<>(this),AdConstants.PosIds.homeInterstitial(),new InterstitialLoadListener(){
            @Override
            public void onLoadFailed(int code,String message){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode("")+code+StringDecoder.decode("")+message);
                rewardReady=false;
                new ActionReport().setSecond((byte)6).setFirst((byte)99).send();
            }
            @Override
            public void onLoaded(InterstitialAd ad){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
                pendingAd=ad;
                rewardReady=true;
                new ActionReport().setSecond((byte)3).setFirst((byte)99).send();
            }
        });
        new ActionReport().setSecond((byte)2).setFirst((byte)99).send();
    }

    /**
     * Event 102 comes from the back key. Besides the gates in shouldShowAd, a loaded pendingAd is
     * required.
     */
    public void showAdAtEvent(final int eventType){
        if(!AppState.isAdEnabled()){
            return;
        }
        if(!isTabletMode()){
            return;
        }
        if(!shouldShowAd(eventType)){
            return;
        }
        if(pendingAd==null){
            return;
        }
        adShowing=true;
        AdSdk.interstitialAds().showAd(new WeakReference<>(this),pendingAd,new InterstitialShowListener(){
            @Override
            public void onShowFailed(int code,String message){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode("")+code+StringDecoder.decode("")+message);
                adShowing=false;
                new ActionReport().setSecond((byte)8).setFirst((byte)99).send();
            }
            @Override
            public void onShown(){
                adShowing=false;
                rewardReady=false;
                interstitialShowCount++;
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode("")+interstitialShowCount);
                new ActionReport().setSecond((byte)4).setFirst((byte)99).send();
            }
            @Override
            public void onClicked(){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
                new ActionReport().setSecond((byte)5).setFirst((byte)99).send();
            }
            @Override
            public void onClosed(){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
                // Only closing an ad shown for event 101 loads the next interstitial; after event
                // 102 no new one is loaded here.
                if(eventType==101){
                    maybeShowInterstitial();
                }
            }
            @Override
            public void onSkipped(){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
                new ActionReport().setSecond((byte)7).setFirst((byte)99).send();
            }
            @Override
            public void onCompleted(){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            }
        });
    }

    /**
     * Checks run in order: show cap, pending permission, loaded ad, no show in progress, then a
     * roll from 0 to 99. Event 101 passes when the roll is below the cloud value (default 30),
     * event 102 below default 70; a roll of 45 passes for 102 but not for 101. Other event types
     * skip the roll and return true.
     */
    private boolean shouldShowAd(int eventType){
        DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode("")+eventType);
        int maxInterstitialCount=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getIntValue(9,StringDecoder.decode(""),StringDecoder.decode(""),2);
        if(interstitialShowCount>=maxInterstitialCount){
            DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            return false;
        }
        if(PermissionGate.needsRequest()){
            DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            return false;
        }
        if(!rewardReady){
            DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            return false;
        }
        if(adShowing){
            DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
            return false;
        }
        int randomValue=new Random().nextInt(100);
        if(101==eventType){
            int probability=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getIntValue(9,StringDecoder.decode(""),StringDecoder.decode(""),30);
            if(randomValue>=probability){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode("")+probability+StringDecoder.decode("")+randomValue);
                return false;
            }
            new ActionReport().setSecond((byte)1).setFirst((byte)1).send();
        }else if(102==eventType){
            int probability=com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper.getIntValue(9,StringDecoder.decode(""),StringDecoder.decode(""),70);
            if(randomValue>=probability){
                DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode("")+probability+StringDecoder.decode("")+randomValue);
                return false;
            }
            new ActionReport().setSecond((byte)1).setFirst((byte)2).send();
        }
        return true;
    }

    @Override
    protected void onResume(){
        super.onResume();
        showOverlayIfNeeded();
        showDeferredPopup();
    }

    private void showOverlayIfNeeded(){
        // Shown only when it is pending and the permission is granted; the pending flag is cleared
        // after showing, so it appears once. Delta devices also send an extra event.
        if(!AppSettings.getInstance().isOverlayPending()){
            return;
        }
        if(!OverlayPermission.hasPermission(this)){
            return;
        }

        OverlayPermission.show();
        AppSettings.getInstance().clearOverlayPending();

        if(DeviceChecks.isDelta()){
            new EventBuilder().setAction((byte)4).send();
        }
    }

    private void showDeferredPopup(){
        // When the guide's retries are used up, the feature-gate popup shows at once. Otherwise,
        // 500 ms later, the wallpaper guide is tried and the popup is the fallback. The delay uses
        // mainHandler, so onDestroy cancels it.
        if(WallpaperGuideManager.getInstance().isRetryExhausted()){
            featureGate.show(this,10);
        }else{
            mainHandler.postDelayed(new Runnable(){
                @Override
                public void run(){
                    if(!WallpaperGuideManager.getInstance().tryShowWallpaperGuide(HomeActivity.this)){
                        featureGate.show(HomeActivity.this,10);
                    }
                }
            },500);
        }

    }

    @Override
    protected void onPause(){
        super.onPause();
        // Pauses the feature gate on every pause, paired with the show calls from onResume.
        featureGate.pause();
    }

    /**
     * Has the public void name(View) signature Android requires for a layout onClick handler. It
     * starts DownService with an explicit intent that carries no extras.
     */
    public void downApk(View view){
        DebugLog.debug(StringDecoder.decode(""),StringDecoder.decode(""));
        Intent downloadIntent=new Intent(this,DownService.class);
        startService(downloadIntent);
    }

}
