package com.special.assistant.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
