/*
 * Checks that the device-info report writes its row to the log under the reporter's tag, with the
 * source number inside the row.
 */
package com.special.home.stat;

import static org.junit.Assert.assertTrue;

import com.special.kinfoc.KinfocReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportRowsTest {

    /**
     * Returns the newest message logged under the tag; it throws if nothing was logged there.
     */
    private static String lastRow(String tag) {
        List<ShadowLog.LogItem> rows = ShadowLog.getLogsForTag(tag);
        return rows.get(rows.size() - 1).msg;
    }

    @Test
    public void deviceInfoRowCarriesTheSource() {
        DeviceInfoReporter.reportDeviceInfo(3);
        assertTrue(lastRow(KinfocReporter.LOG_TAG).contains("3001000"));
    }
}
