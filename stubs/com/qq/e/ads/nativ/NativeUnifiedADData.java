package com.qq.e.ads.nativ;

/**
 * Stand-in for Tencent GDT's unified native ad data.
 */
public interface NativeUnifiedADData {

    boolean isAppAd();

    int getAppStatus();
}
