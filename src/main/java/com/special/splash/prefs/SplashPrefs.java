/*
 * Persists splash display state (a shown flag, an enabled flag and the last refresh time) through
 * BasePrefs, with one lazily created shared instance reached through getInstance.
 */
package com.special.splash.prefs;

import static com.special.splash.SplashStrings.decrypt;

import com.special.common.config.BasePrefs;
import com.special.utils.LazySingleton;

/**
 * 记录开屏页显示状态
 *
 */
public class SplashPrefs extends BasePrefs {
	private static final String keyShown = decrypt("");
	private static final String keyCount = decrypt("");
	private static final String keyEnabled = decrypt("");
	private static final String keyLastTime = decrypt("");
	private static final LazySingleton<SplashPrefs> instanceHolder = new LazySingleton<SplashPrefs>() {
		@Override
		protected SplashPrefs newInstance() {
			return new SplashPrefs();
		}
	};

	private SplashPrefs() {
	}

	public static SplashPrefs getInstance() {
		return instanceHolder.get();
	}

	public boolean isShown() {
		return getBoolean(keyShown, false);
	}

	public void setShown(boolean shown) {
		putBoolean(keyShown, shown);
	}

	public boolean isEnabled() {
		// Defaults to true, so the splash stays enabled until disable() stores false; nothing in
		// this class stores true again.
		return getBoolean(keyEnabled, true);
	}

	public void clearShown() {
		putBoolean(keyShown, false);
	}

	public void disable() {
		putBoolean(keyEnabled, false);
	}

	public long getLastTime() {
		// With no stored time this returns the current time, so elapsed time reads as about zero.
		// RefreshPolicy.shouldRefresh therefore returns false until markRefreshed has run at least
		// once.
		return getLong(keyLastTime, System.currentTimeMillis());
	}

	public void saveLastTime() {
		putLong(keyLastTime, System.currentTimeMillis());
	}
}
