/*
 * Exposes the lock screen's static state through the ILockerProvider connector, reading
 * ScreenLockActivity's fields fresh on every call.
 */
package app.provider;

import app.ad.dialog.ScreenLockActivity;

import android.content.Context;

import com.special.connector.locker.ILockerProvider;

public class LockerProvider implements ILockerProvider {

    /**
     * Nothing to set up, because both getters read the static fields directly.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isResumeAllowed() {
        return ScreenLockActivity.resumeAllowed;
    }

    @Override
    public byte getPendingRoute() {
        return ScreenLockActivity.pendingRoute;
    }
}
