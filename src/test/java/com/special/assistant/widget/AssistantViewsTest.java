/*
 * Exercises two assistant widgets inside a plain Activity that setUp builds through setup (create,
 * start, resume) and tearDown destroys, so each test gets a fresh live window. One test checks
 * that a card configured without a config stays empty, the other that the menu popup shows at an
 * anchor and closes from its back control.
 */
package com.special.assistant.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.special.assistant.R;
import com.special.assistant.config.AssistantPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AssistantViewsTest {
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void assistantCardWithoutAConfigClosesInsteadOfCrashing() {
        // the start-up stored a time under the (hidden) key that the level counters share
        AssistantPrefs.getInstance().putInt("", 0);
        // Each of types 1 to 3 gets a new view; zero children means configure backed out instead
        // of building the card.
        for (int type = 1; type <= 3; type++) {
            SzAssistantView view = new SzAssistantView(activity);
            view.configure(activity, type);
            assertEquals(0, view.getChildCount());
        }
    }

    @Test
    public void menuPopupShowsAndBackOnePageDismissesIt() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // Idling the main looper lets the anchor be attached and laid out before the popup is
        // shown against it.
        shadowOf(Looper.getMainLooper()).idle();
        AssistantMenuPopup popup = new AssistantMenuPopup(activity);
        popup.showAtAnchor(anchor);
        assertTrue(popup.isShowing());
        // The back control is looked up in the popup's own content view, so a click on it has to
        // dismiss the popup for isShowing to turn false.
        popup.getContentView().findViewById(R.id.assistant_information_back_one_page).performClick();
        assertFalse(popup.isShowing());
    }
}
