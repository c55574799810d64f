package com.special.splash;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.android.arouter.exception.HandlerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            while (!(cause instanceof HandlerException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof HandlerException);
            assertTrue(Arrays.toString(cause.getStackTrace()).contains("SplashAdActivity.openResultPage"));
        }
    }

    @Test
    public void webPageStartEndsAtTheHiddenAppConfigRoute() {
        try {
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
}
