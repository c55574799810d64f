/*
 * Reads Wi-Fi details through Android system services: the connected network's name, fetched a
 * different way depending on the API level, and the signal strength. It also parses a value from
 * the output of a shell command. The methods are static and independent. The name lookup falls
 * back to an empty string, and the RSSI lookup falls back to -127 when the WifiManager or BSSID is
 * missing.
 */
package com.special.assistant.device.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.special.assistant.StringResolver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

/**
 * 网络信息获取
 */
public class NetworkInfoUtil {

    /**
     * Wifi名称获取
     */
    public static String getWifiName(Context context) {
        String ssid = "";
        if (context == null) {
            return "";
        }
        // Android 8.1 通过当前活动网络的附加信息获取
        if (Build.VERSION.SDK_INT == 27) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringResolver.resolve(""));
            if (null != connectivityManager) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (null != networkInfo) {
                    // getExtraInfo may return null. TextUtils.isEmpty treats null as empty, so a
                    // null value skips the stripping below and is returned as null.
                    ssid = networkInfo.getExtraInfo();
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(StringResolver.resolve(""));
            if (null != wifiManager) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (null != wifiInfo) {
                    // A null BSSID is taken as no associated access point, which leaves ssid
                    // empty.
                    if (null != wifiInfo.getBSSID()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            int netId = wifiInfo.getNetworkId();
                            List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
                            // From Android 9, the name comes from the configured network whose id
                            // equals the connection's network id. A null list is treated as empty,
                            // which leaves ssid empty.
                            for (WifiConfiguration configuration : null != configurations ? configurations : Collections.<WifiConfiguration>emptyList()) {
                                if (configuration.networkId == netId) {
                                    ssid = configuration.SSID;
                                    break;
                                }
                            }
                        } else {
                            ssid = wifiInfo.getSSID();
                        }
                    }
                }
            }
        }
        // The ssid is wrapped in quotes if it's an alphanumeric string
        if (!TextUtils.isEmpty(ssid) && ssid.length() > 2) {
            // The first and last characters are dropped whatever they are, so "Home" in quotes
            // becomes Home. A value of two characters or fewer is returned unchanged.
            return ssid.substring(1, ssid.length() - 1);
        } else {
            return ssid;
        }
    }

    /**
     * 执行命令并解析输出中的值
     */
    public static String runCommandForValue() {
        String result = new String();
        try {
            String cmd = StringResolver.resolve("");
            // Runs the resolved prefix joined with the resolved command, and reads only standard
            // output, line by line.
            Process process = Runtime.getRuntime().exec(StringResolver.resolve("") + cmd);
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            int p;
            int q;
            while ((line = br.readLine()) != null) {
                if (line.contains(StringResolver.resolve(""))) {
                    p = line.indexOf(StringResolver.resolve(""));
                    q = line.indexOf(StringResolver.resolve(""), p);
                    // Reads the integer between two resolved delimiters. A zero ends the read
                    // early and returns a fixed resolved string. A slice that is not a number
                    // throws NumberFormatException, which is not caught here and reaches the
                    // caller.
                    int isOpen = Integer.parseInt(line.substring(p + 1, q).trim());
                    if (isOpen == 0) {
                        process.destroy();
                        return StringResolver.resolve("");
                    }
                }

                if (line.contains(StringResolver.resolve(""))) {
                    // The search starts at character 20, so delimiters in the first 20 characters
                    // are ignored. Each matching line overwrites result, so the last one wins.
                    p = line.indexOf(StringResolver.resolve(""), 20);
                    q = line.indexOf(StringResolver.resolve(""), p);
                    result = line.substring(p + 1, q);
                }
            }
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If no line set a value, a resolved default is returned.
        return TextUtils.isEmpty(result) ? StringResolver.resolve("") : result;
    }

    public static int getWifiRssi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(StringResolver.resolve(""));
        int rssi = -127;
        if (wifiManager == null) {
            return rssi;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The signal level is read only when a BSSID is present, and otherwise stays at -127.
        if (null != wifiInfo.getBSSID()) {
            rssi = wifiInfo.getRssi();
        }
        return rssi;
    }
}
