package com.special.assistant.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ad.dialog.ScreenLockActivity;
import app.provider.LockerProvider;
import app.settings.CloudSettings;
import app.settings.TimestampStore;

import com.special.common.config.CloudConfigHelper;
import com.special.connector.locker.ILockerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PrefsAndCloudTest {

    @Test
    public void wifiTimestampMapSurvivesAsJson() {
        HashMap<String, Long> map = new HashMap<>();
        map.put("home", 42L);
        AssistantPrefs.getInstance().setTimestampMap(map);
        assertEquals(Long.valueOf(42L), AssistantPrefs.getInstance().getTimestampMap().get("home"));
        AssistantPrefs.getInstance().putString("", "");
        assertTrue(AssistantPrefs.getInstance().getTimestampMap().isEmpty());
    }

    @Test
    public void timestampStoreKeepsTheLastShowTime() {
        TimestampStore.getInstance().setLastShowTime(1234L);
        assertEquals(1234L, TimestampStore.getInstance().getLastShowTime());
    }

    @Test
    public void cloudSwitchesFallBackToTheCodesDefaults() {
        assertTrue(CloudConfigReader.isEnabledFlag());
        assertEquals(3, CloudConfigHelper.getWallpaperShowTimes());
        assertEquals(30 * 60 * 1000L, CloudConfigHelper.getDialogAdInterval());
        assertTrue(CloudConfigHelper.isPrimaryChannelEnabled());
        assertTrue(CloudConfigHelper.isSecondaryChannelEnabled());
        assertEquals(500, CloudSettings.getMaxDelay());
        // no cloud level configured: the close-time window does not hold the ad back
        assertTrue(CloudSettings.shouldShowAd());
    }

    @Test
    public void lockerProviderAnswersUnderTheFacadesNames() {
        ILockerProvider provider = new LockerProvider();
        ScreenLockActivity.resumeAllowed = false;
        ScreenLockActivity.pendingRoute = 5;
        assertFalse(provider.isLockerEnabled());
        assertEquals(5, provider.getLockerState());
        ScreenLockActivity.resumeAllowed = true;
        assertTrue(provider.isLockerEnabled());
    }
}
