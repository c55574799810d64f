/*
 * Every static overload funnels into reportFull, which builds a new record and sends five fields:
 * type, action, source, an int index and an ad type. The overloads differ only in which fields
 * they fix: each passes 1 as the action, and index and ad type default to 0 unless given.
 */
package com.special.assistant.report;

import com.cmcm.ad.core.bean.AdInfo;
import com.special.assistant.StringResolver;
import com.special.kinfoc.BaseReport;

public class AdEventReport extends BaseReport {
    public AdEventReport() {
        super(StringResolver.resolve(""));
        this.reset();
    }
    public static void report(byte action, int source) {
        reportFull(action, (byte) 1, (byte) source, 0, (byte) 0);
    }

    public static void report(int index, int source) {
        reportIndexed(index, source);
    }

    public static void report(byte action, int source, AdInfo ad) {
        reportWithAd(action, source, ad);
    }

    public static void reportWithAd(byte action, int source, AdInfo ad) {
        // A null ad is reported with ad type 0 instead of failing.
        byte adType = ad == null ? (byte) 0 : ad.getAdType();
        reportFull(action, (byte) 1, (byte) source, 0, adType);
    }

    public static void reportIndexed(int index, int source) {
        // The type is fixed at 3 here, and the index travels as a full int rather than a byte.
        reportFull((byte) 3, (byte) 1, (byte) source, index, (byte) 0);
    }

    public static void reportFull(byte type, byte action, byte source, int index, byte adType) {
        AdEventReport report = new AdEventReport();
        report.putByte(StringResolver.resolve(""), type);
        report.putByte(StringResolver.resolve(""), action);
        report.putByte(StringResolver.resolve(""), source);
        report.putInt(StringResolver.resolve(""), index);
        report.putByte(StringResolver.resolve(""), adType);
        report.send();
    }
}
