/*
 * Drives the shared wallpaper guide against a Robolectric activity, with the stored retry count
 * set to 0 before each test. A try opens the live wallpaper picker, adds one retry and moves to
 * state 1. Once five tries are used, a try is refused and the state moves to 3. checkActivity, run
 * as a page resumes, asks the prompting page for the permission and moves to state 3, while any
 * other page leaves the guide waiting in state 1.
 */
package com.special.home.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.special.common.config.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGuideManagerTest {
    private FragmentActivity activity;
    /**
     * The guide is one shared instance, so its state carries from test to test; setUp resets only
     * the retry count.
     */
    private final WallpaperGuideManager guide = WallpaperGuideManager.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        AppSettings.getInstance().setRetryCount(0);
    }

    @Test
    public void firstTryPromptsForTheLiveWallpaperAndCountsTheRetry() {
        assertTrue(guide.tryShowWallpaperGuide(activity));
        assertEquals(1, guide.getState());
        assertEquals(1, AppSettings.getInstance().getRetryCount());
        Intent prompt = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, prompt.getAction());
    }

    @Test
    public void fifthRetryEndsTheGuide() {
        // Starting at 4, the next try raises the count to 5, which is where isRetryExhausted turns
        // true.
        AppSettings.getInstance().setRetryCount(4);
        assertFalse(guide.isRetryExhausted());
        assertTrue(guide.tryShowWallpaperGuide(activity));
        assertTrue(guide.isRetryExhausted());
        guide.setState(0);
        assertFalse(guide.tryShowWallpaperGuide(activity));
        assertEquals(3, guide.getState());
    }

    @Test
    public void returningToThePromptingPageAsksForThePermission() {
        guide.tryShowWallpaperGuide(activity);
        Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(guide.checkActivity(activity));
        assertEquals(112, Shadows.shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(3, guide.getState());
    }

    @Test
    public void anotherResumedPageWaits() {
        guide.tryShowWallpaperGuide(activity);
        // This page's local class name differs from the prompting page's. checkActivity still
        // returns true, but the state stays at 1.
        assertTrue(guide.checkActivity(new FragmentActivity() {
            @Override
            public String getLocalClassName() {
                return "other";
            }
        }));
        assertEquals(1, guide.getState());
    }
}
