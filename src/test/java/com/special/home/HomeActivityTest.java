/*
 * Tests HomeActivity after an onCreate that throws HandlerException partway through. setUp asserts
 * the throw and keeps the half-built activity, so each test runs against whatever onCreate set up
 * before the route failed. Back-key handling, activity results and permission results are then
 * called directly on that instance.
 */
package com.special.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.special.home.guide.WallpaperGuideManager;
import com.special.home.prefs.HomePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        // onCreate builds the page, then ARouter refuses the main tab's hidden route
        assertThrows(HandlerException.class, controller::create);
        home = controller.get();
    }

    @Test
    public void onCreateBuildsThePageUpToTheTabRoutes() {
        assertNotNull(home.findViewById(R.id.home_view_pager));
        assertNotNull(home.findViewById(R.id.home_tab));
        // The first-open time is written during onCreate before the route failure.
        assertTrue(com.special.common.config.AppSettings.getInstance().getFirstOpenTime() > 0);
    }

    @Test
    public void backKeyTiming() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and shows no toast.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // a second press within 2 s goes to the commerce ad, whose route is hidden
        assertThrows(HandlerException.class, () -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // After the second press throws, a third press is again consumed and this time shows the
        // exit tip: press one gives no toast, press two throws, press three gives the tip.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(home.getString(R.string.home_mainActicity_exitTips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultsAreDispatched() {
        WallpaperGuideManager.getInstance().setState(2);
        // Request code 112 with result 0 and no data moves the guide state from 2 to 3.
        home.onActivityResult(112, 0, null);
        assertEquals(3, WallpaperGuideManager.getInstance().getState());
        HomePrefs.getInstance().setGuideShown(true);
        // Request code 19 with a denied result clears the guide-shown flag that was set just
        // before.
        home.onRequestPermissionsResult(19, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(false, HomePrefs.getInstance().isGuideShown());
    }
}
