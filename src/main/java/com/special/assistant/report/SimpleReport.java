/*
 * Sends one record per call with action, source, an int index and an ad byte; report fixes the
 * index at 0, reportTyped fixes the action at 3, and both route through reportFull.
 */
package com.special.assistant.report;

import com.special.assistant.StringResolver;
import com.special.kinfoc.BaseReport;

public class SimpleReport extends BaseReport {
    public static void report(byte item, int source, int index) {
        // Here the third argument becomes the ad byte, not the index.
        reportFull(item, (byte) source, 0, (byte) index);
    }

    public static void reportTyped(int index, int source, int ad) {
        reportFull((byte) 3, (byte) source, index, (byte) ad);
    }

    public static void reportFull(byte action, byte source, int index, byte ad) {
        SimpleReport report = new SimpleReport();
        report.putByte(StringResolver.resolve(""), action);
        report.putByte(StringResolver.resolve(""), source);
        report.putInt(StringResolver.resolve(""), index);
        report.putByte(StringResolver.resolve(""), ad);
        report.send();
    }

    public SimpleReport() {
        super(StringResolver.resolve(""));
        this.reset();
    }


}
