/*
 * Robolectric tests for the scene pages: a battery popup, a splash, a clean card, a clean-fail
 * result page and the assistant page, each driven through its activity lifecycle and the main
 * looper. Several pages guard relaunches with static times, so forgetEarlierLaunches resets them
 * by reflection before each test, and cleanFailTextsFollowTheType resets again per case. The
 * helpers build intents for the clean card and clean-fail page; the clean-card helper expects
 * create to throw a ClassCastException and returns the half-created activity for view checks.
 */
package app.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.ad.PlainAd;
import com.cmcm.ad.interfaces.IAd;
import com.special.assistant.R;
import com.special.assistant.StringResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import adsdk.api.base.core.callback.AdLoadCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Jobs 1-5: the out-of-app scene pages. */
@RunWith(RobolectricTestRunner.class)
public class ScenePagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetEarlierLaunches() throws Exception {
        // the 10-s relaunch guards keep their times in statics, which outlive a test
        setStatic(CleanFailResultActivity.class, "lastLaunchTime", 0L);
        setStatic(SplashActivity.class, "lastStopTime", 0L);
    }

    @Test
    public void batteryPopupShowsTitleAndAdAndReloads() {
        // setup runs create, start, resume and makes the window visible, so the views and the
        // first ad exist.
        ActivityController<BatteryOffActivity> page = Robolectric.buildActivity(BatteryOffActivity.class).setup();
        BatteryOffActivity activity = page.get();
        assertEquals(activity.getString(R.string.pluggin_off_battery_title), text(activity.findViewById(R.id.tv_title)));
        ViewGroup ads = activity.findViewById(R.id.fl_ad_container);
        // Kept to compare identity after the resume and after the reload delay.
        View first = ads.getChildAt(0);
        assertEquals(View.VISIBLE, ads.getVisibility());

        // a resume within the ad's valid time loads nothing
        page.pause().resume();
        ShadowLooper.idleMainLooper();
        // Same object, not just equal: a resume must not swap the ad view.
        assertTrue(first == ads.getChildAt(0));
        // after 7-12 s the ad is reloaded
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertNotSame(first, ads.getChildAt(0));

        // Closing through fl_close must finish the activity.
        activity.findViewById(R.id.fl_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashShowsItsAdThenFinishesAndRefusesARelaunchWithin10s() {
        ActivityController<SplashActivity> page = Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets the splash ad load post its view into the container.
        ShadowLooper.idleMainLooper();
        ViewGroup container = page.get().findViewById(R.id.splash_third_tt);
        assertEquals(1, container.getChildCount());
        assertFalse(page.get().isFinishing());
        // Six seconds on, the page has finished by itself.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(page.get().isFinishing());

        // Stopping records the stop time the relaunch guard reads, so a new splash created right
        // after finishes inside create.
        page.pause().stop();
        assertTrue(Robolectric.buildActivity(SplashActivity.class).create().get().isFinishing());
    }

    @Test
    public void cleanCardPicksItsLayoutBySceneAndEndsAtTheHiddenCounterKey() {
        // Scene 2 shows the junk layout with a random amount of 100-300 and one ad view, although
        // create threw part-way.
        CleanCardActivity junk = cleanCard(2);
        assertEquals(View.VISIBLE, junk.findViewById(R.id.junk_layout).getVisibility());
        int amount = Integer.parseInt(text(junk.findViewById(R.id.junk_num)));
        assertTrue(amount >= 100 && amount <= 300);
        assertEquals(1, ((ViewGroup) junk.findViewById(R.id.junk_fl_ad)).getChildCount());

        // Scene 1 shows the loading layout instead and hides the junk layout.
        CleanCardActivity speed = cleanCard(1);
        assertEquals(View.VISIBLE, speed.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, speed.findViewById(R.id.junk_layout).getVisibility());
    }

    @Test
    public void cleanFailTextsFollowTheType() throws Exception {
        // Each pair maps a fail type to its title: 101 and 102 share the clean title, and 106
        // falls back to the default title.
        int[][] cases = {{101, R.string.clean_fail_title}, {102, R.string.clean_fail_title},
                {103, R.string.boost_fail_title}, {104, R.string.cool_fail_title}, {105, R.string.battery_fail_title},
                {108, R.string.wifi_fail_title}, {106, R.string.clean_fail_title_def}};
        for (int[] c : cases) {
            // Reset per case, or the first page's launch would make the 10-s guard refuse the next
            // one.
            setStatic(CleanFailResultActivity.class, "lastLaunchTime", 0L);
            CleanFailResultActivity page = cleanFail(c[0]).setup().get();
            assertEquals(page.getString(c[1]), text(page.findViewById(R.id.assistant_install_title)));
        }
    }

    @Test
    public void cleanFailShowsAnAdClosesAfterTheCountdownAndIgnoresARelaunchWithin10s() throws Exception {
        // Starts the page through its static start with type 103; the check reads the flags of the
        // intent it issued.
        CleanFailResultActivity.start(app, 103, (byte) 2, 7, 5);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Builds the page from that exact intent so it sees the same extras.
        CleanFailResultActivity page = Robolectric.buildActivity(CleanFailResultActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.result_ad)).getChildCount());

        // A close during the countdown is ignored.
        page.findViewById(R.id.result_close).performClick();
        assertFalse(page.isFinishing());
        Thread.sleep(4500); // the countdown runs on a java.util.Timer
        // After 4.5 s the countdown has run out, so the same close now finishes the page.
        page.findViewById(R.id.result_close).performClick();
        assertTrue(page.isFinishing());

        // A second page within 10 s of the first launch finishes during create.
        assertTrue(cleanFail(103).create().get().isFinishing());
    }

    @Test
    public void cleanFailKeepsItsAdWhenALoadBringsNoUsableAd() throws Exception {
        CleanFailResultActivity page = cleanFail(103).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup ads = page.findViewById(R.id.result_ad);
        // the load callback of loadAd, as the ad SDK would answer it
        AdLoadCallback callback = null;
        // Scans numbered anonymous inner classes of the page until the first one that is an
        // AdLoadCallback, then builds it directly.
        for (int i = 1; callback == null; i++) {
            Class<?> type = Class.forName(CleanFailResultActivity.class.getName() + "$" + i);
            if (AdLoadCallback.class.isAssignableFrom(type)) {
                Constructor<?> make = type.getDeclaredConstructors()[0];
                Object[] args = new Object[make.getParameterCount()];
                for (int a = 0; a < args.length; a++) {
                    Class<?> p = make.getParameterTypes()[a];
                    // Fills each constructor argument by type: a long gets 0, an array gets a
                    // one-slot IAd holder, the page goes where it fits, and anything else gets the
                    // ad container.
                    args[a] = p == long.class ? 0L : p.isArray() ? new IAd[1] : p.isInstance(page) ? page : ads;
                }
                // Anonymous classes are not public, so their constructor needs setAccessible
                // before newInstance.
                make.setAccessible(true);
                callback = (AdLoadCallback) make.newInstance(args);
            }
        }
        // no ad, and an ad of a placement outside the page's list: the page and its ad stay
        callback.onAdsLoaded(new ArrayList<IAd>());
        callback.onAdsLoaded(Collections.<IAd>singletonList(new PlainAd("other")));
        ShadowLooper.idleMainLooper();
        // The single ad view from the page's own load is still the only child.
        assertEquals(1, ads.getChildCount());
        assertFalse(page.isFinishing());
    }

    @Test
    public void assistantRequestShowLaunchesThePageOrRefusesOnLowMemory() {
        // With normal memory the request returns true and starts the page after a short delay,
        // covered by idling 200 ms.
        assertTrue(AssistantActivity.requestShow(app, new PlainAd("assistant"), 3, null, 1));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AssistantActivity.class.getName(), started.getComponent().getClassName());

        ActivityManager.MemoryInfo low = new ActivityManager.MemoryInfo();
        low.lowMemory = true;
        // Reports low memory through the shadow ActivityManager, so the same request is refused.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(low);
        assertFalse(AssistantActivity.requestShow(app, new PlainAd("assistant"), 3, null, 1));
    }

    private CleanCardActivity cleanCard(int scene) {
        Intent intent = new Intent(app, CleanCardActivity.class).putExtra(CleanCardActivity.sceneExtraKey, scene);
        ActivityController<CleanCardActivity> page = Robolectric.buildActivity(CleanCardActivity.class, intent);
        try {
            // create is expected to throw; the loop below digs through wrapped causes for the
            // ClassCastException.
            page.create();
            fail("the daily counter shares its hidden pref key with a time");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (!(cause instanceof ClassCastException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof ClassCastException);
        }
        // The activity object exists even though create failed, so views built before the throw
        // can be checked.
        return page.get();
    }

    private ActivityController<CleanFailResultActivity> cleanFail(int type) {
        return Robolectric.buildActivity(CleanFailResultActivity.class,
                new Intent(app, CleanFailResultActivity.class).putExtra(StringResolver.resolve(""), type));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reflection reaches private static fields; null as the target sets the static value.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
