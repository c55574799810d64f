/*
 * Robolectric tests for the ad gates: AdGate's hour-window level, daily cap, reminder throttle and
 * recent-show check, DateUtil's minute and fifteen-minute throttles, ConfigParser with no cloud
 * config, and ScreenUtil.randomInRange. Hour-dependent checks move the default time zone so the
 * current moment lands in a chosen hour, and restoreZone puts the saved zone back after each test.
 */
package com.special.assistant.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.special.assistant.config.AssistantPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    /** Picks the zone in which the current moment falls in the given hour of the day. */
    private static void atHour(int hour) {
        // Example: at UTC hour 22 with target 4, (4-22)%24 is -18, plus 24 is 6, mod 24 stays 6,
        // so GMT+6.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        // Offsets over 12 go negative: target 2 at UTC hour 10 gives 16, then -8, so GMT-8.
        if (offset > 12) {
            offset -= 24;
        }
        // %+d always prints a sign, giving ids such as GMT+6 or GMT-8.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        // Confirms the shift produced the target hour before the gate reads the clock.
        assertEquals(hour, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void levelFollowsTheDefaultHourWindows() {
        // the counters and the start-up's sync time share one (hidden) pref key: no counts yet
        AssistantPrefs.getInstance().putInt("", 0);
        int[][] hourToLevel = {{4, 1}, {7, 1}, {10, 1}, {13, 3}, {16, 5}, {20, 2}, {2, 4}};
        for (int[] pair : hourToLevel) {
            atHour(pair[0]);
            assertEquals("hour " + pair[0], pair[1], AdGate.computeAdLevel());
        }
    }

    @Test
    public void dailyCapReachedClosesTheAssistant() {
        atHour(7);
        // every counter is stored under the same (hidden) key, so this reaches the cap of every level
        AssistantPrefs.getInstance().putInt("", 3);
        assertFalse(AdGate.isUnderDailyCap(3));
        assertEquals(0, AdGate.computeAdLevel());
    }

    @Test
    public void reminderShownJustNowThrottlesTheAd() {
        AssistantPrefs.getInstance().setLastReminderTime(System.currentTimeMillis());
        assertFalse(AdGate.isAdAllowedNow(3));
    }

    @Test
    public void noReminderYetAllowsTheAdOnlyWithADailyAllowance() {
        AssistantPrefs.getInstance().putLong("", 0L);
        // A zero reminder time with an allowance of 3 passes; an allowance of 0 fails even so.
        assertTrue(AdGate.isAdAllowedNow(3));
        AssistantPrefs.getInstance().putLong("", 0L);
        assertFalse(AdGate.isAdAllowedNow(0));
    }

    @Test
    public void syncWithinTenSecondsCountsAsRecentlyShown() {
        AssistantPrefs.getInstance().setLastSyncTime();
        // A sync stamped now is within 10 s; one 11 s ago is outside.
        assertTrue(AdGate.isRecentlyShown());
        AssistantPrefs.getInstance().putLong("", System.currentTimeMillis() - 11000);
        assertFalse(AdGate.isRecentlyShown());
    }

    @Test
    public void dateUtilThrottlesByMinuteAndQuarterHour() {
        DateUtil.setLastShowTime(0L);
        assertTrue(DateUtil.canShow());
        // The first canShow passes and the second at once fails, so canShow records its own show
        // time.
        assertFalse(DateUtil.canShow());
        DateUtil.setLastShowTime(System.currentTimeMillis());
        assertFalse(DateUtil.isFifteenMinutesElapsed());
        DateUtil.setLastShowTime(System.currentTimeMillis() - 16 * 60 * 1000);
        assertTrue(DateUtil.isFifteenMinutesElapsed());
        // Time zero lies on a different day from now.
        assertTrue(AdGate.isDifferentDay(System.currentTimeMillis(), 0L));
    }

    @Test
    public void configParserRefusesTheEmptyCloudConfig() {
        ConfigParser parser = new ConfigParser(org.robolectric.RuntimeEnvironment.getApplication());
        assertFalse(parser.loadConfig());
        assertFalse(parser.loadItems());
        assertTrue(parser.getCache().getCardInfos().isEmpty());
    }

    @Test
    public void randomInRangeStaysInsideTheRange() {
        for (int i = 0; i < 200; i++) {
            // Repeated because the value is random; both ends, 7 and 12, are allowed.
            int value = ScreenUtil.randomInRange(7, 12);
            assertTrue(String.valueOf(value), value >= 7 && value <= 12);
        }
    }
}
