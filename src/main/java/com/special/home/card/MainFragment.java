/*
 * Builds and runs the main home tab. onCreate picks a header style from the device model code.
 * onCreateView inflates the layout, builds the card list and its adapter through the matching
 * style factory, installs a header view, wires clicks and asks for weather. Header clicks branch
 * on HeaderViewFactory.statusCode and on two runtime permissions: they open pages through ARouter
 * or HomeRouter, start a clean, or ask HomeActivity to switch state. The static pendingRemoval
 * flag, set by adapter callbacks, decides on each refresh whether a card flagged as removed is
 * dropped or the removal marks are cleared. onActivityCreated starts the notification and popup
 * services on a background executor after a delay.
 */
package com.special.home.card;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.special.base.application.BaseApplication;
import com.special.common.config.AppSettings;
import com.special.common.device.DeviceChecks;
import com.special.common.reddot.RedDotState;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.connector.app.IAppCfgProvider;
import com.special.connector.cpu.ICpuPovider;
import com.special.connector.interfaces.INotificationToolService;
import com.special.connector.interfaces.IPopupToolService;
import com.special.connector.interfaces.IWallpaperService;
import com.special.connector.weather.WeatherCallback;
import com.special.connector.weather.bean.WeatherBean;
import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.home.card.headerview.HeaderBgListener;
import com.special.home.card.headerview.HeaderViewFactory;
import com.special.home.card.headerview.NewMainHeaderView;
import com.special.home.card.item.CardItem;
import com.special.home.card.item.CleanCard;
import com.special.home.card.item.ShortcutCard;
import com.special.home.card.item.WeatherCard;
import com.special.home.card.ui.BaseAdapter;
import com.special.home.card.ui.style.ClassicCardFactory;
import com.special.home.card.ui.style.MainListAdapter;
import com.special.home.card.ui.style2.MainListAdapter2;
import com.special.home.card.ui.style2.Style2CardFactory;
import com.special.home.card.ui.style3.Style3CardFactory;
import com.special.home.card.ui.style4.Style4CardFactory;
import com.special.home.card.ui.style5.Style5CardFactory;
import com.special.home.card.ui.style6.MainListAdapter6;
import com.special.home.card.ui.style6.Style6CardFactory;
import com.special.home.card.view.MainPageAutoScaleLayout;
import com.special.home.card.weather.WeatherRequester;
import com.special.home.guide.GuideHelper;
import com.special.home.prefs.HomePrefs;
import com.special.home.prefs.PermissionPrefs;
import com.special.home.provider.HomeRouter;
import com.special.home.stat.ClickReport;
import com.special.home.stat.SummaryReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;

import java.util.List;

/**
 * Fragment for tab type 4. Most view fields are filled by initViews and setupHeader, and the
 * header-related ones stay null when no header view is created for the chosen style.
 */
public class MainFragment extends BaseMainFragment {
    /**
     * Tag shared by the DebugLog calls in this class.
     */
    public static final String LOG_TAG = StringDecryptor.decrypt("");

