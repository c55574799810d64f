/*
 * Checks that the network provider's speed test call starts the SDK's activity from the given host
 * page, read back through Robolectric's record of started activities.
 */
package com.special.home.provider;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.iwangding.ssmp_ext_view.WDSsmpActivity;
import com.special.connector.network.INetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WangDingNetProviderTest {

    @Test
    public void speedTestCallsOpenTheSdkPage() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        INetProvider provider = new WangDingNetProvider();
        provider.openNetVelocity(activity);
        // Class names are compared because the started Intent carries only the component, not an
        // activity instance.
        assertEquals(WDSsmpActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
