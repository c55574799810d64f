/*
 * Robolectric tests for AssistantPrefs: a timestamp map stored as JSON and read back, and
 * PreferenceCounter's daily counter watched through a change listener on the same
 * SharedPreferences file, which is named after the AssistantPrefs class.
 */
package com.special.assistant.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.assistant.device.PreferenceCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefsAndCloudTest {

    @Test
    public void wifiTimestampMapSurvivesAsJson() {
        HashMap<String, Long> map = new HashMap<>();
        map.put("home", 42L);
        AssistantPrefs.getInstance().setTimestampMap(map);
        // The value survives the JSON round trip as a Long equal to 42.
        assertEquals(Long.valueOf(42L), AssistantPrefs.getInstance().getTimestampMap().get("home"));
        AssistantPrefs.getInstance().putString("", "");
        assertTrue(AssistantPrefs.getInstance().getTimestampMap().isEmpty());
    }

    @Test
    public void dailyCountStartsAtOneOnANewDay() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(AssistantPrefs.class.getName(), Context.MODE_PRIVATE);
        // the count and its day share one (hidden) key with the start-up's sync time: clear it for a new day
        prefs.edit().remove("").commit();
        // Collects the value after each write in write order, so an index names a step of the
        // increment.
        final List<Object> written = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Reads the whole map at callback time, so a removed key records null.
                written.add(sharedPreferences.getAll().get(key));
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);
        PreferenceCounter.incrementCount();
        // the reset, then the day's count, then the check time
        assertEquals(1, written.get(1));
    }
}
