/*
 * Calls CommerceProviderImpl.showAd for slots 0 and 1 and follows each call to the ad page it
 * starts. The started intent is taken from the application shadow's queue, used to build and set
 * up AdActivityWrapper, and the page's single close button is clicked. The anonymous callbacks
 * share one counter, which must equal slot + 1 after each round, so each callback fires exactly
 * once.
 */
package com.special.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ad.dialog.AdActivityWrapper;

import com.special.assistant.R;
import com.special.commerce.provider.CommerceProviderImpl;
import com.special.connector.commerce.CommerceCallback;
import com.special.connector.commerce.ICommerceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommerceProviderTest {

    @Test
    public void showAdOpensTheAdPageOfTheSlotsPlacementAndReportsItsEnd() {
        // A one-element array lets the anonymous callback change a count the test reads, since
        // captured locals must be effectively final.
        final int[] finished = {0};
        ICommerceProvider provider = new CommerceProviderImpl();
        for (int slot = 0; slot < 2; slot++) {
            provider.showAd(slot, false, 0, 0, new CommerceCallback() {
                @Override
                public void onFinish() {
                    finished[0]++;
                }
            });
            // Idling runs whatever showAd posted to the main looper before the started-activity
            // queue is read.
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AdActivityWrapper.class.getName(), started.getComponent().getClassName());
            ActivityController<AdActivityWrapper> page = Robolectric.buildActivity(AdActivityWrapper.class, started).setup();
            // the slot's placement is a hidden cloud value, for which the ad SDK serves no ad: only the close button shows
            ViewGroup content = (ViewGroup) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(1, content.getChildCount());
            TextView close = (TextView) content.getChildAt(0);
            assertEquals(page.get().getString(R.string.ad_wrapper_close), close.getText().toString());
            close.performClick();
            assertTrue(page.get().isFinishing());
            // The count is checked after pause, stop and destroy, so a callback fired at the click
            // or during teardown both satisfy it.
            page.pause().stop().destroy();
            assertEquals(slot + 1, finished[0]);
        }
    }
}
