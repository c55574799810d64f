/*
 * Builds the assistant card content as a vertical list. configure must be called after
 * construction: flag 4 adds only a Wi-Fi scene view, while every other flag loads the card config,
 * builds one WeatherView with a randomly picked greeting item, and chooses a background from the
 * level returned by AdGate.computeAdLevel. If the config fails to load or the level matches no
 * card, the assistant is closed instead. Clicks on the weather view are reported with the current
 * card level.
 */
package com.special.assistant.widget;

import app.ad.dialog.AssistantActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.special.assistant.R;
import com.special.assistant.StringResolver;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.device.AdGate;
import com.special.assistant.device.AssistantLog;
import com.special.assistant.device.ConfigParser;
import com.special.assistant.data.CardInfo;
import com.special.assistant.data.Item;
import com.special.assistant.report.NetworkReport;
import com.special.assistant.report.SampledReport;

import java.util.List;
import java.util.Random;

public class SzAssistantView extends LinearLayout implements View.OnClickListener {
    private static final String logTag = StringResolver.resolve("");

    private Context context;

    private WeatherView weatherView;
    private ConfigParser cardController;

    private CardInfo cardInfo;
    private int cardType;
    /**
     * Index of the previous pickCardInfo result; it starts at 0, so the first pick also avoids
     * index 0 whenever more than one entry exists.
     */
    private int lastIndex;

    public SzAssistantView(Context context) {
        this(context, null);
    }

    public SzAssistantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SzAssistantView(Context context,
                           AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void configure(Context context, int flagExecute) {
        AssistantLog.logInfo(logTag,StringResolver.resolve(""));
        this.context = context;

        // Computed on both paths, so applyNoRadiusCard has a level to read even when only the
        // Wi-Fi scene is shown.
        cardType = AdGate.computeAdLevel();

        if (flagExecute == 4) {
            NetworkReport.report(1, 6);
            // The Wi-Fi path stores the current time as the last dismiss time in prefs before
            // adding its view.
            AssistantPrefs.getInstance().setLastDismissTime(System.currentTimeMillis());
            addWifiScene();
        } else {
            cardController = new ConfigParser(this.context);
            // The three follow-up loads run only when loadConfig returns true; createWeatherView
            // reads cardController's cache, so it must stay after this block.
            if (cardController.loadConfig()) {
                cardController.loadDefaultConfig();
                cardController.loadItems();
                cardController.loadRuleSet();
            } else {
                AssistantLog.logWarn(logTag,StringResolver.resolve(""));
                // 加载配置文件失败，上报
                SampledReport.reportSampled(4);
                AssistantActivity.closeAssistant();
                // Returning here skips building the weather view, so no card is added after the
                // assistant is closed.
                return;
            }
            createWeatherView();

            // Level 1 gives the shadow card, 2 and 4 the night card, 3 and 5 the noon card; each
            // adds the same weather view and differs only in background.
            if (cardType == 1) {
                applyShadowCard();
            } else if (cardType == 2 || cardType == 4) {
                applyNightCard();
            } else if (cardType == 3 || cardType == 5) {
                applyNoonCard();
            } else {
                // 未命中任何需求直接关闭
                AssistantActivity.closeAssistant();
            }
        }
    }

    private void createWeatherView() {
        AssistantLog.logInfo(logTag,StringResolver.resolve(""));
        cardInfo = pickCardInfo();
        Item weatherInfo = pickWeather(cardType);
        weatherView = new WeatherView(context, weatherInfo ,cardType);
        // Tag 4 routes this view's clicks to case 4 of onClick, which reports event 7 with the
        // card level.
        weatherView.setTag(4);
        // The view is only built here; the apply methods below add it to the layout.
        weatherView.setOnClickListener(this);
    }

    private void applyShadowCard() {
        setOrientation(LinearLayout.VERTICAL);
        addView(weatherView);
        AssistantLog.logInfo(logTag,StringResolver.resolve("") +
                getChildCount());
        // Load card shadow to cover bg
        setBackgroundResource(R.drawable.assistant_bg_radius_shadow);
    }

    /**
     * 加载夜间页面
     */
    private void applyNightCard() {
        setOrientation(LinearLayout.VERTICAL);
        addView(weatherView);
        AssistantLog.logInfo(logTag,StringResolver.resolve("") +
                getChildCount());
        setBackgroundResource(R.drawable.assistant_night_card_bg);
    }

    private void applyNoonCard() {
        setOrientation(LinearLayout.VERTICAL);
        addView(weatherView);
        AssistantLog.logInfo(logTag,StringResolver.resolve("") +
                getChildCount());
        setBackgroundResource(R.drawable.assistant_noon_card_bg);
    }


    private void addWifiScene() {
        addView(new WifiSceneView(context));
    }
    /**
     * 卡片无圆角
     */
    public void applyNoRadiusCard() {
        // Reads cardType, so it is meant for use after configure; levels 1, 2 and 4 get the night
        // variant, 3 and 5 the noon one, and any other level leaves the background unchanged.
        if (cardType == 1
                || cardType == 2
                || cardType == 4) {
            setBackgroundResource(R.drawable.assistant_no_radius_night);
        } else if (cardType == 3
                || cardType == 5) {
            setBackgroundResource(R.drawable.assistant_no_radius_noon);
        }
    }

    /**
     * 从缓存中随机挑选一项当前类型的项目
     * @return 挑选的项目，没有时为 null
     */
    private Item pickWeather(int type) {
        List<Item> items = cardController.getCache().getItems(type);
        if (items == null || items.isEmpty()) {
            return null;
        }
        int size = items.size();
        // nextInt(size) returns 0 to size-1, so each cached item of this type is equally likely.
        int radom = new Random().nextInt(size);
        AssistantLog.logInfo(logTag,StringResolver.resolve("") +
                size + StringResolver.resolve("") + radom);
        return items.get(radom);
    }
    private CardInfo pickCardInfo() {
        List<CardInfo> infos = cardController.getCache().getCardInfos();
        int size = infos.size();
        // Requires at least one card info, since nextInt throws for a size of 0. On a repeat the
        // pick steps back one: size 3, lastIndex 2 and a draw of 2 gives 1; lastIndex 0 and a draw
        // of 0 wraps to 2. With a single entry the wrap returns 0 every time.
        int radom = new Random().nextInt(size);
        // 避免与上次挑选的相同
        if (radom == lastIndex) {
            radom--;
            if (radom < 0) {
                radom = size - 1;
            }
        }
        AssistantLog.logInfo(logTag,StringResolver.resolve("") +
                size + StringResolver.resolve("") + radom);
        lastIndex = radom;
        return infos.get(radom);
    }

    @Override
    public void onClick(View view) {
        // Tags are the Integer values set on child views, and only the weather view gets one here
        // (4). Each tag maps to its own report event id sent with the card level; other tag values
        // send no report.
        Integer type = (Integer) view.getTag();
        switch (type) {
            case 4:
                AssistantLog.logInfo(logTag,StringResolver.resolve(""));
                NetworkReport.report(7, cardType);
                break;
            case 3:
                AssistantLog.logInfo(logTag,StringResolver.resolve(""));
                NetworkReport.report(8, cardType);
                break;
            case 2:
                AssistantLog.logInfo(logTag,StringResolver.resolve(""));
                NetworkReport.report(6, cardType);
                break;
            case 1:
                AssistantLog.logInfo(logTag,StringResolver.resolve(""));
                NetworkReport.report(5, cardType);
                break;
        }
    }
}
