/*
 * Checks the junk header that HeaderViewFactory builds for type 1, and how the stored junk size,
 * scan time and last clean time decide its text and whether it turns red. junk writes the first
 * two to JunkCleanState's preferences with commit, sets the clean time in AppSettings, then calls
 * setNormalState so the header reads them again. The background listener keeps the last resource
 * id in lastBg, and assertRed checks that this id, the layout's background, the cool state, the
 * warning-shown pref and the warning button all agree.
 */
package com.special.home.card.headerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.special.common.config.AppSettings;
import com.special.home.R;
import com.special.home.card.junk.JunkCleanState;
import com.special.home.prefs.PermissionPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JunkMainHeaderViewTest {
    /**
     * Bytes per megabyte, so 400 * MB is shown as "400.0" with unit "MB".
     */
    private static final long MB = 1024L * 1024L;
    /**
     * Milliseconds per day, used to set the clean time a given number of days back.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private FragmentActivity activity;
    private NewMainHeaderView header;
    private FrameLayout headerLayout;
    private int lastBg;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        header = HeaderViewFactory.createHeaderView(activity, 1);
        headerLayout = new FrameLayout(activity);
        header.setBgListener(new HeaderBgListener() {
            @Override
            public void onBgChanged(int resId) {
                lastBg = resId;
            }
        });
    }

    private void junk(long bytes, long scanTime, long cleanTime) {
        activity.getSharedPreferences(JunkCleanState.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(JunkCleanState.KEY_JUNK_SIZE, bytes).putLong(JunkCleanState.KEY_SCAN_TIME, scanTime).commit();
        AppSettings.getInstance().setLastCleanTime(cleanTime);
        header.setNormalState(headerLayout);
    }

    private String text(int id) {
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    private void assertRed(boolean red) {
        int bg = red ? R.drawable.cm_skin_main_header_red_bg : R.drawable.cm_skin_main_header_bg;
        assertEquals(bg, lastBg);
        Drawable drawable = headerLayout.getBackground();
        // getCreatedFromResId checks that the background was loaded from the expected resource,
        // not just that some background was set.
        assertEquals(bg, shadowOf(drawable).getCreatedFromResId());
        assertEquals(red, header.getCoolState());
        assertEquals(red, PermissionPrefs.getInstance().isJunkWarningShown());
        // When the header is not red the warning button is INVISIBLE, not GONE, so it still takes
        // up its space.
        assertEquals(red ? View.VISIBLE : View.INVISIBLE, header.findViewById(R.id.btn_junk_warning).getVisibility());
    }

    @Test
    public void headerShowsJunkSizeAndTurnsRedFrom300Mb() {
        // 400 MB with a scan recorded (time 1) and a clean just now turns red; 120 MB under the
        // same times does not, and the size stays visible.
        junk(400 * MB, 1, System.currentTimeMillis());
        assertEquals("400.0", text(R.id.tv_cleaned_size));
        assertEquals("MB", text(R.id.tv_cleaned_unit));
        assertRed(true);

        junk(120 * MB, 1, System.currentTimeMillis());
        assertEquals("120.0", text(R.id.tv_cleaned_size));
        assertRed(false);
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_cleaned_size).getVisibility());
    }

    @Test
    public void smallJunkTurnsRedWhenNeverScannedOrCleanedOverThreeDaysAgo() {
        // All zeros: scan time 0 counts as never scanned, which gives the normal prompt and still
        // turns red.
        junk(0, 0, 0);
        assertEquals(activity.getString(R.string.new_main_header_garbage_normal_prompt), text(R.id.prompt_text));
        assertRed(true);

        // 5 MB last cleaned four days ago is past three days, so the header is red and the size is
        // hidden; one day ago it is normal.
        junk(5 * MB, 1, System.currentTimeMillis() - 4 * DAY);
        assertEquals(activity.getString(R.string.new_main_header_garbage_three_day_prompt), text(R.id.prompt_text));
        assertRed(true);
        assertEquals(View.GONE, header.findViewById(R.id.tv_cleaned_size).getVisibility());

        junk(5 * MB, 1, System.currentTimeMillis() - DAY);
        assertEquals(activity.getString(R.string.new_main_header_garbage_prompt), text(R.id.prompt_text));
        assertRed(false);

        // setCoolingState switches to the just-cleaned prompt, leaves the header not red and marks
        // the factory's header as fresh.
        header.setCoolingState(headerLayout);
        assertEquals(activity.getString(R.string.new_main_header_garbage_prompt_just), text(R.id.prompt_text));
        assertFalse(header.getCoolState());
        assertTrue(HeaderViewFactory.isHeaderFresh());
    }
}
