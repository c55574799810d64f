/*
 * Sends a record about a reason code and a text, thinned out when CloudConfig enables sampling.
 * With sampling on, isSampled(20) decides whether the call goes ahead; with it off, every call is
 * sent. The record carries the reason as a byte, the text, and a network code derived from a
 * stored string.
 */
package com.special.assistant.report;

import com.cmcm.ad.data.source.local.util.ValueStore;
import com.special.assistant.StringResolver;
import com.special.assistant.config.CloudConfig;
import com.special.base.application.BaseApplication;
import com.special.kinfoc.BaseReport;

import java.util.Random;

public class SampledReport extends BaseReport {

    private SampledReport() {
        super(StringResolver.resolve(""));
    }

    public static void reportSampled(int reason) {
        // A single space is used as the text when none is given.
        reportSampledWith(reason, " ");
    }

    public static void reportSampledWith(int reason, String what) {
        // While the flag is set, only about one call in 20 is reported.
        if (CloudConfig.isReportSamplingEnabled()) {
            if (!SampledReport.isSampled(20)) {
                return;
            }
        }

        SampledReport report = new SampledReport();
        report.reset();
        report.putByte(StringResolver.resolve(""), (byte) reason);
        report.putByte(StringResolver.resolve(""), (byte) reason);
        report.putString(StringResolver.resolve(""), what);
        report.putByte(StringResolver.resolve(""), (byte) SampledReport.getNetworkCode());
        report.send();
    }

    /**
     * Returns 2, 4, 8 or 16 for the first of four resolved strings that equals the stored value,
     * or 0 when none does.
     */
    private static int getNetworkCode() {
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


    // True with a probability of 1/n; n below 1 counts as 1.
    protected static boolean isSampled(int n) {
        if (n <= 0) {
            n = 1;
        }
        // Seeding from the clock means that calls within the same millisecond get the same
        // outcome.
        long seed = System.currentTimeMillis();
        return new Random(seed).nextInt(n) == 0;
    }
}
