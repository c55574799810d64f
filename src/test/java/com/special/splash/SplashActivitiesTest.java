/*
 * Robolectric tests that drive the splash launcher (SplashAdActivity) and the web-page starter
 * (SplashWebViewActivity) until an ARouter HandlerException stops them. Each test names the
 * stopping point by a method name found in the exception's stack frames. The third test never
 * calls onCreate: it builds the launcher without lifecycle calls, hands it a forward intent
 * through readIntentExtras, and then fires both timeout paths through private fields read by
 * reflection. Each timeout check expects exactly one started activity and a finishing launcher.
 */
package com.special.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.cmcm.ad.third_ad.tt.ThirdPartyListener;
import com.special.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The launcher and the web page run until their first hidden ARouter path, which ARouter refuses. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivitiesTest {

    @Test
    public void launcherStartsAndEndsAtTheHiddenResultPageRoute() {
        try {
            Robolectric.buildActivity(SplashAdActivity.class).setup();
            fail("the result page route is hidden");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // Walks the cause chain, since the exception may arrive wrapped; the loop stops at the
            // first HandlerException or at the last cause, and in the second case the assertion
            // below fails.
            while (!(cause instanceof HandlerException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof HandlerException);
            // Matching the frame name shows the refusal came from openResultPage and not from some
            // other route lookup in the launcher.
            assertTrue(Arrays.toString(cause.getStackTrace()).contains("SplashAdActivity.openResultPage"));
        }
    }

    @Test
    public void webPageStartEndsAtTheHiddenAppConfigRoute() {
        try {
            // Calling start triggers initialisation of SplashWebViewActivity; a failure there
            // reaches the caller as ExceptionInInitializerError, with the thrown exception as its
            // cause.
            SplashWebViewActivity.start(RuntimeEnvironment.getApplication(), 5);
            fail("the app config provider route is hidden");
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof HandlerException);
            assertTrue(Arrays.toString(e.getCause().getStackTrace()).contains("ProviderAccessor.getAppChannel"));
        } catch (NoClassDefFoundError e) {
            // another test of this run started the page first: its class initialisation already failed
            assertTrue(e.getMessage().contains("SplashWebViewActivity"));
        }
    }

    /** onCreate stops at the hidden result route, so the launcher's steps run on a built page. */
    @Test
    public void launcherForwardsOnlyToExportedPagesAndLeavesOnceOnTimeout() {
        // readIntentExtras drops a forward to HomeActivity, so forwardIntent stays null.
        assertNull(ReflectionHelpers.getField(forwardingTo(HomeActivity.class), "forwardIntent"));

        // The stored timeout task is run directly, so no looper time has to pass; the launcher
        // must then leave exactly once.
        SplashAdActivity adTimeout = forwardingTo(SplashAdActivity.class);
        ((Runnable) ReflectionHelpers.getField(adTimeout, "timeoutRunnable")).run();
        assertLeftOnce(adTimeout);

        // The third-party listener's onTimeout is the second way out and must also start one
        // activity and finish.
        SplashAdActivity thirdPartyTimeout = forwardingTo(SplashAdActivity.class);
        ((ThirdPartyListener) ReflectionHelpers.getField(thirdPartyTimeout, "adListener")).onTimeout();
        assertLeftOnce(thirdPartyTimeout);
    }

    /**
     * Builds the launcher with get(), so no lifecycle method runs. It then wraps the target intent
     * as an extra under the key SplashStrings.decrypt returns and calls the private
     * readIntentExtras by reflection to parse it.
     */
    private static SplashAdActivity forwardingTo(Class<?> page) {
        Intent forward = new Intent(RuntimeEnvironment.getApplication(), page);
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class,
                new Intent().putExtra(SplashStrings.decrypt(""), forward)).get();
        ReflectionHelpers.callInstanceMethod(splash, "readIntentExtras");
        return splash;
    }

    private static void assertLeftOnce(SplashAdActivity splash) {
        // getNextStartedActivity removes the intent it returns, so this takes the first start and
        // the next line proves there was no second.
        assertEquals(SplashAdActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
