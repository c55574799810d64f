/*
 * Checks the rules of the home card items: which description and red dot each card shows for
 * stored junk, virus and scan data, how fake counts behave, how ClassicCardFactory.arrange filters
 * and orders cards, and what a click records. setUp resets RedDotState, and refreshed resets it
 * again before each refresh, so only the stored data decides what comes back. junk writes size and
 * scan time to JunkCleanState's preferences and the clean time to AppSettings, the same stores the
 * cards read on refresh.
 */
package com.special.home.card.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.alibaba.android.arouter.exception.HandlerException;
import com.special.common.config.AppSettings;
import com.special.common.reddot.RedDotState;
import com.special.home.R;
import com.special.home.card.junk.JunkCleanState;
import com.special.home.card.ui.style.ClassicCardFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {
    private static final long MB = 1024L * 1024L;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        RedDotState.reset();
    }

    private void junk(long bytes, long scanTime, long cleanTime) {
        context.getSharedPreferences(JunkCleanState.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(JunkCleanState.KEY_JUNK_SIZE, bytes).putLong(JunkCleanState.KEY_SCAN_TIME, scanTime).commit();
        AppSettings.getInstance().setLastCleanTime(cleanTime);
    }

    private String refreshed(CardItem card) {
        RedDotState.reset(); // a later session: the first red dot has been seen, real data counts
        card.refresh();
        return card.getDescription();
    }

    @Test
    public void cleanCardShowsAFirstRedDotThenFollowsJunkSizeAndCleanTime() {
        CleanCard card = new CleanCard(context);
        // A new card starts with the first-session dot and the never-cleaned text; a refresh
        // without a reset keeps that dot.
        assertTrue(card.hasRedDot());
        assertEquals(context.getString(R.string.garbage_fake_clean_sub_never), card.getDescription());
        card.refresh();
        assertTrue("the first dot stays for the session", card.hasRedDot());

        // Sizes are formatted with one decimal: 400 MB gives "400.0 MB" with a dot, 50 MB gives
        // "50.0 MB" without one.
        junk(400 * MB, 1, System.currentTimeMillis());
        assertEquals(context.getString(R.string.garbage_fake_clean_sub, "400.0 MB"), refreshed(card));
        assertTrue(card.hasRedDot());

        junk(50 * MB, 1, System.currentTimeMillis());
        assertEquals(context.getString(R.string.garbage_fake_clean_sub, "50.0 MB"), refreshed(card));
        assertFalse(card.hasRedDot());

        // 5 MB with scan time 0 counts as never scanned and brings the dot back.
        junk(5 * MB, 0, 0);
        assertEquals(context.getString(R.string.garbage_fake_clean_sub_never), refreshed(card));
        assertTrue(card.hasRedDot());

        // At 5 MB, a clean four days ago gives the over-three-days text with a dot; one day ago
        // gives the file text without one.
        junk(5 * MB, 1, System.currentTimeMillis() - 4 * DAY);
        assertEquals(context.getString(R.string.garbage_fake_clean_sub_over_three_days), refreshed(card));
        assertTrue(card.hasRedDot());

        junk(5 * MB, 1, System.currentTimeMillis() - DAY);
        assertEquals(context.getString(R.string.garbage_fake_clean_sub_file), refreshed(card));
        assertFalse(card.hasRedDot());
    }

    @Test
    public void virusCardFollowsVirusCountsAndDaysSinceTheLastScan() {
        VirusKillCard card = new VirusKillCard(context);
        assertTrue(card.hasRedDot());
        // Passing "[1-4]" as the format argument turns the expected text into a pattern, so the
        // first description must carry a single digit from 1 to 4 in that place.
        assertTrue(card.getDescription().matches(context.getString(R.string.main_virus_kill_clean_item_title_sub_1, "[1-4]")));

        // virus_count 2 gives the count text; adding red_virus_count 1 switches to the red-virus
        // text while virus_count is still 2.
        AppSettings.getInstance().putInt("virus_count", 2);
        assertEquals(context.getString(R.string.main_security_tab_virus_red_dot, 2), refreshed(card));
        AppSettings.getInstance().putInt("red_virus_count", 1);
        assertEquals(context.getString(R.string.main_security_tab_red_virus), refreshed(card));

        // With no viruses and no scan time yet the never-scanned text shows; five days since the
        // last scan gives the long-time text with 5 and a dot, two days gives the plain text and
        // no dot.
        AppSettings.getInstance().putInt("virus_count", 0);
        assertEquals(context.getString(R.string.main_security_tab_never_scan_red_dot), refreshed(card));
        AppSettings.getInstance().setLastScanTime(System.currentTimeMillis() - 5 * DAY);
        assertEquals(context.getString(R.string.main_security_tab_long_time_not_scan_red_dot, 5), refreshed(card));
        assertTrue(card.hasRedDot());
        AppSettings.getInstance().setLastScanTime(System.currentTimeMillis() - 2 * DAY);
        assertEquals(context.getString(R.string.main_virus_kill_clean_item_title_sub_0), refreshed(card));
        assertFalse(card.hasRedDot());
    }

    @Test
    public void fakeCountsStayInTheirRangesAndShowOnlyInTheFirstSession() {
        PhotoCard photo = new PhotoCard(context);
        PowerSaveCard power = new PowerSaveCard(context);
        assertTrue(photo.hasRedDot() && power.hasRedDot());
        // Removing every non-digit leaves the number in each description; the photo count must be
        // within 200 to 400 and the percent within 40 to 60.
        int photos = Integer.parseInt(photo.getDescription().replaceAll("\\D", ""));
        int percent = Integer.parseInt(power.getDescription().replaceAll("\\D", ""));
        assertTrue(photos >= 200 && photos <= 400);
        assertTrue(percent >= 40 && percent <= 60);

        // After a reset the fake numbers are gone and both cards fall back to their plain text
        // without a dot.
        assertEquals(context.getString(R.string.main_photo_item_title_sub_0), refreshed(photo));
        assertFalse(photo.hasRedDot());
        assertEquals(context.getString(R.string.main_power_save_item_title_sub_0), refreshed(power));
        assertFalse(power.hasRedDot());
    }

    @Test
    public void cardsAreKeptWhenAvailableAndOrderedByPriorityAcrossBothNamings() {
        CardItem wallpaper = new WallpaperCard(context);
        CardItem clean = new CleanCard(context);
        CardItem virus = new VirusKillCard(context);
        CardItem net = new NetMeasureCard(context);
        CardItem photo = new PhotoCard(context);
        CardItem weather = new WeatherCard();

        // The input order wallpaper, weather, clean, virus, net, photo comes back as clean, photo,
        // virus, wallpaper, weather; the net card is left out of the result.
        List<CardItem> cards = ClassicCardFactory.arrange(Arrays.asList(wallpaper, weather, clean, virus, net, photo));

        assertEquals(Arrays.asList(clean, photo, virus, wallpaper, weather), cards);
    }

    @Test
    public void cardClickTakesItsOwnStepThenEndsAtTheHiddenRoute() {
        CleanCard card = new CleanCard(context);
        try {
            // Null arguments are enough for the click to save the clean time before the route
            // throws; the 5-second window shows the time was written by this call.
            card.onClick(null, null);
            fail("the clean provider's route is hidden");
        } catch (HandlerException expected) {
        }
        assertTrue(System.currentTimeMillis() - AppSettings.getInstance().getLastCleanTime() < 5000);
    }
}
