package com.special.commerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.special.commerce.provider.CommerceProviderImpl;
import com.special.connector.commerce.CommerceCallback;
import com.special.connector.commerce.ICommerceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommerceProviderTest {

    @Test
    public void showAdOpensThePopupPageAndReportsItsEnd() {
        final int[] finished = {0};
        ICommerceProvider provider = new CommerceProviderImpl();
        provider.showAd(0, true, 0, 0, new CommerceCallback() {
            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PopInterstitialActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(PopInterstitialActivity.class, started).setup().destroy();
        assertEquals(1, finished[0]);
    }
}