    /**
     * Selects both the header view requested from HeaderViewFactory and the card factory used in
     * createAdapter. It starts at 3 and is overwritten in onCreate before any view is built.
     */
    public int headerStyle = 3;
    private CollapsingToolbarLayout collapsingToolbar;
    private RecyclerView mainList;
    private BaseAdapter adapter;
    /**
     * Card list made by the style factory and given to the adapter. Indexes here are used as
     * adapter positions by markCardShown, shouldInterceptClick and refreshAdapter.
     */
    private List<CardItem> cards;
    private CoordinatorLayout rootLayout; // 根布局
    private RelativeLayout headerContainer;
    /**
     * Null when HeaderViewFactory returns no view for the style; onResume, the header state
     * helpers and bindCardType check for that.
     */
    private NewMainHeaderView headerView;
    private MainPageAutoScaleLayout headerMainLayout;
    /**
     * Found inside the header view, so it stays null when no header was created; showBroomIcon
     * checks for that.
     */
    private ImageView broomIcon;
    private TextView promptText;
    private TextView titleText;
    private ImageView titleBgImage;
    /**
     * Static, so shared by all instances of the fragment. The adapter primary-action callbacks set
     * it to true, and within this class it is reset only in onCreate. refreshAdapter reads it to
     * choose between removing a card and clearing removal marks.
     */
    public static boolean pendingRemoval=false;//等待移除

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Clears any removal request left by an earlier instance, then fixes headerStyle before
        // onCreateView uses it.
        super.onCreate(savedInstanceState);
        pendingRemoval=false;
        initHeaderStyle();
    }
    
    /**
     * Maps the model code to a header style. For example, 258 gives 2, 265 or 277 gives 6, 279
     * gives 3 and 280 gives 5. A code that is not listed, such as 259 or 272, falls back to 1,
     * which createAdapter serves with the classic factory.
     */
    private void initHeaderStyle() {
        int modelCode = DeviceChecks.getModelCode();
        switch (modelCode) {
            case 258:
                headerStyle = 2;
                break;
            case 260:
            case 261:
            case 262:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 275:
            case 276:
            case 277:
            case 278:
                headerStyle = 6;
                break;
            case 279:
                headerStyle = 3;
                break;
            case 280:
                headerStyle = 5;
                break;
            default:
                headerStyle = 1;
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a CoordinatorLayout for this cast to hold. It is not attached
        // to the container here; the fragment host adds the returned view.
        rootLayout = (CoordinatorLayout) inflater.inflate(R.layout.layout_main_fragment, container, false);
        initViews(rootLayout);
        // Runs after initViews has filled cards, because the weather callback walks that list.
        requestWeather();
        
        return rootLayout;
    }

    /**
     * Order matters here. titleText and mainList are looked up first because createAdapter
     * recolors the title and passes mainList to the factory. setupList then needs the adapter that
     * setupCards created.
     */
    private void initViews(CoordinatorLayout rootView) {
        mainList = (RecyclerView) rootView.findViewById(R.id.main_list);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsingToolbarLayout);
        titleText = (TextView) rootView.findViewById(R.id.tv_main_head_title);
        titleBgImage = (ImageView) rootView.findViewById(R.id.title_bar_background_view);
        headerContainer = (RelativeLayout) rootView.findViewById(R.id.main_head_layout);

        setupCards();
        setupHeader(rootView);
        setupList();

        // Until the guide is marked done, asks HomeActivity to move to process state 2 with target
        // 0.
        if (!AppSettings.getInstance().isGuideDone()) {
            openHomeTab(0);
        }
        this.applyWallpaper();
    }

    /**
     * Looks up the wallpaper service by route and applies it; a null lookup result is skipped.
     */
    private void applyWallpaper() {
        IWallpaperService wallpaperService = (IWallpaperService) ARouter.getInstance()
        .build(StringDecryptor.decrypt("")).navigation();
        if (wallpaperService != null) {
            wallpaperService.apply();
        }
    }

    /**
     * Sets the title, then asks the factory for the header matching headerStyle. With no header,
     * the method returns before any header field, click or background listener is set.
     */
    private void setupHeader(CoordinatorLayout rootView) {
        titleText.setText(getAppTitle());
        headerView = HeaderViewFactory.createHeaderView(this.getActivity(), headerStyle);
        if (headerView == null) {
            return;
        }
        // Removes earlier children so only the new header sits in the container.
        headerContainer.removeAllViews();
        headerContainer.addView(headerView);
        bindHeaderClicks();
        headerMainLayout = (MainPageAutoScaleLayout) headerView.findViewById(R.id.header_main_layout);
        headerMainLayout.setScale(0.5F, 0.0F, 0.9F);
        promptText = (TextView) headerView.findViewById(R.id.prompt_text);
        broomIcon = (ImageView) headerView.findViewById(R.id.ic_broom);
        showBroomIcon();
        headerView.setHeaderBgView(rootView);
        headerView.setTitleBgImageView(titleBgImage);
        // Whenever the header changes its background, the collapsing toolbar's content scrim is
        // set from the same resource id.
        headerView.setBgListener(new HeaderBgListener() {
            @Override
            public void onBgChanged(int resId) {
                collapsingToolbar.setContentScrim(getResources().getDrawable(resId));
            }
        });
    }

    /**
     * Reads the app name from the config provider found by route, and falls back to an empty title
     * when the provider is absent.
     */
    private String getAppTitle() {
        IAppCfgProvider testConfigProvider = (IAppCfgProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        final String appName;
        if (testConfigProvider != null) {
            appName = testConfigProvider.getAppName(getContext());
        } else {
            appName = "";
        }
        return appName;
    }

    /**
     * Does nothing when no header was created. Otherwise it shows the broom icon and removes the
     * title and prompt text shadows by setting a zero radius.
     */
    private void showBroomIcon() {
        if (broomIcon == null) {
            return;
        }
        broomIcon.setVisibility(View.VISIBLE);
        titleText.setShadowLayer(0, 0, 0, 0);
        promptText.setShadowLayer(0, 0, 0, 0);
    }

    private void setupList() {
        mainList.setAdapter(adapter);
        adapter.setOnCardClickListener(new CardClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A plain card click only marks that card shown and rebinds its row.
                markCardShown(position);
            }

            @Override
            public void onPrimaryAction() {
                // Opens the page for the primary card action by route, then reports (2, 10); the
                // secondary action below reports (2, 11).
                ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
                ClickReport.reportTwo((byte) 2, (byte) 10);
            }

            @Override
            public void onSecondaryAction() {
                ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
                ClickReport.reportTwo((byte) 2, (byte) 11);
            }

            @Override
            public boolean shouldInterceptClick(int position) {
                // Consumes the click only for a CleanCard at a valid position when either of the
                // two permissions is missing. In that case HomeActivity is switched to target 1
                // and true is returned. Any other card, or a CleanCard with both permissions
                // granted, returns false.
                boolean shouldIntercept = false;
                if (cards != null && position < cards.size() && cards.get(position) instanceof CleanCard) {
                    if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
                        openHomeTab(1);
                        shouldIntercept = true;
                    }
                }
                return shouldIntercept;
            }
        });
        // Deferred to a later pass of the main thread's queue, after the adapter has been set, to
        // log the guide status.
        mainList.post(new Runnable() {
            @Override
            public void run() {
                DebugLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                logStatus();
            }
        });
    }

    /**
     * The junk button and the broom icon share one listener, so both follow handleHeaderAction.
     */
    private void bindHeaderClicks() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleHeaderAction();
            }
        };
        headerView.setOnJunkBtnClickListener(listener);
        headerView.setOnBroomClickListener(listener);
    }

    /**
     * Asks for weather only when cleaning is enabled on the device. A success binds the result to
     * the weather card; an error is only logged.
     */
    public void requestWeather() {
        if (!DeviceChecks.isCleanEnabled()) {
            return;
        }

        WeatherRequester.request(new WeatherCallback<WeatherBean>() {
            @Override
            public void onSuccess(WeatherBean bean) {
                DebugLog.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + bean);
                applyWeather(bean);
            }

            @Override
            public void onError(int code, String message) {
                DebugLog.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + message);
            }
        });
    }

    /**
     * Routes by header status. For example, status 124 opens the CPU page, 130 starts the junk
     * path, and any unlisted status such as 125 cleans only if both permissions are granted.
     * Otherwise HomeActivity is switched to target 0.
     */
    private void handleHeaderAction() {
        switch (HeaderViewFactory.statusCode) {
            case 122:
            case 124:
            case 126:
            case 127:
                openCpuCard();
                break;
            case 128:
            case 130:
            case 132:
            case 133:
            case 135:
            case 137:
            case 138:
            case 139:
                openJunkScan();
                break;
            default:
                // 其余状态：权限齐全则清理，否则切换首页tab
                if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
                    startCleaning();
                } else {
                    openHomeTab(0);
                }
                break;
        }
    }

    /**
     * Notifies HomeRouter's wifi handler, then reports (16, 2).
     */
    private void openJunkScan() {
        DebugLog.debug(LOG_TAG, StringDecryptor.decrypt(""));
        HomeRouter.getInstance().notifyWifi();
        WifiConnectReport.report((byte) 16, (byte) 2);
    }

    /**
     * recordCleanTime stores the time and starts the clean before the two reports are sent.
     */
    public void startCleaning() {
        DebugLog.debug(LOG_TAG, StringDecryptor.decrypt(""));
        recordCleanTime();
        WifiConnectReport.report((byte) 5, (byte) 2);
        ClickReport.reportThree((byte) 2, (byte) 1, (byte) 2);
    }

    /**
     * Acts on the first CleanCard only. It clicks that card with the host activity, which is null
     * when the fragment is detached or finishing, and the header view, then marks its position
     * shown; later CleanCards are left alone.
     */
    public void refreshHeaderCard(){
        if ((cards == null) || cards.isEmpty()) {
            return;
        }
        for (int i = 0; i < cards.size(); i++) {
            CardItem card = cards.get(i);
            if (card instanceof CleanCard) {
                card.onClick(getHostActivity(), headerView);
                markCardShown(i);
                return;
            }
        }
    }

    /**
     * Opens the CPU page through the provider found by route, passing 100, then reports (12, 2).
     */
    private void openCpuCard() {
        DebugLog.debug(LOG_TAG, StringDecryptor.decrypt(""));
        ICpuPovider cpuProvider = (ICpuPovider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        cpuProvider.openCpuPage(getContext(), 100);
        WifiConnectReport.report((byte) 12, (byte) 2);
    }

    /**
     * Each time the tab resumes, the header state and the list are brought up to date.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerView != null) {
            PermissionPrefs prefs = PermissionPrefs.getInstance();
            // A fresh header derives its state from the last update time; otherwise it is reset to
            // normal.
            if (HeaderViewFactory.isHeaderFresh()) {
                updateHeaderState(prefs);
            } else {
                resetHeaderView(prefs);
            }
        }
        if (adapter != null) {
            // Applies or clears pending removals first, then rebinds every row.
            refreshAdapter();
            adapter.notifyDataSetChanged();
        }
        DebugLog.info(LOG_TAG, StringDecryptor.decrypt(""));
        logStatus();
    }

    /**
     * When a removal is pending, drops one card whose type is TYPE_REMOVED and animates its
     * removal. Otherwise it clears the adapter's removal marks.
     */
    private void refreshAdapter(){
        Log.d(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+pendingRemoval);
        if(pendingRemoval){
            int cardToRemove = -1;
            // The loop keeps the last match. For types [A, REMOVED, B, REMOVED], index 3 is
            // removed and index 1 stays.
            for (int i = 0; i < cards.size(); i++) {
                if(cards.get(i).getType() == MainListAdapter.TYPE_REMOVED){
                    cardToRemove = i;
                }
            }
            Log.d(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+cardToRemove);
            // An index of -1 means no flagged card, so nothing is removed.
            if (cardToRemove >= 0) {
                cards.remove(cardToRemove);
                adapter.notifyItemRemoved(cardToRemove);
            }

        }else{//不需要移除
            // Only these three adapter classes expose clearRemoved; adapters of other types are
            // left as they are.
            if(adapter instanceof MainListAdapter2)
                ((MainListAdapter2) adapter).clearRemoved();
            else if(adapter instanceof MainListAdapter)
                ((MainListAdapter) adapter).clearRemoved();
            else if(adapter instanceof MainListAdapter6)
                ((MainListAdapter6) adapter).clearRemoved();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the stored last state to (0, 0) and closes any guide still showing.
        AppSettings.getInstance().setLastState(0, 0);
        GuideHelper.dismiss();
    }

    /**
     * A last update of 0 means none was recorded, so the header shows its normal state; otherwise
     * the elapsed time decides.
     */
    private void updateHeaderState(PermissionPrefs prefs) {
        if (headerView == null) {
            return;
        }
        long lastUpdate = HeaderViewFactory.getLastUpdate();
        if (lastUpdate == 0) {
            headerView.setNormalState(headerContainer);
        } else {
            updateCoolingState(System.currentTimeMillis() - lastUpdate);
        }
    }

    /**
     * Compares elapsed time with the cooling period. Updated 10 s ago with a 60 s period gives the
     * cooling state; 90 s ago gives the normal state.
     */
    private void updateCoolingState(long duration) {
        if (headerView == null) {
            return;
        }
        if (duration < HeaderViewFactory.getCoolingPeriod()) {
            headerView.setCoolingState(headerContainer);
        } else {
            headerView.setNormalState(headerContainer);
        }
    }

    /**
     * Returns the header to normal and clears the fourth permission preference flag.
     */
    private void resetHeaderView(PermissionPrefs prefs) {
        if (headerView == null) {
            return;
        }
        headerView.setNormalState(headerContainer);
        prefs.setKeyFourth(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (rootLayout != null) {
            // Waits 500 ms on the root view's queue before starting background services, and skips
            // them when no view was created.
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initBackgroundServices();
                }
            }, 500L);
        }
    }

    /**
     * Saves the current time as the last clean time, then starts the clean and opens the wifi page
     * through HomeRouter.
     */
    private void recordCleanTime() {
        DebugLog.debug(LOG_TAG, StringDecryptor.decrypt(""));
        AppSettings.getInstance().setLastCleanTime(System.currentTimeMillis());
        HomeRouter.getInstance().startClean(getActivity());
        HomeRouter.getInstance().openWifiPage();
    }

    /**
     * Only the first call for a card changes anything: it sets the shown flag, hands the list back
     * to the adapter and rebinds that one row. Repeated calls do nothing. The position must be a
     * valid index into cards.
     */
    private void markCardShown(int postion){
        CardItem card = cards.get(postion);
        if(!card.isShown()){
            card.setShown(true);
            adapter.setData(cards);
            adapter.notifyItemChanged(postion);
        }
    }

    private void setupCards() {
        // Red-dot state is reset before the cards are built.
        RedDotState.reset();

        createAdapter();

        // The shortcut card is added only when the factory returned at least one card, and it is
        // appended after the adapter is built, so it sits last in the list.
        if (cards.isEmpty()) {
            return;
        }
        addShortcutCard(cards);
    }

    /**
     * Picks the factory by headerStyle, which sets the title color (white for 2, 4 and classic;
     * black for 3, 5 and 6), cards and adapter. Styles 2, 6 and classic also attach the removal
     * callbacks when the adapter has the expected class.
     */
    private void createAdapter(){
        if(headerStyle == 2){
            Style2CardFactory mStyle2Factory = new Style2CardFactory();
            mStyle2Factory.setActivity(getActivity());
            titleText.setTextColor(getResources().getColor(R.color.main_bg_title_color_white));
            cards = mStyle2Factory.createCards();
            adapter = mStyle2Factory.createAdapter(cards, mainList);
            if(adapter instanceof MainListAdapter2){
                MainListAdapter2 mAdapter = (MainListAdapter2) adapter;
                mAdapter.setCardAdapterListener(new BaseAdapter.CardAdapterListener(){
                    @Override
                    public void onPrimaryAction(){
                        Log.d(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+pendingRemoval);
                        // Sets the shared flag first so that refreshAdapter removes the flagged
                        // card at once, not only on the next resume.
                        pendingRemoval=true;
                        refreshAdapter();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    @Override
                    public void onSecondaryAction(){
                        Log.d(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+pendingRemoval);
                        // The secondary action clears the marks without removing any card.
                        mAdapter.clearRemoved();
                        adapter.notifyDataSetChanged();
                        return;
                    }   
                });
            }
            // Each style branch returns so the classic fallback below does not overwrite cards and
            // adapter.
            return;
        }
        if(headerStyle == 3){
            Style3CardFactory mStyle3Factory = new Style3CardFactory();
            mStyle3Factory.setActivity(getActivity());
            titleText.setTextColor(getResources().getColor(R.color.main_bg_color_color_black));
            cards = mStyle3Factory.createCards();
            adapter = mStyle3Factory.createAdapter(cards, mainList);
            return;
        }
        if(headerStyle == 4){
            Style4CardFactory mStyle4Factory = new Style4CardFactory();
            mStyle4Factory.setActivity(getActivity());
            titleText.setTextColor(getResources().getColor(R.color.main_bg_title_color_white));
            cards = mStyle4Factory.createCards();
            adapter = mStyle4Factory.createAdapter(cards, mainList);
            return;
        }
        if(headerStyle == 5){
            Style5CardFactory mStyle5Factory = new Style5CardFactory();
            mStyle5Factory.setActivity(getActivity());
            titleText.setTextColor(getResources().getColor(R.color.main_bg_color_color_black));
            cards = mStyle5Factory.createCards();
            adapter = mStyle5Factory.createAdapter(cards, mainList);
            return;
        }
        if(headerStyle == 6){
            Style6CardFactory mStyle6Factory = new Style6CardFactory();
            mStyle6Factory.setActivity(getActivity());
            titleText.setTextColor(getResources().getColor(R.color.main_bg_color_color_black));
            cards = mStyle6Factory.createCards();
            adapter = mStyle6Factory.createAdapter(cards, mainList);
            if(adapter instanceof MainListAdapter6){
                MainListAdapter6 mAdapter = (MainListAdapter6) adapter;
                mAdapter.setCardAdapterListener(new BaseAdapter.CardAdapterListener(){
            	    @Override
                	public void onPrimaryAction(){
                 	       Log.d(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+pendingRemoval);
                  	      pendingRemoval=true;
                   	     refreshAdapter();
                    	    adapter.notifyDataSetChanged();
                   	     return;
                	}
                	@Override
                	public void onSecondaryAction(){
                    	    Log.d(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+pendingRemoval);
                   	     mAdapter.clearRemoved();
                    	    adapter.notifyDataSetChanged();
                    	    return;
                	}   
               });
            }
            return;
        }

        // Fallback for style 1 and for any headerStyle without a branch above.
        ClassicCardFactory factory = new ClassicCardFactory();
        factory.setActivity(getActivity());
        titleText.setTextColor(getResources().getColor(R.color.main_bg_title_color_white));
        cards = factory.createCards();
        adapter = factory.createAdapter(cards, mainList);
        if(adapter instanceof MainListAdapter){
            MainListAdapter mAdapter = (MainListAdapter) adapter;
            mAdapter.setCardAdapterListener(new BaseAdapter.CardAdapterListener(){
                @Override
                public void onPrimaryAction(){
                    Log.d(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+pendingRemoval);
                    pendingRemoval=true;
                    refreshAdapter();
                    adapter.notifyDataSetChanged();
                    return;
                }
                @Override
                public void onSecondaryAction(){
                    Log.d(StringDecryptor.decrypt(""),StringDecryptor.decrypt("")+pendingRemoval);
                    mAdapter.clearRemoved();
                    adapter.notifyDataSetChanged();
                    return;
                }   
            });
        }
    }
    
    private void addShortcutCard(List<CardItem> cards) {
        CardItem card = new ShortcutCard();
        // Type 2 is given to the appended shortcut card.
        card.setType(2);
        cards.add(card);
    }

    @Override
    public int getTabType() {
        // Fixed tab type that identifies this fragment to the tab host.
        return 4;
    }

    @Override
    public String getTabTitle() {
        // When neither cleaning nor home is enabled the plain home title is used; otherwise the
        // clean title. Both icon methods below use the same test.
        if (!DeviceChecks.isCleanEnabled() && !DeviceChecks.isHomeEnabled()) {
            return BaseApplication.getContext().getString(R.string.home_main_tab);
        } else {
            return BaseApplication.getContext().getString(R.string.home_main_clean_tab);
        }
    }

    @Override
    public Drawable getTabIconSelected() {
        if (!DeviceChecks.isCleanEnabled() && !DeviceChecks.isHomeEnabled()) {
            return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.home_tab_home_selected, BaseApplication.getContext().getTheme());
        } else {
            return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.tab_clean_selected, BaseApplication.getContext().getTheme());
        }
    }

    @Override
    public Drawable getTabIcon() {
        if (!DeviceChecks.isCleanEnabled() && !DeviceChecks.isHomeEnabled()) {
            return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.home_tab_home, BaseApplication.getContext().getTheme());
        } else {
            return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(), R.drawable.tab_clean_unselected, BaseApplication.getContext().getTheme());
        }
    }

    @Override
    public void onUserVisible(boolean visible) {
        // Only logs the visibility change.
        DebugLog.debug(LOG_TAG, StringDecryptor.decrypt("") + visible);
    }

    /**
     * Runs off the main thread. Each service is found by route and skipped when absent, and the
     * notification service is initialized before it is started. One try block covers both, so an
     * exception from the notification service also skips popup init and is only printed.
     */
    private void initBackgroundServices() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    INotificationToolService notificationToolService = (INotificationToolService) ARouter.getInstance()
                            .build(StringDecryptor.decrypt("")).navigation();
                    if (notificationToolService != null) {
                        // 初始化
                        notificationToolService.initService(getContext());
                        // 启动服务
                        notificationToolService.startService();
                    }
                    IPopupToolService popupToolService = (IPopupToolService) ARouter.getInstance()
                            .build(StringDecryptor.decrypt("")).navigation();
                    if (popupToolService != null) {
                        popupToolService.init();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the stored guide-shown flag to both the system log and DebugLog.
     */
    public void logStatus() {
        HomePrefs prefs = HomePrefs.getInstance();
        Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                + prefs.isGuideShown() + StringDecryptor.decrypt("") + prefs.isGuideShown());
        DebugLog.info(LOG_TAG, StringDecryptor.decrypt("") + prefs.isGuideShown());
    }

    /**
     * Guide callback: code 1 repeats the header action and reports (2, 5, 0). Any other code opens
     * the CPU or clean card and reports (2, 6, 0). The guide is dismissed in both cases.
     */
    private final GuideHelper.GuideListener guideListener = new GuideHelper.GuideListener() {
        @Override
        public void onGuideAction(int code) {
            if (code == 1) {
                handleHeaderAction();
                SummaryReport.report((byte) 2, (byte) 5, (byte) 0);
            } else {
                openCpuOrCleanPage();
                SummaryReport.report((byte) 2, (byte) 6, (byte) 0);
            }
            GuideHelper.dismiss();
        }
    };

    /**
     * The four CPU statuses (122, 124, 126, 127) click the card with priority 2; any other status
     * clicks the card with priority 10.
     */
    private void openCpuOrCleanPage() {
        switch (HeaderViewFactory.statusCode) {
            case 122:
            case 124:
            case 126:
            case 127:
                bindCardType(2);
                break;
            default:
                bindCardType(10);
                break;
        }
    }

    /**
     * Does nothing when detached; otherwise, if the host is a HomeActivity, requests process state
     * 2 with the given target.
     */
    private void openHomeTab(int targetFragment) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).handleProcessState(2, targetFragment);
        }
    }

    /**
     * Returns null while the fragment is detached or the activity is finishing, so callers can
     * skip work on a closing screen.
     */
    public Activity getHostActivity() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    /**
     * Needs cards, a header view and a live activity, and otherwise returns silently. It then
     * clicks the first non-null card whose priority equals type; bindCardType(2) clicks only the
     * first priority-2 card.
     */
    public void bindCardType(int type) {
        if ((cards == null) || cards.isEmpty()) {
            return;
        }
        if (headerView == null) {
            return;
        }
        if (getHostActivity() == null) {
            return;
        }
        for (CardItem card : cards) {
            if (card == null) {
                continue;
            }
            if (card.getPriority() == type) {
                // 点击一次
                card.onClick(getHostActivity(), headerView);
                break;
            }
        }
    }

    /**
     * Binds the weather to the first card with priority 14, which is cast to WeatherCard, and
     * refreshes the whole list. With no such card nothing happens.
     */
    private void applyWeather(WeatherBean weather) {
        for (CardItem card : cards) {
            if (card.getPriority() != 14) {
                continue;
            }

            WeatherCard weatherCard = (WeatherCard) card;
            weatherCard.bindWeather(weather);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            break;
        }
    }
}
