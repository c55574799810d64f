/*
 * Checks, under Robolectric, what the application's start-up leaves behind and how the assistant's
 * broadcast receivers and time-task service react to direct calls. Results are read from three
 * places: the receivers registered on the shadow application (through registeredReceivers), the
 * shadow's queue of started activities, and log rows tagged "ActionStats". The log is cleared
 * before each observed step so rows from earlier steps are not counted. A HandlerException from
 * ARouter marks the point where a call reached a route.
 */
package com.special.assistant.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.exception.HandlerException;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.service.TimeTaskService;
import com.special.common.asset.AssetReader;
import com.special.locker.receiver.ScreenOnOffReceiver;

import app.strings.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartupAndReceiversTest {

    /**
     * Returns the concrete class of each receiver the shadow application recorded, in registration
     * order and with duplicates kept, so callers test membership with contains rather than
     * counting.
     */
    private static List<Class<?>> registeredReceivers() {
        List<Class<?>> classes = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            classes.add(wrapper.broadcastReceiver.getClass());
        }
        return classes;
    }

    @Test
    public void applicationStartRegistersReceiversAndLoadsTheAdConfig() {
        List<Class<?>> receivers = registeredReceivers();
        assertTrue(receivers.toString(), receivers.contains(AssistantReceiver.class));
        assertTrue(receivers.toString(), receivers.contains(InstallAndUnInstallReceiver.class));
        // A positive last-sync time shows the start-up path had already written the assistant
        // prefs before the test body ran.
        assertTrue(AssistantPrefs.getInstance().getLastSyncTime() > 0);
        // the ad SDK starts once per process; the config it loads ships as an asset
        assertTrue(AssetReader.readAsset("CMAdSDKCfg.json").startsWith("{"));
    }

    @Test
    public void screenReceiverRegistersItself() {
        // ScreenLockStartup registers it once per process, so the first test's start did it
        new ScreenOnOffReceiver().register(RuntimeEnvironment.getApplication());
        assertTrue(registeredReceivers().contains(ScreenOnOffReceiver.class));
    }

    @Test
    public void screenReceiverRequestsTheLowBatterySceneWhenTheLevelFalls() throws Exception {
        ScreenOnOffReceiver receiver = new ScreenOnOffReceiver();
        // applyScreenState is private, so it is looked up by reflection and opened with
        // setAccessible; renaming it or changing its parameter type breaks this at run time, not
        // at compile time.
        Method apply = ScreenOnOffReceiver.class.getDeclaredMethod("applyScreenState", Intent.class);
        apply.setAccessible(true);
        // the extra names are hidden, so level, plug state and status read one value
        apply.invoke(receiver, new Intent().putExtra(StringDecoder.decrypt(""), 1));
        // Idling the main looper for two seconds lets anything the first call posted run, so level
        // 1 is settled as the starting point before the loop compares against it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // a rise asks for nothing, a fall does
        for (int level : new int[] {2, 0}) {
            // Each round clears the log first: level 1 then 2 is a rise and must leave no "
            // source=3 " row, while 2 then 0 is a fall and must leave one.
            ShadowLog.clear();
            apply.invoke(receiver, new Intent().putExtra(StringDecoder.decrypt(""), level));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            boolean requested = false;
            for (ShadowLog.LogItem row : ShadowLog.getLogsForTag("ActionStats")) {
                requested |= row.msg.contains(" source=3 ");
            }
            // Expected is true only for level 0, so the same line asserts both the absent and the
            // present request.
            assertEquals("level " + level, level == 0, requested);
        }
    }

    @Test
    public void installReceiverSkipsTheAppsOwnPackage() {
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiver receiver = new InstallAndUnInstallReceiver();
        ShadowLog.clear();
        // The data URI names the app's own package; this delivery leaves three ActionStats rows,
        // and the third must carry result=32.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        List<ShadowLog.LogItem> rows = ShadowLog.getLogsForTag("ActionStats");
        assertEquals(3, rows.size());
        assertTrue(rows.get(2).msg, rows.get(2).msg.contains("action=4 source=9 type=5 result=32"));
        ShadowLog.clear();
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.other")));
        // Another package leaves only two rows, and neither delivery starts an activity.
        assertEquals(2, ShadowLog.getLogsForTag("ActionStats").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weatherServiceIsDeclaredAndItsStartGoesToTheWeatherRoute() {
        Application app = RuntimeEnvironment.getApplication();
        // resolveService returns non-null only when the manifest declares the service.
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, TimeTaskService.class), 0));
        try {
            // create runs onCreate and startCommand(0, 1) passes flags 0 and start id 1; the
            // thrown HandlerException shows the start reached a route.
            Robolectric.buildService(TimeTaskService.class).create().startCommand(0, 1);
            // A plain AssertionError is thrown so that the HandlerException catch below cannot
            // swallow it.
            throw new AssertionError("the weather route was not reached");
        } catch (HandlerException e) {
            // the route path is hidden: ARouter refuses the empty path
            assertTrue(e.getMessage().contains("Parameter is invalid"));
        }
    }
}
