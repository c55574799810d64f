/*
 * Robolectric checks of the splash control rules: how SplashConfig derives its ad timeout and
 * chooses a display type from its saved counts, when RefreshPolicy allows a refresh, and which
 * keys ServiceRouter.dispatch accepts.
 */
package com.special.splash.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.special.splash.prefs.SplashPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashControlTest {

    @Test
    public void adTimeoutIsTheClampedCloudValuePlusFifty() {
        int base = SplashConfig.getBaseTimeout();
        // Whatever base is read must lie in 3500..7000, and the timeout adds 50, so a base of 3500
        // gives 3550.
        assertTrue(base >= 3500 && base <= 7000);
        assertEquals(base + 50, SplashConfig.getTimeout());
        assertEquals(5, SplashConfig.getCountDownSeconds());
    }

    @Test
    public void displayTypeStaysTtUnderItsLimitAndAGdtShowResetsTheTtCount() {
        assertEquals(1, SplashConfig.getDisplayType());
        // Four saved increments of the second count still leave the display type at 1.
        for (int i = 0; i < 4; i++) {
            SplashConfig.saveSecondCount(SplashConfig.getSecondCount() + 1);
        }
        assertEquals(4, SplashConfig.getSecondCount());
        assertEquals(1, SplashConfig.getDisplayType());

        // Saving the first count at its limit resets the second count to 0.
        SplashConfig.saveFirstCount(SplashConfig.getFirstLimit());
        assertEquals(0, SplashConfig.getSecondCount());
    }

    @Test
    public void refreshOnlyAfterTheIntervalHasPassed() {
        RefreshPolicy.getInstance().markRefreshed();
        assertFalse(RefreshPolicy.getInstance().shouldRefresh());

        // Backdating the stored time by 31 s makes shouldRefresh true, so the interval can be no
        // longer than 31 s.
        SplashPrefs.getInstance().putLong(RefreshPolicy.timeKey, System.currentTimeMillis() - 31000L);
        assertTrue(RefreshPolicy.getInstance().shouldRefresh());
    }

    @Test
    public void dispatchRefusesAnEmptyKeyAndTakesAnyOther() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ServiceRouter.dispatch(app, ""));
        // A non-empty key is accepted even when it matches nothing, and no activity is started for
        // it.
        assertTrue(ServiceRouter.dispatch(app, "unknown"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
