/*
 * Wi-Fi connection report: report() creates a new instance, writes event code and event type
 * through private chained setters, and sends it at once.
 */
package com.special.home.stat;

import com.special.home.StringDecryptor;
import com.special.kinfoc.BaseReport;

public class WifiConnectReport extends BaseReport {

    public WifiConnectReport() {
        super(StringDecryptor.decrypt(""));
    }

    private WifiConnectReport setEventType(byte type) {
        setByte(StringDecryptor.decrypt(""), type);
        return this;
    }

    private WifiConnectReport setEventCode(byte code) {
        setByte(StringDecryptor.decrypt(""), code);
        return this;
    }

    /**
     * The argument order is eventCode first, then eventType; swapping them at a call site stores
     * each value under the other field.
     */
    public static void report(byte eventCode, byte eventType) {
        new WifiConnectReport().setEventCode(eventCode)
                .setEventType(eventType)
                .send();
    }

}
