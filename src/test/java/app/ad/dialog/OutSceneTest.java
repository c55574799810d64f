/*
 * Robolectric tests for the out-of-app scene tasks: SceneShowManager runs a scene's tasks, the ad
 * popup task gates on overlay permission and on a warm-up after launch, and the factory maps type
 * numbers to task classes. The tests share the SceneShowManager and AdManager singletons and the
 * prefs, so each test sets the overlay permission and the last update time it needs before acting.
 */
package app.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cmcm.ad.AdManager;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.config.CloudConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;


/** Jobs 8-10: the out-of-app scene tasks, tried in the cloud order until one shows. */
@RunWith(RobolectricTestRunner.class)
public class OutSceneTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showSceneRunsThePrecheckThenTheAdPopup() {
        // Without the overlay permission the ad popup refuses, as adPopupStopsAtItsGates shows.
        ShadowSettings.setCanDrawOverlays(true);
        // the last scene and the last ad check were long ago (both live under the hidden pref key)
        AssistantPrefs.getInstance().setLastUpdateTime(0L);
        SceneShowManager.getInstance().showScene(app, 3);
        // Runs posted work so the ad load and the activity start happen before the asserts.
        ShadowLooper.idleMainLooper();

        assertNotNull(AdManager.getInstance().getAd(CloudConfig.getNativePlacementId(), true));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivityWrapper.class.getName(), started.getComponent().getClassName());
        // The start comes from an Application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // a failed task hands on to the next one; after the last nothing is left
        SceneShowManager.getInstance().tryShowScene(app, 3, 1);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void adPopupStopsAtItsGates() {
        AssistantPrefs.getInstance().setLastUpdateTime(0L);
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(new OutSceneAdTask().show(app, 3));
        // within the warm-up after the app was opened
        ShadowSettings.setCanDrawOverlays(true);
        // Records an app launch just now; this alone turns the show result false here.
        TrampolineActivity.reportLaunch();
        assertFalse(new OutSceneAdTask().show(app, 3));
        ShadowLooper.idleMainLooper();
        // Neither refused call may have started an activity, even after posted work has run.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void factoryMapsTaskTypes() {
        assertTrue(OutSceneTaskFactory.createShowTask(1) instanceof RetryAppLauncher);
        assertTrue(OutSceneTaskFactory.createShowTask(2) instanceof OutSceneAdTask);
        assertTrue(OutSceneTaskFactory.createShowTask(3) instanceof OutSceneTask3);
        assertTrue(OutSceneTaskFactory.createShowTask(4) instanceof RandomDelayAppLauncher);
        assertTrue(OutSceneTaskFactory.createShowTask(7) instanceof CloudAppLauncher);
        assertTrue(OutSceneTaskFactory.createShowTask(8) instanceof AdPrecheck);
        // Type 6 maps to no task, so the factory returns null rather than some default.
        assertNull(OutSceneTaskFactory.createShowTask(6));
    }

    @Test
    public void launcherTasksOpenTheScenePages() {
        // Each launcher task must report success for scene 4 and start its own page.
        assertTrue(new RetryAppLauncher().show(app, 4));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new OutSceneTask3().show(app, 4));
        assertEquals(CleanCardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
