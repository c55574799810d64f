/*
 * Builds one text record describing the device and app and sends it through
 * KinfocReporter.reportData. reportDeviceInfo joins separator strings with values from the private
 * helpers: time in seconds, first-run flag, network info, version code, user id, country code,
 * locale flag, the caller's source, and then fixed values. The helpers read the application
 * context from BaseApplication and fall back to defaults when a value is missing.
 */
package com.special.home.stat;

import com.cmcm.ad.common.util.AdEnvUtil;
import com.special.base.application.BaseApplication;
import com.special.common.config.CommonConfig;
import com.special.home.StringDecryptor;
import com.special.kinfoc.KinfocReporter;
import com.special.utils.AppInfoUtil;
import com.special.utils.DeviceInfoUtil;

import java.util.Locale;

/**
 * 上报基础信息
 */
public class DeviceInfoReporter {

    public static void reportDeviceInfo(int source) {
        // Time is in whole seconds, so 1700000123456 ms becomes 1700000123; the two booleans are
        // written as 1 or 0.
        String info = StringDecryptor.decrypt("")
                + (System.currentTimeMillis() / 1000)
                + StringDecryptor.decrypt("")
                + (AppInfoUtil.isFirstRun() ? 1 : 0)
                + StringDecryptor.decrypt("")
                + getNetworkInfo()
                + StringDecryptor.decrypt("")
                + getSdkVersionCode()
                + StringDecryptor.decrypt("")
                + getSafeUserId()
                + StringDecryptor.decrypt("")
                + getCountryCode()
                + StringDecryptor.decrypt("")
                + (isEnglishLocale() ? 1 : 0)
                + StringDecryptor.decrypt("")
                + source
                + StringDecryptor.decrypt("")
                + "0"
                + StringDecryptor.decrypt("")
                + "0"
                + StringDecryptor.decrypt("")
                + "10"
                + StringDecryptor.decrypt("")
                + "0"
                + StringDecryptor.decrypt("")
                + "0";
        KinfocReporter.reportData(StringDecryptor.decrypt(""), info, true);
    }


    /**
     * 获取安全的用户ID
     */
    private static String getSafeUserId() {
        // String.valueOf turns the id into text, which is then cut to its first 20 characters; a
        // 25-character id keeps characters 0 to 19.
        String result = String.valueOf(DeviceInfoUtil.getUserId(BaseApplication.getContext()));
        if (result.length() > 20) {
            return result.substring(0, 20);
        } else {
            return result;
        }
    }

    /**
     * 取不到时默认为64
     */
    private static int getSdkVersionCode() {
        int channel = AdEnvUtil.getVersionCode(BaseApplication.getContext());
        // Only exactly 0 triggers the fallback; any other value, negative ones included, is
        // returned unchanged.
        if (channel == 0) {
            channel = 64;
        }
        return channel;
    }


    private static String getNetworkInfo() {
        // 上报网络状态
        return DeviceInfoUtil.getNetworkType(BaseApplication.getContext()) + StringDecryptor.decrypt("") + DeviceInfoUtil.getNetworkDetail(BaseApplication.getContext());
    }

    private static String getCountryCode() {
        String countryCode = CommonConfig.LANGUAGE_CODE;
        String country = null;
        // If the lookup throws, country stays null and only LANGUAGE_CODE is returned. Otherwise
        // the two are concatenated with nothing between them: a LANGUAGE_CODE of "en" with country
        // "US" gives "enUS".
        try {
            country = Locale.getDefault().getCountry();
        } catch (Exception e) {
        }
        return country != null ? countryCode + country : countryCode;
    }

    private static boolean isEnglishLocale() {
        String language = null;
        try {
            language = Locale.getDefault().getLanguage();
        } catch (Exception e) {
        }
        // Compares against CommonConfig.LANGUAGE_CODE ignoring case; when the lookup failed,
        // language is null and equalsIgnoreCase returns false.
        return CommonConfig.LANGUAGE_CODE.equalsIgnoreCase(language);
    }


}
