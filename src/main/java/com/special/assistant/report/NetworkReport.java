/*
 * Builds and sends one record per call with five byte fields: action, result, the current hour, a
 * code and a network type. The hour and the network type are read by the private helpers at send
 * time, so callers supply only action, result and code.
 */
package com.special.assistant.report;

import com.cmcm.ad.data.source.local.util.ValueStore;
import com.special.assistant.StringResolver;
import com.special.base.application.BaseApplication;
import com.special.kinfoc.BaseReport;

import java.util.Calendar;

public class NetworkReport extends BaseReport {

    public static void report(int action, int result) {
        report(action, result, 0);
    }

    public static void report(int action, int result, int code) {
        NetworkReport report = new NetworkReport();
        report.reset();
        // The byte cast keeps only the low eight bits, so an action of 300 is stored as 44 and 200
        // as -56.
        report.putByte(StringResolver.resolve(""), (byte) action);
        report.putByte(StringResolver.resolve(""), (byte) result);
        report.putByte(StringResolver.resolve(""), (byte) NetworkReport.getHourOfDay());
        report.putByte(StringResolver.resolve(""), (byte) code);
        report.putByte(StringResolver.resolve(""), (byte) NetworkReport.getNetworkType());
        report.send();
    }

    private NetworkReport() {
        super(StringResolver.resolve(""));
    }

    /**
     * Uses the default time zone; HOUR_OF_DAY runs from 0 to 23, so the byte cast never loses
     * data.
     */
    private static int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Compares the stored string with four resolved values in order and returns 2, 4, 8 or 16 for
     * the first match, or 0 if none matches.
     */
    private static int getNetworkType() {
        int type = 0;
        String source = ValueStore.getString(BaseApplication.getContext(), StringResolver.resolve(""));
        if (source.equals(StringResolver.resolve(""))) {
            type = 2;
        } else {
            if (source.equals(StringResolver.resolve(""))) {
                type = 4;
            } else {
                if (source.equals(StringResolver.resolve(""))) {
                    type = 8;
                } else {
                    if (source.equals(StringResolver.resolve(""))) {
                        type = 16;
                    }
                }
            }
        }

        return type;
    }
}
