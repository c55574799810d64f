/*
 * Wi-Fi scene card that shows the current network name, a signal band, a network delay value and a
 * live count of devices found on the local network. Construction inflates the layout, enables
 * entry areas only when CloudConfig allows, starts a one-second refresh timer for the device
 * count, runs the delay command on a background executor, and records the network name with a
 * timestamp in prefs. Background results are posted to the UI thread before touching views, and
 * the timer is cancelled when the view leaves the window.
 */
package com.special.assistant.widget;

import app.ad.dialog.AssistantActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.assistant.R;
import com.special.assistant.StringResolver;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.config.CloudConfig;
import com.special.assistant.device.network.LanScanner;
import com.special.assistant.device.network.NetworkInfoUtil;
import com.special.assistant.report.NetworkReport;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.utils.UiThreadHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSceneView extends LinearLayout implements View.OnClickListener{
    /**
     * Intent extra key under which both entry clicks pass the value 2 to the routed page.
     */
    public static final String extraKey = StringResolver.resolve("");
    private Context context;
    private LinearLayout containerLayout;
    private ImageView closeButton;
    private ImageView networkTypeIcon;
    private TextView deviceCountText;
    private TextView delayText;
    private TextView signalText;
    private TextView networkNameText;
    private RelativeLayout wifiLayout;

    /**
     * Created in startRefreshTimer and cancelled in onDetachedFromWindow; its task runs on the
     * timer's own thread, not the UI thread.
     */
    private Timer refreshTimer;
    private LanScanner wifiScanner;
    /**
     * Shown value until the background delay command finishes and overwrites it.
     */
    private String networkDelayText = StringResolver.resolve("");


    public WifiSceneView(Context context) {
        super(context);
        this.context = context;
        // The scanner is created before initView because the refresh timer started there calls it
        // at once, with zero initial delay.
        wifiScanner = new LanScanner();
        initView();
    }

    private void initView() {
        // Falls back to the view's own context when null was passed in.
        if (context == null){
            context = getContext();
        }
        View layoutView = LayoutInflater.from(context).inflate(R.layout.assistant_wifi_scene_layout, this);
        if (layoutView == null) return;
        //设备数量
        deviceCountText = layoutView.findViewById(R.id.text_view_check_device_count);
        //网络延迟
        delayText = layoutView.findViewById(R.id.text_view_check_network_delay);
        //网络名称
        networkNameText = layoutView.findViewById(R.id.text_view_network_name);
        //信号强度
        signalText = layoutView.findViewById(R.id.text_view_check_signal_strength_count);
        //关闭按钮
        closeButton = layoutView.findViewById(R.id.image_view_wifi_scene_close);
        //网络类型图标
        networkTypeIcon = layoutView.findViewById(R.id.image_view_network_type);
        closeButton.setOnClickListener(this);

        // The entry areas stay hidden and unclickable unless the cloud switch is on; event 12 is
        // reported only in that case.
        if (isWifiEntryEnabled()) {
            wifiLayout = layoutView.findViewById(R.id.layout_wifi);
            containerLayout = layoutView.findViewById(R.id.layout_container);
            wifiLayout.setVisibility(VISIBLE);
            wifiLayout.setOnClickListener(this);
            containerLayout.setOnClickListener(this);
            NetworkReport.report(12, 6);
        }
        startRefreshTimer();
        loadNetworkDelay();
        updateSignalIcon();
        recordNetwork();
    }

    private void loadNetworkDelay(){
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the result is stored in the field and then applied on
                // the UI thread, since views may only be touched there.
                networkDelayText = NetworkInfoUtil.runCommandForValue();
                UiThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        delayText.setText(networkDelayText);
                    }
                });
            }
        });
    }
    private void startRefreshTimer(){
        refreshTimer = new Timer();
        // Zero delay and a 1000 ms period, so the first scan starts immediately and another starts
        // every second until the timer is cancelled.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshDeviceCount();
            }
        },0,1000);
    }
    private void refreshDeviceCount(){
        if (wifiScanner == null) return;
        wifiScanner.scan(new LanScanner.ResultCallback() {
            @Override
            public void onResult(final List<String> results) {
                UiThreadHelper.post(new Runnable() {
                    public void run() {
                        // Fewer than two results shows the fallback text; otherwise the count is
                        // shown, for example five addresses shows "5".
                        if (results == null || results.size() < 2){
                            deviceCountText.setText(StringResolver.resolve(""));
                        }else {
                            deviceCountText.setText(results.size()+"");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.image_view_wifi_scene_close){
            AssistantActivity.closeAssistant();
            NetworkReport.report(11, 6);
        }else if (id == R.id.layout_wifi){
            // Both entry areas route to the same path with extra value 2 and
            // FLAG_ACTIVITY_NEW_TASK, then report their own event (13 or 14) and finish the host;
            // context must be an Activity here or the cast throws.
            ARouter.getInstance().build(StringResolver.resolve(""))
                    .withInt(extraKey, 2)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            NetworkReport.report(13, 6);
            ((Activity) context).finish();
        }else if (id == R.id.layout_container){
            ARouter.getInstance().build(StringResolver.resolve(""))
                    .withInt(extraKey, 2)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            NetworkReport.report(14, 6);
            ((Activity) context).finish();
        }
    }
    private void recordNetwork() {
        if (networkNameText == null){
            return;
        }
        String wifiName = NetworkInfoUtil.getWifiName(context);
        HashMap<String, Long> timestampMap = AssistantPrefs.getInstance().getTimestampMap();
        if (timestampMap != null && !TextUtils.isEmpty(wifiName)) {
            //当前时间戳
            long now = System.currentTimeMillis();
            //保存时有效时间
            long eliminate = 1000 * 60 * 60 * CloudConfig.getSameWifiIntervalHours();
            // Prunes entries older than the configured interval: with 24 hours, eliminate is
            // 86,400,000 ms, so an entry saved 25 hours ago is removed and one saved 23 hours ago
            // is kept.
            Iterator<Map.Entry<String, Long>> iterator = timestampMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> next = iterator.next();
                //清除已到期的无效数据
                if (now - next.getValue() >= eliminate) {
                    iterator.remove();
                }
            }
            //存入实体
            timestampMap.put(wifiName, now);
            AssistantPrefs.getInstance().setTimestampMap(timestampMap);
        }
        // The name is shown even when the map is null or the name is empty; in those cases nothing
        // is saved.
        networkNameText.setText(wifiName);
    }

    private void updateSignalIcon(){
        if (signalText == null || networkTypeIcon == null) return;
        int rssi = NetworkInfoUtil.getWifiRssi(context);
        //不同信号强度对应的网络图标也会变化
        if (rssi <= 0 && rssi >= -60) {
            signalText.setText(StringResolver.resolve(""));
           networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi);
        } else if (rssi < -60 && rssi >= -70) {
            signalText.setText(StringResolver.resolve(""));
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi1);
        } else if (rssi < -70 && rssi >= -80) {
            signalText.setText(StringResolver.resolve(""));
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi2);
        } else if (rssi < -80 && rssi >= -100) {
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi3);
            signalText.setText(StringResolver.resolve(""));
        } else if (rssi < -100) {
            //信号极差
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi4);
            signalText.setText(StringResolver.resolve(""));
        }else {
            signalText.setText(StringResolver.resolve(""));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the periodic scans once the view is detached, so the timer thread does not keep
        // scanning for a view that is gone.
        if (refreshTimer != null) refreshTimer.cancel();
    }
    private boolean isWifiEntryEnabled() {
        return CloudConfig.isWifiEntryEnabled();
    }
}
