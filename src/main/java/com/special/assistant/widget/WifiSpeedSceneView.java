/*
 * Builds a Wi-Fi scene panel from the constructor. It inflates the layout and may show the Wi-Fi
 * block. It then starts a one-second device-count timer, loads the delay text on a background
 * executor, and fills in signal strength and network name at once. Work from the timer and the
 * executor is posted back with UiThreadHelper before any view is touched. updateNetworkName also
 * keeps a persisted map of network names to last-seen times, pruned by the cloud same-network
 * interval. The timer is cancelled when the view leaves the window.
 */
package com.special.assistant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class WifiSpeedSceneView extends LinearLayout {
    public static final String TAG = StringResolver.resolve("");
    private TextView signalCountText;
    private TextView speedTextView;
    private TextView deviceCountView;
    private TextView delayView;
    private TextView networkNameView;
    private ImageView networkTypeIcon;
    private RelativeLayout wifiLayout;
    private Timer refreshTimer;
    private LanScanner scanner;
    /**
     * Starts as a resolved string and is overwritten on the background thread before being posted
     * to the delay view.
     */
    private String networkDelayText = StringResolver.resolve("");
    private Context context;

    public WifiSpeedSceneView(Context context) {
        super(context);
        this.context = context;
        // The scanner is created before initViews because the timer started there runs
        // refreshDeviceCount with zero delay.
        scanner = new LanScanner();
        initViews();
    }

    private void initViews() {
        // If the constructor was given a null context, falls back to the view's own context.
        if (context == null) {
            context = getContext();
        }
        // Inflating with this view as the root attaches the layout to it and returns it, so the
        // lookups below search its children.
        View root = LayoutInflater.from(context).inflate(R.layout.assistant_wifi_scene_layout2, this);
        if (root == null) {
            return;
        }

        speedTextView = root.findViewById(R.id.tv_speed_text);
        deviceCountView = root.findViewById(R.id.text_view_check_device_count);
        delayView = root.findViewById(R.id.text_view_check_network_delay);
        networkNameView = root.findViewById(R.id.text_view_network_name);
        signalCountText = root.findViewById(R.id.text_view_check_signal_strength_count);
        networkTypeIcon = root.findViewById(R.id.image_view_network_type);

        // The Wi-Fi block is left as the layout defines it unless the cloud switch is on, and the
        // report is sent only when the block is shown.
        if (isWifiLayoutEnabled()) {
            wifiLayout = root.findViewById(R.id.layout_wifi);
            wifiLayout.setVisibility(View.VISIBLE);
            NetworkReport.report(12, 6);
        }

        startScanTimer();
        loadNetworkDelayAsync();
        updateSignalStrength();
        updateNetworkName();
    }

    private void loadNetworkDelayAsync() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The command runs off the UI thread; its result is posted back because views may
                // only be changed on the UI thread.
                networkDelayText = NetworkInfoUtil.runCommandForValue();
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        delayView.setText(networkDelayText);
                    }
                });
            }
        });
    }

    private void startScanTimer() {
        refreshTimer = new Timer();
        // Runs first with no delay and then every 1000 ms on the Timer's own thread, until
        // onDetachedFromWindow cancels it.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshDeviceCount();
            }
        }, 0, 1000);
    }

    private void refreshDeviceCount() {
        if (scanner == null) {
            return;
        }
        scanner.scan(new LanScanner.ResultCallback() {
            @Override
            public void onResult(final List<String> results) {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list or one with fewer than two entries shows the placeholder
                        // text; three results show "3".
                        if (results != null && results.size() >= 2) {
                            deviceCountView.setText(results.size() + "");
                        } else {
                            deviceCountView.setText(StringResolver.resolve(""));
                        }
                    }
                });
            }
        });
    }

    /**
     * The null check means the call does nothing when the speed view was not found.
     */
    public void setTvSpeedText(String text) {
        if (speedTextView != null) {
            speedTextView.setText(text);
        }
    }

    private void updateNetworkName() {
        if (networkNameView == null) {
            return;
        }
        String ssid = NetworkInfoUtil.getWifiName(context);
        HashMap<String, Long> timeMap = AssistantPrefs.getInstance().getTimestampMap();
        // Pruning and saving run only when both the map and the network name are present; the name
        // is shown either way.
        if (timeMap != null && !TextUtils.isEmpty(ssid)) {
            long now = System.currentTimeMillis();
            // Hours become milliseconds: the default 24 gives 86,400,000 ms, so an entry last seen
            // 25 hours ago is removed.
            long threshold = 60 * 60 * 1000 * CloudConfig.getSameWifiIntervalHours();
            Iterator<Map.Entry<String, Long>> it = timeMap.entrySet().iterator();
            while (it.hasNext()) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                if (now - it.next().getValue() >= threshold) {
                    it.remove();
                }
            }
            // Added after pruning, so the current network always keeps a fresh time.
            timeMap.put(ssid, now);
            AssistantPrefs.getInstance().setTimestampMap(timeMap);
        }
        networkNameView.setText(ssid);
    }

    private void updateSignalStrength() {
        if (signalCountText == null || networkTypeIcon == null) {
            return;
        }
        int rssi = NetworkInfoUtil.getWifiRssi(context);
        // Buckets in dBm run 0 to -60, -61 to -70, -71 to -80, -81 to -100 and below -100; for
        // example -65 picks the second bucket and the wifi1 icon. A positive value falls to the
        // last branch, which sets the text but leaves the icon unchanged.
        if (rssi <= 0 && rssi >= -60) {
            signalCountText.setText(StringResolver.resolve(""));
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi);
        } else if (rssi < -60 && rssi >= -70) {
            signalCountText.setText(StringResolver.resolve(""));
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi1);
        } else if (rssi < -70 && rssi >= -80) {
            signalCountText.setText(StringResolver.resolve(""));
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi2);
        } else if (rssi < -80 && rssi >= -100) {
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi3);
            signalCountText.setText(StringResolver.resolve(""));
        } else if (rssi < -100) {
            networkTypeIcon.setBackgroundResource(R.drawable.cmlocker_drawable_wifi4);
            signalCountText.setText(StringResolver.resolve(""));
        } else {
            signalCountText.setText(StringResolver.resolve(""));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further scans once the view is detached; the timer is started only from the
        // constructor path.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    private boolean isWifiLayoutEnabled() {
        return CloudConfig.isWifiEntryEnabled();
    }
}
