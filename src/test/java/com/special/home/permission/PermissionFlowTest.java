/*
 * Checks the process router on a Robolectric activity: shouldHandle answers true for the value 1
 * there, and handling it goes on to the guide page's route, which ARouter refuses.
 */
package com.special.home.permission;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    @Test
    public void deniedPermissionsLeadToTheGuideRoute() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        assertTrue(ProcessRouter.getInstance().shouldHandle(activity, 1));
        // the guide page's route path is a hidden string: ARouter refuses it
        assertThrows(HandlerException.class,
                () -> ProcessRouter.getInstance().handle(activity, activity.getIntent(), 2, 1));
    }
}
