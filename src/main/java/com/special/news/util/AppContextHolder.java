/*
 * Gives the news layer the application Context from BaseApplication, along with the locale, model,
 * manufacturer and device identifiers through the nested DeviceInfo. One shared instance is
 * created when the class loads, and DeviceInfo reaches the context through it.
 */
package com.special.news.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.special.base.application.BaseApplication;

import java.net.NetworkInterface;
import java.util.Locale;

/**
 * The news layer's application context (the app's own, from BaseApplication) and device facts for requests.
 */
public class AppContextHolder {
    /**
     * Read once when the class loads; unlike getContext, it keeps whatever BaseApplication
     * returned at that moment, null included.
     */
    public static Context appContext = BaseApplication.getContext();
    public static final AppContextHolder instance = new AppContextHolder();
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public Context getContext() {
        return BaseApplication.getContext();
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Uses the Locale.toString form, such as en_US for English in the United States.
     */
    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static class DeviceInfo {
        public String getDeviceId(Context context) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        public String getAndroidId() {
            // Goes through the shared instance, so it uses the application context current at call
            // time.
            return getDeviceId(instance.getContext());
        }

        public String getMacAddress() {
            try {
                // A missing wlan0 interface or hardware address gives an empty string, and so does
                // any exception.
                NetworkInterface wlan = NetworkInterface.getByName("wlan0");
                byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lowercase hex digits, joined by colons; %02x prints a
                    // negative byte as unsigned, so the bytes 0x0A and -1 give "0a:ff".
                    builder.append(builder.length() > 0 ? ":" : "").append(String.format(Locale.US, "%02x", b));
                }
                return builder.toString();
            } catch (Exception e) {
                return "";
            }
        }

        public String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        public String getAppVersion(Context context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // versionName can itself be null when the manifest sets none.
                return info.versionName;
            } catch (Exception e) {
                return "";
            }
        }
    }
}
