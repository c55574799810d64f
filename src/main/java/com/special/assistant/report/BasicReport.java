/*
 * Sends one record per call holding two byte fields, action then result, each under a key from
 * StringResolver.
 */
package com.special.assistant.report;

import com.special.assistant.StringResolver;
import com.special.kinfoc.BaseReport;

public class BasicReport extends BaseReport {
    public static void report(byte action, byte result) {
        BasicReport report = new BasicReport();
        report.putByte(StringResolver.resolve(""), action);
        report.putByte(StringResolver.resolve(""), result);


        report.send();
    }
    public BasicReport() {
        super(StringResolver.resolve(""));
    }
}
