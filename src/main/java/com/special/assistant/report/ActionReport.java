/*
 * Each call builds a fresh record, puts action, result, an extra value and a constant 1 as bytes
 * under keys from StringResolver, and sends it; the private constructor means records come only
 * from reportTriple.
 */
package com.special.assistant.report;

import com.special.assistant.StringResolver;
import com.special.kinfoc.BaseReport;

public class ActionReport extends BaseReport {
    public static void reportPair(int action, int result) {
        // The extra field defaults to 0.
        reportTriple(action, result, 0);
    }

    public static void reportTriple(int action, int result, int extra) {
        ActionReport report = new ActionReport();
        report.reset();
        report.putByte(StringResolver.resolve(""), (byte) action);
        report.putByte(StringResolver.resolve(""), (byte) result);
        report.putByte(StringResolver.resolve(""), (byte) extra);
        report.putByte(StringResolver.resolve(""), (byte) 1);
        report.send();
    }

    private ActionReport() {
        super(StringResolver.resolve(""));
    }
}
