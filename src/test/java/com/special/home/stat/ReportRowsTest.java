package com.special.home.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.special.home.prefs.HomePrefs;
import com.special.home.prefs.PermissionPrefs;
import com.special.kinfoc.KinfocReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportRowsTest {

    private static String lastRow(String tag) {
        List<ShadowLog.LogItem> rows = ShadowLog.getLogsForTag(tag);
        return rows.get(rows.size() - 1).msg;
    }

    @Test
    public void clickReportWritesOneRow() {
        ClickReport.reportThree((byte) 2, (byte) 15, (byte) 7);
        assertEquals(1, ShadowLog.getLogsForTag("kinfoc").size());
        assertTrue(lastRow("kinfoc").endsWith("=7"));
    }

    @Test
    public void deviceInfoRowCarriesTheSource() {
        DeviceInfoReporter.reportDeviceInfo(3);
        assertTrue(lastRow(KinfocReporter.LOG_TAG).contains("3001000"));
    }

    @Test
    public void prefsKeepLaunchCountAndFlags() {
        // every HomePrefs key is the same hidden (empty) string: start it as an int
        HomePrefs.getInstance().setLastRequestCode(0);
        HomePrefs.getInstance().incrementLaunchCount();
        HomePrefs.getInstance().incrementLaunchCount();
        assertEquals(2, HomePrefs.getInstance().getLaunchCount());
        PermissionPrefs.getInstance().setKeyThird(true);
        assertTrue(PermissionPrefs.getInstance().isKeyThird());
    }
}
