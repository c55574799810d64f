/*
 * Checks that the report helpers write rows to the log under the "kinfoc" tag, reading back the
 * text of the last row. clearLog empties the log before each test, so row counts start at zero.
 * Each row ends with "] =" followed by the one value kept under the empty column name.
 */
package com.special.assistant.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.special.assistant.model.PlacementType;
import com.special.base.application.BaseApplication;
import com.special.kinfoc.KinfocConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    private static List<ShadowLog.LogItem> rows() {
        return ShadowLog.getLogsForTag("kinfoc");
    }

    /** Column names are hidden, so a row keeps the last value written under the one empty name. */
    private static String lastRow() {
        List<ShadowLog.LogItem> rows = rows();
        return rows.get(rows.size() - 1).msg;
    }

    @Test
    public void assistantRowIsWrittenWithTheStatsHeader() {
        KinfocConfig.setChannel("ch7");
        // A single call writes exactly one row, with value 1, the channel set on the previous line
        // and the fixed build stamp.
        ActionReport.reportPair(8, 2);
        assertEquals(1, rows().size());
        assertTrue(lastRow(), lastRow().endsWith("] =1"));
        assertTrue(lastRow(), lastRow().contains("channel=ch7"));
        assertTrue(lastRow(), lastRow().contains("build=20220516181130"));
    }

    @Test
    public void networkCodeComesFromTheAdSdkValueStore() {
        // Before the store is changed, both the network report and the sampled report end with
        // code 2.
        NetworkReport.report(1, 6);
        assertTrue(lastRow(), lastRow().endsWith("] =2"));
        SampledReport.reportSampled(4);
        assertTrue(lastRow(), lastRow().endsWith("] =2"));
        // a stored network type that matches none of the known ones gives code 0
        BaseApplication.getContext().getSharedPreferences("ad_value_store", Context.MODE_PRIVATE)
                .edit().putString("", "5g").commit();
        NetworkReport.report(1, 6);
        assertTrue(lastRow(), lastRow().endsWith("] =0"));
        // The placement row ends with 4 while the network code is now 0, so its value does not
        // come from the network code.
        PlacementReport.report(PlacementType.SECONDARY, 1, 2, 3, 4);
        assertTrue(lastRow(), lastRow().endsWith("] =4"));
    }
}
