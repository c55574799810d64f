/*
 * Checks that SplashReport.report logs exactly one entry under the tag kinfoc, and how
 * toResultCode maps display types to result codes.
 */
package com.special.splash.report;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashReportTest {

    @Test
    public void reportWritesOneRowToTheLog() {
        // Comparing with the count taken before means entries already logged under the tag don't
        // matter.
        int before = ShadowLog.getLogsForTag("kinfoc").size();
        SplashReport.report((byte) 1, (byte) 0, (byte) 0, 0L, 0L, 0, 1, 1);
        assertEquals(before + 1, ShadowLog.getLogsForTag("kinfoc").size());
    }

    @Test
    public void displayTypeMapsToItsResultCode() {
        assertEquals(2, SplashReport.toResultCode(1));
        assertEquals(3, SplashReport.toResultCode(2));
        assertEquals(4, SplashReport.toResultCode(3));
        // Type 5 has no mapping here and yields 0.
        assertEquals(0, SplashReport.toResultCode(5));
    }
}
