/*
 * Builds the weather detail page under Robolectric and checks what creating it sets up before the
 * route lookup for the weather fragment fails: the fragment frame, the status bar colour and
 * system-window fitting on the root view.
 */
package com.special.home.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.exception.HandlerException;
import com.special.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailActivityTest {

    @Test
    public void pageIsTintedAndBuiltUpToTheWeatherRoute() {
        ActivityController<WeatherDetailActivity> controller = Robolectric.buildActivity(WeatherDetailActivity.class);
        // the weather fragment's route path is a hidden string: ARouter refuses it
        assertThrows(HandlerException.class, controller::create);
        // controller.get() still returns the activity after create threw, so the checks below see
        // what the page set up before the route lookup.
        WeatherDetailActivity page = controller.get();
        assertNotNull(page.findViewById(R.id.weather_frame));
        assertEquals(ContextCompat.getColor(page, R.color.common_color_main_background), page.getWindow().getStatusBarColor());
        assertTrue(page.findViewById(R.id.rootview).getFitsSystemWindows());
    }
}
