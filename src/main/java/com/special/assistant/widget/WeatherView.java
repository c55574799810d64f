/*
 * Header card that shows a greeting, a close button and current weather. Construction inflates the
 * header layout, shows stored weather at once, then requests fresh weather and redraws on success,
 * while a failure leaves the stored data in place. Weather fields live in a ViewStub that is
 * inflated only when non-null weather data arrives, and the greeting pass runs both at
 * construction and right after that inflation so noon styling reaches the stub's views.
 */
package com.special.assistant.widget;

import app.ad.dialog.AssistantActivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.assistant.R;
import com.special.assistant.StringResolver;
import com.special.assistant.device.AssistantLog;
import com.special.assistant.device.WeatherFormatter;
import com.special.assistant.interstitial.WeatherFacade;
import com.special.assistant.data.Item;
import com.special.assistant.report.NetworkReport;
import com.special.connector.weather.WeatherCallback;
import com.special.connector.weather.bean.WeatherBean;

public class WeatherView extends RelativeLayout {

    private RelativeLayout weatherBgLayout;
    private ViewStub nightStub;
    private TextView mainGreetingText;
    private TextView subGreetingText;
    private TextView descText;
    private TextView areaText;
    private TextView tempText;
    private TextView airText;
    private ImageView weatherIcon;

    /**
     * May be null when no item of the card's type exists; applyGreeting then leaves the layout's
     * default greeting texts.
     */
    private Item greetingInfo;
    private int cardType;

    private static final String logTag = StringResolver.resolve("");
    private static final String tempSuffix = StringResolver.resolve("");
    private static final String emptyText = StringResolver.resolve("");
    private static final String unknownText = StringResolver.resolve("");
    private static final String dayTextColor = StringResolver.resolve("");
    private static final String skyconSuffix = StringResolver.resolve("");
    private static final String pmPrefix = StringResolver.resolve("");

    public WeatherView(Context context, Item info, int cardType) {
        super(context);
        this.cardType = cardType;
        greetingInfo = info;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.assistant_head_layout, this);

        mainGreetingText = findViewById(R.id.main_greetings);
        subGreetingText = findViewById(R.id.sub_greetings);
        weatherBgLayout = findViewById(R.id.ll_weather_bg);
        findViewById(R.id.close_icon)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports event 3 with the card level before closing the assistant.
                NetworkReport.report(3, cardType);
                AssistantActivity.closeAssistant();
            }
        });

        loadWeather();
        applyGreeting();
    }

    private void loadWeather() {
        WeatherBean storedWeather = WeatherFormatter.getStoredWeather();
        // Stored data is shown first so the card is not blank while the request below runs; a null
        // stored value shows the no-weather image.
        setWeatherData(storedWeather);

        // 对数据进行请求
        WeatherFacade.getInstance().requestWeather(new WeatherCallback<WeatherBean>() {
            @Override
            public void onSuccess(WeatherBean result) {
                setWeatherData(result);
            }

            // A failed request changes nothing, so whatever stored data was shown stays.
            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    private void applyGreeting() {
        AssistantLog.logInfo(logTag, StringResolver.resolve(""));
        // 1. 填充标题
        if (greetingInfo != null) {
            if (!TextUtils.isEmpty(greetingInfo.getMainGreeting())) {
                if (mainGreetingText != null) {
                    mainGreetingText.setText(greetingInfo.getMainGreeting());
                }
            }
            if (!TextUtils.isEmpty(greetingInfo.getSubGreeting())) {
                if (subGreetingText != null) {
                    subGreetingText.setText(greetingInfo.getSubGreeting());
                }
            }
        }
        // 2. 午间卡片更换背景与天气描述的文字颜色
        if (descText != null && weatherBgLayout != null) {
            // descText is null until the weather stub is inflated, so without weather data this
            // branch is skipped; inflateNightStub calls this method again once the views exist.
            if (cardType == 3
                    || cardType == 5) {
                weatherBgLayout.setBackgroundResource(R.drawable.assistant_noon_card_bg);
                descText.setTextColor(Color.parseColor(dayTextColor));
            }
        }
    }


    /**
     * 为天气相关信息进行赋值填充
     * @param info 天气查询结果
     */
    private void setWeatherData(WeatherBean info) {
        ImageView mNoWeatherImg = findViewById(R.id.iv_no_weather_img);
        // A null result keeps the stub uninflated and only shows the no-weather image; a later
        // non-null result still inflates the stub and hides the image again.
        if (info == null) {
            // 不存在天气
            mNoWeatherImg.setVisibility(VISIBLE);
            return;
        } else {
            inflateNightStub();
        }
        // Any exception while filling is printed and fields already set keep their values, so a
        // partly filled card can remain.
        try {
            mNoWeatherImg.setVisibility(GONE);
            // The temperature text is the raw temp value followed by tempSuffix.
            tempText.setText(info.getTemp() + tempSuffix);
            descText.setText(info.getSkycon());
            areaText.setText(info.getCity().getCity());
            int pm25 = info.getPm25();
            String pm25Desc = WeatherFormatter.formatPm25(pm25);
            String airQuality = String.format(StringResolver.resolve(""), pm25Desc);
            // setBackground exists from API 16; on older versions the air text only gets its label
            // without the colored background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                airText.setBackground(WeatherFormatter.pm25Background(pm25));
            }
            airText.setText(airQuality);
            weatherIcon.setImageResource(WeatherFacade.getInstance().getWeatherInt(info.getSkycon()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inflateNightStub() {
        // The field doubles as an inflated-once flag: a ViewStub leaves the hierarchy when
        // inflated, so a second inflate would throw and a later lookup by its id finds nothing.
        if (nightStub == null) {
            nightStub = findViewById(R.id.vs_weather);
            nightStub.inflate();
            weatherIcon = findViewById(R.id.weather_icon);
            tempText = findViewById(R.id.night_today_temp);
            descText = findViewById(R.id.night_today_desc);
            airText = findViewById(R.id.night_today_air);
            areaText = findViewById(R.id.night_today_area);
            // Re-runs the greeting pass now that descText exists, so noon cards recolor the
            // description.
            applyGreeting();
        }
    }
}
