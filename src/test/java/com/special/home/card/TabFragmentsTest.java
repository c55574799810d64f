/*
 * Attaches each home tab fragment to a fresh FragmentActivity and checks its tab data, its views
 * and where its clicks lead. attach commits the fragment into the content container with
 * commitNow, idles the main looper so posted layout work runs, and returns the fragment's view.
 * assertTab compares page type and button text and requires both button images. A HandlerException
 * from ARouter is caught as the expected end of an attach or click whose route is refused.
 */
package com.special.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.special.base.fragment.BaseFragment;
import com.special.home.R;
import com.special.home.card.ui.WeatherDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentsTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View attach(Fragment fragment) {
        // commitNow rather than commit makes the fragment's view exist by the time getView is
        // called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    /**
     * title is a string resource id, resolved through the activity before it is compared with the
     * button text.
     */
    private void assertTab(BaseFragment tab, int pageType, int title) {
        assertEquals(pageType, tab.getPageType());
        assertEquals(activity.getString(title), tab.getButtonText());
        assertNotNull(tab.getButtonImg());
        assertNotNull(tab.getButtonImgTextSelected());
    }

    @Test
    public void mainFragmentIsTheCleanTabAndItsCardListEndsAtTheBoostProviderRoute() {
        MainFragment fragment = new MainFragment();
        assertTab(fragment, 4, R.string.home_main_clean_tab);
        try {
            // Attaching runs the card-list setup, which throws at the boost provider route; the
            // header style has already been set to 1 by then, as the assertion after the catch
            // shows.
            attach(fragment);
            fail("the boost provider's route is hidden");
        } catch (HandlerException expected) {
        }
        assertEquals(1, fragment.headerStyle);
    }

    @Test
    public void mineTabShowsThreeMenuRowsAndTheAppRow() {
        MineFragment fragment = new MineFragment();
        RecyclerView list = attach(fragment).findViewById(R.id.recycle);
        assertTab(fragment, 6, R.string.mine_tab);
        // Four items: three menu rows at positions 0 to 2 and the app row at 3. Row 0 keeps its
        // bottom line visible and row 2, the last menu row, hides it.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.bottomLine).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.bottomLine).getVisibility());
        // The app row at position 3 must have a background on its bottom icon.
        assertNotNull(list.getChildAt(3).findViewById(R.id.bottom_icon).getBackground());
        try {
            list.getChildAt(0).performClick();
            fail("the hidden row keys all match the first row, whose route is hidden");
        } catch (HandlerException expected) {
        }
    }

    @Test
    public void toolsTabOpensTheWeatherPageAndShowsTheNewsRow() {
        ToolBoxFragment fragment = new ToolBoxFragment();
        View view = attach(fragment);
        assertTab(fragment, 5, R.string.tool_box_tab);
        assertEquals(View.VISIBLE, view.findViewById(R.id.news_item).getVisibility());
        view.findViewById(R.id.weather_item).performClick();
        // The weather item starts WeatherDetailActivity directly, which is read from the
        // activity's shadow queue rather than through a route.
        assertEquals(WeatherDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        try {
            view.findViewById(R.id.net_vel_item).performClick();
            fail("the speed-test route is hidden");
        } catch (HandlerException expected) {
        }
    }

    @Test
    public void webTabShowsTheErrorViewForABlankUrlAndWithoutNetwork() {
        PneumoniaFragment fragment = new PneumoniaFragment();
        View view = attach(fragment);
        assertTab(fragment, 2, R.string.pneumonia_tab);
        View error = view.findViewById(R.id.refresh_notify_view);
        // With a blank URL the error view is shown and the WebView is hidden as soon as the
        // fragment is attached.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.web).getVisibility());

        // Clicking the error view retries: it hides itself and shows the WebView again.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.web).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, calling onPageFinished directly on the fragment's client brings
        // the error view back.
        shadowOf(cm).setActiveNetworkInfo(null);
        fragment.webViewClient.onPageFinished((WebView) view.findViewById(R.id.web), "http://127.0.0.1/");
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
