/*
 * Static build, network and device checks. The model code is fixed at 0, so every variant check,
 * each comparing it with its own number, returns false. The restriction and ROM checks are
 * constant false, isCleanEnabled is true and isHomeEnabled is false. The network checks all derive
 * from getNetworkType and compare its subtype with one TelephonyManager constant.
 */
package com.special.common.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.special.base.application.BaseApplication;

/**
 * 构建、网络与机型 / ROM 检查。本构建不属于任何渠道机型，机型码为 0；需要特殊处理的 ROM 名单不在本项目中，各项 ROM 检查均为否
 */
public class DeviceChecks {

    /**
     * Every variant check below goes through this value, and their numbers are all different, so
     * any return value selects at most one variant.
     */
    public static int getModelCode() {
        return 0;
    }

    /**
     * Constant true; nothing here reads a setting for it.
     */
    public static boolean isCleanEnabled() {
        return true;
    }

    /**
     * Constant false; nothing here reads a setting for it.
     */
    public static boolean isHomeEnabled() {
        return false;
    }

    // build variants, told apart by model code
    public static boolean isAlpha() {
        // Variant codes run 257 through 280, one per method in the order they appear here.
        return getModelCode() == 257;
    }

    public static boolean isBravo() {
        return getModelCode() == 258;
    }

    public static boolean isCharlie() {
        return getModelCode() == 259;
    }

    public static boolean isDelta() {
        return getModelCode() == 260;
    }

    public static boolean isEcho() {
        return getModelCode() == 261;
    }

    public static boolean isFoxtrot() {
        return getModelCode() == 262;
    }

    public static boolean isGolf() {
        return getModelCode() == 263;
    }

    public static boolean isHotel() {
        return getModelCode() == 264;
    }

    public static boolean isIndia() {
        return getModelCode() == 265;
    }

    public static boolean isJuliett() {
        return getModelCode() == 266;
    }

    public static boolean isKilo() {
        return getModelCode() == 267;
    }

    public static boolean isLima() {
        return getModelCode() == 268;
    }

    public static boolean isMike() {
        return getModelCode() == 269;
    }

    public static boolean isNovember() {
        return getModelCode() == 270;
    }

    public static boolean isOscar() {
        return getModelCode() == 271;
    }

    public static boolean isPapa() {
        return getModelCode() == 272;
    }

    public static boolean isQuebec() {
        return getModelCode() == 273;
    }

    public static boolean isRomeo() {
        return getModelCode() == 274;
    }

    public static boolean isSierra() {
        return getModelCode() == 275;
    }

    public static boolean isTango() {
        return getModelCode() == 276;
    }

    public static boolean isUniform() {
        return getModelCode() == 277;
    }

    public static boolean isVictor() {
        return getModelCode() == 278;
    }

    public static boolean isWhiskey() {
        return getModelCode() == 279;
    }

    public static boolean isXray() {
        // 280 is the last code in use; a new variant needs a code not taken above, or two checks
        // would match at once.
        return getModelCode() == 280;
    }

    /** The mobile network type (TelephonyManager.NETWORK_TYPE_*) of the active network, 0 if none. */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give NETWORK_TYPE_UNKNOWN,
        // which is 0.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // getSubtype is the mobile radio subtype; for a non-mobile network such as Wi-Fi it is
        // normally 0, so such a network also reads as unknown and every check below is false.
        return info == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : info.getSubtype();
    }

    public static boolean isGprs() {
        // Each network check tests one exact subtype, so a device on LTE, for example, matches
        // none of them.
        return getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS;
    }

    public static boolean isEdge() {
        return getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE;
    }

    public static boolean isCdma() {
        return getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA;
    }

    public static boolean isOneXRtt() {
        return getNetworkType() == TelephonyManager.NETWORK_TYPE_1xRTT;
    }

    public static boolean isIden() {
        return getNetworkType() == TelephonyManager.NETWORK_TYPE_IDEN;
    }

    public static boolean isGsm() {
        // The GSM and TD_SCDMA constants exist from API 25.
        return getNetworkType() == TelephonyManager.NETWORK_TYPE_GSM;
    }

    public static boolean isTdScdma() {
        return getNetworkType() == TelephonyManager.NETWORK_TYPE_TD_SCDMA;
    }

    public static boolean isUmts() {
        return getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS;
    }

    /**
     * Restriction checks 1 to 19 and the two ROM checks all return constant false, so any branch
     * on them takes the unrestricted path.
     */
    public static boolean isRestricted1() {
        return false;
    }

    public static boolean isRestricted2() {
        return false;
    }

    public static boolean isRestricted3() {
        return false;
    }

    public static boolean isRestricted4() {
        return false;
    }

    public static boolean isRestricted5() {
        return false;
    }

    public static boolean isRestricted6() {
        return false;
    }

    public static boolean isRestricted7() {
        return false;
    }

    public static boolean isRestricted8() {
        return false;
    }

    public static boolean isRestricted9() {
        return false;
    }

    public static boolean isRestricted10() {
        return false;
    }

    public static boolean isRestricted11() {
        return false;
    }

    public static boolean isRestricted12() {
        return false;
    }

    public static boolean isRestricted13() {
        return false;
    }

    public static boolean isRestricted14() {
        return false;
    }

    public static boolean isRestricted15() {
        return false;
    }

    public static boolean isRestricted16() {
        return false;
    }

    public static boolean isRestricted17() {
        return false;
    }

    public static boolean isRestricted18() {
        return false;
    }

    public static boolean isRestricted19() {
        return false;
    }

    public static boolean isRestrictedRom() {
        return false;
    }

    public static boolean isCustomRom() {
        return false;
    }
}
