/*
 * Reads splash screen settings from cloud config and keeps two display counters in SplashPrefs
 * that decide whether display type 1 or 3 is used. getDisplayType combines the configured mode
 * with the counters. saveFirstCount and saveSecondCount store the counters, and reaching a limit
 * zeroes the other counter. The image timeout is clamped to a fixed range.
 */
package com.special.splash.control;

import static com.special.splash.SplashStrings.decrypt;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigHelper;
import com.special.app.AppState;
import com.special.splash.prefs.CloudConfig;
import com.special.splash.prefs.SplashPrefs;

/**
 * 开屏页配置
 *
 */
public class SplashConfig {
	private static final String firstCountKey = decrypt("");
	private static final String secondCountKey = decrypt("");

	/**
	 * 关闭开屏页的时间
	 */
	public static int getTimeout() {
		// Example: a configured 9000 is clamped to 7000 in getBaseTimeout, and this returns 7050.
		return getBaseTimeout() + 50;
	}

	public static int getBaseTimeout() {
		int loadingImageTime = CloudConfig.getIntConfig(decrypt(""), 5000, decrypt(""));
		// Keeps the value within 3500 to 7000 ms, so the default 5000 passes through unchanged and
		// 2000 becomes 3500.
		if (loadingImageTime > 7000) {
			loadingImageTime = 7000;
		} else if (loadingImageTime < 3500) {
			loadingImageTime = 3500;
		}

		return loadingImageTime;
	}

	/**
	 * 只接受 1 或 3，其他值按 1 处理
	 */
	public static int getDisplayMode() {
		int mode = CloudConfigHelper.getIntValue(1, decrypt(""), decrypt(""), 1);
		if (mode != 1 && mode != 3) {
			return 1;
		}
		return mode;
	}

	public static boolean isFeatureOn() {
		return CloudConfigHelper.getBooleanValue(1, decrypt(""), decrypt(""), true);
	}

	public static String getStringConfig(String defaultStr) {
		return CloudConfigHelper.getStringValue(1, decrypt(""), decrypt(""), defaultStr);
	}

	/**
	 * With counters enabled and mode 1, this returns 1 while the second count is below the second
	 * limit (default 5), and 3 after that. With mode 3, it returns 3 while the first count is
	 * below the second limit, and 1 after that.
	 */
	public static int getDisplayType() {
		if (!isConfigEnabled()) {
			return getDisplayMode();
		} else {
			if (getDisplayMode() == 1) {
				if (getSecondCount() < getSecondLimit()) {
					return 1;
				} else {
					return 3;
				}
			} else if (getDisplayMode() == 3) {
				if (getFirstCount() < getSecondLimit()) {
					return 3;
				}
			}
			return 1;
		}
	}

	public static void saveFirstCount(int firstCount) {
		if (!isConfigEnabled()) {
			return;
		}
		SplashPrefs.getInstance().putInt(firstCountKey, firstCount);
		// A first limit of 0 makes saveFirstCount(0) call saveSecondCount(0), which stops there
		// because the second limit is always at least 1.
		if (firstCount >= getFirstLimit()) {
			saveSecondCount(0);
		}
	}

	public static void saveSecondCount(int secondCount) {
		if (!isConfigEnabled()) {
			return;
		}
		SplashPrefs.getInstance().putInt(secondCountKey, secondCount);
		if (secondCount >= getSecondLimit()) {
			saveFirstCount(0);
		}
	}

	public static int getFirstCount() {
		return SplashPrefs.getInstance().getInt(firstCountKey, 0);
	}

	public static int getSecondCount() {
		return SplashPrefs.getInstance().getInt(secondCountKey, 0);
	}

	public static int getFirstLimit() {
		int firstLimit = CloudConfigHelper.getIntValue(1, decrypt(""), decrypt(""), 1);
		// Values below 1 become 0, so any stored first count then resets the second counter.
		return firstLimit < 1 ? 0 : firstLimit;
	}

	public static int getSecondLimit() {
		int secondLimit = CloudConfigHelper.getIntValue(1, decrypt(""), decrypt(""), 5);
		// Non-positive values fall back to 5, so the limit is never below 1.
		return secondLimit <= 0 ? 5 : secondLimit;
	}

	public static boolean isConfigEnabled() {
		return CloudConfigHelper.getBooleanValue(1, decrypt(""), decrypt(""), true);
	}

	public static boolean isSplashAllowed() {
		return AppState.isSplashAllowed();
	}

	public static int getCountDownSeconds() {
		return CloudConfigHelper.getIntValue(1, decrypt(""), decrypt(""), 5);
	}
}
