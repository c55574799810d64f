/*
 * Robolectric tests that call AdController through the IAssistantProvider interface, as its
 * callers would. startAssistant on a clean-fail page is followed through the ad wrapper activity
 * to the result page, and handleEvent, openAssistant and onAssistantLaunch are each checked for
 * the page or state they reach.
 */
package com.special.assistant.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.config.SessionState;
import com.special.connector.assistant.IAssistantProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

import app.ad.dialog.AdActivityWrapper;
import app.ad.dialog.CleanFailResultActivity;
import app.ad.dialog.CleanResultActivity;

/** Job J6: the assistant provider as its callers call it. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final IAssistantProvider provider = new AdController();

    @Test
    public void startAssistantShowsAVideoAdThenTheResultPage() throws Exception {
        // the page's and the controller's 10-s guards keep their times in statics, which outlive a test
        for (Class<?> type : new Class<?>[]{CleanFailResultActivity.class, AdController.class}) {
            // The field names differ: lastShownTime on the controller, lastLaunchTime on the page.
            Field last = type.getDeclaredField(type == AdController.class ? "lastShownTime" : "lastLaunchTime");
            last.setAccessible(true);
            last.set(null, 0L);
        }
        CleanFailResultActivity page = Robolectric.buildActivity(CleanFailResultActivity.class).setup().get();
        // Started from the page, so the page's shadow records the starts that follow.
        provider.startAssistant(page, 103, 7);
        ShadowLooper.idleMainLooper();

        // The first start is the ad wrapper.
        Intent adIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(AdActivityWrapper.class.getName(), adIntent.getComponent().getClassName());
        ActivityController<AdActivityWrapper> ad = Robolectric.buildActivity(AdActivityWrapper.class, adIntent).setup();
        // Taking the ad page through its whole lifecycle leads to the next start, the result page,
        // while the clean-fail page finishes.
        ad.pause().stop().destroy();

        assertEquals(CleanResultActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherCallerNamesReachTheirJobs() {
        // Same setup as the out-scene tests, so event 3 reaches the ad popup task.
        ShadowSettings.setCanDrawOverlays(true);
        AssistantPrefs.getInstance().setLastUpdateTime(0L);
        provider.handleEvent(3);
        ShadowLooper.idleMainLooper();
        assertEquals(AdActivityWrapper.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        provider.openAssistant();
        // openAssistant stamps the session's last active time.
        assertTrue(SessionState.getInstance().getLastActiveTime() > 0);

        // Type 105 opens the clean-fail page from the Application context, hence the new-task
        // flag.
        provider.onAssistantLaunch(app, 105);
        Intent failPage = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanFailResultActivity.class.getName(), failPage.getComponent().getClassName());
        assertTrue((failPage.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
