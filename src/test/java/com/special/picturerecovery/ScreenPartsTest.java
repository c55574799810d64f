/*
 * Tests two small screen parts plus the entry point: AdViewController shows its placeholder while
 * the ad loads and hides it once queued main-looper work runs, RecoveryToast.show is expected to
 * throw NullPointerException, and PhotoRecoveryActivity.start launches the list screen from a
 * non-activity context.
 */
package com.special.picturerecovery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.special.picturerecovery.ad.AdViewController;
import com.special.picturerecovery.scan.RecoveryToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenPartsTest {

    @Test
    public void adPlaceholderShowsWhileTheVideoAdLoadsAndHidesWhenItCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View placeholder = new View(activity);
        placeholder.setVisibility(View.GONE);
        new AdViewController(placeholder).showAd(activity);
        // showAd makes the placeholder visible at once, before any queued work runs.
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        // The placeholder hides only after queued main-looper work has run.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void toastEndsAtTheHiddenWindowServiceNameAndItsTargetStartsFromAnyContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // The test requires show() to throw NullPointerException; the fail call below marks
            // any run that completes normally.
            new RecoveryToast(activity).show();
            fail("the window service name is hidden");
        } catch (NullPointerException expected) {
            // getSystemService("") gives no WindowManager
        }

        PhotoRecoveryActivity.start(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoRecoveryActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, since
        // that context has no task of its own.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
