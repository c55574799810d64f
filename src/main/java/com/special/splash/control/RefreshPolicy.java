/*
 * Decides whether splash content may refresh by comparing the time since the last refresh, stored
 * in SplashPrefs, against a cloud-configured interval in seconds. markRefreshed stores the current
 * time, and one instance is shared through a lazily loaded holder class.
 */
package com.special.splash.control;

import static com.special.splash.SplashStrings.decrypt;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;
import com.special.splash.prefs.SplashPrefs;

/**
 * 是否可以刷新的判断和标记
 *
 */
public class RefreshPolicy {

	public static final String timeKey = decrypt("");

	private int cachedInterval = -1;

	private RefreshPolicy() {}

	public static RefreshPolicy getInstance() {
		return Holder.instance;
	}

	public boolean shouldRefresh() {
		boolean enabled = CloudConfigHelper.getBooleanValue(1, decrypt(""), decrypt(""), true);
		if (!enabled) {
			return false;
		}
		long lastTime = SplashPrefs.getInstance().getLastTime();

		if (cachedInterval < 0) {
			cachedInterval = CloudConfigHelper.getIntValue(1, decrypt(""), decrypt(""), 30);
		}
		// The interval is read once and cached, with -1 meaning not yet read. With the default of
		// 30, this returns true only after more than 30000 ms have passed.
		return System.currentTimeMillis() - lastTime > cachedInterval * 1000L;
	}

	public void markRefreshed() {
		SplashPrefs.getInstance().saveLastTime();
	}

	private static class Holder {
		private static final RefreshPolicy instance = new RefreshPolicy();
	}
}
